/*
 * Loads a fetched sticker download URL into the holder's thumbnail with Glide, without a fade-in
 * and with a logging GlideLoadListener.
 */
package app.zenrodex;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import debug.log.AppLog;

public class StickerUriListener implements OnSuccessListener<Uri> {
    public final StickerAdapter adapter;
    public final StickerAdapter.StickerViewHolder holder;
    public final int position;

    public StickerUriListener(StickerAdapter stickerAdapter, StickerAdapter.StickerViewHolder holder, int position) {
        this.adapter = stickerAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(Uri uri) {

        String url = uri.toString();

        AppLog.writer.print("Loading Image from url " + url);
        // If the holder was rebound meanwhile, e.g. requested for row 3 but now showing row 10, or
        // has no adapter position, the URL is dropped.
        if (holder.getAdapterPosition() != position)
            return;

        Glide.with(adapter.context)
                .load(url)
                .listener(new GlideLoadListener(this))
                .dontAnimate()
                .into(holder.thumbnail);
    }
}
