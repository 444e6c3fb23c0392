// The level on a planet: GameCanvas.levelScene and World.stage.
public final class LevelScene extends Scene {
    public int level;
    public int loadCount;

    public void reset() {
        level = 0;
        loadCount = 0;
        Player.lives = 3;
        Player.score = 0;
        Player.bombs = 3;
        Player.firePower = 1;
        Player.weaponType = 0;
        Player.scoreBonus = 0;
        PlanetScene.reset();
    }

    public void load() {
    }
}
