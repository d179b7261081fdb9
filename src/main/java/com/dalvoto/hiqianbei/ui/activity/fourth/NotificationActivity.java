/*
 * Shows the signed-in user's notifications in a list with swipe-to-refresh and load-more, fetching
 * pages of up to 5 from the getMessages cloud function. refresh and loadMore run on the background
 * serial queue "notifications", so one fetch finishes before the next starts. The list is changed
 * only through the @UiThread methods setRefreshing, setLoadMoreEnabled and showNotifications.
 * lastCreatedTime is the paging cursor these methods share: refresh resets it to 0 so the first
 * page starts at the current time, and loadMore fetches from it. setupViews wires both listeners
 * and starts the first refresh.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.NotificationAdapter;
import com.dalvoto.hiqianbei.model.bean.Notification;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_notification)
public class NotificationActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;
    @ViewById
    UltimateRecyclerView recyclerView;

    private NotificationAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Written on the background queue and on the UI thread, hence volatile; 0 means start from the
     * current time.
     */
    private volatile long lastCreatedTime = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @AfterViews
    public void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("通知");
        adapter = new NotificationAdapter(this);
        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.enableLoadmore();
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.tab_recyclerview_empty);
        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.tab_recyclerview_progress, null));
        recyclerView.setDefaultOnRefreshListener(new NotificationRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new NotificationLoadMoreListener(this));

        refresh();
    }

    @Background(serial = "notifications")
    public void refresh() {
        // Without a signed-in user nothing is fetched, since fetchNotifications reads the user's
        // object id.
        if (User.getInstance().getUser() != null) {
            lastCreatedTime = 0;
            setRefreshing(true);
            List<Notification> notifications = fetchNotifications(0);
            if (notifications != null && notifications.size() > 0) {
                // The last item's creation time becomes the cursor for the next page.
                lastCreatedTime = notifications.get(notifications.size() - 1).getCreatedAt().getTime();
            }
            // A null result (failed call) passes through, and showNotifications then leaves the
            // list as it was.
            showNotifications(notifications, true);
            setRefreshing(false);
        }
    }

    @UiThread
    public void setRefreshing(boolean enabled) {
        // The swipe gesture is turned off while a refresh runs and back on when it ends.
        recyclerView.mSwipeRefreshLayout.setEnabled(!enabled);
        recyclerView.setRefreshing(enabled);
    }

    @Background(serial = "notifications")
    public void loadMore() {
        // Runs only once a first page is loaded, so there is a cursor to page from.
        if (User.getInstance().getUser() != null && adapter.getNotifications() != null && adapter.getNotifications().size() > 0) {
            List<Notification> notifications = fetchNotifications(lastCreatedTime);
            if (notifications != null) {
                if (notifications.size() > 0) {
                    lastCreatedTime = notifications.get(notifications.size() - 1).getCreatedAt().getTime();
                    showNotifications(notifications, false);
                    // A page shorter than the limit of 5 is taken as the end: 3 results turn
                    // load-more off, while exactly 5 keep it on.
                    if (notifications.size() < 5) {
                        setLoadMoreEnabled(false);
                    } else {
                        setLoadMoreEnabled(true);
                    }
                } else {
                    showToast("没有通知了...");
                    setLoadMoreEnabled(false);
                }
            } else {
                // null means the cloud call failed, so load-more stays on and a later scroll can
                // retry.
                showToast("加载失败，请稍后重试");
                setLoadMoreEnabled(true);
            }
        }
    }

    @UiThread
    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled) {
            recyclerView.enableLoadmore();
            recyclerView.reenableLoadmore();
        } else {
            recyclerView.disableLoadmore();
        }
    }

    // Asks the cloud function for up to 5 messages from the given time; 0 means the current time.
    private List<Notification> fetchNotifications(long time) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", User.getInstance().getUser().getObjectId());
        params.put("limit", 5);
        if (time == 0) {
            params.put("time", new Date().getTime());
        } else {
            params.put("time", time);
        }
        List<Notification> notifications = null;
        try {
            // The cloud result is turned back into JSON text and parsed into Notification beans;
            // on AVException the method returns null, which callers treat as failure.
            notifications = JSON.parseArray(JSON.toJSONString(AVCloud.callFunction("getMessages", params)), Notification.class);
        } catch (AVException e) {
            e.printStackTrace();
        }
        return notifications;
    }

    @UiThread
    public void showNotifications(List<Notification> list, boolean clear) {
        if (list != null) {
            if (clear) {
                adapter.clearNotifications();
            }
            adapter.addNotifications(list);
            // The cursor is overwritten from the adapter's latest notification, or set to 0 if the
            // adapter reports none.
            lastCreatedTime = adapter.getLatestNotification() != null ? adapter.getLatestNotification().getCreatedAt().getTime() : 0;
            adapter.notifyDataSetChanged();
        }
    }

}
