/*
 * A splash screen that picks the next screen 3000 ms after its views are bound, then closes
 * itself. A logged-in user with the stored interest flag goes to the main screen; a logged-in user
 * without it gets the main screen with the interest screen opened on top; anyone not logged in
 * goes to the login screen.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.fourth.UserInterestActivity_;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_start)
public class StartActivity extends Activity {
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {
        navigateAfterDelay();
    }

    @UiThread(delay = 3000)
    void navigateAfterDelay() {
        if (AVUser.getCurrentUser() != null) {
            if (getInterestFlag().equals("hasInterest")) {
                startActivity(new Intent(this, MainActivity_.class));
            } else {
                startActivity(new Intent(this, MainActivity_.class));
                Intent intent = new Intent(this, UserInterestActivity_.class);
                intent.putExtra("startFlag", "");
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity_.class);
            intent.putExtra("login", true);
            startActivity(intent);
        }
        // Finishing removes the splash, so Back from the next screen does not return to it.
        finish();
    }

    /**
     * Reads interestFlag from the private interest preferences; a missing value counts as
     * hasNotInterest, which sends the user through the interest screen.
     */
    private String getInterestFlag() {
        prefs = getSharedPreferences("interest", Context.MODE_PRIVATE);
        String interestFlag = prefs.getString("interestFlag", "hasNotInterest");
        return interestFlag;
    }
}
