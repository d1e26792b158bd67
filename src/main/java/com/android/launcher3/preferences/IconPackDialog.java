/*
 * Builds and runs the icon pack picker. The constructor assembles the list once: a System entry,
 * then the built-in pack when AppConfig has one, then installed Apex, Go, ADW and LP themes.
 * createDialog wraps that list in an IconPackAdapter, and tapping a row stores the chosen pack's
 * package, label and type in prefStore and sets AppConfig's iconPackChanged flag.
 */
package com.android.launcher3.preferences;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.app.AlertDialog;

import com.android.launcher3.AppConfig;
import com.android.launcher3.Utilities;
import com.android.launcher3.theme.AdwTheme;
import com.android.launcher3.theme.ApexTheme;
import com.android.launcher3.theme.GoTheme;
import com.android.launcher3.theme.LpTheme;
import com.sytenia.note.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class IconPackDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener
{
  private PreferenceController controller = null;
  private IconPackAdapter adapter = null;
  /**
   * Rows in display order; adapter positions index straight into this list, so onClick's which
   * maps to the same item.
   */
  private List items = null;
  
  public IconPackDialog(PreferenceController controller)
  {
    this.controller = controller;
    
    items = new ArrayList();
    
    // The System entry always comes first, with an empty package name and type; the empty type is
    // what makes the adapter draw ic_app for it.
    IconPackItem item = new IconPackItem(controller);
    item.label = controller.activity.getString(R.string.system);
    item.packageName = "";
    item.type = "";
    items.add(item);
    
    if (AppConfig.getInstance().hasDefaultIconPack)
    {
      item = new IconPackItem(controller);
      item.label = controller.activity.getString(R.string.application_name);
      item.packageName = AppConfig.getInstance().defaultIconPackPackage;
      item.type = "default";
      items.add(item);
    }
      
    // ResolveInfos already listed. Each candidate is skipped when Utilities.containsPackage
    // matches it against this list, and since the sources are scanned in the order Apex, Go, ADW,
    // LP, a package reported by several keeps the first source's type and appears once.
    ArrayList packages = new ArrayList();
    
    List resolveInfos = ApexTheme.getThemes(controller.packageManager); // ApexTheme
    Iterator infosIterator = resolveInfos.iterator();
    while (infosIterator.hasNext())
    {
      ResolveInfo resolveInfo = (ResolveInfo) infosIterator.next();
    	if ((Utilities.containsPackage(packages, resolveInfo)))
    		continue;
      
      packages.add(resolveInfo);
      item = new IconPackItem(controller);
      item.label = resolveInfo.loadLabel(controller.packageManager).toString();
      item.type = "apex_theme";
      item.packageName = resolveInfo.activityInfo.packageName;
      item.resolveInfo = resolveInfo;
      items.add(item);
    }
    
    resolveInfos = GoTheme.getThemes(controller.packageManager); // GOTheme
    Iterator resolveInfoIterator = resolveInfos.iterator();
    while (resolveInfoIterator.hasNext())
    {
    	ResolveInfo resolveInfo = (ResolveInfo) resolveInfoIterator.next();
    	if (Utilities.containsPackage(packages, resolveInfo))
    		continue;
      
      packages.add(resolveInfo);
      item = new IconPackItem(controller);
      item.label = resolveInfo.loadLabel(controller.packageManager).toString();
      item.type = "go_theme";
      item.packageName = resolveInfo.activityInfo.packageName;
      item.resolveInfo = resolveInfo;
      items.add(item);
    }
    
    resolveInfos = AdwTheme.getThemes(controller.packageManager, false);
    resolveInfoIterator = resolveInfos.iterator();
    while (resolveInfoIterator.hasNext())
    { 
      ResolveInfo resolveInfo = (ResolveInfo) resolveInfoIterator.next();
    	if (Utilities.containsPackage(packages, resolveInfo))
    		continue;
    		
      packages.add(resolveInfo);
      item = new IconPackItem(controller);
      item.label = resolveInfo.loadLabel(controller.packageManager).toString();
      item.type = "adw_theme";
      item.packageName = resolveInfo.activityInfo.packageName;
      item.resolveInfo = resolveInfo;
      items.add(item);
    }
    
    resolveInfos = LpTheme.getThemes(controller.packageManager);
    resolveInfoIterator = resolveInfos.iterator();
    while (resolveInfoIterator.hasNext())
    {
      ResolveInfo resolveInfo = (ResolveInfo) resolveInfoIterator.next();
    	if (Utilities.containsPackage(packages, resolveInfo))
    		continue;
      
      packages.add(resolveInfo);
      item = new IconPackItem(controller);
      item.label = resolveInfo.loadLabel(controller.packageManager).toString();
      item.type = "lp_theme";
      item.packageName = resolveInfo.activityInfo.packageName;
      item.resolveInfo = resolveInfo;
      items.add(item);
    }
  }
  
  final Dialog createDialog() // Creates the icon pack dialog
  {
    adapter = new IconPackAdapter(controller, items);
    
    AlertDialog.Builder builder = new AlertDialog.Builder(controller.activity);
    builder.setTitle(R.string.icon_pack);
    builder.setAdapter(adapter, this);
    // Back presses and outside touches do not cancel the dialog; picking a row closes it.
    builder.setCancelable(false);
    
    AlertDialog dialog = builder.create();
    
    dialog.setOnCancelListener(this);
    dialog.setOnDismissListener(this);
    dialog.setOnShowListener(this);
    
    return dialog;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // which is the tapped row's position. The icon cache is cleared only when the chosen package
    // differs from the stored one, so picking the current pack again keeps cached icons.
    IconPackItem item = (IconPackItem) adapter.getItem(which);
    if (!controller.prefStore.getIconPackPackage().equals(item.packageName))
      AppConfig.getInstance().getIconCache().clear();
    // The three keys are written with separate apply calls; the preference that opened the dialog,
    // if recorded, then shows the new label as its summary.
    controller.prefStore.putString("iconpack_pkg", item.packageName);
    controller.prefStore.putString("iconpack_name", item.label);
    controller.prefStore.putString("iconpack_type", item.type);
    AppConfig.getInstance().iconPackChanged = true;
    if (controller.lastPreference != null)
      controller.lastPreference.setSummary(item.label);
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
  }

  @Override
  public final void onShow(DialogInterface dialog)
  {
  }
}
