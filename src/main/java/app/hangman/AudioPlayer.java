package app.hangman;

import java.io.ByteArrayInputStream;
import java.util.Vector;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's MIDI tracks, one at a time. A phone that cannot play a sound stays silent.
 */
public final class AudioPlayer
{
    /**
     * Created on first use; every caller shares this one player.
     */
    private static AudioPlayer instance;
    /**
     * Static and only ever appended to, so an id returned by load stays valid for the whole run.
     */
    private static final Vector tracks = new Vector();
    public boolean active;
    private Player player;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    // Keeps the track's data and returns its id.
    public static int load(String name) {
        // The id is the track's index in tracks: the first track loaded is 0.
        tracks.addElement(ResourceLoader.getInstance().readBytes(name));
        return tracks.size() - 1;
    }

    // Starts the track while the player is active; loop repeats it, wait returns only when it ends.
    public void play(int id, boolean loop, boolean wait) {
        if (!active) {
            return;
        }
        try {
            // Only one track sounds at a time, so the previous player is closed before a new one
            // is made.
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(new ByteArrayInputStream((byte[]) tracks.elementAt(id)), "audio/midi");
            if (loop) {
                // A loop count of -1 repeats the track until the player is stopped.
                player.setLoopCount(-1);
            }
            player.start();
            // Polls every 50 ms, blocking the caller until the track leaves the STARTED state.
            while (wait && player.getState() == Player.STARTED) {
                Thread.sleep(50);
            }
        } catch (Exception e) {
            // Any failure leaves player null, so the game goes on silently and the next play
            // starts fresh.
            if (player != null) {
                player.close();
            }
            player = null;
        }
    }

    // Stops the track, and keeps the player silent until it is made active again.
    public void stop() {
        // Cleared first, so any later play call returns at once.
        active = false;
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.close();
            player = null;
        }
    }
}
