/*
 * When a download URL is found, loads that URL with Glide into the background picker row it was
 * created for, attaching an ImageRequestListener and turning off animation.
 */
package app.zenrodex;

import android.net.Uri;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public class UrlImageSuccessListener implements OnSuccessListener<Uri> {

    public final BackgroundPickerAdapter adapter;
    public final BackgroundPickerAdapter.BackgroundViewHolder holder;
    /**
     * Adapter position of the row at creation time; onSuccess compares it with the holder's
     * current position.
     */
    public final int position;

    @Override
    public void onSuccess(Uri uri) {
        String url = uri.toString();

        Timber.d("Loading Image from url " + url);

        // The adapter's context scopes the Glide request.
        DrawableTypeRequest<String> request = Glide.with(adapter.context).load(url);
        request.listener(new ImageRequestListener(this));
        request.dontAnimate();
        // A holder rebound while the URL was fetched now shows another row.
        if (holder.getAdapterPosition() == position)
            request.into(holder.backgroundImage);
    }
    public UrlImageSuccessListener(BackgroundPickerAdapter adapter, BackgroundPickerAdapter.BackgroundViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
