package app.ralnelor.helloindia.listeners;

import app.ralnelor.helloindia.MainActivity;
import app.ralnelor.helloindia.R;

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
      h.a.a_2.d_5.a("Fetching FCM registration token failed " + task.k());
      return;
    }

    // Get new FCM registration token
    String token = task.l();

    // Log
    String msg = activity.getString(R.string.msg_token_fmt, token);
    h.a.a_2.d_5.a(msg);
  }
}
