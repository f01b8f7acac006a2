package app.zenrodex;

import android.view.View;

import app.ralnelor.helloindia.R;

import timber.log.Timber;

/**
 * Used on an item of {@link CategoryAdapter3}: marks the item at {@link #position} as selected and
 * loads its category in the adapter's listener
 */
public class IgCategoryClickListener implements View.OnClickListener {
  public final CategoryAdapter3 holder;
  public final CategoryAdapter3.CategoryViewHolder viewHolder;
  public final int position;

  public IgCategoryClickListener(
          CategoryAdapter3 holder, int position,
          CategoryAdapter3.CategoryViewHolder viewHolder) {
    this.holder = holder;
    this.position = position;
    this.viewHolder = viewHolder;
  }

  @Override
  public void onClick(View v) {
    // Both the old and new positions are redrawn so only one item shows as selected.
    int prev = holder.selectedPosition;
    holder.selectedPosition = position;
    holder.notifyItemChanged(prev);
    holder.notifyItemChanged(position);
    if (holder.listener != null) {
      // Assumes the listener is a ZenroDexFragment; any other listener type throws
      // ClassCastException.
      viewHolder.title.setTextColor(
          holder.context.getResources().getColor(R.color.textColorRed));
      ((ZenroDexFragment) holder.listener).loadCategoryImages(
          holder.categories.get(position));
    } else Timber.d("Listener not set");
  }
}
