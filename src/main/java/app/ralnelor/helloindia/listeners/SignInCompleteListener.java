package app.ralnelor.helloindia.listeners;

import app.ralnelor.helloindia.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

import timber.log.Timber;

/**
 * A listener that hands the signed in user, or null when the anonymous sign in failed, on to
 * {@link MainActivity}.
 */
public class SignInCompleteListener implements OnCompleteListener {
  public final MainActivity activity;

  public SignInCompleteListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * The user is read from the auth instance only on success; on failure setUser gets null and the
   * exception is logged.
   */
  @Override
  public void onComplete(Task task) {
    Timber.d("signInAnonymously onCompleteListener");
    FirebaseUser user = null;
    if (task.isSuccessful()) {
      Timber.d("signInAnonymously:success");
      // Must run after the task succeeded, since the current user is set by the completed sign in.
      user = activity.mAuth.getCurrentUser();
    } else {
      Timber.d("signInAnonymously:Failed");
      Timber.w(task.getException());
    }
    MainActivity.setUser(activity, user);
  }
}
