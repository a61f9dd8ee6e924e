/*
 * Handles the debug dialog's negative button and menu-group picks, with action selecting how
 * target is read: action 0 calls k0(false, false) on a DebugDialogFragment, and any other action
 * loads the MenuGroup target, or every mode when it is null, then posts a ProgressEvent with that
 * group and plays the button sound.
 */
package app.store;

import android.content.DialogInterface;

import app.modes.ModeFactory;
import app.main.SoundPlayer;
import app.modes.MenuGroup;

import com.dralerex.elements.R;

import events.ProgressEvent;

public final class DebugDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final Object target;

    public DebugDialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                ((DebugDialogFragment)target).k0(false, false);
                break;
            }
            default: {
                // A non-null target that is not a MenuGroup makes this cast throw
                // ClassCastException.
                MenuGroup group = (MenuGroup)target;
                if(group != null)
                    ModeFactory.loadGroup(group);
                else
                    ModeFactory.loadAllModes();

                org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(group));
                SoundPlayer.play(R.raw.button);
            }
        }

    }

}
