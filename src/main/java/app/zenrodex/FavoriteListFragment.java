package app.zenrodex;

import static h.a.a_2.d_5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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

/**
 * Lists the quotes of a selected category (favorites) and routes row clicks to the editor or the
 * viewer.
 */
public class FavoriteListFragment extends b.m.b.m implements CategoryRepository.RepositoryListener, ItemClickListener {
    public RecyclerView recyclerView;
    public List<Quote> quotes = new ArrayList<>();
    public QuoteAdapter quoteAdapter;
    public TextView titleView;
    public Category category;
    public FirebaseAnalytics analytics;
    public ProgressBar progressBar;

    @Override
    public View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d_5.f("Inflating");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fav_list, container, false);

        recyclerView =  view.findViewById(R.id.rv_cat_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(r());
        // Reverses the layout and stacks from the end, so the last quote shows at the top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        quotes = new ArrayList<>();
        quoteAdapter = new QuoteAdapter(r(), this);
        quoteAdapter.setHasStableIds(true);

        titleView = view.findViewById(R.id.cat_list_title);
        progressBar = view.findViewById(R.id.pBarCatList);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(quoteAdapter);

        return view;
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
    }

    @Override
    public void onCategoriesUpdated(List<Category> categoryList) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onCategorySelected(Category cat) {
        this.category = cat;
        d_5.a(cat.toString());
        // An empty category shows a placeholder title instead of a zero count.
        if(cat.quotes.size() > 0)
            titleView.setText(category.title + " (" +cat.quotes.size()+")");
        else
            titleView.setText("No favorites yet");

        quoteAdapter.setQuotes(cat.quotes, cat);

        if(progressBar!=null)
            progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(View view, Quote quote, Category category) {
        d_5.a("Clicked " + quote.quote);
        // Personal quotes reopen the editor, with the back stack holding this list; other quotes
        // open the viewer.
        if(quote.imageGroup.equals("personal")) {
            //create
            b.m.b.m createQuoteFragment = new CreateQuoteFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Quote", quote);
            createQuoteFragment.z0(bundle);
            b.m.b.c0 fragmentManager = ((b.b.c.l)view.getContext()).s();
            b.m.b.l0 fragmentTransaction = new b.m.b.a_2(fragmentManager);
            fragmentTransaction.h(R.id.fragment_container, createQuoteFragment);
            fragmentTransaction.c(null);
            fragmentTransaction.d();
        } else {
            Intent viewIntent = new Intent(o(), ViewActivity.class);

            viewIntent.putExtra("Quote", quote);
            if(category!=null)
                viewIntent.putExtra("Category", category);

            //Quote Intent
            G0(viewIntent);
        }
    }

    @Override
    public void onFavClick(View view, Quote quote, Boolean isFavorite) {
        d_5.a("Fav Clicked " + quote.quote + ":" + isFavorite);

        ((MainActivity)o()).categoryRepository.toggleSaved(quote, isFavorite);
        ((MainActivity)o()).loadFavorites();
    }

    @Override
    public void S(Context context) {
        super.S(context);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void k0() {
        super.k0();
        analytics.setCurrentScreen(o(), "CatListFragment", "CatListFragment");
        CategoryRepository repository = ((MainActivity)o()).categoryRepository;
        // The fragment registers as the repository listener each time it resumes, so category
        // updates reach it.
        if(repository!=null)
            repository.listener = this;

        if(progressBar!=null)
            progressBar.setVisibility(View.VISIBLE);

        // quotes is only ever reset to empty, so this branch always reloads categories; the
        // spinner hides on onCategorySelected.
        if(quotes.isEmpty()) {
            d_5.a("Getting categories for " + category);
            ((MainActivity)o()).loadFavorites();
        } else {
            d_5.a("Already have list");
            if(progressBar!=null)
                progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void o0(View view, Bundle savedInstanceState) {}
}
