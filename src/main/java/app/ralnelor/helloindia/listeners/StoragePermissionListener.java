package app.ralnelor.helloindia.listeners;

import android.content.DialogInterface;

import app.ralnelor.helloindia.MainActivity;

import androidx.core.app.ActivityCompat;

/**
 * A {@link DialogInterface.OnClickListener} on OK in the dialog for storage permission rational in
 * {@link MainActivity} to request storage permission again
 */
public class StoragePermissionListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public StoragePermissionListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // The rationale dialog is closed first so the system permission prompt is not shown under it.
    dialogInterface.cancel();
    // Ask Permission again
    ActivityCompat.requestPermissions(
        activity,
        new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"},
        100
        );
  }
}
