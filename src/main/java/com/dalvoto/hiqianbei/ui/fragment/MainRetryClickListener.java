/*
 * Click listener whose only action is to call dismissGuideDialog on the MainTabFirst it was built
 * with.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class MainRetryClickListener implements View.OnClickListener {

    final MainTabFirst mainFragment;

    MainRetryClickListener(MainTabFirst arg) {
        mainFragment = arg;
    }

    @Override
    public void onClick(View v) {
        mainFragment.dismissGuideDialog();
    }
}
