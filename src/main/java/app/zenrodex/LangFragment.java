/*
 * Builds the main language screen: the toolbar becomes the activity's action bar, a drawer toggle
 * links it to the navigation drawer, and a three-page ViewPager is tied to the tab strip. Drawer
 * menu picks go to a NavigationItemListener holding this fragment, and the create button pushes a
 * CreateQuoteFragment onto the back stack. A banner ad is requested only when the app reports it
 * is not running in a test lab.
 */
package app.zenrodex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.ralnelor.helloindia.HiApp;
import app.ralnelor.helloindia.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

/**
 * Hosts the tab pager, the navigation drawer, the create-message button and a banner ad. analytics
 * is assigned only in onAttach, so onResume relies on onAttach having run first.
 */
public class LangFragment extends Fragment {
    /**
     * Assigned only on the non-test-lab branch of onCreateView, so it stays null on test devices.
     */
    public AdView adView;

    public DrawerLayout drawerLayout;
    public LinearLayout createMessageButton;
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public NavigationView navigationView;
    public ViewPager viewPager;
    public FirebaseAnalytics analytics;

    public LangFragment() {
    }

    public void openNewMessage() {
        Timber.d("Create new message");


        Fragment createMessageFragment = new CreateQuoteFragment();
        Bundle bundle = new Bundle();
        createMessageFragment.setArguments(bundle);

        // The replace goes through the parent fragment manager into fragment_container, and
        // addToBackStack with no name lets Back undo it.
        FragmentManager mngr = getParentFragmentManager();
        FragmentTransaction transaction = mngr.beginTransaction();
        transaction.replace(R.id.fragment_container, createMessageFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lang, container, false);
        Timber.d("onCreateView");

        // toolbar
        toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // get drawer
        drawerLayout = view.findViewById(R.id.drawer_nav);
        // The two string resources are the accessibility descriptions for the open and closed
        // drawer states; the host must be an AppCompatActivity for the casts above to succeed.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // enable the drawer indicator
        drawerToggle.setDrawerIndicatorEnabled(true);
        // sync the indicator with the drawer state
        drawerToggle.syncState();
        // add change listener for drawerToggle
        drawerLayout.addDrawerListener(drawerToggle);


        navigationView = view.findViewById(R.id.nav_view);
        // The listener closes the drawer through this fragment's drawerLayout, which is already
        // assigned at this point.
        NavigationItemListener navigationItemListener = new NavigationItemListener(this);
        navigationView.setNavigationItemSelectedListener(navigationItemListener);

        TabLayout tabs = view.findViewById(R.id.tabs);


        createMessageButton = view.findViewById(R.id.createMessage);
        createMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the new message is logged instead of crashing the
                // click.
                try {
                    openNewMessage();
                } catch (Exception e) {
                    Timber.e(e.getMessage(), e);
                    Timber.d("Could not enable back button");
                }
            }
        });


        viewPager = view.findViewById(R.id.viewpager);
        // Pages are created through the parent fragment manager, not this fragment's child
        // manager.
        LangPagerAdapter pagerAdapter = new LangPagerAdapter(getParentFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabs);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Stops the parent hierarchy from saving and restoring the pager's own view state.
        viewPager.setSaveFromParentEnabled(false);
        tabs.setupWithViewPager(viewPager);
        // Fixed mode spreads the three tabs across the full width instead of letting them scroll.
        tabs.setTabMode(TabLayout.MODE_FIXED);  // disbled tab layout scroll

        // Insert Ad
        if (((HiApp) getActivity().getApplication()).isRunningInTestLab()) {
            Timber.d("Test Device, not loading ad");
        } else {
            // This is real device...
            adView = view.findViewById(R.id.adLangFragment);
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            AdRequest adRequest = adBuilder.build();
            adView.loadAd(adRequest);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This throws if analytics is still null, that is, if onAttach has not run.
        analytics.setCurrentScreen(getActivity(), "LangFragment", "LangFragment");
    }

    /**
     * The string is parsed as a full URI and needs a scheme to open anything.
     */
    public final void openUrl(String url) {
        // Uri.parse does not validate; a string with no handling app makes startActivity throw
        // ActivityNotFoundException, as for a market link on a device without a store app.
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Supplies three pages whose titles come from titles; the count and the tab labels both follow
     * that array's length.
     */
    public class LangPagerAdapter extends FragmentStatePagerAdapter {
        public String[] titles = new String[]{"Categories", "Favorites", "Saved"};

        public LangPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page reaches RESUMED; pages beside it stop at
            // STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gives favourites and 2 saved pictures; every other position, which with a
            // count of 3 is only 0, gets a CategoriesFragment with language "hindi" and page set
            // to the position, e.g. page 0.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // getInstance takes the context handed to onAttach, which runs before onCreateView and
        // onResume.
        analytics = FirebaseAnalytics.getInstance(context);
    }

}
