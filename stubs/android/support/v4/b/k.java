// Stand-in for the support library's DialogFragment, shrunk to android.support.v4.b.k: a framework
// DialogFragment whose dialog comes from c(Bundle).
package android.support.v4.b;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class k extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    /** Creates the dialog. */
    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** The activity this dialog is in. */
    public final Activity i() {
        return getActivity();
    }

    /** The string resource. */
    public final String a(int resId) {
        return getString(resId);
    }

    /** Shows the dialog through the manager. */
    public void a(SupportFragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
