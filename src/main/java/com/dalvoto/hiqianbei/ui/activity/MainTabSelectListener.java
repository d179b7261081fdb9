/*
 * Keeps the main pager in step with the tab bar. Selecting a tab moves activity.viewPager to that
 * tab's index without a smooth scroll, while unselect and reselect do nothing.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.support.design.widget.TabLayout;

final class MainTabSelectListener implements TabLayout.OnTabSelectedListener {

    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
