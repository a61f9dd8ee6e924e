// Stand-in for androidx.fragment.app.DialogFragment (obfuscated b1.q_2): a fragment that shows the
// dialog made by l0() / onCreateDialog() while it is started and leaves its manager when the
// dialog is dismissed. m0(fm) / show(fm) add it under the tag "dialog"; k0(allowStateLoss,
// fromOnDismiss) dismisses it.
package b1;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public class q_2 extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public Dialog dialog;
    public boolean cancelable = true;
    private boolean dismissed;

    public Dialog l0() {
        return onCreateDialog();
    }

    public Dialog onCreateDialog() {
        return new Dialog(requireContext());
    }

    public final h.k_2 currentQuestion() {
        return getActivity();
    }

    public void showNext(boolean allowStateLoss, boolean fromOnDismiss) {
        k0(allowStateLoss, fromOnDismiss);
    }

    public void m0(FragmentManager manager) {
        show(manager);
    }

    public void show(FragmentManager manager) {
        dismissed = false;
        new BackStackRecord(manager).add(this, "dialog").commit();
    }

    public void k0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            if (!fromOnDismiss) {
                dialog.dismiss();
            }
        }
        new BackStackRecord(getParentFragmentManager()).remove(this).commit(allowStateLoss);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!dismissed) {
            k0(true, true);
        }
    }

    @Override
    void performCreateView(ViewGroup container) {
        dialog = l0();
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        super.performCreateView(null);
        View view = M;
        if (view != null) {
            dialog.setContentView(view);
        }
    }

    @Override
    void performStart() {
        super.performStart();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    void performStop() {
        super.performStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    void performDestroyView() {
        super.performDestroyView();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
