package com.android.launcher3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.sytenia.note.launcher.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's own helpers.
 */
public final class Utilities {

    /**
     * One or more digits with no sign, so "-3" gives 3.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    /**
     * Returns value, or defValue when value is empty.
     */
    public static String valueOrDefault(String value, String defValue) {
        // A null value counts as empty too.
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    /**
     * Colours the status bar, where the platform allows it (API 21+).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor does not exist before API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * The labels of the gesture actions; for an item, "Open" stands at index 1. Parallel to
     * getActionValues(boolean).
     */
    public static CharSequence[] getActionLabels(Context context, boolean forItem) {
        // Order must match getActionValues: none, open for items only, the configured actions,
        // then launch app and launch shortcut. With forItem and two configured actions, index 4 is
        // launch app in both.
        List<CharSequence> labels = new ArrayList<CharSequence>();
        labels.add(context.getString(R.string.action_none));
        if (forItem) {
            labels.add(context.getString(R.string.action_open));
        }
        // titleIds and actionKeys must have the same length and order, or labels and values shift
        // apart.
        for (int titleId : AppConfig.getInstance().titleIds) {
            labels.add(context.getString(titleId));
        }
        labels.add(context.getString(R.string.action_launch_app));
        labels.add(context.getString(R.string.action_launch_shortcut));
        return labels.toArray(new CharSequence[labels.size()]);
    }

    /**
     * The values of the gesture actions, parallel to getActionLabels(Context, boolean).
     */
    public static CharSequence[] getActionValues(boolean forItem) {
        List<CharSequence> values = new ArrayList<CharSequence>();
        values.add("NONE");
        if (forItem) {
            values.add("OPEN");
        }
        for (String key : AppConfig.getInstance().actionKeys) {
            values.add(key);
        }
        values.add("LAUNCH_APP");
        values.add("LAUNCH_SHORTCUT");
        return values.toArray(new CharSequence[values.size()]);
    }

    /**
     * Whether external storage is mounted.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static Intent getHomeIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    /**
     * The label of the default home app, or null when none is set and the chooser would answer.
     */
    public static String getDefaultHomeLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(getHomeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        // No answer, or one from the "android" package, which is the chooser, means no default
        // home is set.
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.loadLabel(pm).toString();
    }

    /**
     * Whether list already holds an entry of info's package.
     */
    public static boolean containsPackage(List list, ResolveInfo info) {
        for (Object o : list) {
            // Compares package names only, so any activity of the same app counts.
            if (((ResolveInfo) o).activityInfo.packageName.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies from to to; false on failure.
     */
    public static boolean copyFile(File from, File to) {
        try {
            InputStream in = new FileInputStream(from);
            try {
                // to is created or truncated; after a failure it may be left partly written.
                OutputStream out = new FileOutputStream(to);
                try {
                    AppManager.copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Decodes the image at uri; null on failure.
     */
    public static Bitmap decodeImage(Context context, Uri uri) {
        try {
            // Every failure, a bad uri included, gives null.
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                // decodeStream gives null for data it cannot decode.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean atLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * The first number the text holds, or defValue when it holds none.
     */
    public static int parseFirstNumber(String text, int defValue) {
        // text must not be null; for example "4 x 6" gives 4.
        Matcher matcher = NUMBER.matcher(text);
        try {
            return matcher.find() ? Integer.parseInt(matcher.group()) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * The texts a RemoteViews sets, by view id, read by reflection; empty when unreadable.
     */
    public static Map<Integer, Object> getRemoteViewTexts(RemoteViews views) {
        Map<Integer, Object> values = new HashMap<Integer, Object>();
        try {
            // Reads hidden fields of RemoteViews and its actions; if one is absent, the exception
            // is swallowed and the map keeps what was read so far.
            for (Object action : (List) field(views, "mActions")) {
                Object value = field(action, "mValue");
                if (value instanceof CharSequence) {
                    // Only actions whose value is text are kept; a later action on the same view
                    // id replaces an earlier one.
                    values.put((Integer) field(action, "mViewId"), value);
                }
            }
        } catch (Exception e) {
        }
        return values;
    }

    private static Object field(Object target, String name) throws IllegalAccessException {
        // Walks up the class chain because the field may be declared in a superclass; gives null
        // when no class declares it.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
            }
        }
        return null;
    }
}
