/*
 * Forwards every click on its view to goLogin of the held GuideActivity_, which either opens login
 * or just finishes.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

final class SkipLoginClickListener implements View.OnClickListener {

    final GuideActivity_ guide;

    SkipLoginClickListener(GuideActivity_ guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        guide.goLogin();
    }
}
