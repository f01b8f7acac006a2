/*
 * Shows the quotes of the category delivered by the repository in a RecyclerView and handles
 * clicks on them. onResume registers this fragment as the listener on MainActivity's
 * categoryRepository, shows the spinner and asks MainActivity to load favourites. The repository
 * answers through onCategorySelected, which sets the title, feeds the adapter and hides the
 * spinner. A click on a "personal" quote opens CreateQuoteFragment to edit it, while other quotes
 * open ViewActivity. Toggling a favourite saves or unsaves the quote and reloads the list.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryRepository;
import app.ralnelor.helloindia.MainActivity;
import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.ViewActivity;
import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FavoriteListFragment extends Fragment implements CategoryRepository.RepositoryListener, ItemClickListener {
    public RecyclerView recyclerView;
    /**
     * Reset to empty in onCreateView. onResume reloads favourites only while this list is empty.
     */
    public List<Quote> quotes = new ArrayList<>();
    public QuoteAdapter quoteAdapter;
    public TextView titleView;
    public Category category;
    public FirebaseAnalytics analytics;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.i("Inflating");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fav_list, container, false);

        recyclerView =  view.findViewById(R.id.rv_cat_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // Reverse layout draws items from the end, so later quotes in the adapter appear above
        // earlier ones.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        quotes = new ArrayList<>();
        quoteAdapter = new QuoteAdapter(requireContext(), this);
        // RecyclerView throws if stable ids are changed once observers are registered, so this
        // call comes before setAdapter.
        quoteAdapter.setHasStableIds(true);

        titleView = view.findViewById(R.id.cat_list_title);
        progressBar = view.findViewById(R.id.pBarCatList);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(quoteAdapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Neither callback changes this screen; only onCategorySelected updates the view.
     */
    @Override
    public void onCategoriesUpdated(List<Category> categoryList) {

    }

    @Override
    public void onError() {

    }

    /**
     * Called back by the repository after loadFavorites. With 3 quotes the title reads the
     * category title followed by " (3)"; with none it reads "No favorites yet".
     */
    @Override
    public void onCategorySelected(Category cat) {
        this.category = cat;
        Timber.d(cat.toString());
        if(cat.quotes.size() > 0)
            titleView.setText(category.title + " (" +cat.quotes.size()+")");
        else
            titleView.setText("No favorites yet");

        quoteAdapter.setQuotes(cat.quotes, cat);

        // Hides the spinner that onResume made visible.
        if(progressBar!=null)
            progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(View view, Quote quote, Category category) {
        Timber.d("Clicked " + quote.quote);
        // The "personal" image group is the one CreateQuoteFragment assigns, so the user's own
        // quotes reopen for editing.
        if(quote.imageGroup.equals("personal")) {
            //create
            Fragment createQuoteFragment = new CreateQuoteFragment();
            Bundle bundle = new Bundle();
            // Passing the quote as an argument makes CreateQuoteFragment prefill the inputs and
            // start with the favourite button red.
            bundle.putSerializable("Quote", quote);
            createQuoteFragment.setArguments(bundle);
            FragmentManager fragmentManager = ((AppCompatActivity)view.getContext()).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, createQuoteFragment);
            // Adding the transaction to the back stack lets Back return to this list.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            Intent viewIntent = new Intent(getActivity(), ViewActivity.class);

            viewIntent.putExtra("Quote", quote);
            // The category is only known after onCategorySelected has run, so it may be absent.
            if(category!=null)
                viewIntent.putExtra("Category", category);

            //Quote Intent
            startActivity(viewIntent);
        }
    }

    /**
     * Saves or unsaves the quote, then reloads favourites so onCategorySelected redraws the list
     * with the new state.
     */
    @Override
    public void onFavClick(View view, Quote quote, Boolean isFavorite) {
        Timber.d("Fav Clicked " + quote.quote + ":" + isFavorite);

        ((MainActivity)getActivity()).categoryRepository.toggleSaved(quote, isFavorite);
        ((MainActivity)getActivity()).loadFavorites();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.setCurrentScreen(getActivity(), "CatListFragment", "CatListFragment");
        // Re-registered on each resume so the repository's callbacks reach this fragment while it
        // is visible.
        CategoryRepository repository = ((MainActivity)getActivity()).categoryRepository;
        if(repository!=null)
            repository.listener = this;

        if(progressBar!=null)
            progressBar.setVisibility(View.VISIBLE);

        // quotes stays empty after onCreateView, so in practice every resume requests favourites
        // again.
        if(quotes.isEmpty()) {
            Timber.d("Getting categories for " + category);
            ((MainActivity)getActivity()).loadFavorites();
        } else {
            Timber.d("Already have list");
            if(progressBar!=null)
                progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {}
}
