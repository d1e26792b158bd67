/*
 * Copies the app's default preferences file to and from external storage, and saves or restores
 * app data through AppConfig's manager. The constructor resolves the app data directory and two
 * folders under /Android/data/<app name>/ on external storage: settings/ for preference copies and
 * data/ for data backups. listSettings and listBackups return the plain file names found in each.
 */
package com.android.launcher3.preferences;

import android.content.Context;
import android.os.Environment;

import com.android.launcher3.AppConfig;
import com.android.launcher3.Utilities;
import com.sytenia.note.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SettingsBackup
{
  /**
   * Static, yet set by the constructor: the static saveBackup and loadBackup read externalDataDir,
   * so a SettingsBackup must be constructed first, and each new instance repoints all three.
   */
  private static File appDataDir = null;
  private static File externalSettingsDir = null;
  private static File externalDataDir = null;
  private Context context = null;
  
  public SettingsBackup(Context baseContext)
  {
    context = baseContext;
    appDataDir = context.getFilesDir().getParentFile();
    String path = "/Android/data/" + context.getString(R.string.application_name) + "/";
    externalSettingsDir = new File(Environment.getExternalStorageDirectory(), path + "settings/");
    externalDataDir = new File(Environment.getExternalStorageDirectory(), path + "data/");
  }
  
  public final boolean exportSettings(String name)
  {
    boolean state = true;
    if (!externalSettingsDir.exists())
      externalSettingsDir.mkdirs();
    // The file behind the default shared preferences: for package pkg this is
    // shared_prefs/pkg_preferences.xml under the data directory.
    File settingsFile = new File(appDataDir, prefsPath(context.getPackageName() + "_preferences"));
    File exportFile = new File(externalSettingsDir, name);
    // With no settings file there is nothing to copy and the export still reports true.
    if (settingsFile.exists())
      state = Utilities.copyFile(settingsFile, exportFile);
    return state;
  }
  
  public final boolean importSettings(String name)
  {
    boolean state = true;
    File settingsFile = new File(appDataDir, prefsPath(context.getPackageName() + "_preferences"));
    File importFile = new File(externalSettingsDir, name);
    // A missing import file likewise leaves the settings alone and returns true.
    if (importFile.exists())
      state = Utilities.copyFile(importFile, settingsFile);
    return state;
  }
  
  public final void deletePrefs()
  {
  	File settingsFile = new File(appDataDir, prefsPath(context.getPackageName() + "_preferences"));
    if (settingsFile.exists())
      settingsFile.delete();
  }
  
  private static String prefsPath(String fileName)
  {
    return "/shared_prefs/" + fileName + ".xml";
  }
  
  public static boolean saveBackup(String name)
  {
    File backupFile = new File(externalDataDir, name);
    if (!externalDataDir.exists())
      externalDataDir.mkdirs();
    return AppConfig.getInstance().manager.backupData(backupFile);
  }
  
  public static boolean loadBackup(String name)
  {
    File backupFile = new File(externalDataDir, name);
    return AppConfig.getInstance().manager.restoreData(backupFile);
  }
  
  public final List listSettings()
  {
    return listFiles(externalSettingsDir);
  }
  
  public final List listBackups()
  {
    return listFiles(externalDataDir);
  }
  
  private static List listFiles(File directory)
  {
    List list = new ArrayList();
    // Only plain files are listed; a missing or non-directory path gives an empty list.
    if ((directory.exists()) && (directory.isDirectory()))
    {
      File[] files = directory.listFiles();
      // listFiles() returns null when the directory cannot be read
      if (files != null)
        for (int i = 0; i < files.length; i++)
          if (!files[i].isDirectory())
            list.add(files[i].getName());
    }
    return list;
  }
}
