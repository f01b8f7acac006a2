/*
 * Success handler for a Storage download-URL task that loads the URL into an ImageView with Glide.
 * It keeps the local image name and number bound so that UrlFallbackListener can read them back
 * from this object. If the URL load fails, that listener shows a local drawable from the same set.
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public class ResourceFallbackImageLoader implements OnSuccessListener<Uri> {

    public final String imageName;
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
    public void onSuccess(final Uri uri) {
         String url = uri.toString();
           Timber.d("Loading Image from url "+url);

           DrawableTypeRequest<String> builder = Glide.with(context).load(url);
           builder.listener(new UrlFallbackListener(this));
           builder.dontAnimate();
           builder.into(imageView);
    }

}
