/*
 * Runs the main menu: each update moves a five-entry selection with the keys, acts on key 5 for
 * the selected entry, then advances a sprite and Effects, and paint draws the banner, one sheet
 * cell per row with an overlay on the selected row, and the labels. The first entry starts a
 * transition in which two black bars close in from the sides; once they meet, update activates
 * GameCanvas.gameScene and sets PlanetScene.curtainOpening so that scene opens them again. The
 * second entry restores saved values from SaveStore and switches at once, without the bars.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public final class MenuScene extends Scene {

    private Sprite sprite;
    private static Image menuSheet;
    
    public static Image banner;
    /**
     * Bar width for the transition; it is static, so all instances share it, and it goes back to 0
     * after each transition.
     */
    private static int slideOffset;
    public static int bannerX;
    public static int bannerY;
    private static int cellWidth;
    private static int cellHeight;
    private boolean transitioning = false;
    private static String[] menuLabels = {"CHƠI", "CHƠI TIẾP", "KỶ LỤC", "HƯỚNG DẪN", "THOÁT"};
    private int selectedIndex;
    private int frame;

    public MenuScene() {
        sprite = new Particle(GameCanvas.screenWidth / 2, -10, 8, 0, 2, 0, 0, 50 + World.abs(Particle.random.nextInt() % 10), 10, 2, 2);
        bannerX = GameCanvas.screenWidth / 2;
        bannerY = GameCanvas.screenHeight / 2 - 70;
        frame = 0;
    }

    public final void update() {
        World.frameCounter = (World.frameCounter + 1) % 100;

        if (GameCanvas.keys[8]) {//xuong
            // Clearing the key flag makes one press move one row; passing either end wraps, 4 to 0
            // and 0 to 4.
            selectedIndex++;
            if (selectedIndex > 4) {
                selectedIndex = 0;
            }
            GameCanvas.keys[8] = false;
        } else if (GameCanvas.keys[2]) {// len
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = 4;
            }
            GameCanvas.keys[2] = false;
        }
        if (GameCanvas.keys[5]) {
            if (selectedIndex == 0) {
                try {
                    Sound.stop();
                } catch (MediaException ex) {
                    ex.printStackTrace();
                    System.out.println("vso koh");
                }
                World.stage.reset();
                // The saved value can only raise Player.lives; a missing save reads as 0.
                int mang = SaveStore.loadInt("mang");
                if (mang > Player.lives) {
                    Player.lives = mang;
                }

                transitioning = true;
                
            } else if (selectedIndex == 1) {
                int mang = SaveStore.loadInt("mang");
                // Nothing is continued when the saved value is 0 or absent; otherwise every saved
                // field is copied back before the switch.
                if (mang != 0) {
                    World.stage.level = SaveStore.loadInt("le_vel");
                    World.stage.loadCount = SaveStore.loadInt("lan load");
                    Player.lives = mang;
                    Player.score = SaveStore.loadInt("diem");
                    Player.bombs = SaveStore.loadInt("bom");
                    Player.firePower = SaveStore.loadInt("luc dan");
                    Player.weaponType = SaveStore.loadInt("chon loai dan tan cong");
                    Player.scoreBonus = SaveStore.loadInt("cong diem cao");
                    GameCanvas.gameScene.activate();
                }
            } else if (selectedIndex == 3) {
                GameCanvas.helpScene.activate();
            } else if (selectedIndex == 2) {
                GameCanvas.recordsScene.activate();
            } else if (selectedIndex == 4) {
                Midlet.instance.notifyDestroyed();
            }


        }

        GameCanvas.tick();

        sprite.update();
        Effects.update();
        if (transitioning) {
            // With a 240 px wide screen the bars meet at 120 after 20 updates.
            slideOffset += 6;
            if (slideOffset >= GameCanvas.screenWidth / 2) {
                slideOffset = GameCanvas.screenWidth / 2;
                GameCanvas.gameScene.activate();
                transitioning = false;
                slideOffset = 0;
                PlanetScene.curtainOpening = true;                
            }
        }
    }

    static {
        try {
            banner = Image.createImage("/BANNER.png");

            menuSheet = Image.createImage("/mn.png");
            cellWidth = menuSheet.getWidth();
            // The sheet holds two cells stacked vertically: row 0 is drawn behind every label and
            // row 1 over the selected one.
            cellHeight = menuSheet.getHeight() / 2;
        } catch (Exception e) {
            System.out.println("loi day ne");
            e.printStackTrace();
        }
    }

    public final void paint(Graphics g) {



        // Labels start at yStart, 29 px apart, with their cells 11 px lower; with a 320 px tall
        // screen yStart is 132, cellY is 143 and the last cell is at 259.
        int labelOffsetY = 11;
        final int yStart = GameCanvas.screenHeight / 2 - 28;
        final int cellY = yStart + labelOffsetY;
        final int xPos = GameCanvas.screenWidth / 2;
        final int ySpacing = 29;


        g.drawImage(banner, bannerX, bannerY, Graphics.HCENTER | Graphics.BOTTOM);
        for (int i = 0; i < menuLabels.length; i++) {
            g.drawRegion(menuSheet, 0, 0 * cellHeight, cellWidth, cellHeight, javax.microedition.lcdui.game.Sprite.TRANS_NONE, xPos, cellY + i * ySpacing, Graphics.HCENTER | Graphics.VCENTER);
            g.setColor(0x3cf80a);
            if (selectedIndex == i) {
                g.drawRegion(menuSheet, 0, 1 * cellHeight, cellWidth, cellHeight, javax.microedition.lcdui.game.Sprite.TRANS_NONE, xPos, cellY + i * ySpacing, Graphics.HCENTER | Graphics.VCENTER);
            }
            Fonts.small.drawString(g, menuLabels[i], xPos, yStart + i * ySpacing, 2);
        }
        sprite.paint(g);
        Effects.paint(g);
        // hieu ung chuyen canh
        g.setColor(0x050505);
        // The left bar covers x 0 to slideOffset, and the right bar starts slideOffset in from the
        // right edge; at 0 neither bar shows.
        g.fillRect(0, 0, slideOffset, GameCanvas.screenHeight);
        g.fillRect(GameCanvas.screenWidth - slideOffset, 0, GameCanvas.screenWidth / 2, GameCanvas.screenHeight);

    }
}
