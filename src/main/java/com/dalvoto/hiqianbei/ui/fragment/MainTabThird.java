/*
 * Hosts a ViewPager of three child fragments under a tab strip with a badge dot per tab.
 * onLazyLoad builds the adapter and seeds each badge from PushOrderManager counts. After that,
 * EventBus types 17 to 19 update one badge each, 20 switches tab and 21 reloads pending tabs.
 * Pending reloads are the PendingStateManager ids 0 to 2. They are applied and cleared on each
 * resume or type 21 event, but only once the adapter exists, so ids queued before the first load
 * wait.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.ui.widget.HiTabLayout;

import java.util.Set;

@org.androidannotations.annotations.EFragment(R.layout.main_tab_third)
public class MainTabThird extends LazyLoadFragment {
  @org.androidannotations.annotations.ViewById ViewPager viewPager;
  @org.androidannotations.annotations.ViewById HiTabLayout tabLayout;

  private TabPagerAdapter pagerAdapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with unregister(this) in onDestroy(). onEvent handles types 17 to 21.
    de.greenrobot.event.EventBus.getDefault().register(this);
    setHasOptionsMenu(false);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    de.greenrobot.event.EventBus.getDefault().unregister(this);
  }

  @Override public void onLazyLoad() {
    pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    // A limit of 3 keeps each of the three pages alive, so switching tabs does not destroy them.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setViewPager(viewPager);
    tabLayout.setOnTabSelectListener(new MainTabThirdTabListener(this));
    // update the badge of each tab
    int tabCount = pagerAdapter.getCount();
    for (int i = 0; i < tabCount; i++) {
      int id = -1;
      switch (i) {
        case 0:
          id = 17;
          break;
        case 1:
          id = 18;
          break;
        case 2:
          id = 19;
          break;
      }
      int count = PushOrderManager.getInstance().countForTab(id);
      updateTabBadge(i, count);
    }
  }

  /**
   * Any positive count shows a plain dot, and zero or less hides it, so the number itself is never
   * displayed.
   */
  private void updateTabBadge(int position, int badgeCount) {
    if (tabLayout != null) {
      if (badgeCount > 0) {
        tabLayout.showDot(position);
      } else {
        tabLayout.hideMsg(position);
      }
    }
  }

  /**
   * Types 17 to 20 cast their data to Integer and are ignored when it is null.
   */
  public void onEvent(PostEvent event) {
    if (event != null) {
      if (event.getType() == 17) {
        if (event.getData() != null) {
          updateTabBadge(0, (Integer) event.getData());
        }
      } else if (event.getType() == 18) {
        if (event.getData() != null) {
          updateTabBadge(1, (Integer) event.getData());
        }
      } else if (event.getType() == 19) {
        if (event.getData() != null) {
          updateTabBadge(2, (Integer) event.getData());
        }
      } else if (event.getType() == 20) {
        if (event.getData() != null) {
          selectTab((Integer) event.getData());
        }
      } else if (event.getType() == 21) {
        refreshTabs();
      }
    }
  }

  /**
   * which is one-based: 2 selects page 1, and the matching child has onLazyLoad called if it
   * reports it is not yet loaded.
   */
  @org.androidannotations.annotations.UiThread public void selectTab(int which) {
    if (viewPager != null) {
      if (which > -1) {
        viewPager.setCurrentItem(which - 1, true);
        switch (which - 1) {
          case 0:
            if (pagerAdapter != null && pagerAdapter.fragments != null) {
              if (pagerAdapter.fragments[0] != null) {
                if (!((TabThirdFirst) pagerAdapter.fragments[0]).isLoaded()) {
                  ((TabThirdFirst) pagerAdapter.fragments[0]).onLazyLoad();
                }
              }
            }
            break;
          case 1:
            if (pagerAdapter != null && pagerAdapter.fragments != null) {
              if (pagerAdapter.fragments[1] != null) {
                if (!((TabThirdSecond) pagerAdapter.fragments[1]).isLoaded()) {
                  ((TabThirdSecond) pagerAdapter.fragments[1]).onLazyLoad();
                }
              }
            }
            break;
          case 2:
            if (pagerAdapter != null && pagerAdapter.fragments != null) {
              if (pagerAdapter.fragments[2] != null) {
                if (!((TabThirdThird) pagerAdapter.fragments[2]).isLoaded()) {
                  ((TabThirdThird) pagerAdapter.fragments[2]).onLazyLoad();
                }
              }
            }
            break;
        }
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Pending tab reloads are applied each time onResume() runs.
    refreshTabs();
  }

  /**
   * Each pending id 0, 1 or 2 calls loadOrders on the child at that position; other ids are
   * dropped when the set is cleared. Clearing happens only when the adapter exists, so ids
   * gathered before onLazyLoad survive until the next call.
   */
  private void refreshTabs() {
    Set<Integer> ids = PendingStateManager.getInstance().getIds();
    if (pagerAdapter != null && pagerAdapter.fragments != null) {
      for (int id : ids) {
        if (id == 2) {
          if (pagerAdapter.fragments != null && pagerAdapter.fragments.length > 2) {
            ((TabThirdThird) pagerAdapter.fragments[2]).loadOrders();
          }
        } else if (id == 0) {
          if (pagerAdapter.fragments != null && pagerAdapter.fragments.length > 0) {
            ((TabThirdFirst) pagerAdapter.fragments[0]).loadOrders();
          }
        } else if (id == 1) {
          if (pagerAdapter.fragments != null && pagerAdapter.fragments.length > 1) {
            ((TabThirdSecond) pagerAdapter.fragments[1]).loadOrders();
          }
        }
      }
      PendingStateManager.getInstance().clearIds();
    }
  }

  /**
   * Created in onLazyLoad. Its field initialisers call getString on the fragment, so the fragment
   * must be attached when it is built.
   */
  public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    // Enclosing fragment, used by the click listeners of this package
    final MainTabThird outer = MainTabThird.this;

    /**
     * titles and fragments must keep the same length and order, because getCount() counts titles while
     * getItem(position) indexes fragments.
     */
    private String[] titles = {
        MainTabThird.this.getString(R.string.tab_third_title_first),
        MainTabThird.this.getString(R.string.tab_third_title_second),
        MainTabThird.this.getString(R.string.tab_third_title_third) };
    /**
     * One instance per page, built with the adapter. getItem returns these same objects, and
     * selectTab and refreshTabs cast them by position.
     */
    private android.support.v4.app.Fragment[] fragments = {
        new TabThirdFirstImpl(),
        new TabThirdSecondImpl(),
        new OrderListFragment() };

    public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return titles.length;
    }

    @Override public android.support.v4.app.Fragment getItem(int position) {
      return this.fragments[position];
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so the ViewPager re-adds every page whenever the adapter's
     * data set changes.
     */
    @Override public int getItemPosition(Object object) {
      return -2;
    }

    /**
     * Inflates the view for one tab, labels it with the title at that position and marks position
     * 0 as selected at the start. The click listener receives this adapter and the position.
     */
    public View createTabView(final int position) {
      View v = LayoutInflater.from(MainTabThird.this.getActivity()).inflate(R.layout.main_tab_third_tab, null);
      BGABadgeTextView text = (BGABadgeTextView) v.findViewById(R.id.tabText);
      text.setText(titles[position]);
      v.setOnClickListener(new MainTabThirdClickListener(this, position));
      if (position == 0) {
        v.setSelected(true);
      }
      return v;
    }
  }
}
