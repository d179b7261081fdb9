package com.dalvoto.hiqianbei.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvoto.hiqianbei.util.DateFormatter;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A row of equal-width tabs, one per page of a ViewPager, titled with the pages' titles. The tab
 * of the current page is shown selected; a tab can carry a small red dot (e.g. unread orders).
 */
public class HiTabLayout extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFFF8800;

    private ViewPager viewPager;
    private OnTabSelectListener tabSelectListener;

    public HiTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HiTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the tabs from the pager's adapter (set it first) and follows the pager's page.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL});
        int padding = DateFormatter.dpToPx(12);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(colors);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setCompoundDrawablePadding(DateFormatter.dpToPx(4));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        updateSelection(pager.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * Shows the dot on the tab at position. Before the tabs are built (setViewPager) there is no
     * tab, and nothing happens.
     */
    public void showDot(int position) {
        if (position >= getChildCount()) {
            return;
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dot.setSize(DateFormatter.dpToPx(6), DateFormatter.dpToPx(6));
        ((TextView) getChildAt(position)).setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
    }

    /**
     * Hides the dot on the tab at position, if that tab exists.
     */
    public void hideMsg(int position) {
        if (position >= getChildCount()) {
            return;
        }
        ((TextView) getChildAt(position)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * A tap on another tab turns the pager to its page and reports onTabSelect; a tap on the
     * current tab reports onTabReselect.
     */
    private void onTabClick(int position) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelect(position);
            }
        } else if (tabSelectListener != null) {
            tabSelectListener.onTabReselect(position);
        }
    }

    private void updateSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
