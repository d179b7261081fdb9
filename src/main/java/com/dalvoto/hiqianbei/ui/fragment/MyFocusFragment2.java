/*
 * Fragment that lists the current user's followers, three per request, with pull-to-refresh and
 * load-more on scroll. setupViews wires both gestures to the two load methods and starts the first
 * load. The loads fetch from LeanCloudRepository and pass results to showList, sharing pageIndex
 * as the paging cursor. The @Background and @UiThread methods change threads only because
 * MyFocusFragmentImpl overrides them to dispatch.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.avos.avoscloud.AVUser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.FocusAdapter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.fragment_my_focus_second)
public class MyFocusFragment2 extends LazyLoadFragment {
    @ViewById
    UltimateRecyclerView recyclerView;
    private FocusAdapter adapter;
    /**
     * The next page to request. loadFirstPage resets it to 0, and each page that arrives moves it
     * on by one, so after a first page of 3 users the next scroll asks for page 1.
     */
    private int pageIndex = 0;
    private int pageSize = 3;
    private LinearLayoutManager layoutManager;


    @AfterViews
    void setupViews() {
        adapter = new FocusAdapter(getContext());

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                loadNextPage();
            }
        });
        recyclerView.enableLoadmore();
        loadFirstPage();
    }

    @UiThread
    void showList(List<AVUser> things, boolean isRefreshing) {
        if (isRefreshing) {
            adapter.clearUsers();
        }
        adapter.addUsers(things);
        adapter.notifyDataSetChanged();
    }

    @Background
    void loadFirstPage() {
        // Marks the list as refreshing, which also disables the swipe gesture so a second pull
        // cannot start an overlapping load.
        setRefreshing(true);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        pageIndex = 0;
        List<AVUser> datas = LeanCloudRepository.getInstance().getFollowers(AVUser.getCurrentUser(), pageIndex, pageSize);
        // Null means the fetch failed and an empty list means there are no followers. In both
        // cases the list is left untouched and pageIndex stays 0.
        if (datas == null) {
            showToast("加载数据失败");
        } else if (datas.size() == 0) {
            showToast("没有更多数据");
        } else {
            showToast("加载数据成功");
            showList(datas, true);
            pageIndex++;
        }
        // Reached on each of the three outcomes above, so the spinner stops after a failed or
        // empty fetch too.
        setRefreshing(false);
    }

    @Background
    void loadNextPage() {
        List<AVUser> datas = LeanCloudRepository.getInstance().getFollowers(AVUser.getCurrentUser(), pageIndex, pageSize);
        // A null result leaves pageIndex unchanged, so the next load-more asks for the same page
        // again. Any non-null list, even an empty one, is appended and advances the index.
        if (datas != null) {
            showList(datas, false);
            pageIndex++;
        }
    }


    @UiThread
    void setRefreshing(boolean refresh) {
        recyclerView.mSwipeRefreshLayout.setEnabled(!refresh);
        recyclerView.setRefreshing(refresh);

    }

}
