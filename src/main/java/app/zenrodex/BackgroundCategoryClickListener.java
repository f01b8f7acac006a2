package app.zenrodex;

import android.view.View;

import app.ralnelor.helloindia.R;

import timber.log.Timber;

/**
 * Used on an item of {@link BackgroundCategoryAdapter}: marks the item at {@link #position} as selected and
 * loads its category in the adapter's listener
 */
public class BackgroundCategoryClickListener implements View.OnClickListener {
  public final BackgroundCategoryAdapter adapter;
  public final BackgroundCategoryAdapter.CategoryViewHolder viewHolder;
  public final int position;

  /**
   * The position is captured at bind time. It stays correct only while the list order matches the
   * last bind.
   */
  public BackgroundCategoryClickListener(
          BackgroundCategoryAdapter adapter, int position,
          BackgroundCategoryAdapter.CategoryViewHolder viewHolder) {
    this.adapter = adapter;
    this.position = position;
    this.viewHolder = viewHolder;
  }

  @Override
  public void onClick(View v) {
    // Both the old and new positions are redrawn so only one item shows as selected.
    int prev = adapter.selectedPosition;
    // Set before the notify calls, so both rebinds see the new selection. Tapping the selected
    // item notifies it twice, which only redraws it.
    adapter.selectedPosition = position;
    adapter.notifyItemChanged(prev);
    adapter.notifyItemChanged(position);
    // Without a listener, the highlight still moves but no images load.
    if (adapter.listener != null) {
      // Assumes the listener is a ZenroDexFragment; any other listener type throws
      // ClassCastException.
      viewHolder.title.setTextColor(
          adapter.context.getResources().getColor(R.color.textColorRed));
      ((ZenroDexFragment) adapter.listener).loadCategoryImages(
          adapter.categories.get(position));
    } else Timber.d("Listener not set");
  }
}
