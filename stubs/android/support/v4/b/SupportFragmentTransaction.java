// Stand-in for the support library's fragment transaction: hands on to the framework's
// FragmentTransaction.
package android.support.v4.b;

import android.app.FragmentTransaction;

public class SupportFragmentTransaction {
    private final FragmentTransaction transaction;

    SupportFragmentTransaction(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds the fragment to the container. */
    public SupportFragmentTransaction a(int containerId, l fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** Adds the fragment to the container under the tag. */
    public SupportFragmentTransaction a(int containerId, l fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** Removes the fragment. */
    public SupportFragmentTransaction a(l fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** Commits the transaction. */
    public int a() {
        return transaction.commit();
    }
}
