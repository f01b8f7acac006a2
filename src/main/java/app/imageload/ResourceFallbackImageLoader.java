package app.imageload;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a resolved download URI, falling back to a numbered local drawable when that load fails.
 */
public class ResourceFallbackImageLoader implements d.d.b.b.m.e_2 {

    public final String imageName;
    /**
     * Upper bound for the random suffix of the fallback name; it must be at least 1.
     */
    public final int maxImageNumber;
    public final ImageView imageView;
    public final Context context;

    public ResourceFallbackImageLoader (Context context, String imgName, int maxImageNumber, ImageView imageView){
        this.context = context;
        this.imageName = imgName;
        this.maxImageNumber = maxImageNumber;
        this.imageView = imageView;
    }

    @Override
    public void c(final Object o) {
         String url = ((Uri)o).toString();
           h.a.a_2.d_5.a("Loading Image from url "+url);

           d.b.a.b_2 builder = d.b.a.e_2.f(context).d(url);
           // The listener reads the name, count, view and context back from this loader.
           builder.v = new UrlFallbackListener(this);
           builder.z = d.b.a.q.f.e_2.b;
           builder.i(imageView);
    }

}
