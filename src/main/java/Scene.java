/*
 * Base class for screens: activate makes this instance GameCanvas.currentScene, and subclasses
 * override update and paint.
 */
import javax.microedition.lcdui.Graphics;

public class Scene {
    public static boolean paused;

    public void activate() {
        GameCanvas.currentScene = this;
    }

    public Scene(){
    }

    public void update() {
    }

    public void paint(Graphics g) {
    }

    public static void runPendingActions() {
        if (Prompt.leftAction != null && GameCanvas.keys[12]) {
            // Each key flag is cleared before its action runs, so a held key fires the action only
            // once; the prompt is closed after the action.
            GameCanvas.keys[12] = false;
            Prompt.leftAction.run();
            Prompt.close();
        }
        if (Prompt.rightAction != null && GameCanvas.keys[13]) {
            GameCanvas.keys[13] = false;
            Prompt.rightAction.run();
            Prompt.close();
        }
        if (Prompt.fireAction != null && GameCanvas.keys[5]) {
            GameCanvas.keys[5] = false;
            Prompt.fireAction.run();
            Prompt.close();
        }
    }
}
