/*
 * Forwards each click to MainTabFourthFragment.onFeedbackClick with the clicked view;
 * MainTabFourthFragment.onViewChanged attaches it to the layoutFeedback view when that view
 * exists.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final MainTabFourthFragment fragment;

    FeedbackClickListener(MainTabFourthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onFeedbackClick(view);
    }
}
