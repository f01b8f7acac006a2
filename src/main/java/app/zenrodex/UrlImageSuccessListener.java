package app.zenrodex;

import android.net.Uri;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public class UrlImageSuccessListener implements OnSuccessListener {

    public final BackgroundPickerAdapter host;
    public final BackgroundPickerAdapter.BackgroundViewHolder holder;
    public final int position;

    @Override
    public void onSuccess(Object uri) {
        // The result arrives as Object and must be a Uri.
        String url = ((Uri) uri).toString();

        Timber.d("Loading Image from url " + url);

        DrawableTypeRequest<String> r = Glide.with(host.context).load(url);
        // Failed loads are logged by ImageRequestListener.
        r.listener(new ImageRequestListener(this));
        r.dontAnimate();
        // A holder rebound while the URL was fetched now shows another row.
        if (holder.getAdapterPosition() == position)
            r.into(holder.backgroundImage);
    }
    public UrlImageSuccessListener(BackgroundPickerAdapter h, BackgroundPickerAdapter.BackgroundViewHolder holder, int position){
        this.host = h;
        this.holder = holder;
        this.position = position;
    }
}
