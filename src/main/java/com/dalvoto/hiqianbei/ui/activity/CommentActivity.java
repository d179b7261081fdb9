/*
 * Shows a paged list of comments for either a mentor or a topic, handed over through DataCache
 * under the key named by an intent extra. init picks the mode and registers a broadcast receiver.
 * When an object was found, it also configures the recycler view, which starts the first load.
 * loadFirstPage and loadNextPage query LeanCloudRepository on one serial background queue, track
 * the next page in page, and push results, empty state and load-more state back through @UiThread
 * methods. Pull-to-refresh, reaching the end of the list and the update broadcast all lead into
 * these two loaders.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.CommentAdapter;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.List;

/**
 * 评论页面
 */
@org.androidannotations.annotations.EActivity(R.layout.activity_comment)
public class CommentActivity extends BaseActivity {

    @org.androidannotations.annotations.ViewById
    Toolbar toolbar;
    @org.androidannotations.annotations.ViewById
    UltimateRecyclerView recyclerView;

    private CommentAdapter adapter;
    private android.support.v7.widget.LinearLayoutManager layoutManager;
    /**
     * Index of the next page to request. loadFirstPage resets it to 0, and it is advanced only
     * after a non-empty result.
     */
    private int page = 0;
    /**
     * A result shorter than this is taken as the last page and turns load-more off.
     */
    private int pageSize = 10;
    private CommentBroadcastReceiver receiver;
    private Topic topic;
    private Mentor mentor;
    /**
     * True when the screen lists a mentor's comments and false for a topic. It stays false if
     * neither extra is present.
     */
    private boolean mentorMode;

    @org.androidannotations.annotations.AfterViews
    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("更多评价");
        registerCommentReceiver();

        Intent intent = getIntent();
        // The mentor extra is checked first, so if both are present the topic is ignored. Each
        // extra holds a cache key; the object is read and then the entry is removed, so it is
        // handed over only once.
        if (intent.hasExtra("mentor")) {
            String mentorName = intent.getStringExtra("mentor");
            mentor = (Mentor) DataCache.getInstance().get(mentorName);
            DataCache.getInstance().remove(mentorName);
            mentorMode = true;
        } else if (intent.hasExtra("topic")) {
            String topicName = intent.getStringExtra("topic");
            topic = (Topic) DataCache.getInstance().get(topicName);
            DataCache.getInstance().remove(topicName);
            mentorMode = false;
        }
        // If no extra was present, or the cache held nothing under the key, the list is never
        // configured and nothing loads.
        if (mentor != null || topic != null) {
            setupRecyclerView();
        }


    }

    @org.androidannotations.annotations.UiThread
    void registerCommentReceiver() {
        receiver = new CommentBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reloads the first page through CommentBroadcastReceiver.
        filter.addAction("com.action.update.comment.list");
        registerReceiver(receiver, filter);
    }

    @org.androidannotations.annotations.UiThread
    public void setupRecyclerView() {
        adapter = new CommentAdapter(this);
        layoutManager = new android.support.v7.widget.LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.enableLoadmore();
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.tab_recyclerview_empty);
        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.tab_recyclerview_progress, null);
        adapter.setCustomLoadMoreView(loadMoreView);
        // Pull-to-refresh restarts from page 0, and reaching the end fetches the next page. Both
        // listeners call back into this activity.
        recyclerView.setDefaultOnRefreshListener(new CommentRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new CommentLoadMoreListener(this));
        loadFirstPage();
    }

    /**
     * Both loaders share the serial queue commentPage, so a refresh and a load-more never run at
     * the same time and page is never changed by two threads at once.
     */
    @org.androidannotations.annotations.Background(serial = "commentPage")
    public void loadFirstPage() {
        setRefreshingState(true);
        pauseHalfSecond();
        // Reset before the query, so page 0 is requested again even if this request then fails.
        page = 0;

        List<Comment> list;
        if (mentorMode) {
            list = LeanCloudRepository.getInstance().getCommentsForMentor(mentor, page, pageSize);
        } else {
            list = LeanCloudRepository.getInstance().getCommentPage(topic, page, pageSize);
        }

        // null means the request failed. Items already shown stay on screen, and the empty view
        // appears only when the list held nothing before.
        if (list == null) {
            showToast("加载评价失败...");
            if (adapter.getAdapterItemCount() == 0) {
                setEmptyState(true);
            }
        } else if (list.size() == 0) {
            setEmptyState(true);
            addComments(list, true);
        } else {
            addComments(list, true);
            // Example: 10 comments with pageSize 10 leave page at 1 and load-more on, while 7
            // comments leave page at 1 and load-more off.
            page++;
            if (list.size() < pageSize)
                setLoadMoreEnabled(false);
            else
                setLoadMoreEnabled(true);
        }
        // Runs after every branch, including failure, so the spinner stops and the swipe gesture
        // is enabled again.
        setRefreshingState(false);

    }

    /**
     * Appends the page at index page. A null result changes nothing, so load-more stays as it was.
     * An empty result shows a toast and turns load-more off without advancing page.
     */
    @org.androidannotations.annotations.Background(serial = "commentPage")
    public void loadNextPage() {
        pauseHalfSecond();

        List<Comment> list;
        if (mentorMode) {
            list = LeanCloudRepository.getInstance().getCommentsForMentor(mentor, page, pageSize);
        } else {
            list = LeanCloudRepository.getInstance().getCommentPage(topic, page, pageSize);
        }



        if (list != null) {
            if (list.size() > 0) {
                page++;
                addComments(list, false);
                if (list.size() < pageSize)
                    setLoadMoreEnabled(false);
                else
                    setLoadMoreEnabled(true);
            } else {
                showToast("没有评价了...");
                setLoadMoreEnabled(false);
            }
        }

    }

    @org.androidannotations.annotations.UiThread
    public void setLoadMoreEnabled(boolean enabled) {
        // Enabling calls both enableLoadmore and reenableLoadmore; disabling calls only
        // disableLoadmore.
        if (enabled) {
            recyclerView.enableLoadmore();
            recyclerView.reenableLoadmore();
        } else {
            recyclerView.disableLoadmore();
        }

    }

    @org.androidannotations.annotations.UiThread
    public void setRefreshingState(boolean refreshing) {
        // The swipe gesture is disabled while refreshing, so a second pull cannot start another
        // reload until this one ends.
        recyclerView.mSwipeRefreshLayout.setEnabled(!refreshing);
        recyclerView.setRefreshing(refreshing);
    }

    @org.androidannotations.annotations.UiThread
    public void addComments(List<Comment> comments, boolean newPage) {
        // newPage true replaces the list, as a refresh does; false appends the next page after the
        // current items.
        if (newPage)
            adapter.clearComments();
        adapter.addComments(comments);
        adapter.notifyDataSetChanged();
    }

    @org.androidannotations.annotations.UiThread
    public void setEmptyState(boolean empty) {
        if (empty) {
            recyclerView.showEmptyView();
        } else {
            recyclerView.hideEmptyView();
        }
    }

    private class CommentBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Restarts from the first page rather than appending, so the whole list is rebuilt
            // after the update.
            if (intent.getAction().equals("com.action.update.comment.list")) {
                Logger.warn("------MyBroadCastReceiver------>");
                loadFirstPage();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is created inside a @UiThread method, so it may still be null here. Only a
        // receiver that was created is unregistered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
