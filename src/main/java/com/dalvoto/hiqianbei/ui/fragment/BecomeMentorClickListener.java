/*
 * Forwards each click on the view it is attached to to MainTabFourthFragment.onBecomeMentorClick,
 * passing the clicked view along; MainTabFourthFragment.onViewChanged attaches it to the mentor
 * hint layout.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class BecomeMentorClickListener implements View.OnClickListener {
    final MainTabFourthFragment fragment;

    BecomeMentorClickListener(MainTabFourthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBecomeMentorClick(view);
    }
}
