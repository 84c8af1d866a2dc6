// Stand-in for the support library's alert dialog, shrunk to android.support.v7.app.b:
// its builder b.a hands on to the framework's AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class b {
    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** Sets the message. */
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Sets the title. */
        public a a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Sets the icon. */
        public a a(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        /** Creates the dialog. */
        public Dialog b() {
            return builder.create();
        }
    }
}
