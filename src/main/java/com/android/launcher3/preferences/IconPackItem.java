/*
 * One icon pack picker row; its owner supplies the activity and package manager used to draw its
 * icon.
 */
package com.android.launcher3.preferences;

import android.content.pm.ResolveInfo;

final class IconPackItem
{
  public String label;
  public ResolveInfo resolveInfo;
  public String packageName;
  public String type;
  final PreferenceController owner;
  
  IconPackItem(PreferenceController controller)
  {
    owner = controller;
  }
}
