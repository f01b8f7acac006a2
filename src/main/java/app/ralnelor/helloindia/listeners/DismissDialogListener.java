/*
 * Closes the dialog whose button was pressed by cancelling it. The activity passed in is ignored.
 */
package app.ralnelor.helloindia.listeners;

import android.content.DialogInterface;

import app.ralnelor.helloindia.MainActivity;

/** Simple Dummy Dismiss Listener for Cancel Buttons */
public class DismissDialogListener implements DialogInterface.OnClickListener {

  public DismissDialogListener(final MainActivity activity) {}

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // Cancelling rather than dismissing also runs any cancel listener set on the dialog.
    dialogInterface.cancel();
  }
}
