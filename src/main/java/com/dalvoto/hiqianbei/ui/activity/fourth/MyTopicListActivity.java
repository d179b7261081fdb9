/*
 * Shows the topics of the current user's first mentor as a paged list, with pull-to-refresh,
 * load-more and an add-topic menu item. Setup, and resumes after an update broadcast, go through
 * loadMentor, which looks up the mentor and then calls loadTopics. loadTopics fetches page 0 and
 * replaces the list, and loadMoreTopics appends the next page. Fetches run in the background and
 * every view change is posted to the UI thread; the stored mentor, the page counter and
 * needsReload are shared by these methods.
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
import android.view.MenuItem;

import com.avos.avoscloud.AVUser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.MyTopicAdapter;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_my_topic)
@OptionsMenu(R.menu.menu_my_topic)
public class MyTopicListActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;

    @ViewById
    UltimateRecyclerView recyclerView;

    @OptionsMenuItem
    MenuItem itemAddTopic;

    private LinearLayoutManager layoutManager;
    private MyTopicAdapter adapter;

    /**
     * Set only by loadMentor. While it is null, a topic load shows the empty view and the
     * add-topic item does nothing.
     */
    private Mentor mentor;

    private TopicUpdateReceiver updateReceiver;
    /**
     * Set by the update broadcast and cleared only by a successful non-empty topic load; onResume
     * then reloads from the mentor.
     */
    private boolean needsReload;

    private int page = 0;
    /**
     * Topics per page; a reply shorter than this marks the last page.
     */
    private int pageSize = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的话题");

        registerUpdateReceiver();

        adapter = new MyTopicAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.enableLoadmore();
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.tab_recyclerview_empty);
        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.tab_recyclerview_progress, null));
        recyclerView.setDefaultOnRefreshListener(new TopicRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new TopicLoadMoreListener(this));

        loadMentor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needsReload starts false, so the first resume does not repeat the load that init
        // started.
        if (needsReload) {
            loadMentor();
        }
    }

    void registerUpdateReceiver() {
        updateReceiver = new TopicUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.action.update.topic.list");
        registerReceiver(updateReceiver, filter);
    }

    @UiThread
    void setMenuAddItemVisible(boolean visible) {
        itemAddTopic.setVisible(visible);
    }

    @Background
    void loadMentor() {
        // Only the first mentor found is used; a failed lookup or an empty result shows the empty
        // view.
        List<Mentor> mentorList = LeanCloudRepository.getInstance().getMentorsOfUser(AVUser.getCurrentUser());
        if (mentorList == null || mentorList.size() == 0) {
            setEmptyState(true);
            showToast("加载话题失败了...");
        } else {
            mentor = mentorList.get(0);
            loadTopics();
        }
    }

    @UiThread
    void showTopics(List<Topic> topicList, boolean isRefresh) {
        if (isRefresh)
            adapter.clearTopics();
        adapter.addTopics(topicList);
        adapter.notifyDataSetChanged();
    }

    /**
     * synchronized on this activity, so a refresh and a load-more never run at the same time and
     * their page updates stay in order.
     */
    @Background
    synchronized void loadTopics() {
        setRefreshingState(true);
        pauseHalfSecond();
        if (mentor != null) {
            // page is reset before the fetch, so even a failed refresh leaves paging at 0.
            page = 0;
            List<Topic> topics = LeanCloudRepository.getInstance().getActiveTopicsByMentor(mentor, page, pageSize);
            if (topics == null) {
                showToast("加载话题失败了...");
                // The add-topic item is shown after any successful fetch, including an empty one,
                // and hidden when the fetch fails.
                setMenuAddItemVisible(false);
                if (adapter.getAdapterItemCount() == 0) {
                    setEmptyState(true);
                }
            } else {
                // An empty reply still clears the adapter through the replace flag.
                if (topics.size() == 0) {
                    setEmptyState(true);
                    setMenuAddItemVisible(true);
                    showTopics(topics, true);
                } else {
                    needsReload = false;
                    setEmptyState(false);
                    setMenuAddItemVisible(true);
                    showTopics(topics, true);
                    page++;
                    // With pageSize 6, a reply of 6 topics leaves page at 1 with load-more on,
                    // while a reply of 4 means there is no second page, so load-more is off.
                    if (topics.size() < pageSize) {
                        setLoadMoreEnabled(false);
                    } else {
                        setLoadMoreEnabled(true);
                    }
                }
            }
        } else {
            setEmptyState(true);
            showToast("加载话题失败了...");
        }
        // Reached on every path, so the spinner stops and the swipe gesture is enabled again.
        setRefreshingState(false);
    }

    @Background
    synchronized void loadMoreTopics() {
        pauseHalfSecond();
        // Without a mentor nothing is fetched and the list is left unchanged.
        if (mentor != null) {
            // Requests the page left by the last load: after a full first page it is 1, and a
            // reply of 2 topics then makes it 2 and turns load-more off.
            List<Topic> topics = LeanCloudRepository.getInstance().getActiveTopicsByMentor(mentor, page, pageSize);
            if (topics != null) {
                if (topics.size() > 0) {
                    showTopics(topics, false);
                    page++;
                    if (topics.size() < pageSize) {
                        setLoadMoreEnabled(false);
                    } else {
                        setLoadMoreEnabled(true);
                    }
                } else {
                    showToast("没有更多话题了...");
                    setLoadMoreEnabled(false);
                }
            } else {
                setLoadMoreEnabled(false);
                showToast("没有更多话题了...");
            }
        }
    }

    @UiThread
    void setRefreshingState(boolean refreshing) {
        // Swipe is disabled while a load runs so another refresh cannot start over this one.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The mentor is put in DataCache under its object id and only that id goes in the intent,
        // so the next screen can look the mentor up there.
        if (id == R.id.itemAddTopic && mentor != null) {
            Intent intent = new Intent(this, AddNewTopicActivity_.class);
            DataCache.getInstance().put(mentor.getObjectId(), mentor);
            intent.putExtra("mentor", mentor.getObjectId());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    public class TopicUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This action must match the one registered in registerUpdateReceiver. The receiver
            // only marks the list stale, and the reload waits for onResume.
            if (intent.getAction().equals("com.action.update.topic.list")) {
                Logger.warn("------onReceive更新话题列表------>");
                needsReload = true;
            }
        }
    }

}
