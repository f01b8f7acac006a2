package app.zenrodex;

import android.view.MenuItem;

import app.ralnelor.helloindia.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Opens the feedback form or the app's store page from the drawer of the LangFragment that
 * installed it.
 */
public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final LangFragment fragment;

    public NavigationItemListener(LangFragment langFragment) {
        fragment = langFragment;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_feedback) {
            new d.c.a.d_2.a_2(fragment.requireContext(), new FeedbackSubmitListener(fragment)).show();
        } else if (item.getItemId() == R.id.nav_rate) {
            fragment.openUrl("market://details?id=" + fragment.requireContext().getPackageName());
        }
        fragment.drawerLayout.closeDrawers();
        return true;
    }

}
