/*
 * Connects the tab strip to the pager: selecting a tab smoothly scrolls the fragment's ViewPager
 * to that index, and reselecting a tab does nothing.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;

class MainTabThirdTabListener implements OnTabSelectListener {
    final MainTabThird fragment;

    MainTabThirdTabListener(MainTabThird fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int index) {
        fragment.viewPager.setCurrentItem(index, true);
    }
    
    @Override
    public void onTabReselect(int index) {
    }
}
