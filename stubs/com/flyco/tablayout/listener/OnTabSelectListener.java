/* Stand-in for FlycoTabLayout's listener.OnTabSelectListener (com.flyco.tablayout 1.5.0, not served by
 * any registry): tab clicks of a tab strip. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
