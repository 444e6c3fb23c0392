/*
 * Wraps a bold system font in two shared sizes and draws text anchored at its top edge, with the
 * horizontal anchor taken from a small align code.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Fonts {
    public static Fonts small = new Fonts(Font.SIZE_SMALL);
    public static Fonts large = new Fonts(Font.SIZE_LARGE);
    private Font font;

    private Fonts(int size) {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, size);
    }

    // align: 0 left, 1 right, 2 centred on x
    public void drawString(Graphics g, String text, int x, int y, int align) {
        g.setFont(font);
        // Any align value other than 1 or 2 anchors on the left.
        g.drawString(text, x, y, Graphics.TOP | (align == 2 ? Graphics.HCENTER : align == 1 ? Graphics.RIGHT : Graphics.LEFT));
    }
}
