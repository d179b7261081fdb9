/*
 * Shows favourites as a paged list with pull-to-refresh and load-more. Setup, refresh gestures and
 * resumes after an update broadcast all go through loadFavourites, which fetches page 0 and
 * replaces the adapter's contents; load-more goes through loadMoreFavourites, which appends the
 * next page. Both fetch in the background and post every view change to the UI thread, sharing the
 * page counter and needsReload. A broadcast only marks the list stale, and the reload waits for
 * the next resume.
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
import android.view.Menu;
import android.view.MenuItem;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.FavouritesAdapter;
import com.dalvoto.hiqianbei.model.lean.Favourites;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_my_favourites)
public class MyFavouritesListActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;

    @ViewById
    UltimateRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private FavouritesAdapter adapter;

    private FavouritesUpdateReceiver updateReceiver;
    /**
     * Set by the update broadcast and cleared only by a successful non-empty reload; onResume
     * checks it.
     */
    private boolean needsReload;

    /**
     * Number of pages already shown, which is also the page the next load-more requests. It is
     * reset to 0 by any successful refresh.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的收藏");

        registerUpdateReceiver();
        adapter = new FavouritesAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.enableLoadmore();
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.tab_recyclerview_empty);
        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.tab_recyclerview_progress, null));

        recyclerView.setDefaultOnRefreshListener(new FavouritesRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new FavouritesLoadMoreListener(this));

        loadFavourites();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needsReload starts false, so the first resume after init does not fetch a second time.
        if (needsReload) {
            loadFavourites();
        }
    }

    void registerUpdateReceiver() {
        updateReceiver = new FavouritesUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.action.update.favourites.list");
        registerReceiver(updateReceiver, filter);
    }


    /**
     * The shared serial id makes refreshes and load-mores run one at a time in call order, so they
     * never interleave their updates to page or the adapter.
     */
    @Background(serial = "favourites")
    void loadFavourites() {
        setRefreshingState(true);
        pauseHalfSecond();
        List<Favourites> favourites = LeanCloudRepository.getInstance().getFavourites(0, pageSize);
        // A failed fetch keeps the items already shown and the current page; the empty view
        // appears only if nothing is shown.
        if (favourites == null) {
            showToast("加载收藏失败...");
            if (adapter.getAdapterItemCount() == 0) {
                setEmptyState(true);
            }
        } else {
            page = 0;
            // An empty result still clears the adapter through the replace flag, and the load-more
            // state is left as it was.
            if (favourites.size() == 0) {
                setEmptyState(true);
                showFavourites(favourites, true);
            } else {
                needsReload = false;
                setEmptyState(false);
                showFavourites(favourites, true);
                page++;
                // With pageSize 10, a reply of 10 items leaves page at 1 with load-more on, while
                // a reply of 7 means there is no later page, so load-more is turned off.
                if (favourites.size() < pageSize) {
                    setLoadMoreEnabled(false);
                } else {
                    setLoadMoreEnabled(true);
                }
            }
        }
        // This runs on every path, so the spinner always stops and the swipe gesture comes back.
        setRefreshingState(false);
    }

    @Background(serial = "favourites")
    void loadMoreFavourites() {
        pauseHalfSecond();
        // Requests the page after those shown: after a full first page, page is 1, and a short
        // reply of 4 items then sets page to 2 and disables load-more.
        List<Favourites> favourites = LeanCloudRepository.getInstance().getFavourites(page, pageSize);
        if (favourites != null) {
            if (favourites.size() > 0) {
                showFavourites(favourites, false);
                page++;
                if (favourites.size() < pageSize) {
                    setLoadMoreEnabled(false);
                } else {
                    setLoadMoreEnabled(true);
                }
            } else {
                setLoadMoreEnabled(false);
                showToast("没有更多收藏了...");
            }
        } else {
            // A failed fetch is reported the same way as an exhausted list and stops load-more.
            showToast("没有更多收藏了...");
            setLoadMoreEnabled(false);
        }
    }

    @UiThread
    void showFavourites(List<Favourites> favouritesList, boolean isRefresh) {
        // true replaces the adapter's contents for a refresh; false appends them for load-more.
        if (isRefresh)
            adapter.clearFavourites();
        adapter.addFavourites(favouritesList);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    void setRefreshingState(boolean refreshing) {
        // The swipe gesture is disabled while a refresh runs so another one cannot start on top of
        // it, and it is enabled again when the refresh ends.
        recyclerView.mSwipeRefreshLayout.setEnabled(!refreshing);
        recyclerView.setRefreshing(refreshing);
    }

    @UiThread
    void setEmptyState(boolean isEmpty) {
        if (isEmpty) recyclerView.showEmptyView();
        else recyclerView.hideEmptyView();
    }

    @UiThread
    public void setLoadMoreEnabled(boolean isEnabled) {
        if (isEnabled) {
            recyclerView.enableLoadmore();
            recyclerView.reenableLoadmore();
        } else {
            recyclerView.disableLoadmore();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_favourites, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed here and nothing else is done.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    public class FavouritesUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This action must match the one registered in registerUpdateReceiver. The receiver
            // only flags the list, leaving the fetch to onResume.
            if (intent.getAction().equals("com.action.update.favourites.list")) {
                Logger.warn("------onReceive更新收藏列表------>");
                needsReload = true;
            }
        }
    }
}
