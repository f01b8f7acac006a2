package app.zenrodex;

import android.net.Uri;
import android.widget.ImageView;

/** Loads a frame from its url into the given image view */
public class FrameLoadSuccessListener implements d.d.b.b.m.e_2 {

  public final QuoteViewFragment fragment;
  public final ImageView imageView;

  public FrameLoadSuccessListener(QuoteViewFragment fragment, ImageView imageView) {
    this.fragment = fragment;
    this.imageView = imageView;
  }

  @Override
  public void c(Object result) {
    String frameUrl = ((Uri) result).toString();
    h.a.a_2.d_5.a("Loading Frame from url " + frameUrl);
    d.b.a.b_2 request = d.b.a.e_2.f(fragment.r()).d(frameUrl);
    request.v = new ColorLoadListener(this);
    // Decides how the image is cached on disk for this frame url.
    request.z = d.b.a.q.f.e_2.b;
    request.i(imageView);
  }
}
