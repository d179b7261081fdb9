package com.dalvoto.hiqianbei.ui.widget.interestTag;

/**
 * Told when a tag is tapped while the most tags that may be selected already are.
 */
public interface OnNoMoreTagListener {

    void onNoMoreTag();
}
