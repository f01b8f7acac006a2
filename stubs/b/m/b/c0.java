package b.m.b;

import androidx.fragment.app.FragmentManager;

/** Stub: androidx FragmentManager under its obfuscated name; it holds the real one. */
public class c0 {
    public final FragmentManager manager;

    public c0(FragmentManager manager) {
        this.manager = manager;
    }
}
