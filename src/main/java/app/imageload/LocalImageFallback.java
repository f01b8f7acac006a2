package app.imageload;

import android.content.Context;
import android.widget.ImageView;

/**
 * Task failure listener that loads a random numbered local drawable from the given name and count.
 */
public class LocalImageFallback implements d.d.b.b.m.d_2 {

    public final String imageName;
    public final int maxImageNumber;
    public final Context context ;
    public final ImageView imageView;

    public LocalImageFallback(String name, int maxNumber, ImageView view, Context context){
        imageName = name;
        maxImageNumber = maxNumber;
        imageView = view;
        this.context = context;
    }

    @Override
    public void d(final Exception e) {
        h.a.a_2.d_5.a("img url not available, Load local resource only");
        // With the name "any", a random base name and a suffix up to maxRandom are used instead.
        UiUtils.loadImage(imageName,maxImageNumber,imageView,context);

    }
}
