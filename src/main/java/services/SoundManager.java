package services;

import android.content.Context;
import android.media.MediaPlayer;

import com.Zallavik.coloringdinosaursnew.R;

/**
 * The background music and the one sound switch that every screen shares.
 */
public final class SoundManager {
    /**
     * Static, so switching sound off on one screen still holds on the next.
     */
    public static boolean soundOn = true;
    public static MediaPlayer player;

    /**
     * Starts the looping music; does nothing while it already plays, and stays silent where no
     * player can be created.
     */
    public static void startMusic(Context context) {
        if (player == null) {
            // Application context, so the player never holds an activity. create returns null when
            // the track cannot be prepared.
            player = MediaPlayer.create(context.getApplicationContext(), R.raw.music);
            if (player != null) {
                player.setLooping(true);
                player.start();
            }
        }
    }

    public static void stopMusic() {
        if (player != null) {
            player.stop();
            player.release();
            // Cleared after release so startMusic builds a fresh player next time.
            player = null;
        }
    }
}
