package app.ralnelor.helloindia.listeners;

import app.ralnelor.helloindia.HiApp;

/** Called once initialization has completed; nothing is done with the status */
public class HiAppInitListener implements d.d.b.b.a.x.c_2 {
  public HiAppInitListener(final HiApp app) {}

  /**
   * The status is ignored, so callers cannot tell a partial initialization from a complete one.
   */
  @Override
  public void a(d.d.b.b.a.x.b_2 initializationStatus) {}
}
