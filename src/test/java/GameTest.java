/*
 * Drives the whole game headlessly in an emulator with a 240 by 320 screen and in-memory record
 * storage, stepping scenes by calling update directly instead of running the canvas thread. Each
 * test builds a fresh canvas, seeds the shared random generator, and clears the keys, the prompt
 * and the pause flag. Helpers tap keys for one frame, run frames until a condition holds, and read
 * painted pixels to tell which menu row is highlighted. The tests cover the menu, new and
 * continued games, info screens, storage, shooting and bombing, losing, clearing a level, winning
 * and pausing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
    static GameCanvas canvas;

    @BeforeClass
    public static void startHeadless() {
        // The screen size and pixel assertions below depend on this 240 by 320 device.
        org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--resizableDevice", "240", "320"});
    }

    @Before
    public void newGame() {
        canvas = new GameCanvas();
        // Seeding after the canvas is built makes enemy spawns and sparks repeat from run to run.
        Particle.random.setSeed(7);
        Arrays.fill(GameCanvas.keys, false);
        Prompt.close();
        // paused is shared by all scenes and may still be set by an earlier test's end prompt.
        Scene.paused = false;
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            GameCanvas.currentScene.update();
        }
    }

    /**
     * Holds the key for exactly one frame, like a tap.
     */
    static void press(int key) {
        GameCanvas.keys[key] = true;
        frames(1);
        GameCanvas.keys[key] = false;
    }

    /**
     * Fails after 3000 frames, so a condition that never holds cannot hang the test.
     */
    static void until(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("too many frames", i < 3000);
            frames(1);
        }
    }

    /**
     * Picks the first menu row, waits on the map scene until its scroll stops, and then fire
     * enters the level.
     */
    static void startLevel() {
        choose(0);
        until(() -> GameCanvas.currentScene == GameCanvas.gameScene && PlanetScene.scrollSpeed == 0);
        press(5);
        assertSame(GameCanvas.levelScene, GameCanvas.currentScene);
    }

    // Follows the lowest enemy left and right, firing or not, until done.
    static void chase(boolean fire, BooleanSupplier done) {
        LevelScene level = GameCanvas.levelScene;
        until(() -> {
            // firstElement is the earliest spawned enemy still alive; with none left, the ship
            // holds still.
            int target = level.enemies.isEmpty() ? level.shipX : ((int[]) level.enemies.firstElement())[0];
            GameCanvas.keys[4] = target < level.shipX;
            GameCanvas.keys[6] = target > level.shipX;
            GameCanvas.keys[5] = fire;
            return done.getAsBoolean();
        });
        Arrays.fill(GameCanvas.keys, false);
    }

    /**
     * Renders a full frame into an offscreen image and returns one pixel's RGB without alpha.
     */
    static int pixel(int x, int y) {
        Image image = Image.createImage(240, 320);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static int menuCell(int row) {
        // Rows start at y 150 and are 29 px apart; a highlighted row shows 0x3878e0 at x 50.
        return pixel(50, 150 + row * 29);
    }

    static void choose(int row) {
        // Steps down until the wanted row is highlighted, allowing at most five presses on the
        // wrapping menu.
        for (int i = 0; menuCell(row) != 0x3878e0; i++) {
            assertTrue("not on the menu", i < 5);
            press(8);
        }
        press(5);
    }

    @Test
    public void menuShowsBannerAndWrapsSelection() {
        assertEquals(240, GameCanvas.screenWidth);
        assertEquals(320, GameCanvas.screenHeight);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
        assertEquals(0xc06010, pixel(120, 80));
        assertEquals(0x3878e0, menuCell(0));
        // From row 0, up wraps to the last row (4) and down wraps back to 0.
        press(2);
        assertEquals(0x3878e0, menuCell(4));
        assertEquals(0x203060, menuCell(0));
        press(8);
        assertEquals(0x3878e0, menuCell(0));
    }

    @Test
    public void playStartsNewGameOnTheMapThenTheLevel() {
        // Zero saved lives means there is no saved game; the stale score of 70 must be reset to 0
        // by a new game.
        SaveStore.saveInt("mang", 0);
        Player.score = 70;
        startLevel();
        assertEquals(0, World.stage.level);
        assertEquals(0, Player.score);
        assertEquals(3, Player.lives);
    }

    static final String[] RECORDS = {"mang", "le_vel", "lan load", "diem", "bom", "luc dan", "chon loai dan tan cong", "cong diem cao"};

    static int[] savedGame() {
        return new int[]{Player.lives, World.stage.level, World.stage.loadCount, Player.score, Player.bombs, Player.firePower, Player.weaponType, Player.scoreBonus};
    }

    @Test
    public void continueNeedsASavedGameAndRestoresIt() {
        // With no saved lives, Continue stays on the menu. After 1 to 8 are written under the
        // keys, a fresh fire press restores them in RECORDS order.
        SaveStore.saveInt("mang", 0);
        choose(1);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
        for (int i = 0; i < RECORDS.length; i++) {
            SaveStore.saveInt(RECORDS[i], i + 1);
        }
        press(5);
        assertSame(GameCanvas.gameScene, GameCanvas.currentScene);
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8]", Arrays.toString(savedGame()));
    }

    @Test
    public void recordsAndHelpOpenAndGoBack() {
        SaveStore.saveInt("ky luc", 1234);
        choose(2);
        assertSame(GameCanvas.recordsScene, GameCanvas.currentScene);
        assertEquals("1234", ((InfoScene) GameCanvas.recordsScene).lines[1]);
        // Key 13 goes back in both info scenes.
        press(13);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
        choose(3);
        assertSame(GameCanvas.helpScene, GameCanvas.currentScene);
        press(13);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
    }

    @Test
    public void saveStoreRoundTripAndAbsentRecord() {
        // A missing record reads as 0, and a second save overwrites the first.
        assertEquals(0, SaveStore.loadInt("khong co"));
        SaveStore.saveInt("thu", -7);
        SaveStore.saveInt("thu", 42);
        assertEquals(42, SaveStore.loadInt("thu"));
    }

    @Test
    public void levelMovesShootsBombsAndSwitchesWeapon() {
        startLevel();
        LevelScene level = GameCanvas.levelScene;
        int x = level.shipX;
        GameCanvas.keys[4] = true;
        frames(5);
        // Five frames holding left move the ship 4 px each, 20 px in all.
        assertEquals(x - 20, level.shipX);
        press(11);
        assertEquals(1, Player.weaponType);
        // The first kill scores exactly 10 with no bonus; the 30 extra frames let more enemies
        // descend, so the bomb has targets, adds score and leaves 2 bombs.
        chase(true, () -> Player.score > 0);
        assertEquals(10, Player.score);
        frames(30);
        press(0);
        assertEquals(2, Player.bombs);
        assertTrue(Player.score > 10);
    }

    @Test
    public void losingTheLastLifeEndsTheGame() {
        startLevel();
        // One life and a score of 5000: chasing without firing lets an enemy hit the ship. The
        // loss zeroes the saved lives, fire dismisses the prompt, Continue is refused, and the
        // records screen shows 5000.
        Player.lives = 1;
        Player.score = 5000;
        chase(false, () -> Player.lives == 0);
        assertEquals(0, SaveStore.loadInt("mang"));
        press(5);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
        choose(1);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
        choose(2);
        assertEquals("5000", ((InfoScene) GameCanvas.recordsScene).lines[1]);
    }

    @Test
    public void clearingALevelSavesAndFliesToTheNextPlanet() {
        startLevel();
        // With 99 lives, enemies can hit freely until three waves pass. Level 1 then starts with
        // loadCount 0, 3 + 1 bombs, fire power 2 and bonus 5, and every saved record matches the
        // live values.
        Player.lives = 99;
        until(() -> GameCanvas.currentScene != GameCanvas.levelScene);
        assertSame(GameCanvas.gameScene, GameCanvas.currentScene);
        assertEquals("[1, 0, 4, 2, 5]", Arrays.toString(new int[]{World.stage.level, World.stage.loadCount, Player.bombs, Player.firePower, Player.scoreBonus}));
        for (int i = 0; i < RECORDS.length; i++) {
            assertEquals(RECORDS[i], savedGame()[i], SaveStore.loadInt(RECORDS[i]));
        }
        until(() -> PlanetScene.scrollSpeed == 0);
        press(5);
        assertSame(GameCanvas.levelScene, GameCanvas.currentScene);
    }

    @Test
    public void clearingTheSunWinsTheGame() {
        // A save on level 6 with two waves already cleared: enemies that fall off or hit the ship
        // still empty the last wave, which ends in victory, pauses the level and zeroes the saved
        // lives.
        SaveStore.saveInt("mang", 99);
        SaveStore.saveInt("le_vel", 6);
        SaveStore.saveInt("lan load", 2);
        choose(1);
        until(() -> PlanetScene.scrollSpeed == 0);
        press(5);
        until(() -> Scene.paused);
        assertEquals(6, World.stage.level);
        assertEquals(0, SaveStore.loadInt("mang"));
    }

    @Test
    public void pauseStopsTheLevelUntilGoOn() {
        startLevel();
        // Twenty frames bring the first enemy into play. While paused its y stays fixed for 10
        // frames, and a second key 12 press resumes so it moves again.
        frames(20);
        int[] enemy = (int[]) GameCanvas.levelScene.enemies.firstElement();
        press(12);
        int y = enemy[1];
        frames(10);
        assertEquals(y, enemy[1]);
        press(12);
        frames(1);
        assertTrue(enemy[1] > y);
    }

    @Test
    public void pauseMenuSavesAndContinueRestores() {
        startLevel();
        Player.lives = 99;
        // Waits for one cleared wave, switches weapon, pauses and takes the menu choice with key
        // 13, which saves. After reset wipes the state, Continue must restore every value exactly.
        until(() -> World.stage.loadCount == 1);
        press(11);
        press(12);
        press(13);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
        String saved = Arrays.toString(savedGame());
        World.stage.reset();
        choose(1);
        assertEquals(saved, Arrays.toString(savedGame()));
    }
}
