package com.dalvoto.hiqianbei.ui.widget.interestTag;

import android.view.View;

/**
 * Told of a tap on a tag of a FlowTagLayout that selects nothing (checked mode 0).
 */
public interface OnTagClickListener {

    void onTagClick(FlowTagLayout parent, View view, int position);
}
