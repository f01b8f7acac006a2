package app.zenrodex;

import android.net.Uri;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

/** Loads a frame from its url into the given image view */
public class FrameLoadSuccessListener implements OnSuccessListener {

  public final QuoteViewFragment holder;
  public final ImageView imageView;

  public FrameLoadSuccessListener(QuoteViewFragment holder, ImageView imageView) {
    this.holder = holder;
    this.imageView = imageView;
  }

  @Override
  public void onSuccess(Object result) {
    String frameUrl = ((Uri) result).toString();
    Timber.d("Loading Frame from url " + frameUrl);
    d.b.a.b_2 request = d.b.a.e_2.f(holder.requireContext()).d(frameUrl);
    request.v = new ColorLoadListener(this);
    // Decides how the image is cached on disk for this frame url.
    request.z = d.b.a.q.f.e_2.b;
    request.i(imageView);
  }
}
