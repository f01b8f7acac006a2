/*
 * Glide request listener that logs failed URL loads and otherwise leaves Glide's own handling in
 * place.
 */
package app.zenrodex;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import debug.log.AppLog;

public class GlideLoadListener implements RequestListener<String, GlideDrawable> {

    /**
     * The StickerUriListener argument is accepted but not stored.
     */
    public GlideLoadListener(StickerUriListener stickerUriListener) {

    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        AppLog.writer.print("Failed to Load from url");

        // Returning false lets Glide go on to its default handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
