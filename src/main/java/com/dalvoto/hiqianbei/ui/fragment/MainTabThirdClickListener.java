/*
 * Click listener created with a pager adapter and a page position; a click smoothly scrolls the
 * owning fragment's ViewPager to that position.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class MainTabThirdClickListener implements View.OnClickListener {
    final MainTabThird.TabPagerAdapter parent;
    final int position;

    MainTabThirdClickListener(MainTabThird.TabPagerAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // outer is the fragment that owns the adapter
        parent.outer.viewPager.setCurrentItem(position, true);
    }
}
