/*
 * Opens the guide dialog by calling MainTabFirstFragment.showGuideDialog on each click, ignoring
 * the clicked view; it is attached to the imgGuide image.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

    final MainTabFirstFragment fragment;

    GuideClickListener(MainTabFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showGuideDialog();
    }
}
