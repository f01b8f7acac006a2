package app.zenrodex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.ralnelor.helloindia.HiApp;
import app.ralnelor.helloindia.R;

import b.b.c.c_2;
import b.b.c.l;
import b.m.b.a_2;
import b.m.b.c0;
import b.m.b.j0;
import b.m.b.m;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.d.b.b.a.f_2;


/**
 * Hosts the tab pager, the navigation drawer, the create-message button and a banner ad. analytics
 * is assigned only in S, so k0 relies on S having run first.
 */
public class LangFragment extends m {
    public AdView adView;

    public DrawerLayout drawerLayout;
    public LinearLayout createMessageButton;
    public Toolbar toolbar;
    public c_2 drawerToggle;
    public NavigationView navigationView;
    public ViewPager viewPager;
    public FirebaseAnalytics analytics;

    public LangFragment() {
    }

    public void openNewMessage() {
        h.a.a_2.d_5.a("Create new message");


        m createMessageFragment = new CreateQuoteFragment();
        // The bundle is empty, so the new fragment receives no arguments.
        Bundle bundle = new Bundle();
        createMessageFragment.z0(bundle);

        c0 mngr = F;
        a_2 transaction = new a_2(mngr);
        transaction.h(R.id.fragment_container, createMessageFragment);
        transaction.c(null);
        transaction.d();
    }

    @Override
    public View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lang, container, false);
        h.a.a_2.d_5.a("onCreateView");

        // toolbar
        toolbar = view.findViewById(R.id.toolbar);
        ((l) (o())).w().y(toolbar);

        ((l) (o())).x().m(true);

        // get drawer
        drawerLayout = view.findViewById(R.id.drawer_nav);
        drawerToggle = new c_2(o(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // enable the drawer indicator
        drawerToggle.setDrawerIndicatorEnabled(true);
        // sync the indicator with the drawer state
        drawerToggle.syncState();
        // add change listener for drawerToggle
        drawerLayout.addDrawerListener(drawerToggle);


        navigationView = view.findViewById(R.id.nav_view);
        NavigationItemListener navigationItemListener = new NavigationItemListener(this);
        navigationView.setNavigationItemSelectedListener(navigationItemListener);

        TabLayout tabs = view.findViewById(R.id.tabs);


        createMessageButton = view.findViewById(R.id.createMessage);
        createMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the new fragment is logged and swallowed, so a failed
                // click never crashes the screen.
                try {
                    openNewMessage();
                } catch (Exception e) {
                    h.a.a_2.d_5.c(e.getMessage(), e);
                    h.a.a_2.d_5.a("Could not enable back button");
                }
            }
        });


        viewPager = view.findViewById(R.id.viewpager);
        LangPagerAdapter pagerAdapter = new LangPagerAdapter(q());
        viewPager.setAdapter(pagerAdapter);
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabs);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The pager does not save or restore its state with its parent, so a recreated screen does
        // not get its previous page back.
        viewPager.setSaveFromParentEnabled(false);
        tabs.setupWithViewPager(viewPager);
        // Mode 1 is TabLayout.MODE_FIXED, so all three titles stay on screen together.
        tabs.setTabMode(1);  // disbled tab layout scroll

        // Insert Ad
        if (((HiApp) o().getApplication()).isRunningInTestLab()) {
            h.a.a_2.d_5.a("Test Device, not loading ad");
        } else {
            // This is real device...
            adView = view.findViewById(R.id.adLangFragment);
            // adView is assigned only on this branch, so on test-lab devices it stays null and any
            // later use must check for that.
            f_2.a_2 adBuilder = new f_2.a_2();
            f_2 adRequest = new f_2(adBuilder);
            adView.a(adRequest);
        }

        return view;
    }

    @Override
    public void k0() {
        super.k0();
        // This throws if analytics is still null, that is, if S has not run.
        analytics.setCurrentScreen(o(), "LangFragment", "LangFragment");
    }

    /**
     * The string is parsed as a full URI and needs a scheme to open anything.
     */
    public final void openUrl(String url) {
        Uri uri = Uri.parse(url);
        G0(new Intent(Intent.ACTION_VIEW, uri));
    }

    public class LangPagerAdapter extends j0 {
        /**
         * The length of titles sets the page count: three pages, positions 0 to 2.
         */
        public String[] titles = new String[]{"Categories", "Favorites", "Saved"};

        public LangPagerAdapter(c0 fm) {
            super(fm, 1);
        }

        @Override
        public int c() {
            return titles.length;
        }

        @Override
        public CharSequence d(int position) {
            // There is no bounds check, so a position outside 0..2 throws
            // ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return new FavoriteListFragment();
            }
            if (position == 2) {
                return new SavedPicturesFragment();
            }
            Fragment categoriesFragment = new CategoriesFragment();
            Bundle args = new Bundle();
            args.putString("language", "hindi");
            args.putInt("page", position);
            categoriesFragment.setArguments(args);
            return categoriesFragment;
        }
    }

    @Override
    public void S(Context context) {
        super.S(context);
        analytics = FirebaseAnalytics.getInstance(context);
    }

}
