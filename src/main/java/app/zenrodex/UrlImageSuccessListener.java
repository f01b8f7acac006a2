package app.zenrodex;

import android.net.Uri;

public class UrlImageSuccessListener implements d.d.b.b.m.e_2 {

    public final BackgroundPickerAdapter adapter;
    public final BackgroundPickerAdapter.BackgroundViewHolder holder;
    public final int position;

    @Override
    public void c(Object uri) {
        // The result arrives as Object and must be a Uri.
        String url = ((Uri) uri).toString();

        h.a.a_2.d_5.a("Loading Image from url " + url);

        d.b.a.b_2 request = d.b.a.e_2.f(adapter.context).d(url);
        // Failed loads are logged by ImageRequestListener.
        request.v = new ImageRequestListener(this);
        request.z = d.b.a.q.f.e_2.b;
        // A holder rebound while the URL was fetched now shows another row.
        if (holder.getAdapterPosition() == position)
            request.i(holder.backgroundImage);
    }
    public UrlImageSuccessListener(BackgroundPickerAdapter adapter, BackgroundPickerAdapter.BackgroundViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
