/*
 * Shows a paged list of mentors with pull-to-refresh and load-more, and reports which mentors have
 * been on screen. onLazyLoad sets up the toolbar, list and listeners, then loadFirstPage fetches
 * page 0 on a background thread. loadNextPage appends later pages using the shared pageIndex, and
 * @UiThread helpers apply results to the adapter and list state. reportExposure runs on each pause
 * and keeps exposedIndex between calls, so each report continues from where the previous one
 * stopped.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.MentorListAdapter;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MainActivity;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import java.util.ArrayList;
import java.util.List;

@org.androidannotations.annotations.EFragment(R.layout.main_tab_second)
public class MainTabSecond extends LazyLoadFragment {
  @org.androidannotations.annotations.ViewById Toolbar toolbar;
  @org.androidannotations.annotations.ViewById UltimateRecyclerView recyclerView;

  android.support.v7.widget.LinearLayoutManager layoutManager;
  MentorListAdapter mentorAdapter;
  long lastExposureTime;

  /**
   * Next page to request. loadFirstPage resets it to 0, and both loaders advance it only after a
   * non-empty page.
   */
  private int pageIndex = 0;
  private int pageSize = 10;
  /**
   * First list index not yet reported; only reportExposure reads and moves it.
   */
  private int exposedIndex = 0;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so onCreateOptionsMenu adds the search item to the toolbar that onLazyLoad sets as
    // action bar.
    setHasOptionsMenu(true);
    // Paired with unregister(this) in onDestroy(). While paired, onEvent reloads the list on type 38.
    de.greenrobot.event.EventBus.getDefault().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    de.greenrobot.event.EventBus.getDefault().unregister(this);
  }

  /**
   * The toolbar must become the support action bar before the menu can show in it. The adapter is
   * attached before the empty and load-more views are set, and loadFirstPage runs last, once the
   * listeners are in place.
   */
  @Override public void onLazyLoad() {
    ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    toolbar.setTitle(R.string.main_activity_tab_title_second);

    toolbar.setOnClickListener(new DoubleTapListener(this));

    // init view
    mentorAdapter = new MentorListAdapter(getActivity());
    layoutManager = new android.support.v7.widget.LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.setHasFixedSize(false);
    recyclerView.enableDefaultSwipeRefresh(true);
    recyclerView.enableLoadmore();

    recyclerView.setAdapter(mentorAdapter);

    recyclerView.setEmptyView(R.layout.tab_recyclerview_empty);
    mentorAdapter.setCustomLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.tab_recyclerview_progress, null));

    // setup listeners
    recyclerView.setDefaultOnRefreshListener(new RefreshListener(this));
    recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));

    recyclerView.addOnScrollListener(new ScrollStateListener(this));

    loadFirstPage();
  }

  /**
   * 上报已展示的前辈id
   */
  void reportExposure() {
    // exposedIndex marks where the next report starts. Scrolling forward reports indices from
    // exposedIndex up to and including lastPosition. For example, with exposedIndex 0,
    // lastPosition 4 and 10 mentors, indices 0 to 4 are reported and exposedIndex becomes 5.
    if (layoutManager != null) {
      int lastPosition = layoutManager.findLastVisibleItemPosition();
      List<String> exposedIds = new ArrayList<>();
      // A lastPosition at or past exposedIndex means the list moved forward since the last report.
      if (lastPosition - exposedIndex >= 0) {
        if (mentorAdapter != null) {
          for (int i = exposedIndex; i <= lastPosition; i++) {
            // An index beyond the current mentor list throws here and is skipped, so the report
            // holds only ids that exist.
            try {
              exposedIds.add(((Mentor) mentorAdapter.getMentors().get(i)).getObjectId());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      } else {
        // 反向滑动
        if (mentorAdapter != null) {
          // Scrolled back: reports from exposedIndex down to, but not including, the first fully
          // visible item. For example, exposedIndex 8 and first fully visible 2 report indices 8
          // down to 3.
          int firstCompleteVisibleItemPos = layoutManager.findFirstCompletelyVisibleItemPosition();
          for (int i = exposedIndex; i > firstCompleteVisibleItemPos; i--) {
            try {
              exposedIds.add(((Mentor) mentorAdapter.getMentors().get(i)).getObjectId());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
      LeanCloudRepository.getInstance().reportClickStat("StatisticsMentorExposure", exposedIds);
      // With 10 mentors and lastPosition 5, exposedIndex becomes 6; only when the list is no
      // longer than lastPosition does it stay at lastPosition.
      exposedIndex =
          (mentorAdapter.getMentors().size() > lastPosition) ? lastPosition + 1 : lastPosition;
    }
  }

  /**
   * Exposure is reported each time onPause() runs.
   */
  @Override public void onPause() {
    super.onPause();
    reportExposure();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_main_tab, menu);
  }

  /**
   * The search item is consumed even when the host is not MainActivity, in which case nothing
   * opens.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean response;
    switch (item.getItemId()) {
      case R.id.mainTabFirstSearch:
        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
          ((MainActivity) activity).getHomeFragment().showSearchPage();
        }
        response = true;
        break;
      default:
        response = super.onOptionsItemSelected(item);
        break;
    }
    return response;
  }

  /**
   * Does nothing until onLazyLoad has built the adapter. Ids from fetchMentorIds are preferred,
   * and an empty or null id list falls back to getMentorPage. A null result shows a toast and
   * shows the empty view only if the list is already empty, keeping old items otherwise. An empty
   * result clears the list. Otherwise pageIndex becomes 1, and load-more stays on only for a full
   * page: 10 mentors keep it on, 7 turn it off.
   */
  @org.androidannotations.annotations.Background void loadFirstPage() {
    if (mentorAdapter != null) {
      setRefreshing(true);
      pauseBriefly();
      pageIndex = 0;
      List<Mentor> mentors;
      List<String> ids = LeanCloudRepository.getInstance().fetchMentorIds(pageIndex, pageSize);
      if (ids != null && ids.size() > 0) {
        mentors = LeanCloudRepository.getInstance().getMentorsByIds(ids);
      } else {
        mentors = LeanCloudRepository.getInstance().getMentorPage(pageIndex, pageSize);
      }
      if (mentors == null) {
        showToast("寻找前辈失败了...");
        if (mentorAdapter.getAdapterItemCount() == 0) {
          setEmptyState(true);
        }
      } else {
        if (mentors.size() == 0) {
          // empty state
          setEmptyState(true);
          showMentors(mentors, true);
        } else {
          setEmptyState(false);
          showMentors(mentors, true);
          pageIndex++;
          if (mentors.size() < pageSize) {
            setLoadMoreEnabled(false);
          } else {
            setLoadMoreEnabled(true);
          }
        }
      }
      setRefreshing(false);
    }
  }

  public void onEvent(PostEvent event) {
    if (event != null) {
      switch (event.getType()) {
        case 38:
          loadFirstPage();
          break;
      }
    }
  }

  /**
   * Unlike the first page, there is no fallback to getMentorPage. A null or empty result shows a
   * toast, disables load-more and leaves pageIndex unchanged.
   */
  @org.androidannotations.annotations.Background void loadNextPage() {
    pauseBriefly();
    List<String> ids = LeanCloudRepository.getInstance().fetchMentorIds(pageIndex, pageSize);
    List<Mentor> mentors = LeanCloudRepository.getInstance().getMentorsByIds(ids);
    if (mentors != null) {
      if (mentors.size() > 0) {
        pageIndex++;
        showMentors(mentors, false);
        setLoadMoreEnabled(true);
      } else {
        showToast("没有前辈了...");
        setLoadMoreEnabled(false);
      }
    } else {
      showToast("没有前辈了...");
      setLoadMoreEnabled(false);
    }
  }

  @org.androidannotations.annotations.UiThread
  public void setLoadMoreEnabled(boolean enabled) {
    if (enabled) {
      recyclerView.enableLoadmore();
      recyclerView.reenableLoadmore();
    } else {
      recyclerView.disableLoadmore();
    }
  }

  /**
   * clear=true replaces the list, as loadFirstPage does; false appends, as later pages do.
   */
  @org.androidannotations.annotations.UiThread public void showMentors(List<Mentor> mentors, boolean clear) {
    if (clear) {
      mentorAdapter.clear();
    }
    mentorAdapter.addMentors(mentors);
    mentorAdapter.notifyDataSetChanged();
  }

  /**
   * The swipe layout is disabled while refreshing, so a second pull cannot start during a load.
   */
  @org.androidannotations.annotations.UiThread public void setRefreshing(boolean refreshing) {
    recyclerView.mSwipeRefreshLayout.setEnabled(!refreshing);
    recyclerView.setRefreshing(refreshing);
  }

  @org.androidannotations.annotations.UiThread public void setEmptyState(boolean isEmpty) {
    if (isEmpty) {
      recyclerView.showEmptyView();
    } else {
      recyclerView.hideEmptyView();
    }
  }
}
