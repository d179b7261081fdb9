package com.dalvoto.hiqianbei.ui.widget.interestTag;

import java.util.List;

/**
 * Told of each change of the selection of a multi-select FlowTagLayout, with all selected
 * positions in ascending order.
 */
public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
