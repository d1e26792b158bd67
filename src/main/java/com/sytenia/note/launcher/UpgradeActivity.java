/*
 * Shows the upgrade screen with a store button and an optional ad button. The ad button is visible
 * only when the pressed_pro_for_free flag in the AppFlags store is true; the flag defaults to
 * false. The store button opens a store page through ACTION_VIEW and ignores any launch failure,
 * and the ad button opens AppWallActivity.
 */
package com.sytenia.note.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.launcher3.AppWallActivity;
import com.android.launcher3.preferences.AppFlags;

public class UpgradeActivity extends Activity implements
        View.OnClickListener {

    private Button playButton;
    private Button adButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade);

        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(this);

        adButton = findViewById(R.id.ad);
        adButton.setOnClickListener(this);

        boolean pressed = AppFlags.getInstance().prefStore.getBoolean("pressed_pro_for_free",false);
        if(pressed)
            adButton.setVisibility(View.VISIBLE);
        else
            adButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched against the references saved in onCreate.
        if (v.equals(playButton)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id=com.ios.i.launcher.prime")));
            } catch (Exception e) {
            }
        } else if (v.equals(adButton)) {
            Intent intent = new Intent();
            intent.setClass(this, AppWallActivity.class);
            startActivity(intent);
        }
    }

}
