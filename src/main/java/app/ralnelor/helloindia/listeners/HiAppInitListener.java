package app.ralnelor.helloindia.listeners;

import app.ralnelor.helloindia.HiApp;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Called once initialization has completed; nothing is done with the status */
public class HiAppInitListener implements OnInitializationCompleteListener {
  public HiAppInitListener(final HiApp app) {}

  /**
   * The status is ignored, so callers cannot tell a partial initialization from a complete one.
   */
  @Override
  public void onInitializationComplete(InitializationStatus initializationStatus) {}
}
