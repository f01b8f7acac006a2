/*
 * Applies a frame to the QuoteViewFragment's frame image when a frame is tapped; the adapter's
 * listener is cast to that fragment. A name containing "frames" is a path under the fragment's
 * storage reference. When a network is available, its download URL is requested: on success
 * FrameLoadSuccessListener loads it into the image, and LocalResourceFailureListener only logs a
 * failure. Any other name is looked up as a drawable in the app package and loaded with Glide
 * without animation.
 */
package app.zenrodex;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.network.NetworkUtils;

import java.util.concurrent.Executor;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import timber.log.Timber;

public class FrameClickListener implements View.OnClickListener {

    public final String frameName;
    public final FrameAdapter adapter;

    public FrameClickListener(FrameAdapter adapter, String frameName) {
        this.adapter = adapter;
        this.frameName = frameName;
    }

    @Override
    public void onClick(View v) {

        FramePickerFragment.FramePickerCallback frameListener = adapter.listener;
        if (frameListener != null) {
            QuoteViewFragment fragment = (QuoteViewFragment) frameListener;
            Timber.d("Setting frame layer " + frameName);
            // Made visible before either branch runs, so this also happens when there is no
            // network or the drawable is not found.
            fragment.frameImage.setVisibility(View.VISIBLE);
            if (frameName.contains("frames")) {
                // Online frame, fetch its download url first
                Timber.d("Online image,load from URL");
                ImageView frameImage = fragment.frameImage;
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    Timber.d("Image Path " + frameName);
                    try {
                        Task<Uri> urlTask = fragment.storageRef.child(frameName).getDownloadUrl();
                        FrameLoadSuccessListener successListener = new FrameLoadSuccessListener(fragment, frameImage);
                        // Both callbacks are posted to the main thread, where the image view may
                        // be changed.
                        Executor executor = TaskExecutors.MAIN_THREAD;
                        urlTask.addOnSuccessListener(executor, successListener);
                        urlTask.addOnFailureListener(executor, new LocalResourceFailureListener(fragment));
                    } catch (Exception e) {
                        Timber.d("Got firebase exception " + e.getMessage());
                    }
                } else {
                    Timber.d("Network not reachable, load local images");
                }
            } else {
                int identifier = fragment.requireContext().getResources().getIdentifier(frameName, "drawable", fragment.requireContext().getPackageName());
                // getIdentifier returns 0 when no drawable has that name, so only a positive id is
                // loaded.
                if (identifier > 0) {
                    DrawableTypeRequest<Integer> request = Glide.with(fragment.requireContext()).load(identifier);
                    request.dontAnimate();
                    request.into(fragment.frameImage);
                } else {
                    Timber.d("Unable to set frame");
                }
            }
        } else {
            Timber.d("Listener not set");
        }
    }
}
