package app.zenrodex;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.network.NetworkUtils;

import java.util.concurrent.Executor;

/**
 * frameName is either a storage path, when it contains "frames", or the name of a drawable in this
 * package.
 */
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
            h.a.a_2.b_2 log = h.a.a_2.d_5;
            log.a("Setting frame layer " + frameName);
            // Made visible before any load starts, even when the load is then skipped or fails.
            fragment.frameImage.setVisibility(View.VISIBLE);
            // A name that contains "frames" anywhere counts as remote.
            if (frameName.contains("frames")) {
                // Online frame, fetch its download url first
                log.a("Online image,load from URL");
                ImageView frameImage = fragment.frameImage;
                // With no network, this is only logged and no image is requested.
                if (NetworkUtils.isNetworkAvailable(fragment.r())) {
                    log.a("Image Path " + frameName);
                    try {
                        d.d.b.b.m.h_2<Uri> urlTask = fragment.storageRef.d(frameName).g();
                        FrameLoadSuccessListener successListener = new FrameLoadSuccessListener(fragment, frameImage);
                        // Cast to the concrete task type so that both listeners are attached on
                        // the same executor.
                        d.d.b.b.m.e0<Uri> taskImpl = (d.d.b.b.m.e0) urlTask;
                        Executor executor = d.d.b.b.m.j.a;
                        taskImpl.g(executor, successListener);
                        taskImpl.e(executor, new LocalResourceFailureListener(fragment));
                    } catch (Exception e) {
                        h.a.a_2.d_5.a("Got firebase exception " + e.getMessage());
                    }
                } else {
                    log.a("Network not reachable, load local images");
                }
            } else {
                // getIdentifier returns 0 when no drawable has this name, and that case is only
                // logged.
                int identifier = fragment.r().getResources().getIdentifier(frameName, "drawable", fragment.r().getPackageName());
                if (identifier > 0) {
                    d.b.a.b_2 request = d.b.a.e_2.f(fragment.r()).c(identifier);
                    request.z = d.b.a.q.f.e_2.b;
                    request.i(fragment.frameImage);
                } else {
                    log.a("Unable to set frame");
                }
            }
        } else {
            h.a.a_2.d_5.a("Listener not set");
        }
    }
}
