/*
 * Holds one on-screen message with optional soft-key labels and three callbacks. show replaces all
 * of them at once, and close clears them. paint draws nothing while the message is null, and it
 * draws the labels only when the left label is set, so a label-less prompt shows just the message
 * box.
 */
import javax.microedition.lcdui.Graphics;

public final class Prompt {
    public static Runnable leftAction;
    public static Runnable rightAction;
    public static Runnable fireAction;
    private static String message;
    private static String leftLabel;
    private static String rightLabel;

    public static void show(String text, String left, String right, Runnable onLeft, Runnable onRight, Runnable onFire) {
        message = text;
        leftLabel = left;
        rightLabel = right;
        leftAction = onLeft;
        rightAction = onRight;
        fireAction = onFire;
    }

    public static void close() {
        show(null, null, null, null, null, null);
    }

    public static void paint(Graphics g) {
        if (message != null) {
            int w = GameCanvas.screenWidth;
            int h = GameCanvas.screenHeight;
            g.setColor(0x202050);
            // A 40 px band centred vertically, 8 px in from each side.
            g.fillRect(8, h / 2 - 20, w - 16, 40);
            g.setColor(0xffffff);
            Fonts.small.drawString(g, message, w / 2, h / 2 - 8, 2);
            if (leftLabel != null) {
                Fonts.small.drawString(g, leftLabel, 2, h - 18, 0);
                Fonts.small.drawString(g, rightLabel, w - 2, h - 18, 1);
            }
        }
    }
}
