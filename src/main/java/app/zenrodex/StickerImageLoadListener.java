/*
 * Reacts to the outcome of a sticker image request: when the image is ready it turns the host
 * fragment's add-sticker text and icon green and shows the sticker layout; on failure it only
 * logs.
 */
package app.zenrodex;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import timber.log.Timber;

public class StickerImageLoadListener implements RequestListener<String, GlideDrawable> {
    public final StickerLoadCallback owner;

    public StickerImageLoadListener(StickerLoadCallback ownerArg) {
        owner = ownerArg;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        owner.host.addStickerText.setTextColor(Color.GREEN);
        owner.host.addStickerIcon.setColorFilter(Color.GREEN);
        owner.host.stickerLayout.setVisibility(View.VISIBLE);
        // Returning false lets Glide still put the drawable into the target itself.
        return false;
    }

    // Sticker image url loading failed.
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Timber.d("Failed to Load from url");
        // False leaves failure handling to Glide's default behaviour for the target.
        return false;
    }
}
