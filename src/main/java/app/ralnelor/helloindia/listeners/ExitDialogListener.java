package app.ralnelor.helloindia.listeners;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import app.ralnelor.helloindia.MainActivity;

/** Exits the App */
public class ExitDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  /**
   * Create a {@link DialogInterface.OnClickListener} upon exiting the app
   *
   * @param activity of the currently active {@link MainActivity}
   */
  public ExitDialogListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
  }
}
