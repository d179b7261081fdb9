/*
 * Click listener that forwards the clicked view unchanged to the activity's onSlideClick.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class SlideClickListener implements View.OnClickListener {

    final LoginActivity_ activity;

    SlideClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSlideClick(view);
    }

}
