/*
 * Shows fixed lines centred down the screen, 24 px apart, with a back label at the bottom right.
 * The records instance refreshes its second line from the saved high score each time it is
 * activated.
 */
import javax.microedition.lcdui.Graphics;

// HƯỚNG DẪN and KỶ LỤC: lines of text, the right soft key goes back to the menu.
public final class InfoScene extends Scene {
    String[] lines;

    public InfoScene(String[] lines) {
        this.lines = lines;
    }

    public void activate() {
        if (this == GameCanvas.recordsScene) {
            lines[1] = String.valueOf(SaveStore.loadInt("ky luc"));
        }
        super.activate();
    }

    public void update() {
        if (GameCanvas.keys[13]) {
            // Clearing the key consumes the press, so it is not seen again on a later frame.
            GameCanvas.keys[13] = false;
            GameCanvas.menuScene.activate();
        }
        GameCanvas.tick();
    }

    public void paint(Graphics g) {
        g.setColor(0x3cf80a);
        for (int i = 0; i < lines.length; i++) {
            Fonts.small.drawString(g, lines[i], GameCanvas.screenWidth / 2, 40 + i * 24, 2);
        }
        Fonts.small.drawString(g, "Trở về", GameCanvas.screenWidth - 2, GameCanvas.screenHeight - 18, 1);
    }
}
