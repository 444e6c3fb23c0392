/*
 * Keeps one shared list of live sprites: update advances each one and drops it once its life
 * reaches zero, and paint draws them in the order they were added.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Effects {
    private static Vector sprites = new Vector();

    public static void add(Sprite sprite) {
        sprites.addElement(sprite);
    }

    public static void update() {
        // Walking from the end lets removeElementAt drop the current sprite without skipping the
        // next one.
        for (int i = sprites.size() - 1; i >= 0; i--) {
            Sprite sprite = (Sprite) sprites.elementAt(i);
            sprite.update();
            if (sprite.life <= 0) {
                sprites.removeElementAt(i);
            }
        }
    }

    public static void paint(Graphics g) {
        for (int i = 0; i < sprites.size(); i++) {
            ((Sprite) sprites.elementAt(i)).paint(g);
        }
    }
}
