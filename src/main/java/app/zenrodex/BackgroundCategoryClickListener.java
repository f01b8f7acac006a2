package app.zenrodex;

import android.view.View;

import app.ralnelor.helloindia.R;

/**
 * Used on an item of {@link BackgroundCategoryAdapter}: marks the item at {@link #position} as selected and
 * loads its category in the adapter's listener
 */
public class BackgroundCategoryClickListener implements View.OnClickListener {
  public final BackgroundCategoryAdapter holder;
  public final BackgroundCategoryAdapter.CategoryViewHolder viewHolder;
  public final int position;

  public BackgroundCategoryClickListener(
          BackgroundCategoryAdapter holder, int position,
          BackgroundCategoryAdapter.CategoryViewHolder viewHolder) {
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
    } else h.a.a_2.d_5.a("Listener not set");
  }
}
