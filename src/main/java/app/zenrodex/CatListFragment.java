/*
 * Shows the quotes of one category in a list, taking the Category from the fragment arguments and
 * loading a banner ad unless the app reports that it is running in a test lab. On each resume it
 * registers itself as the listener of the activity's CategoryRepository and, while it holds no
 * quotes, asks the activity to search its category. Loaded quotes arrive through
 * onCategorySelected, which hands them to the QuoteAdapter and hides the progress bar. The adapter
 * calls back into onItemClick, which opens ViewActivity, and onFavClick, which updates the quote's
 * flag and the repository.
 */
package app.zenrodex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryRepository;
import app.ralnelor.helloindia.HiApp;
import app.ralnelor.helloindia.MainActivity;
import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.ViewActivity;
import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;
import debug.log.AppLog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class CatListFragment extends Fragment implements CategoryRepository.RepositoryListener, ItemClickListener {
    public FirebaseAnalytics analytics;

    public List<Quote> quotes = new ArrayList<>();
    public QuoteAdapter quoteAdapter;
    public Category category;
    public TextView titleView;
    public ProgressBar progressBar;
    public RecyclerView quotesList;
    public AdView adView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before onResume, so analytics is set by the time onResume logs the screen.
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.writer.debug("Inflating");

        View rootview = inflater.inflate(R.layout.fragment_cat_list, container, false);

        quotesList = rootview.findViewById(R.id.rv_cat_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        quotesList.setLayoutManager(layoutManager);
        // The list restarts empty with each new view, so the following onResume asks the activity
        // for this category again.
        quotes = new ArrayList<>();
        quoteAdapter = new QuoteAdapter(getContext(), this);
        // Stable ids rest on QuoteAdapter.getItemId, which returns the position.
        quoteAdapter.setHasStableIds(true);

        titleView = rootview.findViewById(R.id.cat_list_title);

        // Arguments must be set before the view is created, since getArguments is used without a
        // null check; OpenCategoryClickListener supplies the selected Category under the key
        // "Category".
        Bundle bundle = getArguments();

        if (bundle.getSerializable("Category") != null) {
            Category category = (Category) bundle.getSerializable("Category");
            this.category = category;
            String language = category.language;
            titleView.setText(category.title);
        }

        progressBar = rootview.findViewById(R.id.pBarCatList);

        quotesList.setNestedScrollingEnabled(false);
        quotesList.setAdapter(quoteAdapter);


        // On a test lab device adView is never looked up and stays null.
        if (((HiApp) getActivity().getApplication()).isRunningInTestLab()) {
            AppLog.writer.print("Test Device, not loading ad");
        } else {
            adView = rootview.findViewById(R.id.adCatListFragment);
            AdRequest.Builder builder =
                    new AdRequest.Builder();
            AdRequest adRequestBuilder = builder.build();
            adView.loadAd(adRequestBuilder);
        }
        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        analytics.setCurrentScreen(getActivity(), "CatListFragment", "CatListFragment");
        // The activity must be a MainActivity; the repository holds one listener field, so the
        // fragment that resumed most recently replaces any earlier one.
        CategoryRepository repository = ((MainActivity) getActivity()).categoryRepository;

        if (repository != null)
            repository.listener = this;

        if (progressBar != null)
            this.progressBar.setVisibility(View.VISIBLE);

        // The progress bar was just shown and is hidden here only when quotes are already held;
        // otherwise it stays visible until onCategorySelected.
        if (quotes.isEmpty()) {
            AppLog.writer.print("Getting categories for " + category);

            ((MainActivity) getActivity()).searchCategory(category);
        } else {
            AppLog.writer.print("Already have list");
            if (progressBar != null)
                this.progressBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onCategoriesUpdated(List<Category> subCategories) {

    }

    @Override
    public void onCategorySelected(Category category) {
        // The count is appended only for a non-empty result, and the title comes from this
        // fragment's own category with the received size, e.g. title Love and 12 quotes gives
        // "Love (12)".
        if (category.quotes.size() > 0) {
            this.titleView.setText(this.category.title + " (" + category.quotes.size() + ")");
        }
        // An empty result still reaches the adapter, which then shows no rows.
        quoteAdapter.setQuotes(category.quotes, category);
        if (this.progressBar != null)
            this.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError() {
    }

    @Override
    public void onItemClick(View view, Quote quote, Category category) {
        String msg = "Clicked " + quote.quote;

        AppLog.writer.print(msg);

        // The quote, and the category when one is given, travel to ViewActivity as intent extras.
        Intent intent = new Intent(getActivity(), ViewActivity.class);
        intent.putExtra("Quote", quote);
        if (category != null) {
            intent.putExtra("Category", category);
        }
        startActivity(intent);
    }

    @Override
    public void onFavClick(View view, Quote quote, Boolean isFavourite) {

        String msg = "Fav Clicked " + quote.quote + ":" + isFavourite;
        AppLog.writer.print(msg);

        // Setting the flag on the quote object the adapter holds makes QuoteAdapter paint the
        // heart to match on its next bind of this row, alongside the repository update.
        quote.isFavorite = isFavourite;
        ((MainActivity) getActivity()).categoryRepository.toggleSaved(quote, isFavourite);

    }

}
