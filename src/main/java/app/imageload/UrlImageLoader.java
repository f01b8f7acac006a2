package app.imageload;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

/**
 * Task success listener that loads the resolved download URI into the image view.
 */
public class UrlImageLoader implements OnSuccessListener {

    public final ImageView imageView;
    public final Context context;

    public UrlImageLoader (Context context, ImageView imageView){
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(final Object o) {
         String url = ((Uri)o).toString();
           Timber.d("Loading Image from url "+url);

           d.b.a.b_2 builder = d.b.a.e_2.f(context).d(url);
           // If this URL load fails, the listener puts a local drawable in its place.
           builder.v = new ThumbnailFallbackListener(this);
           builder.z = d.b.a.q.f.e_2.b;
           builder.i(imageView);
    }

}
