/*
 * Failure handler for a Storage download-URL task that shows a random local drawable in the given
 * view, named imageName plus a number from 1 to maxImageNumber. UiUtils.loadImage registers it
 * next to ResourceFallbackImageLoader on the same task.
 */
package app.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public class LocalImageFallback implements OnFailureListener {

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
    public void onFailure(final Exception e) {
        Timber.d("img url not available, Load local resource only");
        UiUtils.loadImage(imageName,maxImageNumber,imageView,context);

    }
}
