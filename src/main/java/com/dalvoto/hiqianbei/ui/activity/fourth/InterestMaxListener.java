/*
 * Listener the tag layout calls when no further tag may be selected; it shows a toast saying at
 * most three positions of interest are allowed.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.dalvoto.hiqianbei.ui.widget.interestTag.OnNoMoreTagListener;

class InterestMaxListener implements OnNoMoreTagListener {
    final UserInterestActivity activity;

    InterestMaxListener(UserInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoMoreTag() {
        activity.showToast("感兴趣的职位不超过3个");
    }
}
