/*
 * Dialog button click listener that plays the button sound; the language dialog passes mode 0 and
 * the promo dialog mode 1.
 */
package app.store;

import android.content.DialogInterface;

import com.dralerex.elements.R;

import app.main.SoundPlayer;

public final class ButtonSoundListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Every branch plays the same sound, so the mode value does not change the result.
        switch (mode) {
            case 0:
                SoundPlayer.play(R.raw.button);
                break;
            case 1:
                SoundPlayer.play(R.raw.button);
                break;
            default:
                SoundPlayer.play(R.raw.button);
                break;
        }
    }

    public final int mode;

    public ButtonSoundListener(int mode) {
        this.mode = mode;
    }
}
