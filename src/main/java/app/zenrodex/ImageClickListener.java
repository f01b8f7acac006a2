/*
 * Starts loading a chosen sticker from cloud storage when its image is clicked. The adapter's
 * listener is cast to QuoteViewFragment, whose storage reference resolves the sticker path to a
 * download URL. StickerLoadCallback receives the resolved URL along with the fragment's sticker
 * view, and StickerLoadFailListener receives any failure. Nothing is fetched when no listener is
 * set, when the path lacks "stickers", or when the network check fails; those cases only log.
 */
package app.zenrodex;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.Executor;

import app.network.NetworkUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import timber.log.Timber;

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
            // Paths without "stickers" fall through with no action at all.
            if (stickerPath.contains("stickers")) {
                Timber.d("Online image,load from URL");
                ImageView stickerView = contentFragment.stickerImage;
                if (NetworkUtils.isNetworkAvailable(contentFragment.requireContext())) {
                    Timber.d("Image Path " + stickerPath);
                    //Image Path Reference
                    try {
                        Task<Uri> imagePathTask = contentFragment.storageRef.child(stickerPath).getDownloadUrl();
                        // Both listeners are dispatched on the main thread, where views such as
                        // stickerView may be changed.
                        Executor executor = TaskExecutors.MAIN_THREAD;
                        imagePathTask.addOnSuccessListener(executor,
                                new StickerLoadCallback(contentFragment, stickerView));
                        imagePathTask.addOnFailureListener(executor,
                                new StickerLoadFailListener(contentFragment));
                    } catch (Exception e) {
                        Timber.d("Got firebase exception " + e.getMessage());
                    }
                } else {
                    Timber.d("Network not reachable, load local images");
                }
            }
        } else {
            Timber.d("Listener not set");
        }
    }
}
