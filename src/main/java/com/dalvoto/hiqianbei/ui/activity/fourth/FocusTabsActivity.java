/*
 * Shows a two-tab screen that pairs a ViewPager holding one fragment per tab with a TabLayout that
 * mirrors it. Views are wired in init once injection is done. The pager adapter supplies both the
 * pages and the custom tab views, indexing its title and fragment arrays by the same position, so
 * the two arrays must keep the same length and order.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.fragment.MyFocusFragmentImpl;
import com.dalvoto.hiqianbei.ui.fragment.MyFocusView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_focus)
public class FocusTabsActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;

    @ViewById
    TabLayout tabLayout;

    @ViewById
    ViewPager viewPager;

    private FocusTabsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的关注");

        pagerAdapter = new FocusTabsPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Listeners in both directions keep the tab strip and the pager on the same page, whether
        // the user swipes or taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Iterate over all tabs and set the custom view
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // By this point setupWithViewPager has made one tab per page, so getTabAt returns a
            // tab for each index below getCount; the custom view then replaces the default title.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i));
        }
    }

    public class FocusTabsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        /**
         * Titles are read through the outer activity's resources, so the adapter can only be built
         * once the activity exists, as init does.
         */
        private String[] titles = {getString(R.string.my_focus_tab), getString(R.string.focus_me_tab)};

        private Fragment[] fragments = {new MyFocusView(), new MyFocusFragmentImpl()};

        public FocusTabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the data set is
            // reported changed.
            return PagerAdapter.POSITION_NONE;
        }

        public View createTabView(int position) {
            View tab = LayoutInflater.from(FocusTabsActivity.this).inflate(R.layout.activity_myfocus_tab, null);
            TextView textView = (TextView) tab.findViewById(R.id.textMyFocusTab);
            textView.setText(titles[position]);
            // Tab 0 starts marked selected to match the pager's first page, so it shows the
            // selected look before any tab event arrives.
            if (position == 0)
                tab.setSelected(true);
            return tab;
        }
    }

}
