/*
 * Shows a paged list of the mentors the current user follows. Swipe-to-refresh reloads from page
 * zero, and reaching the end loads the next page. Both loads run in the background, are
 * synchronized on the activity so they never touch page at the same time, and post their UI
 * changes back to the main thread. A broadcast only sets needRefresh, and onResume acts on it by
 * reloading the first page. The receiver is registered during setupViews and unregistered in
 * onDestroy.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import com.avos.avoscloud.AVUser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.FocusMentorAdapter;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_mentee_focus)
public class MenteeFocusActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;


    @ViewById
    UltimateRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private FocusMentorAdapter adapter;
    /**
     * Index of the next page to request. loadFirstPage resets it to 0, and each non-empty page
     * adds 1. Example with pageSize 10: a first page of 10 leaves page 1 and load-more on; a next
     * page of 4 leaves page 2 and load-more off.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * Set by FocusReceiver and cleared only when a first-page load returns at least one mentor. A
     * failed or empty reload therefore keeps it true, so the next onResume tries again.
     */
    private boolean needRefresh;
    private FocusReceiver focusReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("关注");

        // Registered before the first load so no update broadcast is missed while this screen
        // exists.
        registerFocusReceiver();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new FocusMentorAdapter(this);
        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.tab_recyclerview_progress, null));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.enableLoadmore();

        recyclerView.setAdapter(adapter);

        // The empty layout must be set before showProgress can show or hide it.
        recyclerView.setEmptyView(R.layout.tab_recyclerview_empty);

        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.tab_recyclerview_progress, null));
        recyclerView.setDefaultOnRefreshListener(new FocusRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new FocusLoadMoreListener(this));
        loadFirstPage();


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            loadFirstPage();
        }
    }

    void registerFocusReceiver() {
        focusReceiver = new FocusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.action.update.focus.list");
        registerReceiver(focusReceiver, intentFilter);

    }

    /**
     * isClean true drops the old rows before appending, which loadFirstPage needs; loadNextPage
     * passes false to append.
     */
    @UiThread
    void showMentors(List<Mentor> mentors, boolean isClean) {
        if (isClean) {
            adapter.clear();
        }

        adapter.addMentors(mentors);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    void resetList() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The pause runs before page is reset and the fetch is made. The refresh indicator is turned
     * on at the start and off at the end on every path.
     */
    @Background
    synchronized void loadFirstPage() {
        setRefreshState(true);
        pauseHalfSecond();
        page = 0;
        List<Mentor> list = LeanCloudRepository.getInstance().getFollowedMentors(AVUser.getCurrentUser(), page, pageSize);
        // A null list counts as a failure: the empty view and a toast are shown, but the old rows
        // are not cleared.
        if (list == null) {
            showProgress(true);
            showToast("加载关注列表失败...");
        } else if (list.size() == 0) {
            resetList();
            showProgress(true);
        } else {
            needRefresh = false;
            showProgress(false);
            showMentors(list, true);

            page++;
            if (list.size() < pageSize) {
                setHasMore(false);
            } else {
                setHasMore(true);
            }
        }
        setRefreshState(false);
    }


    /**
     * A null list changes nothing, so load-more stays in whatever state it was in. An empty list
     * shows a toast and disables further loading.
     */
    @Background
    synchronized void loadNextPage() {
        pauseHalfSecond();
        List<Mentor> list = LeanCloudRepository.getInstance().getFollowedMentors(AVUser.getCurrentUser(), page, pageSize);
        if(list!=null){
            if (list.size() > 0) {
                showMentors(list, false);
                page++;
                if (list.size() >= pageSize) {
                    setHasMore(true);
                } else {
                    setHasMore(false);
                }
            } else {
                showToast("没有更多关注的前辈了...");
                setHasMore(false);
            }
        }
    }

    @UiThread
    void setRefreshState(boolean isRefreshing) {
        // Swiping is disabled while a refresh runs so another refresh gesture cannot start during
        // it.
        recyclerView.mSwipeRefreshLayout.setEnabled(!isRefreshing);
        recyclerView.setRefreshing(isRefreshing);
    }

    /**
     * true shows the empty-list layout and false hides it; no spinner is involved.
     */
    @UiThread
    void showProgress(boolean isShow) {
        if (isShow) {
            recyclerView.showEmptyView();
        } else {
            recyclerView.hideEmptyView();
        }
    }



    /**
     * reenableLoadmore follows enableLoadmore so the footer works again after an earlier
     * disableLoadmore.
     */
    @UiThread
    public void setHasMore(boolean hasMore) {

        if (hasMore) {
            recyclerView.enableLoadmore();
            recyclerView.reenableLoadmore();
        } else {
            recyclerView.disableLoadmore();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(focusReceiver);
    }

    /**
     * Only marks the list stale; nothing reloads until the next onResume.
     */
    public class FocusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            needRefresh = true;

        }
    }
}
