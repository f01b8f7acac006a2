/*
 * Success callback for a frame thumbnail's download URL. It loads the resolved URL with Glide,
 * using the adapter's context, into the given FrameAdapter holder's thumbnail with animation
 * turned off. The attached ImageLoadListener only logs load failures and leaves results to Glide's
 * default handling.
 */
package app.zenrodex;

import android.net.Uri;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public class UrlLoadSuccessListener implements OnSuccessListener<Uri> {
    public final FrameAdapter.FrameViewHolder holder;
    public final FrameAdapter adapter;

    public UrlLoadSuccessListener(FrameAdapter adapter, FrameAdapter.FrameViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Called when the download url task completes successfully; loads the image into the thumbnail.
     */
    @Override
    public void onSuccess(Uri result) {
        String url = result.toString();
        Timber.d("Loading Image from url " + url);
        DrawableTypeRequest<String> request = Glide.with(adapter.context).load(url);
        request.listener(new ImageLoadListener(this));
        request.dontAnimate();
        request.into(holder.thumbnail);
    }
}
