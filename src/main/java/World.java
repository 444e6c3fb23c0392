/**
 * Shared frame counter, the current level, and an integer absolute value.
 */
public final class World {
    public static int frameCounter;
    public static LevelScene stage;

    public static int abs(int value) {
        return value < 0 ? -value : value;
    }
}
