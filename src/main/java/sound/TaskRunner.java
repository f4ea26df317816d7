package sound;

import android.media.SoundPool;

import java.util.HashMap;

import services.SoundManager;
import support.PendingTask;

/**
 * Plays the short sounds that MyApplication loaded into soundPool, unless sound is off.
 */
public final class TaskRunner {
    public static SoundPool soundPool;
    public static HashMap soundIds;

    public static void play(PendingTask task) {
        if (SoundManager.soundOn && soundPool != null) {
            // Plays at full volume on both channels, priority 1, no loop, normal rate. A task
            // without a loaded id fails when its null id is unboxed.
            soundPool.play((Integer) soundIds.get(task), 1f, 1f, 1, 0, 1f);
        }
    }
}
