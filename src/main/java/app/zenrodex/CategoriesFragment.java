/*
 * Shows the categories for one language in a two-column grid and refreshes it when the repository
 * reports new categories. The language comes from the arguments, defaulting to english, and page
 * appears only in a log message. On resume it becomes the activity repository's listener and,
 * while its list is empty, asks the activity for that language's categories; onCategoriesUpdated
 * then swaps the list into CategoryGridAdapter. Grid taps go through OpenCategoryClickListener,
 * which opens CatListFragment.
 */
package app.zenrodex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryRepository;
import app.ralnelor.helloindia.MainActivity;
import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.model.Category;
import debug.log.AppLog;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends Fragment implements CategoryRepository.RepositoryListener, CategoryGridAdapter.CategorySelectListener {

    public List<Category> categories;
    public CategoryGridAdapter adapter;
    public String language;
    public ProgressBar progressBar;
    public int page;
    public RecyclerView recyclerView;
    public FirebaseAnalytics analytics;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.writer.debug("Inflating");

        View rootview = inflater.inflate(R.layout.fragment_categories, container, false);

        // The adapter starts out holding this same empty list object.
        categories = new ArrayList<>();
        adapter = new CategoryGridAdapter(getContext(), categories, this);

        adapter.setHasStableIds(true);

        recyclerView = rootview.findViewById(R.id.categoriesList);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        TextView title = rootview.findViewById(R.id.titleText);
        // An absent or null "language" argument leaves the default; getArguments itself must not
        // be null here.
        language = "english";
        if (getArguments().getString("language") != null) {
            language = getArguments().getString("language");
        }

        // getInt with a default yields 0 when "page" was not passed.
        page = getArguments().getInt("page", 0);

        progressBar = rootview.findViewById(R.id.pBarCategories);

        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        analytics.setCurrentScreen(getActivity(), "CategoriesFragment", "CategoriesFragment");
        // Assigning the listener overwrites whichever fragment registered before, so only the most
        // recently resumed one gets updates.
        CategoryRepository repository = ((MainActivity) getActivity()).categoryRepository;

        if (repository != null)
            repository.listener = this;

        if (this.progressBar != null)
            this.progressBar.setVisibility(View.VISIBLE);
        if (categories.isEmpty()) {
            AppLog.writer.print("Getting categories for " + language);

            ((MainActivity) getActivity()).getCategories(language);
        } else {
            AppLog.writer.print("Already have list");
            // GONE rather than INVISIBLE, so the bar also gives up its layout space.
            if (this.progressBar != null)
                this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCategoriesUpdated(List<Category> categories) {
        // The field is replaced even by an empty list, so the following onResume requests the
        // language again.
        this.categories = categories;
        String msg = "Received Categories for " + page + " :" + categories;
        AppLog.writer.print(msg);

        // An empty update keeps the adapter on its previous list and leaves the progress bar
        // visible.
        if (!categories.isEmpty()) {
            adapter.categories = this.categories;
            // Every visible cell is rebound because the whole list reference changed.
            adapter.notifyDataSetChanged();
            if (this.progressBar != null)
                this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCategorySelected(Category category) {

    }

    @Override
    public void onError() {

    }
}
