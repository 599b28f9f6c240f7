/*
 * Moves and draws a projectile that either homes on a target character and sets its hit flag on
 * arrival, or flies back to an owner character and hands the item data to Frame.returnItem. The
 * two launch methods add the new instance to the scene, and each stop call advances it until
 * arrival within 16 units on both axes, or an age above 60, removes it again. The launch power,
 * sprite transform and spark list are static, so every live instance reads and writes the same
 * copies. dispatch draws either a tick-driven item animation or the power-sized projectile image
 * with its sparks.
 */
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Projectile that either homes in on a target or flies back to the owner of a
 * thrown item, leaving a trail of sparks behind it.
 */
public final class MazeActor extends TaskDispatcher {

    /**
     * Animation frame for each flight direction.
     */
    static byte[] frameForDirection;

    /**
     * Current animation frame.
     */
    private int currentFrame;

    /**
     * Sprite transform for the current flight direction.
     */
    private static int transform;

    /**
     * Index of the current flight direction.
     */
    private int directionIndex;

    /**
     * Angle bounds of the flight directions.
     */
    private static int[] directionAngles;

    /**
     * Trail sparks.
     */
    private static Vector viewSparks;

    /**
     * X world coordinate.
     */
    private int x;

    /**
     * Target the projectile homes in on.
     */
    private MapCharacter target;

    /**
     * Owner the thrown item flies back to.
     */
    private MapCharacter physicsObj;

    /**
     * Slot of the thrown item, handed back to the owner.
     */
    private int itemSlot;

    /**
     * Velocity in X.
     */
    private int velocityX;

    /**
     * Turn step for thrown items.
     */
    private int turnStep;

    /**
     * Whether this is a thrown item.
     */
    private boolean thrown;

    /**
     * Amount of the thrown item, handed back to the owner.
     */
    private int itemAmount;

    /**
     * Ticks since launch.
     */
    private int age;

    /**
     * Y world coordinate.
     */
    private int y;

    /**
     * Flight speed.
     */
    private short speed = (short) 256;

    /**
     * 0: flies back to the owner, 1: homes in on the target.
     */
    private int state;

    /**
     * Type of the thrown item.
     */
    private int itemType;

    /**
     * Power of the last launch; picks the trail spark and the image size.
     */
    private static int power;

    /**
     * Sprite transform for each flight direction.
     */
    static int[] transformForDirection;

    /**
     * Velocity in Y.
     */
    private int velocityY;

    /**
     * Flight angle.
     */
    private int angle;

    static {
        // Shared by all instances, so each live actor's stop call adds to and advances the same
        // sparks.
        viewSparks = new Vector();
        transform = 0;
        // Only the first 16 entries are read, since directionOf returns 0 to 15; the 0,1,2,1 cycle
        // picks the 23-pixel row drawn for high-power projectiles.
        frameForDirection = new byte[] {
                0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0 };
        transformForDirection = new int[] { 0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1 };
        // Consecutive pairs bound the 17 heading ranges scanned by directionOf; the last, 345 to
        // 370, folds back to index 0.
        directionAngles = new int[] {
                0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370 };
    }

    /**
     * Creates a projectile homing in on a target.
     */
    private MazeActor(int x, int y, MapCharacter target) {
        turnStep = 1;
        currentFrame = 0;
        state = 1;
        this.x = x;
        this.y = y;
        this.target = target;
        speed = (short) 256;
        // The heading follows the side of the target that the projectile starts on.
        if (x > Config.getX(target)) {
            // A start directly above or below the target also takes 300; setAngle turns the
            // heading into the starting velocity.
            setAngle(240);
        } else {
            setAngle(300);
        }
    }

    /**
     * Creates an item that flies back to its owner.
     */
    private MazeActor(int x, int y, boolean thrown, int itemType, int itemAmount, int itemSlot, MapCharacter physicsObj) {
        turnStep = 1;
        currentFrame = 0;
        state = 0;
        this.x = x;
        this.y = y;
        this.thrown = thrown;
        this.itemType = itemType;
        this.itemAmount = itemAmount;
        this.itemSlot = itemSlot;
        this.physicsObj = physicsObj;
        // Thrown items ignore the owner's position and start at heading 90, because turnStep was
        // just reset to 1 above.
        if (thrown) {
            setAngle(turnStep * 90);
            turnStep = turnStep + 1;
            if (turnStep > 3) {
                turnStep = 1;
            }
            return;
        }
        if (x > Config.getX(physicsObj)) {
            setAngle(240);
            return;
        }
        setAngle(300);
    }

    /**
     * The flight direction of a heading (also ScrollCursor's).
     */
    static int directionOf(int heading) {
        // Both ends of a range are inclusive and ranges are scanned in order, so a heading on a
        // bound takes the lower index: 15 gives 0, 100 gives 4. Headings below 0 or above 370
        // match nothing and also give 0.
        int index = 0;
        int found;
        while (true) {
            if (index >= directionAngles.length - 1) {
                found = 0;
                break;
            }
            if (heading < directionAngles[index] || heading > directionAngles[1 + index]) {
                index++;
                continue;
            }
            found = index;
            if (index >= 16) {
                found = 0;
            }
            break;
        }
        return found;
    }

    private void setAngle(int angle) {
        this.angle = angle;
        // Shifting right by 10 divides by 1024, rounding toward negative infinity; the
        // constructors call this while speed is still 256.
        velocityX = speed * Clock.cos(angle) >> 10;
        velocityY = speed * AlertText.sin(angle) >> 10;
    }

    @Override
    public final void stop() {
        // Leave a spark whose kind depends on the launch power.
        if (power > 100) {
            Sprite spark = new Sprite(x, y, 2);
            AlertText.addSpark(viewSparks, spark);
        } else if (power > 50 && power <= 100) {
            Sprite spark = new Sprite(x, y, 5);
            AlertText.addSpark(viewSparks, spark);
        } else if (power > 30 && power <= 50) {
            Sprite spark = new Sprite(x, y, 4);
            AlertText.addSpark(viewSparks, spark);
        } else if (power > 0 && power <= 30) {
            Sprite spark = new Sprite(x, y, 3);
            AlertText.addSpark(viewSparks, spark);
        }
        // Only owner-return actors have physicsObj set, so this pre-step runs for them alone,
        // aiming at the owner's vertical middle.
        if (physicsObj != null) {
            int dx = Config.getX(physicsObj) - x;
            int dy = AlertText.getY(physicsObj) - (Clock.getHeight(physicsObj) >> 1) - y;
            age = age + 1;
            if ((Config.abs(dx) >= 16 || Config.abs(dy) >= 16) && age <= 60) {
                int targetAngle;
                // Turns only when the bearing is within 90 of the heading or the squared distance
                // exceeds 4096, that is more than 64 units away.
                if (Config.abs((targetAngle = AlertText.angleTo(dx, dy)) - angle) < 90
                        || dx * dx + dy * dy > 4096) {
                    // Snaps within 15, else turns 15 the short way: heading 350 with bearing 10
                    // differs by -340, below -180, so the heading rises to 365 before wrapAngle.
                    if (Config.abs(targetAngle - angle) < 15) {
                        angle = targetAngle;
                    } else if (targetAngle - angle >= 0 && targetAngle - angle < 180
                            || targetAngle - angle < -180) {
                        angle = Clock.wrapAngle(angle + 15);
                    } else {
                        angle = Clock.wrapAngle(angle - 15);
                    }
                }
                // Speed runs 256, 1280, ... 7424, 8448 and then holds, which still fits in a
                // short.
                if (speed < 8192) {
                    speed = (short) (speed + 1024);
                }
                velocityX = speed * Clock.cos(angle) >> 10;
                velocityY = speed * AlertText.sin(angle) >> 10;
                // Addition binds tighter than the shift, so the step is (dx + velocityX) >> 10: a
                // dx of 2048 with zero velocity moves 2 units.
                int stepX = dx + velocityX >> 10;
                x = x + stepX;
                int stepY = dy + velocityY >> 10;
                y = y + stepY;
                // Pick the sprite direction from the heading of this step.
                directionIndex = directionOf(AlertText.angleTo(stepX, -stepY));
                // transform is static, so the last actor to move sets the transform every actor
                // draws with.
                currentFrame = frameForDirection[directionIndex];
                transform = transformForDirection[directionIndex];
            }
        }
        int dx = 0;
        int dy = 0;
        if (state != 0) {
            if (state == 1) {
                dx = Config.getX(target) - x;
                dy = target.y - 10 - y;
                age = age + 1;
                // Arrival needs both axes within 16; a homing projectile is removed by the call
                // that takes age to 61 even without arriving.
                if (Config.abs(dx) < 16 && !(Config.abs(dy) >= 16) || age > 60) {
                    // The hit flag is set on a timeout as well as on arrival.
                    target.hit = true;
                    AlertText.removeActor(TextUtil.getScene(), this);
                    return;
                }
            }
        } else {
            dx = Config.getX(physicsObj) - x;
            dy = AlertText.getY(physicsObj) - 10 - y;
            // The pre-step also counted age, so here age rises by two per call and passes 60 on
            // the 31st call.
            age = age + 1;
            // The halving happens after dx and dy were taken, so it shows in the next call's
            // arrival test: 40 units away becomes 20.
            if (Config2.getState(physicsObj) == 5 || Config2.getState(physicsObj) == 14) {
                x = x + (Config.getX(physicsObj) - x) / 2;
                y = y + (AlertText.getY(physicsObj) - y) / 2;
            }
            if (Config.abs(dx) < 16 && !(Config.abs(dy) >= 16) || age > 60) {
                // The item is handed back on a timeout as well as on arrival.
                Frame.returnItem(physicsObj, itemAmount, itemSlot, thrown, itemType);
                AlertText.removeActor(TextUtil.getScene(), this);
                return;
            }
        }
        int targetAngle;
        // Same steering rule as the pre-step; velocityX and velocityY are not recomputed here, so
        // the move below uses the values left by setAngle or the pre-step.
        if (Config.abs((targetAngle = AlertText.angleTo(dx, dy)) - angle) < 90 || dx * dx + dy * dy > 4096) {
            if (Config.abs(targetAngle - angle) < 15) {
                angle = targetAngle;
            } else if (targetAngle - angle >= 0 && targetAngle - angle < 180 || targetAngle - angle < -180) {
                angle = Clock.wrapAngle(angle + 15);
            } else {
                angle = Clock.wrapAngle(angle - 15);
            }
        }
        // Owner-return actors move a second time here, after the pre-step move.
        x = (dx + velocityX >> 10) + x;
        y = (velocityY + dy >> 10) + y;
        for (int i = 0; i < Config.getSize(viewSparks); i++) {
            Sprite spark = (Sprite) Config.elementAt(viewSparks, i);
            spark.update();
            // Removing an element shifts the next one into slot i, so i is stepped back to avoid
            // skipping it.
            if (Threads.getFrame(spark) > 3) {
                Config.removeElementAt(viewSparks, i);
                i--;
            }
        }
    }

    @Override
    public final void dispatch(ScaledGraphics g) {
        // Thrown items of a type not listed below draw nothing.
        if (thrown) {
            int tick = TextUtil.tick();
            // In the 7-tick cycle, ticks 0 to 3 show sprite 1299 and ticks 4 to 6 show 1307.
            int frames = 7;
            if (itemType == 114) {
                if (!(tick % frames < 4)) {
                    TextUtil.drawSprite(g, 1307, x, y, 0, 3);
                    return;
                }
                TextUtil.drawSprite(g, 1299, x, y, 0, 3);
            } else if (itemType == 115) {
                // Four 4-tick frames in a 20-tick cycle; ticks 16 to 19 match no branch and draw
                // nothing.
                int phase = TextUtil.tick() % 20;
                if (phase < 4) {
                    TextUtil.drawSprite(g, 1379, x, y, 0, 3);
                    return;
                }
                if (phase < 8) {
                    TextUtil.drawSprite(g, 1380, x, y, 0, 3);
                    return;
                }
                if (phase < 12) {
                    TextUtil.drawSprite(g, 1379, x, y, 0, 3);
                    return;
                }
                if (phase < 16) {
                    TextUtil.drawSprite(g, 1382, x, y, 0, 3);
                    return;
                }
            } else if (itemType == 116) {
                // In the 17-tick cycle only tick 16 draws nothing.
                int phase = TextUtil.tick() % 17;
                if (phase < 4) {
                    TextUtil.drawSprite(g, 1399, x, y, 0, 3);
                    return;
                }
                if (phase < 8) {
                    TextUtil.drawSprite(g, 1400, x, y, 0, 3);
                    return;
                }
                if (phase < 12) {
                    TextUtil.drawSprite(g, 1401, x, y, 0, 3);
                    return;
                }
                if (phase < 16) {
                    TextUtil.drawSprite(g, 1402, x, y, 0, 3);
                    return;
                }
            } else if (itemType == 139) {
                // Same timing as type 115 with different first and third sprites; types 144 and
                // 163 repeat this exact sequence.
                int phase = TextUtil.tick() % 20;
                if (phase < 4) {
                    TextUtil.drawSprite(g, 1459, x, y, 0, 3);
                    return;
                }
                if (phase < 8) {
                    TextUtil.drawSprite(g, 1380, x, y, 0, 3);
                    return;
                }
                if (phase < 12) {
                    TextUtil.drawSprite(g, 1461, x, y, 0, 3);
                    return;
                }
                if (phase < 16) {
                    TextUtil.drawSprite(g, 1382, x, y, 0, 3);
                    return;
                }
            } else if (itemType == 144 || itemType == 163) {
                int phase = TextUtil.tick() % 20;
                if (phase < 4) {
                    TextUtil.drawSprite(g, 1459, x, y, 0, 3);
                    return;
                }
                if (phase < 8) {
                    TextUtil.drawSprite(g, 1380, x, y, 0, 3);
                    return;
                }
                if (phase < 12) {
                    TextUtil.drawSprite(g, 1461, x, y, 0, 3);
                    return;
                }
                if (phase < 16) {
                    TextUtil.drawSprite(g, 1382, x, y, 0, 3);
                    return;
                }
            }
        } else {
            // While isHidden is true the projectile is skipped, but the sparks are still drawn.
            if (!AlertText.isHidden()) {
                // The image size depends on the launch power.
                if (power > 100) {
                    Image image = TextUtil.getProjectileImage();
                    // Frame 2 reads the cell starting at y 46; the lower power bands draw a fixed
                    // square from the image's corner.
                    g.drawRegion(image, 0, 23 * currentFrame, 31, 23, transform, x, y, 0);
                } else if (power > 50 && power <= 100) {
                    g.drawRegion(TextUtil.getProjectileImage(), 0, 0, 14, 14, transform, x, y, 0);
                } else if (power > 30 && power <= 50) {
                    g.drawRegion(TextUtil.getProjectileImage(), 0, 0, 8, 8, transform, x, y, 0);
                } else if (power > 0 && power <= 30) {
                    g.drawRegion(TextUtil.getProjectileImage(), 0, 0, 8, 8, transform, x, y, 0);
                }
            }
            for (int i = 0; i < Config.getSize(viewSparks); i++) {
                Sprite spark;
                if ((spark = (Sprite) Config.elementAt(viewSparks, i)) != null) {
                    AlertText.drawSprite(spark, g);
                }
            }
        }
    }

    /**
     * Launches an item that flies back to its owner.
     */
    public static void launchToOwner(int x, int y, boolean thrown, short launchPower, int itemType, int itemAmount,
            int itemSlot, MapCharacter owner) {
        // power is static, so this launch also changes the spark kind and image size of every live
        // actor, homing ones included.
        power = launchPower;
        Frame.addActor(TextUtil.getScene(), new MazeActor(x, y, thrown, itemType, itemAmount, itemSlot, owner));
    }

    /**
     * Launches a projectile homing in on a target.
     */
    public static void launchAtTarget(int x, int y, MapCharacter target) {
        // Leaves the shared power as the last launchToOwner call set it; while it is still 0 this
        // projectile adds no sparks and draws no image.
        Frame.addActor(TextUtil.getScene(), new MazeActor(x, y, target));
    }
}
