package app.zenrodex;

import android.net.Uri;
import android.widget.ImageView;

import d.b.a.b_2;
import d.b.a.e_2;

public class StickerLoadCallback implements d.d.b.b.m.e_2 {
   public final ImageView target;
   public final QuoteViewFragment host;

   public StickerLoadCallback(QuoteViewFragment host, ImageView target) {
       this.host = host;
       this.target = target;
   }

    // Sticker Image url Loading callback.
    @Override
    public void c(Object urlStringObj) {
        // URL successfully loaded
        String imgUrl = ((Uri) urlStringObj).toString();
        h.a.a_2.d_5.a("Loading Sticker from url " + imgUrl);
        b_2 reqManager = e_2.f(host.r()).d(imgUrl);
        // The listener gets this callback so it can reach host's sticker views.
        reqManager.v = new StickerImageLoadListener(this);
        reqManager.z = d.b.a.q.f.e_2.b;
        reqManager.i(target);
    }
}
