/*
 * Watches LoginActivity's layout passes to detect the soft keyboard, sliding bottomLayout out when
 * the keyboard shows and back in when it hides. agreementHidden records which state was last acted
 * on, and tipShown blocks both branches while a slide-out runs, so each keyboard change starts one
 * animation.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;
import android.view.ViewTreeObserver;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalvoto.hiqianbei.util.Logger;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;

    KeyboardLayoutListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The keyboard shrinks rootLayout but not the root view. For example, a root of 1920 minus
        // a layout of 1100 gives 820, which is above the 200 px threshold, so the keyboard counts
        // as shown.
        int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
        Logger.warn("-----onGlobalLayout---->" + heightDiff);
        if (!activity.tipShown && heightDiff > 200 && !activity.agreementHidden) {
            //软键盘已显示
            Logger.warn("-----输入法显示---->");
            activity.agreementHidden = true;
            activity.agreementText.setVisibility(View.GONE);
            YoYo.with(Techniques.SlideOutUp)
                    .duration(600)
                    .withListener(new KeyboardAnimationListener(this))
                    .playOn(activity.bottomLayout);
        } else if (!activity.tipShown && heightDiff <= 200 && activity.agreementHidden
                && activity.bottomLayout.getVisibility() == View.GONE) {
            //软键盘已隐藏
            Logger.warn("----输入法隐藏--->");
            activity.agreementHidden = false;
            // The agreement text comes back only in register mode; outside it the text stays
            // hidden.
            if (activity.registerMode){
                activity.agreementText.setVisibility(View.VISIBLE);
            } else {
                activity.agreementText.setVisibility(View.GONE);
            }
            YoYo.with(Techniques.SlideInDown)
                    .duration(600)
                    .withListener(new LoginPanelAnimListener(this))
                    .playOn(activity.bottomLayout);
        }
    }
}
