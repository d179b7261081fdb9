/*
 * Lists the users the current user follows, loaded page by page from LeanCloudRepository.
 * setupViews configures the recycler view, hooks pull-to-refresh to loadFirstPage and load-more to
 * loadNextPage, and then starts the first load. The loads are marked to run in the background and
 * report back through methods marked for the UI thread. Both loads are synchronized on the
 * fragment, so a reload and a next-page fetch never update currentPage at the same time.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.FocusAdapter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import java.util.List;

@org.androidannotations.annotations.EFragment(R.layout.fragment_my_focus_first)
public class MyFocusFragment extends LazyLoadFragment {

    @org.androidannotations.annotations.ViewById
    UltimateRecyclerView recyclerView;

    @org.androidannotations.annotations.ViewById
    TextView emptyView;

    private LinearLayoutManager layoutManager;
    private FocusAdapter adapter;
    /**
     * Index of the next page to request. loadFirstPage resets it to 0, and it is advanced after
     * each page that arrives.
     */
    private int currentPage = 0;
    private int pageSize = 3;

    @org.androidannotations.annotations.AfterViews
    void setupViews() {
        adapter = new FocusAdapter(getContext());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.enableLoadmore();
        recyclerView.setAdapter(adapter);

        recyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemCount, int lastVisiblePosition) {
                loadNextPage();
            }
        });

        loadFirstPage();
    }

    @org.androidannotations.annotations.UiThread
    void showUsers(List<AVUser> users, boolean refreshing) {
        // A refresh replaces the list; otherwise the page is appended after what is already shown.
        if (refreshing) {
            adapter.clearUsers();
        }
        adapter.addUsers(users);
        adapter.notifyDataSetChanged();
    }

    @org.androidannotations.annotations.Background
    synchronized void loadFirstPage() {
        // Turning loading on also disables the swipe gesture, so no second refresh can start
        // before setLoading(false) at the end, which runs on all three outcomes.
        setLoading(true);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        currentPage = 0;
        List<AVUser> users = LeanCloudRepository.getInstance().getFollowees(AVUser.getCurrentUser(), currentPage, pageSize);
        // Null means the request failed, and the current list stays as it is. An empty list shows
        // the empty view without clearing the list.
        if (users == null) {
            showToast("加载数据失败");
        } else if (users.size() == 0) {
            showToast("没有更多数据");
            setEmptyVisible(true);
        } else {
            showToast("加载数据成功");
            setEmptyVisible(false);
            showUsers(users, true);
            // After the first page currentPage is 1, so the next loadNextPage asks for page 1 with
            // pageSize 3.
            currentPage++;
        }
        setLoading(false);
    }

    @org.androidannotations.annotations.Background
    synchronized void loadNextPage() {
        List<AVUser> users = LeanCloudRepository.getInstance().getFollowees(AVUser.getCurrentUser(), currentPage, pageSize);
        // A failed next-page fetch is dropped without a message and without advancing the page.
        if (users != null) {
            showUsers(users, false);
            currentPage++;
        }
    }

    @org.androidannotations.annotations.UiThread
    void setEmptyVisible(boolean isVisible) {
        if (isVisible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @org.androidannotations.annotations.UiThread
    void setLoading(boolean isLoading) {
        recyclerView.mSwipeRefreshLayout.setEnabled(!isLoading);
        recyclerView.setRefreshing(isLoading);
    }

}
