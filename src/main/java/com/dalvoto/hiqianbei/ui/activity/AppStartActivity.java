/*
 * Routes each launch: the first run, marked by the default needGuide value in the guide prefs,
 * opens GuideActivity_ and installs the device, while later runs open StartActivity_.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalvoto.hiqianbei.util.LeanCloudRepository;

public class AppStartActivity extends Activity {
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("guide", MODE_PRIVATE);
        String state = prefs.getString("needGuide", "needed");
        if (state.equals("needed")) {
            startActivity(new Intent(this, GuideActivity_.class));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("needGuide", "notNeeded");
            // commit writes synchronously, so the flag is stored before finish and the guide shows
            // only once.
            editor.commit();
            LeanCloudRepository.getInstance().installDevice();
            finish();
        } else {
            startActivity(new Intent(this, StartActivity_.class));
            finish();
        }
    }
}
