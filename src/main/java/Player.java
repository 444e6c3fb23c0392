/**
 * Shared state of the current game: LevelScene.reset sets it and saveProgress stores it.
 */
public final class Player {
    public static int lives;
    public static int score;
    public static int bombs;
    public static int firePower;
    public static int weaponType;
    public static int scoreBonus;
}
