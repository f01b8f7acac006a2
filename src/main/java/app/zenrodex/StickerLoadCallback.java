/*
 * Takes a Uri delivered by a successful task and loads it with Glide into the given ImageView,
 * attaching a StickerImageLoadListener that reaches the host fragment through this object's host
 * field.
 */
package app.zenrodex;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public class StickerLoadCallback implements OnSuccessListener<Uri> {
   public final ImageView target;
   public final QuoteViewFragment host;

   public StickerLoadCallback(QuoteViewFragment host, ImageView target) {
       this.host = host;
       this.target = target;
   }

    // Sticker Image url Loading callback.
    @Override
    public void onSuccess(Uri uri) {
        // URL successfully loaded
        String imgUrl = uri.toString();
        Timber.d("Loading Sticker from url " + imgUrl);
        // requireContext throws IllegalStateException if the fragment has detached before the task
        // succeeds.
        DrawableTypeRequest<String> reqManager = Glide.with(host.requireContext()).load(imgUrl);
        reqManager.listener(new StickerImageLoadListener(this));
        reqManager.dontAnimate();
        reqManager.into(target);
    }
}
