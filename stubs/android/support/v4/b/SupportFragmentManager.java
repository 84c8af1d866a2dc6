// Stand-in for the support library's fragment manager, as android.support.v7.app.c.e() returns it:
// hands on to the framework's FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public class SupportFragmentManager {
    final FragmentManager manager;

    public SupportFragmentManager(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment added with this tag, or null. */
    public l a(String tag) {
        return (l) manager.findFragmentByTag(tag);
    }

    /** Begins a transaction. */
    public SupportFragmentTransaction a() {
        return new SupportFragmentTransaction(manager.beginTransaction());
    }
}
