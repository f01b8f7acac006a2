package app.ralnelor.helloindia.listeners;

import android.content.DialogInterface;

import app.ralnelor.helloindia.MainActivity;

/** Simple Dummy Dismiss Listener for a Cancel Button */
public class CancelDialogListener implements DialogInterface.OnClickListener {

  public CancelDialogListener(final MainActivity activity) {}

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.cancel();
  }
}
