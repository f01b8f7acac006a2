/*
 * Moves the highlight in a StickerCategoryAdapter to the clicked position and passes that
 * position's category on to the adapter's listener.
 */
package app.zenrodex;

import android.view.View;

import app.ralnelor.helloindia.model.IgCategory;

import timber.log.Timber;

public class StickerCategoryClickListener implements View.OnClickListener {

    public final StickerCategoryAdapter adapter;
    public final int position;

    public StickerCategoryClickListener(StickerCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int previousItem = adapter.selectedPosition;
        adapter.selectedPosition = position;
        Timber.d("previousItem "+previousItem);
        Timber.d("selected Item  "+adapter.selectedPosition);
        // Refreshing both rows makes the old one lose its red text and the new one gain it; when
        // they are equal the same row is simply refreshed twice.
        adapter.notifyItemChanged(previousItem);
        adapter.notifyItemChanged(position);

        // The listener must be a StickerPickerSheet, because it is cast to that type before the
        // call.
        if (adapter.listener != null) {
            IgCategory category = adapter.items.get(position);
            ((StickerPickerSheet) adapter.listener).onCategorySelected(category);
        } else {
            Timber.d("Listener not set");
        }
    }

}
