/*
 * Full-screen canvas that builds every scene once and then drives the game from its own thread:
 * run updates the current scene about every 50 ms and asks for a repaint. Key events are mapped
 * into the shared keys array, which scenes poll and clear. paint clears to black and layers the
 * starfield, the current scene and any prompt. Scenes call tick each frame to move the stars and
 * run queued scene actions.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Slots 0 to 9 are the keypad digits, 10 is star, 11 is pound, and 12 and 13 hold the raw key
     * codes -6 and -7.
     */
    public static boolean[] keys = new boolean[14];
    public static Scene currentScene;
    public static Scene menuScene;
    public static Scene gameScene;
    public static Scene helpScene;
    public static Scene recordsScene;
    public static LevelScene levelScene;

    public GameCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        menuScene = new MenuScene();
        gameScene = new PlanetScene();
        helpScene = new InfoScene(new String[]{"HƯỚNG DẪN", "2 4 6 8, mũi tên: di chuyển", "5: bắn", "0: thả bom", "#: đổi loại đạn", "Phím mềm trái: tạm dừng"});
        recordsScene = new InfoScene(new String[]{"KỶ LỤC", ""});
        World.stage = levelScene = new LevelScene();
        Star.spawnStars();
        menuScene.activate();
    }

    public void run() {
        while (true) {
            long start = System.currentTimeMillis();
            currentScene.update();
            repaint();
            try {
                // Sleeps for the rest of a 50 ms frame, but at least 1 ms. An update taking 30 ms
                // leaves a 20 ms sleep; one taking 70 ms sleeps 1 ms.
                Thread.sleep(Math.max(1, 50 - (System.currentTimeMillis() - start)));
            } catch (InterruptedException e) {
                // Interruption ends the game loop thread.
                return;
            }
        }
    }

    public static void tick() {
        Star.moveStars();
        Scene.runPendingActions();
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        Star.drawStars(g);
        currentScene.paint(g);
        Prompt.paint(g);
    }

    protected void keyPressed(int keyCode) {
        setKey(keyCode, true);
    }

    protected void keyReleased(int keyCode) {
        setKey(keyCode, false);
    }

    private void setKey(int keyCode, boolean down) {
        int index = -1;
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            index = keyCode - KEY_NUM0;
        } else if (keyCode == KEY_STAR) {
            index = 10;
        } else if (keyCode == KEY_POUND) {
            index = 11;
        } else if (keyCode == -6) {
            index = 12;
        } else if (keyCode == -7) {
            index = 13;
        } else {
            // Game actions reuse the digit slots 2, 8, 4, 6 and 5, so the arrows and the fire key
            // act like the matching keypad digits.
            switch (getGameAction(keyCode)) {
                case UP: index = 2; break;
                case DOWN: index = 8; break;
                case LEFT: index = 4; break;
                case RIGHT: index = 6; break;
                case FIRE: index = 5; break;
            }
        }
        // Unmapped keys leave index at -1 and are ignored.
        if (index >= 0) {
            keys[index] = down;
        }
    }
}
