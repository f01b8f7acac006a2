package app.ralnelor.helloindia.listeners;

import android.widget.Toast;

import app.category.CategoryRepository;
import app.ralnelor.helloindia.ViewActivity;

import timber.log.Timber;

/**
 * A feedback listener that sends the feedback using a new repository and shows a toast to user
 * that feedback submitted
 */
public class FeedbackSubmitListener implements d.c.a.d_2.a_2.a_3 {
  public final ViewActivity activity;

  public FeedbackSubmitListener(ViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(String feedbackText) {
    Timber.d("Form submitted with feedback");
    Timber.d(feedbackText);
    // A throwaway repository is built for each submission; only the activity is passed, the other
    // two arguments are null.
    new CategoryRepository(null, activity, null).sendFeedback(feedbackText, activity.quote);
    Toast.makeText(
            activity,
            "Feedback submitted. Thank you.",
            Toast.LENGTH_SHORT)
            .show();
  }
}
