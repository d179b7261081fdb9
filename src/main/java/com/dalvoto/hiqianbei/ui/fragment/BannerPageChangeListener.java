/*
 * Keeps MainTabFirst's banner position and dot indicator in step with the page a ViewPager
 * selects; the other two callbacks do nothing.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.view.ViewPager;

import com.dalvoto.hiqianbei.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainTabFirst mainFragment;

    BannerPageChangeListener(MainTabFirst arg) {
        mainFragment = arg;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mainFragment.bannerPosition = position;
        // refresh top pager indicator
        for (int i = 0; i < mainFragment.bannerViewPager.getAdapter().getCount(); i++) {
            if (i == position) {
                mainFragment.bannerDotsLayout.getChildAt(i).setBackgroundResource(R.drawable.icon_instruction_dot_full);
            } else {
                mainFragment.bannerDotsLayout.getChildAt(i).setBackgroundResource(R.drawable.icon_instruction_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
