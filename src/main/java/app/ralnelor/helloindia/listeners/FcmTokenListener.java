package app.ralnelor.helloindia.listeners;

import app.ralnelor.helloindia.MainActivity;
import app.ralnelor.helloindia.R;
import timber.log.Timber;

/** Logs the registration token once {@link MainActivity} gets it */
public class FcmTokenListener implements d.d.b.b.m.c_2<String> {
  public final MainActivity activity;

  public FcmTokenListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(d.d.b.b.m.h_2<String> task) {
    // A failed task has no result, so the token is read only after this check.
    if (!task.p()) {
      Timber.d("Fetching FCM registration token failed " + task.k());
      return;
    }

    // Get new FCM registration token
    String token = task.l();

    // Log
    String msg = activity.getString(R.string.msg_token_fmt, token);
    Timber.d(msg);
  }
}
