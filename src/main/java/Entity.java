/**
 * Plain record of a name, a Job target and a three-part position.
 */
public final class Entity {

    public String name = Clock.defaultText();
    public Job target;
    public int posX;
    public int posY;
    public int posZ;
}
