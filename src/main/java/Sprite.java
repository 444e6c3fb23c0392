/*
 * Do-nothing base for Effects entries, which are removed once life reaches zero or below.
 */
import javax.microedition.lcdui.Graphics;

public class Sprite {
    public int life;

    public void update() {
    }

    public void paint(Graphics g) {
    }
}
