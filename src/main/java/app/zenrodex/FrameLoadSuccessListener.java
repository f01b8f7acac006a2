/*
 * Runs once a frame's download address has been resolved. It hands the address as a string to
 * Glide, which loads the image into the given view with a ColorLoadListener attached to the
 * request.
 */
package app.zenrodex;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

/** Loads a frame from its url into the given image view */
public class FrameLoadSuccessListener implements OnSuccessListener<Uri> {

  public final QuoteViewFragment fragment;
  public final ImageView imageView;

  public FrameLoadSuccessListener(QuoteViewFragment fragment, ImageView imageView) {
    this.fragment = fragment;
    this.imageView = imageView;
  }

  @Override
  public void onSuccess(Uri result) {
    String frameUrl = result.toString();
    Timber.d("Loading Frame from url " + frameUrl);
    // requireContext() throws IllegalStateException if the fragment has detached before the
    // address arrives.
    DrawableTypeRequest<String> request = Glide.with(fragment.requireContext()).load(frameUrl);
    request.listener(new ColorLoadListener(this));
    // Shows the frame without a fade-in animation.
    request.dontAnimate();
    request.into(imageView);
  }
}
