package b.m.b;

import androidx.fragment.app.FragmentStatePagerAdapter;

/** Stub: androidx FragmentStatePagerAdapter under its obfuscated name; c getCount, d getPageTitle. */
public abstract class j0 extends FragmentStatePagerAdapter {
    public j0(c0 fragmentManager, int behavior) {
        super(fragmentManager.manager, behavior);
    }

    public abstract int c();

    public abstract CharSequence d(int position);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return d(position);
    }
}
