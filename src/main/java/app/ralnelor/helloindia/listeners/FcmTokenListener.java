/*
 * Receives the result of an asynchronous registration token fetch and writes the token to the
 * debug log, formatted through one of the activity's string resources. A failed fetch logs its
 * exception and ends there.
 */
package app.ralnelor.helloindia.listeners;

import app.ralnelor.helloindia.MainActivity;
import app.ralnelor.helloindia.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

/** Logs the registration token once {@link MainActivity} gets it */
public class FcmTokenListener implements OnCompleteListener<String> {
  public final MainActivity activity;

  public FcmTokenListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<String> task) {
    if (!task.isSuccessful()) {
      Timber.d("Fetching FCM registration token failed " + task.getException());
      // Returning here keeps getResult() from being called on a failed task, where it would throw.
      return;
    }

    // Get new FCM registration token
    String token = task.getResult();

    // Log
    String msg = activity.getString(R.string.msg_token_fmt, token);
    Timber.d(msg);
  }
}
