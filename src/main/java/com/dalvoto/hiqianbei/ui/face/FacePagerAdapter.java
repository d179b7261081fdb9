/*
 * Serves a fixed list of pre-built page views to a ViewPager. Each page's key object is the view
 * itself, so isViewFromObject compares by identity.
 */
package com.dalvoto.hiqianbei.ui.face;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class FacePagerAdapter extends PagerAdapter {

    private List<View> pageViews;

    public FacePagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // The PagerAdapter default keeps every page at its position when notifyDataSetChanged is
        // called.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));

    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));

        // Returning the same view that was added lets destroyItem remove it by position.
        return pageViews.get(position);
    }

}
