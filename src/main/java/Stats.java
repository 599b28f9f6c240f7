/**
 * Plain holder of numeric attributes, from level and experience to gold, all public ints.
 */
public final class Stats {
    public int level;
    public int exp;
    public int health;
    public int mana;
    public int attack;
    public int defense;
    public int speed;
    public int luck;
    public int resist;
    public int agility;
    public int crit;
    public int armor;
    public int gold;
}
