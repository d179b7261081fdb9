/*
 * Forwards every click on the view it is set on to goLoginWithFlag of the held GuideActivity_.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

final class GuideLoginClickListener implements View.OnClickListener {

    final GuideActivity_ activity;

    GuideLoginClickListener(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goLoginWithFlag();
    }
}
