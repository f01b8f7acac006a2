package app.zenrodex;

import android.view.View;

import d.b.a.b_2;
import d.b.a.e_2;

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
        // listener stays null until the host sets it. Until then a click only logs.
        ZenroDexFragment.ZenroDexListener listener = adapter.listener;
        // check if listener set.
        if(null!=listener) {
            // Assumes the listener is a QuoteViewFragment; any other implementation throws
            // ClassCastException.
            QuoteViewFragment fragment = (QuoteViewFragment) listener;
            // Names containing "categories" load from a URL. All other names are looked up as
            // drawables in this package.
            if(imageName.contains("categories")) {
                h.a.a_2.d_5.a("Online image,load from URL");
                fragment.loadImageUrl(imageName);
            } else {
                // Load image resource
                int resourceID = fragment.r().getResources().getIdentifier(imageName, "drawable", fragment.r().getPackageName());
                b_2 requestManager = e_2.f(fragment.r()).c(resourceID);
                requestManager.z = d.b.a.q.f.e_2.b;
                requestManager.i(fragment.backgroundImage);
            }
        } else {
            h.a.a_2.d_5.a("Listener not set");
        }
    }
}
