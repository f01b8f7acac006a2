package b.m.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Stub: androidx FragmentTransaction under its obfuscated name; each call hands on to the real one. */
public class l0 {
    public final FragmentTransaction transaction;

    public l0(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace(containerViewId, fragment) */
    public l0 h(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** addToBackStack(name) */
    public l0 c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit() */
    public int d() {
        return transaction.commit();
    }
}
