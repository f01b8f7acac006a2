/*
 * Callbacks from a quote list for opening a quote with its category and for toggling its favourite
 * state.
 */
package app.zenrodex;

import android.view.View;

import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;

public interface ItemClickListener {
    public void onItemClick(View view, Quote quote, Category category);
    public void onFavClick(View view,Quote quote, Boolean isFavorite);
}
