/*
 * Click handler for a category card: it notifies the grid's listener and then replaces the
 * activity's fragment container with a CatListFragment for that category, on the back stack.
 */
package app.zenrodex;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.model.Category;

public class OpenCategoryClickListener implements View.OnClickListener {

    public final CategoryGridAdapter adapter;
    public final int position;

    public OpenCategoryClickListener(CategoryGridAdapter categoryAdapter, int position) {

        this.adapter = categoryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ((this.adapter.listener) != null) {
            // position was captured at bind time and indexes the adapter's list as it stands when
            // the card is clicked.
            Category category = this.adapter.categories.get(position);
            ((CategoriesFragment) this.adapter.listener).onCategorySelected(category);

            Fragment catListFragment = new CatListFragment();
            Bundle args = new Bundle();
            args.putSerializable("Category", category);
            catListFragment.setArguments(args);

            // The clicked view's context must be an AppCompatActivity for this cast.
            FragmentManager fragmentManager = ((AppCompatActivity) v.getContext()).getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(R.id.fragment_container, catListFragment);

            // Adding to the back stack lets Back return to the category grid.
            transaction.addToBackStack(null);

            transaction.commit();
        }
    }
}
