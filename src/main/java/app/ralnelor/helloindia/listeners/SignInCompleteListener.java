package app.ralnelor.helloindia.listeners;

import app.ralnelor.helloindia.MainActivity;

import d.d.d.q.p;
import timber.log.Timber;

/**
 * A listener that hands the signed in user, or null when the anonymous sign in failed, on to
 * {@link MainActivity}.
 */
public class SignInCompleteListener implements d.d.b.b.m.c_2 {
  public final MainActivity activity;

  public SignInCompleteListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * The user is read from the auth instance only on success; on failure updateUI gets null and the
   * exception is logged.
   */
  @Override
  public void a(d.d.b.b.m.h_2 task) {
    Timber.d("signInAnonymously onCompleteListener");
    p user = null;
    if (task.p()) {
      Timber.d("signInAnonymously:success");
      // Must run after the task succeeded, since the current user is set by the completed sign in.
      user = activity.mAuth.f;
    } else {
      Timber.d("signInAnonymously:Failed");
      Timber.w(task.k());
    }
    MainActivity.updateUI(activity, user);
  }
}
