/*
 * Keeps FacePanel's page index and indicator dots in step with the pager. It also moves the pager
 * back when it lands on the empty first or last page.
 */
package com.dalvoto.hiqianbei.ui.face;

import android.support.v4.view.ViewPager;

import com.dalvoto.hiqianbei.R;

class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    FacePageChangeListener(final FacePanel facePanel) {
        panel = facePanel;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int postion) {
        // Pager position 1 is the first real page, so position 1 maps to currentPage 0, the index
        // into FacePanel's adapters.
        panel.currentPage = postion - 1;
        panel.selectIndicator(postion);
        // Landing on either empty edge page moves the pager to the neighbouring real page and
        // highlights that page's dot.
        if (postion == panel.indicators.size() - 1 || postion == 0) {
            if (postion == 0) {
                panel.viewPager.setCurrentItem(postion + 1);
                panel.indicators.get(1)
                        .setBackgroundResource(R.drawable.icon_orange_dot);
            } else {
                panel.viewPager.setCurrentItem(postion - 1);
                panel.indicators.get(postion - 1)
                        .setBackgroundResource(
                                R.drawable.icon_orange_dot);
            }
        }
    }

    final FacePanel panel;
}
