package app.main;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The app's sound effects: one SoundPool holding every raw sound in soundIds, played at the
 * volume from the settings. Nothing plays while the volume is 0.
 */
public final class SoundPlayer {
    public static SoundPlayer instance;
    /**
     * Must be filled before the first nonzero setVolume, because sounds listed later are never
     * loaded.
     */
    public int[] soundIds = new int[0];
    public SoundPool pool;
    public final SparseIntArray loaded = new SparseIntArray();
    public float volume;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /** Stores the volume (0 to 1), loading the sounds on first use; returns whether it changed. */
    public boolean setVolume(Context context, float volume) {
        // The pool is built only when sound is first wanted, so a volume of 0 never loads
        // anything.
        if (pool == null && volume > 0) {
            // At most four sounds play at once.
            pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
            for (int rawRes : soundIds) {
                loaded.put(rawRes, pool.load(context.getApplicationContext(), rawRes, 1));
            }
        }
        boolean changed = this.volume != volume;
        this.volume = volume;
        return changed;
    }

    public static void play(int rawRes) {
        getInstance().playAtRate(rawRes, 1f);
    }

    public void playAtRate(int rawRes, float rate) {
        // 0 for a sound missing from soundIds or before the pool exists; such a sound is skipped.
        int soundId = loaded.get(rawRes);
        if (pool != null && volume > 0 && soundId != 0) {
            // Same volume on both sides, priority 1, no loop; rate 1 is normal speed.
            pool.play(soundId, volume, volume, 1, 0, rate);
        }
    }
}
