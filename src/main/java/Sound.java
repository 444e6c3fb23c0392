/*
 * Plays one MIDI resource at a time. play closes any current player, then creates and starts one
 * for name plus ".mid", printing any failure instead of throwing it.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public final class Sound {
    private static javax.microedition.media.Player player;

    public static void play(String name) {
        try {
            stop();
            player = Manager.createPlayer(Sound.class.getResourceAsStream(name + ".mid"), "audio/midi");
            player.start();
        } catch (Exception e) {
            System.out.println("Sound: " + e);
        }
    }

    public static void stop() throws MediaException {
        if (player != null) {
            player.close();
            player = null;
        }
    }
}
