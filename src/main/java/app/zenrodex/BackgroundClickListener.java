/*
 * Applies a picked background to the QuoteViewFragment behind the adapter's listener. Names
 * containing "categories" go to the fragment's loadImageUrl; any other name is looked up as a
 * drawable and drawn into backgroundImage with Glide.
 */
package app.zenrodex;

import android.view.View;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import timber.log.Timber;

public class BackgroundClickListener implements View.OnClickListener {

    /* This class implements Image load based on url or static resource */

    public final BackgroundPickerAdapter adapter;
    public final String imageName;

    public BackgroundClickListener(BackgroundPickerAdapter adapter, String imageName) {
        this.adapter = adapter;
        this.imageName = imageName;
    }

    @Override
    public void onClick(View view) {
        ZenroDexFragment.ZenroDexListener listener = adapter.listener;
        // check if listener set.
        if(null!=listener) {
            // The cast assumes the listener is a QuoteViewFragment; any other implementation
            // throws ClassCastException here.
            QuoteViewFragment fragment = (QuoteViewFragment) listener;
            if(imageName.contains("categories")) {
                Timber.d("Online image,load from URL");
                fragment.loadImageUrl(imageName);
            } else {
                // Load image resource
                int resourceID = fragment.requireContext().getResources().getIdentifier(imageName, "drawable", fragment.requireContext().getPackageName());
                DrawableTypeRequest<Integer> requestManager = Glide.with(fragment.requireContext()).load(resourceID);
                // Turns off Glide's fade so the new background replaces the old one at once.
                requestManager.dontAnimate();
                requestManager.into(fragment.backgroundImage);
            }
        } else {
            Timber.d("Listener not set");
        }
    }
}
