/*
 * Success handler for a Firebase Storage download-URL task that loads the URL into one ImageView
 * with Glide, without animation. Its imageView and context are public so that
 * ThumbnailFallbackListener can reuse them to show a local drawable if the load fails.
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public class UrlImageLoader implements OnSuccessListener<Uri> {

    public final ImageView imageView;
    public final Context context;

    public UrlImageLoader (Context context, ImageView imageView){
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(final Uri uri) {
         String url = uri.toString();
           Timber.d("Loading Image from url "+url);

           DrawableTypeRequest<String> builder = Glide.with(context).load(url);
           builder.listener(new ThumbnailFallbackListener(this));
           builder.dontAnimate();
           builder.into(imageView);
    }

}
