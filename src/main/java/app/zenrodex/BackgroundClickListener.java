package app.zenrodex;

import android.view.View;

import d.b.a.b_2;
import d.b.a.e_2;

public class BackgroundClickListener implements View.OnClickListener {

    /* This class implements Image load based on url or static resource */

    public final BackgroundPickerAdapter owner;
    public final String imageName;

    public BackgroundClickListener(BackgroundPickerAdapter zenroDexFragmentArg, String imageNameArg) {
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
                h.a.a_2.d_5.a("Online image,load from URL");
                fragment.loadImageUrl((String) obj);
            } else {
                // Load image resource
                int resourceID = fragment.r().getResources().getIdentifier(((String) obj), "drawable", fragment.r().getPackageName());
                b_2 requestManager = e_2.f(fragment.r()).c(resourceID);
                requestManager.z = d.b.a.q.f.e_2.b;
                requestManager.i(fragment.backgroundImage);
            }
        } else {
            h.a.a_2.d_5.a("Listener not set");
        }
    }
}
