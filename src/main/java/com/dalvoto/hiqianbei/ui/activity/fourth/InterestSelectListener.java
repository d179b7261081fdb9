/*
 * Keeps the activity's selectedIndexes in step with the tag layout: each selection change replaces
 * the whole list with the positions now selected, which collectSelectedTags later maps back to
 * interests.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.dalvoto.hiqianbei.ui.widget.interestTag.FlowTagLayout;
import com.dalvoto.hiqianbei.ui.widget.interestTag.OnTagSelectListener;

import java.util.List;

class InterestSelectListener implements OnTagSelectListener {
    final UserInterestActivity activity;

    InterestSelectListener(UserInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        activity.selectedIndexes = selectedList;
    }
}
