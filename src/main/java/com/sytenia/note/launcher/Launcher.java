package com.sytenia.note.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.launcher3.LauncherService;

/**
 * The home activity. This part holds no home screen: it only starts LauncherService.
 */
public class Launcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, LauncherService.class));
    }
}
