package app.ralnelor.helloindia.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ralnelor.helloindia.MainActivity;

/**
 * A {@link DialogInterface.OnClickListener} on OK on rational displayed for file write permission
 * to go in App Settings and enable it
 */
public class AppSettingsDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public AppSettingsDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.cancel();
    // Launch App Settings for Storage Permission
    activity.appSettingsOpened = true;
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
    intent.setData(uri);
    // Request code 101 identifies the return from the settings screen.
    activity.startActivityForResult(intent, 101);
  }
}
