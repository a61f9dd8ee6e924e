/*
 * Shows a confirmation dialog for resetting progress. The title names the group given by the
 * optional "group-name" argument. OK hands the group to DebugDialogClickListener with action 1,
 * and Cancel uses ButtonSoundListener with action 2.
 */
package app.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.dralerex.elements.R;

import b1.q_2;

import app.main.SoundPlayer;

import app.modes.MenuGroup;
import app.modes.ModeFactory;

public class ResetProgressDialog extends q_2 {
	
	//----------------------------------------------------------------------------------
	@Override
	public final Dialog onCreateDialog() {
		String groupName = arguments.getString("group-name");

		// When the name is absent or unknown, group is null and the plain title is used, but that
		// null group is still passed to the OK listener.
		MenuGroup group = groupName != null ? ModeFactory.getGroup(groupName) : null;

		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

		Resources r = getResources();
		if (group != null) {
			String title = r.getString(R.string.Reset_Progress);
			String groupTitle = r.getString(group.titleRes);
			builder.setTitle(title + " (" + groupTitle + ")");
		} else {
			builder.setTitle(R.string.Reset_Progress);
		}
		builder.setMessage(R.string.Reset_all_progress);
		builder.setPositiveButton(R.string.button_ok, new DebugDialogClickListener(1, group))
			   .setNegativeButton(R.string.button_cancel, new ButtonSoundListener(2));
		return builder.create();
	}

	//----------------------------------------------------------------------------------
	@Override
	public final void onCancel(DialogInterface dialog) {
		// Dismissing by back or an outside tap plays the same sound as the buttons.
		SoundPlayer.play(R.raw.button);
	}
}
