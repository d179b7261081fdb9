/*
 * Lists the current user's topic drafts in pages and lets them delete several at once. init sets
 * up the list and queues loadMentor, which picks the user's first mentor and loads page one; later
 * pages come from the load-more listener. AndroidAnnotations runs @Background methods off the UI
 * thread and posts @UiThread ones back to it, so the loaders hand their view changes to
 * setRefreshing, setEmptyState, setLoadMoreEnabled and loadTopics. Edit-mode selection is counted
 * through broadcasts handled by DraftReceiver, and a confirmed delete removes the checked drafts
 * in one batch.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.TopicDraftAdapter;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_my_topic_draft)
public class MyTopicDraftActivity extends BaseActivity implements View.OnClickListener {

    @ViewById
    Toolbar toolbar;

    @ViewById
    UltimateRecyclerView recyclerView;

    @ViewById
    LinearLayout editBar;

    @ViewById
    TextView cancelButton;

    @ViewById
    TextView deleteButton;

    private LinearLayoutManager layoutManager;
    private TopicDraftAdapter adapter;

    private DraftReceiver draftReceiver;

    /**
     * Stays null if the user has no mentor; in that case loadFirstPage shows the empty view and
     * loadNextPage does nothing.
     */
    private Mentor mentor;

    /**
     * Index of the next page to request; reset to 0 by loadFirstPage and advanced only after a
     * non-empty result.
     */
    private int page = 0;
    private int pageSize = 10;

    /**
     * Set by the draft-list update broadcast and cleared by a non-empty first-page load; onResume
     * reloads while it is true.
     */
    private boolean needsReload;

    /**
     * Count of checked drafts, kept in step by the increase and reduce broadcasts and reset by
     * exitEditMode; shown on the delete button and in the confirm dialog.
     */
    private int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的草稿");

        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        registerDraftReceiver();

        adapter = new TopicDraftAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.enableLoadmore();
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.tab_recyclerview_empty);
        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.tab_recyclerview_progress, null));

        recyclerView.setDefaultOnRefreshListener(new DraftRefreshListener(this));

        recyclerView.setOnLoadMoreListener(new DraftLoadMoreListener(this));

        // Paging cannot start until a mentor is known, so init loads the mentor and leaves the
        // first page to it.
        loadMentor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than on the broadcast means a draft list changed elsewhere is
        // refreshed when the user returns.
        if (needsReload) {
            loadFirstPage();
        }
    }

    void registerDraftReceiver() {
        draftReceiver = new DraftReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.action.increase.draft.choose");
        filter.addAction("com.action.reduce.draft.choose");
        filter.addAction("com.action.open.draft.edit.mode");
        filter.addAction("com.action.update.topic.draft.list");
        registerReceiver(draftReceiver, filter);
    }

    @Background
    void loadMentor() {
        List<Mentor> list = LeanCloudRepository.getInstance().getMentorsOfUser(AVUser.getCurrentUser());
        // Only the first mentor is used; a null or empty list shows the empty view and a failure
        // toast.
        if (list != null && list.size() != 0) {
            mentor = list.get(0);
            loadFirstPage();
        } else {
            setEmptyState(true);
            showToast("加载草稿失败...");
        }
    }

    @UiThread
    void loadTopics(List<Topic> topics, boolean flag) {
        if (flag) {
            adapter.clearTopics();
        }
        adapter.addTopics(topics);
        adapter.notifyDataSetChanged();
    }

    @Background
    void loadFirstPage() {
        // Refreshing starts before the mentor check, so the setRefreshing(false) at the end
        // balances it on every path.
        setRefreshing(true);
        pauseHalfSecond();
        if (mentor != null) {
            // Example with pageSize 10: a full page of 10 sets page to 1 and keeps load-more on; 7
            // results also set page to 1 but turn load-more off.
            page = 0;
            List<Topic> topics = LeanCloudRepository.getInstance().getDraftTopicsByMentor(mentor, page, pageSize);
            if (topics == null) {
                showToast("加载草稿失败...");
                // On a failed query the empty view appears only if nothing is listed yet, so a
                // failed refresh keeps the old drafts on screen.
                if (adapter.getItemCount() == 0) {
                    setEmptyState(true);
                }
            } else if (topics.size() == 0) {
                setEmptyState(true);
                loadTopics(topics, true);
            } else {
                needsReload = false;
                setEmptyState(false);
                loadTopics(topics, true);
                page++;
                if (topics.size() < pageSize) {
                    setLoadMoreEnabled(false);
                } else {
                    setLoadMoreEnabled(true);
                }
            }
        } else {
            setEmptyState(true);
            showToast("加载草稿失败...");
        }
        setRefreshing(false);
    }

    /**
     * page is not reset here, so each call asks for the page after the last one that returned
     * drafts; a null mentor makes the call do nothing.
     */
    @Background
    void loadNextPage() {
        pauseHalfSecond();
        if (mentor != null) {
            List<Topic> topics = LeanCloudRepository.getInstance().getDraftTopicsByMentor(mentor, page, pageSize);
            if (topics != null) {
                if (topics.size() > 0) {
                    loadTopics(topics, false);
                    page++;
                    if (topics.size() < pageSize) {
                        setLoadMoreEnabled(false);
                    } else {
                        setLoadMoreEnabled(true);
                    }
                } else {
                    // An empty or failed next page both switch load-more off, so scrolling stops
                    // triggering requests until loadFirstPage turns it back on.
                    setLoadMoreEnabled(false);
                    Logger.warn("-----" + 11111 + "----->");
                    showToast("没有更多话题草稿了...");
                }
            } else {
                Logger.warn("-----" + 22222 + "----->");
                showToast("没有更多话题草稿了...");
                setLoadMoreEnabled(false);
            }
        }
    }

    @UiThread
    void setRefreshing(boolean flag) {
        // The swipe gesture is disabled while refreshing, so a second pull cannot start an
        // overlapping loadFirstPage.
        recyclerView.mSwipeRefreshLayout.setEnabled(!flag);
        recyclerView.setRefreshing(flag);
    }

    @UiThread
    void setEmptyState(boolean flag) {
        if (flag) {
            recyclerView.showEmptyView();
        } else {
            recyclerView.hideEmptyView();
        }
    }

    @UiThread
    public void setLoadMoreEnabled(boolean flag) {
        if (flag) {
            recyclerView.enableLoadmore();
            recyclerView.reenableLoadmore();
        } else {
            recyclerView.disableLoadmore();
        }
    }

    @UiThread
    void showDeleteConfirm() {
        // The positive button calls deleteSelected, which runs in the background; cancel leaves
        // edit mode and the selection unchanged.
        new MaterialDialog.Builder(this)
                .title((CharSequence) "删除提示")
                .content(String.format("您已经选中了%d个话题草稿，是否确定进行删除?", selectedCount))
                .positiveText("确定").negativeText("取消")
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeColor(getResources().getColor(R.color.grey))
                .callback(new DeleteDraftDialogCallback(this)).show();
    }

    /**
     * Runs on the main thread, where Context.registerReceiver delivers by default, so it can
     * update the views directly.
     */
    class DraftReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.action.increase.draft.choose")) {
                selectedCount++;
                deleteButton.setText(String.format("删除(%d)", selectedCount));
                Logger.warn("-----" + "++++++" + "---->");
            } else if (action.equals("com.action.reduce.draft.choose")) {
                selectedCount--;
                deleteButton.setText(String.format("删除(%d)", selectedCount));
                Logger.warn("-----" + "//////" + "---->");
            } else if (action.equals("com.action.open.draft.edit.mode")) {
                Logger.warn("-----" + "进入编辑模式" + "----->");
                // Entering edit mode shows the delete bar and redraws all rows; the count shown is
                // whatever selectedCount already holds.
                editBar.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                deleteButton.setText(String.format("删除(%d)", selectedCount));
            } else if (action.equals("com.action.update.topic.draft.list")) {
                // Only marks the list stale; the reload itself waits for onResume.
                needsReload = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textDeleteCount:
                // With nothing selected, the delete button simply leaves edit mode instead of
                // asking to confirm zero drafts.
                if (selectedCount != 0) {
                    showDeleteConfirm();
                } else {
                    exitEditMode();
                }
                break;
            case R.id.textCancel:
                exitEditMode();
                break;
        }
    }

    @Background
    void deleteSelected() {
        List<AVObject> selected = new ArrayList<>();
        List<Topic> topics = adapter.getTopics();
        // The scan matches isChecked(i) to the same position in getTopics, so the check state must
        // follow the list order.
        for (int i = 0; i < topics.size(); i++) {
            if (adapter.isChecked(i)) {
                Logger.warn("------i----->" + i);
                selected.add(topics.get(i));
            }
        }

        if (selected.size() > 0) {
            // All checked drafts go in one batch call, and DeleteDraftCallback handles success or
            // failure for the whole batch.
            AVObject.deleteAllInBackground(selected, new DeleteDraftCallback(this));
        } else {
            exitEditMode();
        }
    }

    @UiThread
    void exitEditMode() {
        selectedCount = 0;
        editBar.setVisibility(View.GONE);
        adapter.exitEditMode();
        adapter.clearChecked();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_topic_draft, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itemGoAddTopic) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(draftReceiver);
    }

    @UiThread
    void notifyTopicCountChanged() {
        Intent intent = new Intent("com.action.update.topic.count");
        sendBroadcast(intent);
    }
}
