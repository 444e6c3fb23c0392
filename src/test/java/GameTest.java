import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
    static GameCanvas canvas;

    @BeforeClass
    public static void startHeadless() {
        org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--resizableDevice", "240", "320"});
    }

    @Before
    public void newGame() {
        canvas = new GameCanvas();
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            GameCanvas.currentScene.update();
        }
    }

    static void press(int key) {
        GameCanvas.keys[key] = true;
        frames(1);
        GameCanvas.keys[key] = false;
    }

    static int pixel(int x, int y) {
        Image image = Image.createImage(240, 320);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static int menuCell(int row) {
        return pixel(50, 150 + row * 29);
    }

    static void choose(int row) {
        while (menuCell(row) != 0x3878e0) {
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
        press(2);
        assertEquals(0x3878e0, menuCell(4));
        assertEquals(0x203060, menuCell(0));
        press(8);
        assertEquals(0x3878e0, menuCell(0));
    }

    @Test
    public void playStartsNewGameOnTheMapThenTheLevel() {
        SaveStore.saveInt("mang", 0);
        Player.score = 70;
        choose(0);
        frames(25);
        assertSame(GameCanvas.gameScene, GameCanvas.currentScene);
        assertEquals(0, World.stage.level);
        assertEquals(0, Player.score);
        assertEquals(3, Player.lives);
        frames(300);
        assertEquals(0, PlanetScene.scrollSpeed);
        press(5);
        assertSame(GameCanvas.levelScene, GameCanvas.currentScene);
    }

    static final String[] RECORDS = {"mang", "le_vel", "lan load", "diem", "bom", "luc dan", "chon loai dan tan cong", "cong diem cao"};

    static int[] savedGame() {
        return new int[]{Player.lives, World.stage.level, World.stage.loadCount, Player.score, Player.bombs, Player.firePower, Player.weaponType, Player.scoreBonus};
    }

    @Test
    public void continueNeedsASavedGameAndRestoresIt() {
        SaveStore.saveInt("mang", 0);
        choose(1);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
        for (int i = 0; i < RECORDS.length; i++) {
            SaveStore.saveInt(RECORDS[i], i + 1);
        }
        press(5);
        assertSame(GameCanvas.gameScene, GameCanvas.currentScene);
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8]", java.util.Arrays.toString(savedGame()));
    }

    @Test
    public void recordsAndHelpOpenAndGoBack() {
        SaveStore.saveInt("ky luc", 1234);
        choose(2);
        assertSame(GameCanvas.recordsScene, GameCanvas.currentScene);
        assertEquals("1234", ((InfoScene) GameCanvas.recordsScene).lines[1]);
        press(13);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
        choose(3);
        assertSame(GameCanvas.helpScene, GameCanvas.currentScene);
        press(13);
        assertSame(GameCanvas.menuScene, GameCanvas.currentScene);
    }

    @Test
    public void saveStoreRoundTripAndAbsentRecord() {
        assertEquals(0, SaveStore.loadInt("khong co"));
        SaveStore.saveInt("thu", -7);
        SaveStore.saveInt("thu", 42);
        assertEquals(42, SaveStore.loadInt("thu"));
    }
}
