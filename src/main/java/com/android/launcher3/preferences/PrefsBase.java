/*
 * Wraps one SharedPreferences for the typed prefs classes: a subclass opens a file in its
 * constructor and assigns prefs, and each getter and writer here checks prefs first. While prefs
 * is null, reads return the caller's default and writes, removals included, are skipped. Each
 * write opens its own editor and applies it at once.
 */
package com.android.launcher3.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public abstract class PrefsBase
{
  protected Context context = null;
  /**
   * Assigned by subclass constructors after super returns; public, so callers can also use the
   * SharedPreferences directly.
   */
  public SharedPreferences prefs = null;
  
  public PrefsBase(Context baseContext)
  {
    context = baseContext;
  }
  
  public final String getString(String key, String defValue)
  {
    String value = defValue;
    if (prefs != null)
      value = prefs.getString(key, defValue);
    return value;
  }
  
  public final void putString(String key, String value)
  {
    if (prefs != null)
    {
      // apply updates the in-memory values at once and writes to disk in the background, so a
      // following get sees the new value.
      Editor editor = prefs.edit();
      editor.putString(key, value);
      editor.apply();
    }
  }
  
  public final int getInt(String key, int defValue)
  {
    int value = defValue;
    if (prefs != null)
      value = prefs.getInt(key, defValue);
    return value;
  }
  
  public final void putInt(String key, int value)
  {
    if (prefs != null)
    {
      Editor editor = prefs.edit();
      editor.putInt(key, value);
      editor.apply();
    }
  }
  
  public final long getLong(String key, long defValue)
  {
    long value = defValue;
    if (prefs != null)
      value = prefs.getLong(key, defValue);
    return value;
  }
  
  public final void putLong(String key, long value)
  {
    if (prefs != null)
    {
      Editor editor = prefs.edit();
      editor.putLong(key, value);
      editor.apply();
    }
  }
  
  public final boolean getBoolean(String key, boolean defValue)
  {
    boolean value = defValue;
    if (prefs != null)
      value = prefs.getBoolean(key, defValue);
    return value;
  }
  
  public final void putBoolean(String key, boolean value)
  {
    if (prefs != null)
    {
      Editor editor = prefs.edit();
      editor.putBoolean(key, value);
      editor.apply();
    }
  }
  
  public final int getParsedInt(String key, int defValue)
  {
    try
    {
      // Reads a number stored as text: "12" gives 12, while a missing key (null) or text such as
      // "abc" makes parseInt throw and the default comes back.
      return Integer.parseInt(getString(key, null));
    }
    catch (Exception ex)
    {
      return defValue;
    }
  }
  
  public final void remove(String key)
  {
  	if (prefs != null)
    {
      Editor editor = prefs.edit();
      editor.remove(key);
      editor.apply();
    }
  }
}
