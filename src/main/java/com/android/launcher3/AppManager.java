/*
 * Writes the app's databases and shared preferences into one zip, and writes such a zip back. Both
 * directions are rooted at the directory above getFilesDir(), and both use copy() to move the
 * bytes; Utilities.copyFile uses copy() too. backupData stores each file as "dirName/fileName" and
 * restoreData resolves each entry name against the same root, so a backup restores to the paths it
 * came from. Both methods return false on an IOException instead of throwing. getThemedIcon
 * returns its input.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The app manager: themed icons, and the backup of the app's data (its databases and shared
 * preferences, less the settings file, which the settings export covers) as one zip.
 */
public final class AppManager {
    /**
     * The subdirectories of the data root that are backed up; every entry name begins with one of
     * these.
     */
    private static final String[] DATA_DIRS = {"databases", "shared_prefs"};
    private final Context context;

    public AppManager(Context context) {
        this.context = context;
    }

    /**
     * This part holds no icon theming: the icon comes back as it is.
     */
    public Drawable getThemedIcon(Drawable icon, Context context) {
        return icon;
    }

    private File dataDir() {
        // The parent of files/ is the app's private data directory, which holds databases/ and
        // shared_prefs/.
        return context.getFilesDir().getParentFile();
    }

    public boolean backupData(File backupFile) {
        // The default shared preferences file, skipped below. Example: package com.example gives
        // com.example_preferences.xml.
        String settingsFile = context.getPackageName() + "_preferences.xml";
        try {
            ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(backupFile)));
            try {
                for (String dirName : DATA_DIRS) {
                    File[] files = new File(dataDir(), dirName).listFiles();
                    // listFiles returns null when the directory does not exist, for example before
                    // any database is created, so that directory is skipped.
                    if (files == null) {
                        continue;
                    }
                    for (File file : files) {
                        if (!file.isFile() || file.getName().equals(settingsFile)) {
                            continue;
                        }
                        // Example entry name: shared_prefs/launcher.xml.
                        zip.putNextEntry(new ZipEntry(dirName + "/" + file.getName()));
                        InputStream in = new BufferedInputStream(new FileInputStream(file));
                        try {
                            copy(in, zip);
                        } finally {
                            in.close();
                        }
                        zip.closeEntry();
                    }
                }
            } finally {
                // Closing in finally writes the zip's central directory and releases the file even
                // when a copy throws; the IOException then reaches the catch and false is
                // returned.
                zip.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean restoreData(File backupFile) {
        try {
            ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(backupFile)));
            try {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    // Resolves an entry name such as databases/x.db under the data root, mirroring
                    // the names backupData writes.
                    File target = new File(dataDir(), entry.getName());
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // Creates databases/ or shared_prefs/ when they are absent; an existing file
                    // at the target is overwritten.
                    target.getParentFile().mkdirs();
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                    try {
                        // ZipInputStream yields only the current entry's bytes, so copy stops at
                        // the end of the entry while the zip stays open for the next getNextEntry.
                        copy(zip, out);
                    } finally {
                        out.close();
                    }
                }
            } finally {
                zip.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
