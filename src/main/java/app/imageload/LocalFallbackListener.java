package app.imageload;

import android.content.Context;
import android.widget.ImageView;

/**
 * Task failure listener that falls back to a random local "b" drawable.
 */
public class LocalFallbackListener implements d.d.b.b.m.d_2 {

    public final Context context ;
    public final ImageView imageView;

    public LocalFallbackListener(ImageView view, Context context){
        imageView = view;
        this.context = context;
    }

    @Override
    public void d(final Exception e) {
        h.a.a_2.d_5.a("img url not available, Load local resource only");
        // Picks b1 to b26; if that name is not a drawable, loadImage uses b16.
        UiUtils.loadImage("b",26,imageView,context);

    }
}
