/*
 * Runs the full-screen text search hosted by MainActivity: it binds the views, pages saved
 * history, loads hot tags, sends text and tag searches to LeanCloudRepository, and opens or closes
 * the page with a circular reveal plus a fade. Replies come back through deliverResult into
 * handleResult, which stores a paging sid, splits the items at the first Mentor and calls
 * showResults. Shared state links these steps: mode (0 home, 1 results), searchType (1 text, 2
 * tag), which picks the sid and the reloader, and loading. Views must be bound before listeners,
 * and searchBaseLayout's clickable flag marks the page as open.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.SearchBackData;
import com.dalvoto.hiqianbei.model.bean.SearchResult;
import com.dalvoto.hiqianbei.model.database.SearchHistory;
import com.dalvoto.hiqianbei.ui.activity.MainActivity;
import com.dalvoto.hiqianbei.ui.widget.AlphaLinearLayout;
import com.dalvoto.hiqianbei.ui.widget.interestTag.FlowTagLayout;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import io.codetail.widget.RevealFrameLayout;

import java.util.List;

public class SearchController {
    /**
     * The MODE_ and TYPE_ values match the literals used in the code: mode 0 is home and 1 is
     * results; type 1 is searchInBackground and 2 is searchTagInBackground.
     */
    private static final int MODE_HOME = 0;
    private static final int TYPE_TAG = 2;
    private static final int MODE_RESULT = 1;
    private static final int TYPE_KEYWORD = 1;
    /**
     * Same value that SearchMessageCallback compares with msg.what before it calls refreshResults.
     */
    private static final int MSG_REFRESH_RESULTS = 100013;
    /**
     * Page size for every search request; it is static, so all controllers share it.
     */
    private static int searchPageSize = 10;
    AlphaLinearLayout baseLayout;
    FrameLayout searchBaseLayout;
    /**
     * Kept between calls so that the next showSearchPage cancels it while it runs, or reverses it
     * once it is idle.
     */
    io.codetail.animation.SupportAnimator revealAnimator;
    /**
     * Kept between calls like revealAnimator: cancelled while running, swapped for its target
     * handle when idle.
     */
    com.dalvoto.hiqianbei.animation.AnimatorHandle fadeAnimator;

    private LinearLayout historyLayout;
    com.dalvoto.hiqianbei.database.SearchHistoryManager historyDao;
    com.dalvoto.hiqianbei.adapter.SearchHistoryAdapter historyAdapter;
    com.dalvoto.hiqianbei.adapter.HotSearchTagAdapter hotTagAdapter;
    com.dalvoto.hiqianbei.adapter.SearchResultAdapter resultAdapter;

    EditText searchEdit;
    UltimateRecyclerView historyList;
    UltimateRecyclerView resultList;
    MainActivity activity;

    private FlowTagLayout flowTagLayout;
    /**
     * Index of the last history page read; loadHistory resets it to 0, and loadMoreHistory
     * advances it before each read.
     */
    private int historyPage = 0;
    /**
     * A page shorter than this means no more history, which turns the history list's load-more
     * off.
     */
    private int historyPageSize = 20;
    /**
     * 0 while history and hot tags show, 1 while results show; only switchMode sets it and
     * onBackPressed reads it.
     */
    int mode = 0;
    /**
     * Set by search() and cleared by showResults or by an empty reply in handleResult.
     */
    boolean loading = false;
    boolean keywordSearching = false;
    /**
     * The Handler uses the looper of the thread that constructs the controller; its messages go to
     * SearchMessageCallback.
     */
    Handler handler = new Handler(new SearchMessageCallback(this));


    LinearLayout searchLayout;
    private LinearLayout hotSearchLayout;
    private LinearLayout backButton;
    private LinearLayout historyBaseLayout;
    private FrameLayout resultBaseLayout;
    private LinearLayout emptyLayout;
    private LinearLayout searchButton;
    private FrameLayout clearHistoryButton;
    private ImageView searchImage;
    private ProgressBar searchProgress;
    /**
     * Paging cursor from the last tag-search reply; loadMoreResults sends it back to get the next
     * page.
     */
    private String topicSid;
    /**
     * Paging cursor from the last text-search reply; loadTopics sends it back to get the next
     * page.
     */
    private String searchSid;
    /**
     * Tag last searched by searchByKeyword, reused by loadMoreResults when reloadCurrent runs with
     * type 2.
     */
    private String keyword;
    private RevealFrameLayout revealLayout;
    /**
     * 1 after a text search, 2 after a tag search; it decides which sid handleResult stores and
     * which loader reloadCurrent calls.
     */
    int searchType = 1;

    // Entry points for the search callbacks
    static void deliverResult(SearchController controller, SearchBackData backData, boolean loadMore) {
        controller.handleResult(backData, loadMore);
    }

    static void searchTag(SearchController controller, String keyword) {
        controller.searchByKeyword(keyword);
    }

    /**
     * bindViews must run first: setupListeners and the init methods use the bound views without
     * null checks, so every looked-up id must exist in the activity's layout.
     */
    public SearchController(MainActivity activity) {
        this.activity = activity;
        bindViews();
        setupListeners();
    }

    private void bindViews() {
        this.revealLayout = (RevealFrameLayout) this.activity.findViewById(R.id.textSearchRevealLayout);
        this.searchLayout = (LinearLayout) this.activity.findViewById(R.id.textSearchLayout);
        this.baseLayout = (AlphaLinearLayout) this.activity.findViewById(R.id.textSearchBaseLayout);
        this.historyLayout = (LinearLayout) this.activity.findViewById(R.id.searchHistoryContentLayout);

        this.historyList = (UltimateRecyclerView) this.activity.findViewById(R.id.searchHistoryRecyclerView);
        this.clearHistoryButton = (FrameLayout) this.activity.findViewById(R.id.btnClearHistory);

        this.searchButton = (LinearLayout) this.activity.findViewById(R.id.btnSearch);
        this.searchEdit = (EditText) this.activity.findViewById(R.id.editSearch);

        this.searchBaseLayout = (FrameLayout) this.activity.findViewById(R.id.searchBaseLayout);

        this.hotSearchLayout = (LinearLayout) this.activity.findViewById(R.id.hotSearchBaseLayout);
        this.flowTagLayout = (FlowTagLayout) this.activity.findViewById(R.id.flowTagLayout);

        this.backButton = (LinearLayout) this.activity.findViewById(R.id.btnSearchBack);

        this.historyBaseLayout = (LinearLayout) this.activity.findViewById(R.id.searchHistoryBaseLayout);

        this.resultBaseLayout = (FrameLayout) this.activity.findViewById(R.id.searchResultBaseLayout);
        this.resultList = (UltimateRecyclerView) this.activity.findViewById(R.id.searchResultRecyclerView);
        this.emptyLayout = (LinearLayout) this.activity.findViewById(R.id.emptyBaseLayout);

        this.searchImage = (ImageView) this.activity.findViewById(R.id.imgSearch);
        this.searchProgress = (ProgressBar) this.activity.findViewById(R.id.progressSearch);
    }

    private void setupListeners() {
        // Clicks on searchBaseLayout are handled by BackClickListener.
        this.searchBaseLayout.setOnClickListener(new BackClickListener(this));

        // Starts not clickable; showSearchPage sets clickable and onBackPressed tests it as the
        // page-open flag.
        this.searchBaseLayout.setClickable(false);

        // Construction does real work: initHistory reads the first history page at once and
        // initTags starts the hot-tag request.
        initHistory();
        initTags();
        initResults();
        initSearchButton();
        initBackButton();
        initSearchInput();
    }


    private void initHistory() {
        this.historyDao = new com.dalvoto.hiqianbei.database.SearchHistoryManager();
        this.historyAdapter = new com.dalvoto.hiqianbei.adapter.SearchHistoryAdapter(this.activity);
        this.historyAdapter.setCustomLoadMoreView(LayoutInflater.from(this.activity).inflate(R.layout.tab_recyclerview_progress, null));
        this.historyList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.historyList.setHasFixedSize(false);
        // Pull-to-refresh is off for history; only the load-more footer pages the list.
        this.historyList.enableDefaultSwipeRefresh(false);
        this.historyList.enableLoadmore();
        this.historyList.setAdapter(this.historyAdapter);
        this.historyList.setOnLoadMoreListener(new SearchLoadMoreListener(this));
        this.historyAdapter.setSizeListener(new SearchHeightListener(this));
        this.historyAdapter.setItemListener(new SearchHistoryListener(this));

        this.clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));

        // Reads the first page synchronously from historyDao on the constructing thread.
        loadHistory();
    }

    private void initTags() {
        this.hotTagAdapter = new com.dalvoto.hiqianbei.adapter.HotSearchTagAdapter();
        this.flowTagLayout.setTagCheckedMode(0);
        this.flowTagLayout.setAdapter(this.hotTagAdapter);
        this.flowTagLayout.setOnTagClickListener(new HotTagClickListener(this));
        this.hotTagAdapter.notifyDataSetChanged();
        loadHotTags();
    }

    private void initResults() {
        this.resultAdapter = new com.dalvoto.hiqianbei.adapter.SearchResultAdapter(this.activity);
        this.resultAdapter.setCustomLoadMoreView(LayoutInflater.from(this.activity).inflate(R.layout.tab_recyclerview_progress, null));
        this.resultList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.resultList.setHasFixedSize(false);
        this.resultList.enableDefaultSwipeRefresh(false);
        this.resultList.enableLoadmore();
        this.resultList.setAdapter(this.resultAdapter);
        this.resultList.setOnLoadMoreListener(new SearchPagingLoadMoreListener(this));
        this.resultList.addOnScrollListener(new SearchScrollListener(this));
        this.resultAdapter.setSizeListener(new ChatHeightAdjuster(this));
    }


    private void initSearchInput() {
        this.searchEdit.setOnTouchListener(new SearchTouchListener(this));
        this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void initSearchButton() {
        this.searchButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * Starts a new text search. switchMode(1, 1, clear) empties the result adapter and shows the
     * results area. clear is passed as switchMode's old argument, so when it is true the cursor
     * and keyboard stay as they are and no spinner starts. When it is false the cursor hides, the
     * keyboard toggles and the spinner runs. The type string and sid go straight to
     * searchInBackground, and FirstSearchCallback receives the reply.
     */
    public void search(String str, String sid, String type, boolean clear) {
        switchMode(1, 1, clear);
        if (!clear) {
            showLoading(true);
        }
        // Cleared again by showResults, or by handleResult when the reply is empty.
        this.loading = true;
        this.searchType = 1;
        LeanCloudRepository.getInstance().searchInBackground(str, type, searchPageSize, sid, new FirstSearchCallback(this));
    }

    /**
     * Starts a tag search from its first page: the sid is null and switchMode sets searchType to
     * 2. Null or empty keywords are ignored. The keyword is stored so that later pages ask for the
     * same tag.
     */
    private void searchByKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            showLoading(true);
            this.keyword = keyword;
            this.keywordSearching = false;
            switchMode(1, 2, false);
            LeanCloudRepository.getInstance().searchTagInBackground(keyword, searchPageSize, null, new SearchCallback(this));
        }
    }

    /**
     * While loading, the search icon is swapped for the progress bar and the button is disabled; 8
     * and 0 are View.GONE and View.VISIBLE.
     */
    private void showLoading(boolean loading) {
        if (loading) {
            this.searchImage.setVisibility(8);
            this.searchProgress.setVisibility(0);
            this.searchButton.setEnabled(false);
            return;
        }
        this.searchImage.setVisibility(0);
        this.searchProgress.setVisibility(8);
        this.searchButton.setEnabled(true);
    }

    /**
     * Asks for the next tag-search page, sending topicSid from the previous reply as the cursor;
     * RefreshSearchCallback receives the result.
     */
    private void loadMoreResults(String keyword) {
        this.searchType = 2;
        LeanCloudRepository.getInstance().searchTagInBackground(keyword, searchPageSize, this.topicSid, new RefreshSearchCallback(this));
    }

    private void loadHotTags() {
        LeanCloudRepository.getInstance().loadHotSearchTags(new HotSearchTagsCallback(this));
    }

    //=============返回或关闭=================

    public boolean onBackPressed() {
        // Returns true only while the page is closed (searchBaseLayout not clickable), which
        // leaves the back press to the caller. With the page open it handles one step per press:
        // an open popup only stops the spinner, results go back to home mode, and from home
        // showSearchPage runs again, which reverses an idle reveal.
        boolean shouldExit = true;
        if (this.searchBaseLayout.isClickable()) {
            if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
                showLoading(false);
            } else if (this.mode == 1) {
                switchMode(0, 1, false);
            } else {
                showSearchPage();
            }
            shouldExit = false;
        }
        return shouldExit;
    }

    //====== 处理搜索结果 ========================

    void handleResult(SearchBackData backData, boolean loadMore) {
        // A missing or empty reply ends the request. On a first page (loadMore false)
        // showResults(null, …) shows the empty view; when a later page comes back empty, the
        // results already shown stay untouched.
        if (backData == null || backData.getItems() == null || backData.getItems().size() <= 0) {
            if (!loadMore) {
                showResults(null, null, null);
            }
            showLoading(false);
            this.loading = false;
            return;
        }
        // The sid is the server's paging cursor, kept separately per search kind so the next page
        // of the same kind can send it back.
        if (this.searchType == 1) {
            this.searchSid = backData.getSid();
        } else {
            this.topicSid = backData.getSid();
        }

        List<SearchResult> all = backData.getItems();
        List<SearchResult> topics = null;
        List<SearchResult> mentors = null;

        // Finds the first item whose classname is Mentor. Example: classes [Topic, Topic, Mentor,
        // Mentor] give mark 2, so topics are items 0–1 and mentors items 2–3. With no Mentor, mark
        // stays -1 and every item counts as a topic. Both sublists are views backed by all, not
        // copies.
        int mark = -1;
        int i = 0;
        while (i < all.size()) {
            if (all.get(i).getClassname().equals("Mentor")) {
                mark = i;
                break;
            }
            i++;
        }

        if (mark == -1) {
            topics = all;
        }
        if (mark >= 0) {
            topics = all.subList(0, mark);
            mentors = all.subList(mark, all.size());
        }

        // The full list goes in as showResults' first argument, the part before Mentor as its
        // second and the Mentor tail as its third; mentors stays null when no Mentor appears.
        showResults(all, topics, mentors);
    }

    /**
     * Each call with a non-null list starts a new thread running SearchPhotoUpdater over that
     * list; null starts nothing.
     */
    private void cacheResults(List<SearchResult> list) {
        if (list != null) {
            new Thread(new SearchPhotoUpdater(this, list)).start();
        }
    }

    //=====SearchMessageCallback 使用=======
    public void refreshResults() {
        // Runs on the handler's thread when SearchMessageCallback receives message 100013; before
        // the adapter exists it does nothing.
        if (this.resultAdapter != null) {
            this.resultAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Fetches the next page of whichever search ran last. Type 1 repeats the text search with the
     * edit box's current text and searchSid. Type 2 repeats the tag search with the stored keyword
     * and topicSid. Any other type does nothing.
     */
    final void reloadCurrent() {
        switch (this.searchType) {
            case 1:
                loadTopics(this.searchEdit.getText().toString());
                break;
            case 2:
                loadMoreResults(this.keyword);
                break;
        }
    }

    /**
     * Continues the text search in the class of the last loaded result, and uses Topic when the
     * adapter holds no results. Example: if the last item's classname is Mentor, the next request
     * asks for Mentor; MoreSearchCallback receives the reply.
     */
    void loadTopics(String keyword) {
        String classname = "Topic";
        if (!(this.resultAdapter == null || this.resultAdapter.getResults() == null || this.resultAdapter.getResults().size() <= 0)) {
            classname = ((SearchResult) this.resultAdapter.getResults().get(this.resultAdapter.getResults().size() - 1)).getClassname();
        }
        LeanCloudRepository.getInstance().searchInBackground(keyword, classname, searchPageSize, this.searchSid, new MoreSearchCallback(this));
    }

    /**
     * Shows the empty view when topics is null, or when topics is empty and the adapter already
     * holds nothing. Otherwise it appends topics, passes tags and mentors to loadTopics and
     * loadMentors, refreshes, and starts photo caching for mentors. Example: an empty topics list
     * with 10 results already shown takes the second branch and appends nothing. In every case the
     * spinner stops and loading clears, even when resultAdapter is null.
     */
    public void showResults(List<SearchResult> topics, List<SearchResult> tags, List<SearchResult> mentors) {
        if (this.resultAdapter != null) {
            if (topics == null || (topics.size() <= 0 && this.resultAdapter.getResults().size() <= 0)) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.resultBaseLayout.setVisibility(View.GONE);
            } else {
                this.emptyLayout.setVisibility(View.GONE);
                this.resultBaseLayout.setVisibility(View.VISIBLE);
                this.resultAdapter.addResults(topics);
                this.resultAdapter.loadTopics(tags);
                this.resultAdapter.loadMentors(mentors);
                this.resultAdapter.notifyDataSetChanged();
                cacheResults(mentors);
            }
        }
        showLoading(false);
        this.loading = false;
    }


    /**
     * Mode 0 shows history and hot tags, restores the cursor, hides history if none is stored,
     * toggles the keyboard and resets searchType to 1. Mode 1 clears the result adapter, shows the
     * results area and takes type as searchType; when old is true the cursor and keyboard stay as
     * they are. Every call stores mode, even for other values.
     */
    public void switchMode(int mode, int type, boolean old) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.historyBaseLayout.setVisibility(0);
                this.hotSearchLayout.setVisibility(0);
                this.resultBaseLayout.setVisibility(8);
                this.searchEdit.setCursorVisible(true);
                if (this.historyAdapter.getHistory().size() <= 0) {
                    setHistoryVisible(false);
                }
                DateFormatter.toggleSoftInput(this.activity);
                this.searchType = 1;
                break;
            case 1:
                this.resultAdapter.clearResults();
                this.resultAdapter.notifyDataSetChanged();
                this.historyBaseLayout.setVisibility(8);
                this.hotSearchLayout.setVisibility(8);
                this.resultBaseLayout.setVisibility(0);
                if (!old) {
                    this.searchEdit.setCursorVisible(false);
                    DateFormatter.toggleSoftInput(this.activity);
                }
                this.searchType = type;
                break;
        }
        // Hidden on every switch; showResults shows it again if a reply comes back empty.
        this.emptyLayout.setVisibility(8);
    }


    private void initBackButton() {
        this.backButton.setOnClickListener(new ToggleClickListener(this));
    }

    //==== 加载搜索历史 ======

    private void loadHistory() {
        // Always restarts at page 0, and showHistory with clear true replaces the adapter's list.
        this.historyPage = 0;
        List<SearchHistory> history = this.historyDao.getHistoryPage(this.historyPage, this.historyPageSize);
        // Only null hides the section. A non-null list shows it, and load-more stays on only for a
        // full page. Example: 20 items with page size 20 keep load-more on; 7 items turn it off,
        // and so does an empty list.
        if (history == null) {
            setHistoryVisible(false);
            return;
        }
        setHistoryVisible(true);
        showHistory(history, true);
        if (history.size() < this.historyPageSize) {
            setLoadMoreVisible(false);
        } else {
            setLoadMoreVisible(true);
        }
    }

    public void setRefreshing(boolean refreshing) {
        // The swipe layout is disabled while refreshing, so a drag gesture cannot start another
        // refresh; it is enabled again when refreshing is false.
        this.historyList.mSwipeRefreshLayout.setEnabled(!refreshing);
        this.historyList.setRefreshing(refreshing);
    }

    public void setLoadMoreVisible(boolean visible)

    {
        if (visible) {
            this.historyList.enableLoadmore();
            this.historyList.reenableLoadmore();
        } else {
            this.historyList.disableLoadmore();
        }
    }

    /**
     * historyPage is advanced before the read and stays advanced even when the read returns null.
     * A null page hides the section only if the adapter holds nothing; otherwise the page is
     * appended (clear false) and the same full-page rule as loadHistory decides load-more.
     */
    final void loadMoreHistory() {
        this.historyPage++;
        List<SearchHistory> history = this.historyDao.getHistoryPage(this.historyPage, this.historyPageSize);
        if (history == null) {
            if (this.historyAdapter.getHistory() == null || this.historyAdapter.getHistory().size() == 0) {
                setHistoryVisible(false);
            }
        } else {
            setHistoryVisible(true);
            showHistory(history, false);
            if (history.size() < this.historyPageSize) {
                setLoadMoreVisible(false);
            } else {
                setLoadMoreVisible(true);
            }
        }
    }

    public void setHistoryVisible(boolean visible) {
        if (visible) {
            this.historyLayout.setVisibility(View.VISIBLE);
        } else {
            this.historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With clear true the adapter is emptied first, so the page replaces the list; with false it
     * is appended.
     */
    public void showHistory(List<SearchHistory> history, boolean clear) {
        if (clear) {
            this.historyAdapter.clear();
        }
        this.historyAdapter.addHistories(history);
        this.historyAdapter.notifyDataSetChanged();
    }

    /**
     * A null entry is ignored entirely, so the list and the section visibility stay unchanged.
     */
    public void addHistory(SearchHistory history) {
        if (history != null) {
            boolean reload = false;
            // The first entry with equal content gets historyAdapter.moveToTop(i) instead of being added
            // again, so no two entries share content.
            if (this.historyAdapter.getHistory().size() > 0) {
                for (int i = 0; i < this.historyAdapter.getHistory().size(); i++) {
                    if (((SearchHistory) this.historyAdapter.getHistory().get(i)).getContent().equals(history.getContent())) {
                        this.historyAdapter.moveToTop(i);
                        reload = true;
                        break;
                    }
                }
            }
            if (!reload) {
                this.historyAdapter.addHistory(history);
            }
            this.historyAdapter.notifyDataSetChanged();
            // The list now holds at least one entry, so the history section is shown if something
            // had hidden it.
            if (this.historyLayout != null && this.historyLayout.getVisibility() != 0) {
                this.historyLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    //======= 显示搜索页面及退出搜索动画========

    public void showSearchPage() {
        // Marks the page open for onBackPressed, then runs both animations and toggles the
        // keyboard. Each animator's state picks the direction: no animator yet means opening, an
        // idle one is reversed, and a running one is only cancelled.
        this.searchBaseLayout.setClickable(true);
        startRevealAnimation();
        startFadeAnimation();
        DateFormatter.toggleSoftInput(this.activity);
    }

    private void startRevealAnimation() {
        // With no animator, one is built expanding from 23 dp left of the right edge and 25 dp
        // below the top, from radius 0 to DateFormatter.hypot of width and height. If one exists
        // and isRunning() is true, only cancel() is called and nothing is started.
        if (this.revealAnimator == null || this.revealAnimator.isRunning()) {
            if (this.revealAnimator != null) {
                this.revealAnimator.cancel();
                return;
            }
            View searchLayout = this.revealLayout.getChildAt(0);
            this.revealAnimator = io.codetail.animation.ViewAnimationUtils.createCircularReveal(searchLayout, searchLayout.getRight() - DateFormatter.dpToPx(23), searchLayout.getTop() + DateFormatter.dpToPx(25), 0.0F, DateFormatter.hypot(searchLayout.getWidth(), searchLayout.getHeight()));
            this.revealAnimator.addListener(new RevealExpandListener(this));
        } else {
            // Otherwise the animator is replaced by reverse(), and the collapse listener is attached.
            this.revealAnimator = this.revealAnimator.reverse();
            this.revealAnimator.addListener(new RevealCollapseListener(this));
        }
        // The interpolator, the 300 ms duration and start() apply to whichever animator the
        // branches left, new or reversed, and searchLayout is made visible even on the collapse
        // path.
        this.revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.revealAnimator.setDuration(300);
        this.revealAnimator.start();
        this.searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors startRevealAnimation for baseLayout's alpha. With no handle it fades from 0 to 1
     * with FadeInListener; a running handle is only cancelled; an idle one is replaced by
     * getTargetHandle() with FadeOutListener attached.
     */
    private void startFadeAnimation() {
        if (this.fadeAnimator == null || this.fadeAnimator.isRunning()) {
            if (this.fadeAnimator != null) {
                this.fadeAnimator.cancel();
                return;
            }
            this.fadeAnimator = com.dalvoto.hiqianbei.animation.AlphaAnimators.animateAlpha(this.baseLayout, 0.0f, 1.0f);
            this.fadeAnimator.addListener(new FadeInListener(this));
        } else {
            this.fadeAnimator = this.fadeAnimator.getTargetHandle();
            this.fadeAnimator.addListener(new FadeOutListener(this));
        }
        this.fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.fadeAnimator.setDuration(300L);
        this.fadeAnimator.start();
        // Set visible on every started run, including the FadeOutListener branch.
        this.baseLayout.setVisibility(View.VISIBLE);
    }
}
