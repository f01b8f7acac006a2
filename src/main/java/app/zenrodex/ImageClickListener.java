package app.zenrodex;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.Executor;

/**
 * Sticker tap handler; only URLs containing "stickers" are fetched, and any other URL is ignored.
 */
public class ImageClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final String stickerPath;

    public ImageClickListener(StickerAdapter adapter, String stickerPath) {
        this.adapter = adapter;
        this.stickerPath = stickerPath;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            //Load the selected sticker into the quote view
            QuoteViewFragment contentFragment = (QuoteViewFragment) adapter.listener;
            if (stickerPath.contains("stickers")) {
                h.a.a_2.d_5.a("Online image,load from URL");
                ImageView stickerView = contentFragment.stickerImage;
                // With no network the tap only logs and shows nothing.
                if (b.s.a_2.j(contentFragment.r())) {
                    h.a.a_2.d_5.a("Image Path " + stickerPath);
                    //Image Path Reference
                    try {
                        // Resolves a download address for the path; the success listener puts it
                        // into the sticker view and the failure listener handles errors.
                        d.d.b.b.m.h_2<Uri> imagePathTask = contentFragment.storageRef.d(stickerPath).g();
                        Executor executor = d.d.b.b.m.j.a;
                        imagePathTask.g(executor,
                                new StickerLoadCallback(contentFragment, stickerView));
                        imagePathTask.e(executor,
                                new StickerLoadFailListener(contentFragment));
                    } catch (Exception e) {
                        h.a.a_2.d_5.a("Got firebase exception " + e.getMessage());
                    }
                } else {
                    h.a.a_2.d_5.a("Network not reachable, load local images");
                }
            }
        } else {
            h.a.a_2.d_5.a("Listener not set");
        }
    }
}
