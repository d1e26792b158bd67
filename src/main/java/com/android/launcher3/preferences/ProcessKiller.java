/*
 * Kills the app's own process; posted after a restore, import or reset succeeds.
 */
package com.android.launcher3.preferences;

final class ProcessKiller implements Runnable
{
  ProcessKiller(SettingsRestoreTask task) {}
  
  public final void run()
  {
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
