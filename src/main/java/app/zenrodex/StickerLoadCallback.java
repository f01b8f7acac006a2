package app.zenrodex;

import android.net.Uri;
import android.widget.ImageView;

import d.b.a.b_2;
import d.b.a.e_2;

import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public class StickerLoadCallback implements OnSuccessListener {
   public final ImageView target;
   public final QuoteViewFragment host;

   public StickerLoadCallback(QuoteViewFragment imageHostArg, ImageView targetArg) {
       host = imageHostArg;
       target = targetArg;
   }

    // Sticker Image url Loading callback.
    @Override
    public void onSuccess(Object urlStringObj) {
        // URL successfully loaded
        String imgUrl = ((Uri) urlStringObj).toString();
        Timber.d("Loading Sticker from url " + imgUrl);
        b_2 reqManager = e_2.f(host.requireContext()).d(imgUrl);
        // The listener gets this callback so it can reach host's sticker views.
        reqManager.v = new StickerImageLoadListener(this);
        reqManager.z = d.b.a.q.f.e_2.b;
        reqManager.i(target);
    }
}
