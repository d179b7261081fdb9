package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;
import android.view.ViewTreeObserver;

import com.b.a.a.e_2;
import com.dalvoto.hiqianbei.util.Logger;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;

    KeyboardLayoutListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
        Logger.warn("-----onGlobalLayout---->" + heightDiff);
        if (!activity.tipShown && heightDiff > 200 && !activity.agreementHidden) {
            //软键盘已显示
            Logger.warn("-----输入法显示---->");
            activity.agreementHidden = true;
            activity.agreementText.setVisibility(View.GONE);
            e_2.a(com.b.a.a.d_2.SlideOutUp)
                    .a(600)
                    .a(new KeyboardAnimationListener(this))
                    .a(activity.bottomLayout);
        } else if (!activity.tipShown && heightDiff <= 200 && activity.agreementHidden
                && activity.bottomLayout.getVisibility() == View.GONE) {
            //软键盘已隐藏
            Logger.warn("----输入法隐藏--->");
            activity.agreementHidden = false;
            if (activity.registerMode){
                activity.agreementText.setVisibility(View.VISIBLE);
            } else {
                activity.agreementText.setVisibility(View.GONE);
            }
            e_2.a(com.b.a.a.d_2.SlideInDown)
                    .a(600)
                    .a(new LoginPanelAnimListener(this))
                    .a(activity.bottomLayout);
        }
    }
}
