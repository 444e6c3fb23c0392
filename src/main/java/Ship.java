/*
 * Loads the ship image on first use; a frame is the full width and half the image height, and a
 * failed load only prints its error.
 */
import javax.microedition.lcdui.Image;

public final class Ship {
    public static Image image;
    public static int frameWidth;
    public static int frameHeight;

    static {
        try {
            image = Image.createImage("/tau.png");
            frameWidth = image.getWidth();
            frameHeight = image.getHeight() / 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
