// Stand-in for the support library's activity base, shrunk to android.support.v7.app.c:
// a framework Activity whose fragment manager is handed on through e().
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.SupportFragmentManager;

public class c extends Activity {
    public SupportFragmentManager e() {
        return new SupportFragmentManager(getFragmentManager());
    }
}
