/*
 * Failure handler for a download-URL task that shows a random local drawable from b1 to b26 in the
 * given view, through UiUtils.loadImage.
 */
package app.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public class LocalFallbackListener implements OnFailureListener {

    public final Context context ;
    public final ImageView imageView;

    public LocalFallbackListener(ImageView view, Context context){
        imageView = view;
        this.context = context;
    }

    @Override
    public void onFailure(final Exception e) {
        Timber.d("img url not available, Load local resource only");
        UiUtils.loadImage("b",26,imageView,context);

    }
}
