package app.ralnelor.helloindia.listeners;

import app.ralnelor.helloindia.MainActivity;

import d.d.d.q.p;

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
   * The user is read from the auth instance only on success; on failure setUser gets null and the
   * exception is logged.
   */
  @Override
  public void a(d.d.b.b.m.h_2 task) {
    h.a.a_2.d_5.a("signInAnonymously onCompleteListener");
    p user = null;
    if (task.p()) {
      h.a.a_2.d_5.a("signInAnonymously:success");
      // Must run after the task succeeded, since the current user is set by the completed sign in.
      user = activity.mAuth.f;
    } else {
      h.a.a_2.d_5.a("signInAnonymously:Failed");
      h.a.a_2.d_5.d(task.k());
    }
    MainActivity.setUser(activity, user);
  }
}
