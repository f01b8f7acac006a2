/*
 * Handles a tap on a category card. It moves the adapter's selection to this card's position and
 * has both the old and the new positions rebound, so only those two cards change colour. When a
 * listener is set, the tapped IgCategory is passed to it as a FramePickerFragment.
 */
package app.zenrodex;

import android.view.View;

import app.ralnelor.helloindia.model.IgCategory;

import timber.log.Timber;

public class FrameCategoryClickListener implements View.OnClickListener {
    public final int position;
    public final FrameCategoryAdapter adapter;

    public FrameCategoryClickListener(FrameCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int previousItem = adapter.selectedPosition;
        adapter.selectedPosition = position;
        Timber.d("previousItem " + previousItem);
        Timber.d("selected Item  " + adapter.selectedPosition);
        adapter.notifyItemChanged(previousItem);
        adapter.notifyItemChanged(position);
        if (adapter.listener != null) {
            IgCategory item = adapter.items.get(position);
            ((FramePickerFragment) adapter.listener).setCategory(item);
        } else {
            Timber.d("Listener not set");
        }
    }

}
