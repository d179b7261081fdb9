package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {

    final MainTabFirst mainFragment;

    ExitConfirmClickListener(MainTabFirst arg) {
        mainFragment = arg;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the adapter's getItemCount() is 0. lastRequestTime is kept after the second
        // click, so later clicks within the window act too.
        if (mainFragment.mainRecyclerView.getAdapter().getItemCount() != 0) {
            long now = System.currentTimeMillis();
            // a second click within two seconds scrolls the list back to the top
            if (now - mainFragment.lastRequestTime > 2000) {
                mainFragment.lastRequestTime = System.currentTimeMillis();
            } else {
                mainFragment.mainRecyclerView.scrollToPosition(0);
            }
        }
    }
}
