package app.zenrodex;

import com.google.android.material.navigation.NavigationView;

/**
 * Holds a final reference to the LangFragment that installed it.
 */
public class NavigationItemListener implements NavigationView.a_2 {
    public final LangFragment fragment;

    public NavigationItemListener(LangFragment langFragment) {
        fragment = langFragment;
    }


}
