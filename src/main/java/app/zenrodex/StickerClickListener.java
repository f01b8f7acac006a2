package app.zenrodex;

import android.view.View;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import timber.log.Timber;

public class StickerClickListener implements View.OnClickListener {

    /* This class implements Image load based on url or static resource */

    public final BackgroundPickerAdapter owner;
    public final String imageName;

    public StickerClickListener(BackgroundPickerAdapter zenroDexFragmentArg, String imageNameArg) {
        owner = zenroDexFragmentArg;
        imageName = imageNameArg;
    }

    @Override
    public void onClick(View view) {
        // listener stays null until the host sets it. Until then a click only logs.
        ZenroDexFragment.ZenroDexListener listener = owner.listener;
        // check if listener set.
        if(null!=listener) {
            String obj = imageName;
            // Assumes the listener is a QuoteViewFragment; any other implementation throws
            // ClassCastException.
            QuoteViewFragment fragment = (QuoteViewFragment) listener;
            // Names containing "categories" load from a URL. All other names are looked up as
            // drawables in this package.
            if(((String) obj).contains("categories")) {
                Timber.d("Online image,load from URL");
                fragment.loadImageUrl((String) obj);
            } else {
                // Load image resource
                int resourceID = fragment.requireContext().getResources().getIdentifier(((String) obj), "drawable", fragment.requireContext().getPackageName());
                DrawableTypeRequest<Integer> requestManager = Glide.with(fragment.requireContext()).load(resourceID);
                requestManager.dontAnimate();
                requestManager.into(fragment.backgroundImage);
            }
        } else {
            Timber.d("Listener not set");
        }
    }
}
