// Stand-in for the support library's Fragment, shrunk to android.support.v4.b.l: a framework
// Fragment whose view and creation hooks are handed on under the shrunk names.
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    /** Creates the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called on creation. */
    public void a(Bundle savedInstanceState) {
    }

    /** The arguments. */
    public final Bundle g() {
        return getArguments();
    }

    /** Sets the arguments. */
    public void g(Bundle arguments) {
        setArguments(arguments);
    }

    /** The activity this fragment is in. */
    public final Activity h() {
        return getActivity();
    }

    /** Starts an activity. */
    public void a(Intent intent) {
        startActivity(intent);
    }

    public void c() {
    }

    public void o() {
    }

    public void p() {
    }

    public void q() {
    }
}
