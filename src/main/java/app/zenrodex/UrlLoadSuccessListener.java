package app.zenrodex;

import android.net.Uri;

public class UrlLoadSuccessListener implements d.d.b.b.m.e_2 {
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
    public void c(Object result) {
        // The result is cast to Uri, matching the download-url task this listener is attached to.
        // ImageLoadListener logs any failure of the image load.
        String url = ((Uri) result).toString();
        h.a.a_2.d_5.a("Loading Image from url " + url);
        d.b.a.b_2 request = d.b.a.e_2.f(adapter.context).d(url);
        request.v = new ImageLoadListener(this);
        request.z = d.b.a.q.f.e_2.b;
        request.i(holder.thumbnail);
    }
}
