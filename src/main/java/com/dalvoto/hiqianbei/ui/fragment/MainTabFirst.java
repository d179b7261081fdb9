/*
 * Home tab fragment wired by AndroidAnnotations. Once its views are bound, it sets up the toolbar,
 * a banner header, a paged topic feed with pull-to-refresh, and a six-page first-run guide dialog.
 * Repository reads run in @Background methods (refreshTopics, which also calls loadBanners, and
 * loadMoreTopics), and those hand their results to @UiThread methods that change the views.
 * pageIndex and lastExposurePosition carry paging and exposure progress between calls. A PostEvent
 * of type 38 starts a full refresh.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.BannerPagerAdapter;
import com.dalvoto.hiqianbei.adapter.MentorListAdapter;
import com.dalvoto.hiqianbei.adapter.TopicListAdapter;
import com.dalvoto.hiqianbei.adapter.ViewPagerAdapter;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.bean.BannerActivityData;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.MainActivity;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home tab with a banner header, a paged topic feed and a first-run guide dialog. The banner timer
 * and the event registration are both ended in onDestroy().
 */
@org.androidannotations.annotations.EFragment(R.layout.main_tab_first)
public class MainTabFirst extends LazyLoadFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @org.androidannotations.annotations.ViewById
    Toolbar toolbar;
    /**
     * Pager inside the guide dialog. It exists only after showGuideDialog has run.
     */
    private ViewPager guideViewPager;
    /**
     * Pager inside the inflated banner header, advanced by autoScrollBanner.
     */
    ViewPager bannerViewPager;
    @org.androidannotations.annotations.ViewById
    SwipeRefreshLayout refreshLayout;
    /**
     * Shown only in the empty state (see setEmptyState), with its own swipe refresh, load-more and
     * empty layout.
     */
    @org.androidannotations.annotations.ViewById
    UltimateRecyclerView topicList;
    /**
     * The list that actually shows topics through topicAdapter, with the banner header and the
     * progress footer.
     */
    @org.androidannotations.annotations.ViewById
    FamiliarRecyclerView mainRecyclerView;
    @org.androidannotations.annotations.ViewById
    ImageView guideHintImage;

    TopicListAdapter topicAdapter;
    private ProgressBar loadingProgressBar;

    /**
     * The six inflated guide pages in order. Their count also sizes guideDots and bounds
     * updateGuideDots.
     */
    private ArrayList<View> guideViews;
    /**
     * Dot views taken from guideDotsLayout's children, one per guide page. Only the current page's
     * dot is enabled.
     */
    private ImageView[] guideDots;
    private LinearLayout guideDotsLayout;
    private Button guideNextButton;
    private AlertDialog guideDialog;
    /**
     * Stores needGuide. "needed", which is also the default, shows the hint, and any other value
     * hides it.
     */
    SharedPreferences guidePrefs;

    /**
     * Index of the banner page shown, wrapped modulo the adapter count.
     */
    int bannerPosition;
    LinearLayout bannerDotsLayout;
    /**
     * Replaced each time two or more banners load. The old timer is cancelled first, so only one
     * auto-scroll runs at a time.
     */
    private Timer bannerTimer;
    private TimerTask bannerTask;

    /**
     * Header for mainRecyclerView, added only while banners exist.
     */
    private View bannerView;
    /**
     * Footer at the bottom of the topic list that holds loadingProgressBar.
     */
    private View progressView;
    /**
     * 是否正在加载更多的话题
     */
    boolean loadingMore;

    /**
     * The same six views that guideViews holds, in the same order.
     */
    private View guideOneView;
    private View guideTwoView;
    private View guideThreeView;
    private View guideFourView;
    private View guideFiveView;
    private View guideSixView;

    LinearLayoutManager layoutManager;
    /**
     * Next page to fetch. It is reset to 0 on refresh and incremented only after a non-empty page.
     */
    private int pageIndex = 0;
    private int pageSize = 5;
    /**
     * Current guide page, 0..5, kept in step with the pager by onPageSelected and onClick.
     */
    private int guideStep = 0;

    /**
     * First list position not yet reported by reportExposure.
     */
    private int lastExposurePosition = 0;

    long lastRequestTime;
    /**
     * Time of the last "no more" toast, used to throttle that toast to one per 5 seconds.
     */
    private long lastToastTime = 0;

    @Override
    public void onCreate(Bundle bundle) {
        // Registration here is paired with the unregister(this) call in onDestroy().
        super.onCreate(bundle);
        // 设置Fragment允许顶置menu
        setHasOptionsMenu(true);
        // 注册事件
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Serves only the guide pager, because the banner pager has its own listener. Page 5 is the
     * last of six, so its button gets the finishing label.
     */
    @Override
    public void onPageSelected(int position) {
        guideStep = position;
        updateGuideDots(position);

        if (position == 5) {
            guideNextButton.setText("明白了");
        } else {
            guideNextButton.setText("下一步");
        }
    }

    @org.androidannotations.annotations.AfterViews
    public void initViews() {
        ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.main_activity_tab_title_first);

        // 设置toolbar响应点击
        toolbar.setOnClickListener(new ExitConfirmClickListener(this));

        // 设置toolbar初始动画
        int initTranslationDistance = DateFormatter.dpToPx(56);
        // The toolbar starts 56dp above its place and slides down over 300 ms after a 300 ms
        // delay.
        toolbar.setTranslationY(-initTranslationDistance);
        toolbar.animate().translationY(0.0f).setDuration(300).setStartDelay(300);

        // ---------------------- 引导页设置(第一次进入显示) --------------------------- //
        initGuideHint();

        // ---------------------- 导师列表设置 --------------------------- //
        initRecyclerView();

        refreshLayout.setColorSchemeResources(R.color.primary);

        // This must exist before refreshTopics below, which returns early while topicAdapter is
        // null.
        topicAdapter = new TopicListAdapter(getActivity());
        mainRecyclerView.setAdapter(topicAdapter);

        // ---------------------- 广告条 --------------------------- //
        // creation of Banner
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_layout, null);
        bannerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // initialize the banner ViewPager & its dot interface
        bannerViewPager = (ViewPager) bannerView.findViewById(R.id.bannerViewPager);
        // Banner page changes go to their own listener, leaving this fragment's onPageSelected for
        // the guide pager.
        bannerViewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        bannerDotsLayout = (LinearLayout) bannerView.findViewById(R.id.layoutBannerDots);

        // creation of progressBar
        progressView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_recyclerview_progress, null);
        loadingProgressBar = (ProgressBar) progressView.findViewById(R.id.bottom_progress_bar);

        // refreshTopics hides this footer's spinner while it runs and shows it again at the end.
        mainRecyclerView.addFooterView(progressView);
        mainRecyclerView.setVerticalScrollBarEnabled(false);
        mainRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mainRecyclerView.addOnScrollListener(new MainScrollListener(this));
        mainRecyclerView.addOnScrollListener(new MainEndlessScrollListener(this, mainRecyclerView.getLayoutManager()));

        // refreshLayout 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new MainRefreshListener(this));

        // 首页加载
        refreshTopics();
    }

    /**
     * Called from the background refreshTopics, so the repository read stays off the UI thread.
     * The list is then handed to showBanners on the UI thread.
     */
    private void loadBanners() {
        List<BannerActivityData> banners = LeanCloudRepository.getInstance().getBanners();
        showBanners(banners);
    }

    /**
     * With no banners the header is removed. Otherwise the pager gets a new adapter and the header
     * is added, and dots plus a repeating auto-scroll are set up only for two or more banners.
     */
    @org.androidannotations.annotations.UiThread
    void showBanners(List<BannerActivityData> banners) {
        if (banners == null || banners.size() == 0) {
            mainRecyclerView.removeHeaderView(bannerView);
        } else {
            bannerPosition = 0;

            // Keeps every banner page alive; for example, 4 banners give a limit of 4.
            bannerViewPager.setOffscreenPageLimit(banners.size());

            bannerViewPager.setAdapter(new BannerPagerAdapter(getActivity().getSupportFragmentManager(), banners));

            mainRecyclerView.addHeaderView(bannerView);
            // Redraws the list after the header is added.
            topicAdapter.notifyDataSetChanged();
            bannerViewPager.setCurrentItem(bannerPosition);

            // set the bannerShowTimer
            if (banners.size() > 1) {
                bannerDotsLayout.setVisibility(View.VISIBLE);
                showBannerDots(banners.size());
                if (bannerTimer != null) {
                    bannerTimer.cancel();
                }

                // scheduleBannerTask has to run before schedule(), because it creates the
                // bannerTask passed there. The first run comes 5000 ms from now and then repeats
                // every 5000 ms.
                bannerTimer = new Timer();
                scheduleBannerTask();
                bannerTimer.schedule(bannerTask, 5000, 5000);
            } else {
                bannerDotsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds count dots with a 10px left margin. The first dot is filled to match the starting
     * page 0.
     */
    @org.androidannotations.annotations.UiThread
    void showBannerDots(int count) {
        bannerDotsLayout.removeAllViews();
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dotParams.setMargins(10, 0, 0, 0);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setLayoutParams(dotParams);
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.icon_instruction_dot_full);
            } else {
                dot.setBackgroundResource(R.drawable.icon_instruction_dot_normal);
            }
            bannerDotsLayout.addView(dot);
        }
    }

    /**
     * Sets up topicList, the view used for the empty state, with its own layout manager,
     * load-more, empty layout and adapter. Its pull-to-refresh goes to MainReloadRefreshListener.
     */
    @org.androidannotations.annotations.UiThread
    void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        topicList.setLayoutManager(layoutManager);
        topicList.enableDefaultSwipeRefresh(true);
        topicList.setHasFixedSize(true);
        topicList.enableLoadmore();
        //add a custom emptyView
        topicList.setEmptyView(R.layout.tab_recyclerview_empty);
        //set the adapter
        topicList.setAdapter(new MentorListAdapter(getActivity()));
        topicList.setDefaultOnRefreshListener(new MainReloadRefreshListener(this));
    }

    /**
     * Reports topic ids that scrolled into view since the last report. For example, with
     * lastExposurePosition 3 and the last visible position 7, ids 3..7 are sent and the next start
     * becomes 8 if the list is longer than 7.
     */
    void reportExposure() {
        int lastVisiblePosition = mainRecyclerView.getLastVisiblePosition();
        List<String> exposureIds = new ArrayList<>();
        // When the user has scrolled back above the last report, the else branch walks down
        // instead. For example, lastExposurePosition 8 with first visible 4 reports positions 8,
        // 7, 6 and 5.
        if (lastVisiblePosition - lastExposurePosition >= 0) {
            if (topicAdapter != null) {
                for (int i = lastExposurePosition; i <= lastVisiblePosition; i++) {
                    // A position with no topic, such as one past the end of the list, throws here
                    // and is skipped.
                    try {
                        exposureIds.add(topicAdapter.getTopics().get(i).getObjectId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            if (topicAdapter != null) {
                int firstVisiblePosition = mainRecyclerView.getFirstVisiblePosition();
                for (int i = lastExposurePosition; i > firstVisiblePosition; i--) {
                    try {
                        exposureIds.add(topicAdapter.getTopics().get(i).getObjectId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The report is sent even when exposureIds is empty.
        LeanCloudRepository.getInstance().reportClickStat("StatisticsTopicExposure", exposureIds);
        // Example: with 10 topics and last visible 7, the next start becomes 8. With last visible
        // 10, where there is no topic, it stays 10.
        if (topicAdapter.getTopics().size() > lastVisiblePosition) {
            lastExposurePosition = lastVisiblePosition + 1;
        } else {
            lastExposurePosition = lastVisiblePosition;
        }
    }

    /**
     * The hint image is shown and the pages are inflated only while needGuide reads "needed".
     * markGuideShown changes that value.
     */
    @org.androidannotations.annotations.UiThread
    void initGuideHint() {
        guidePrefs = getActivity().getSharedPreferences("userGuideImg", Context.MODE_PRIVATE);
        String needGuide = guidePrefs.getString("needGuide", "needed");
        if (needGuide.equals("needed")) {
            guideHintImage.setVisibility(View.VISIBLE);
            initGuideViews();
        } else {
            guideHintImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates the six pages fresh on each call and refills guideViews in page order, reusing the
     * list if it already exists.
     */
    @org.androidannotations.annotations.UiThread
    void initGuideViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        guideOneView = inflater.inflate(R.layout.user_guide_one, null);
        guideTwoView = inflater.inflate(R.layout.user_guide_two, null);
        guideThreeView = inflater.inflate(R.layout.user_guide_three, null);
        guideFourView = inflater.inflate(R.layout.user_guide_four, null);
        guideFiveView = inflater.inflate(R.layout.user_guide_five, null);
        guideSixView = inflater.inflate(R.layout.user_guide_six, null);

        if (guideViews == null) {
            guideViews = new ArrayList<>();
        } else {
            guideViews.clear();
        }

        guideViews.add(guideOneView);
        guideViews.add(guideTwoView);
        guideViews.add(guideThreeView);
        guideViews.add(guideFourView);
        guideViews.add(guideFiveView);
        guideViews.add(guideSixView);
    }

    /**
     * The topics of page pageIndex, by the listed ids, or by the plain paged query when no ids
     * come back.
     */
    private List<Topic> fetchTopicPage() {
        // Called only from the two @Background methods, since it reads the repository directly.
        List<String> topicIds = LeanCloudRepository.getInstance().fetchTopicIds(pageIndex, pageSize);
        if (topicIds != null && topicIds.size() > 0) {
            return LeanCloudRepository.getInstance().getTopicsByIds(topicIds);
        }
        return LeanCloudRepository.getInstance().getTopicPage(pageIndex, pageSize);
    }

    /**
     * Appends the next page on a background thread. A null result and an empty one are treated
     * alike: the footer spinner is hidden and the toast is throttled. For example, calls at 0 s, 3
     * s and 6 s toast at 0 s and 6 s. pageIndex is not advanced after such a result, so the next
     * call asks for the same page.
     */
    @org.androidannotations.annotations.Background
    void loadMoreTopics() {
        loadingMore = true;
        List<Topic> topics = fetchTopicPage();
        if (topics == null) {
            if (System.currentTimeMillis() - lastToastTime >= 5 * 1000) {
                showToast("没有更多话题了...");
                lastToastTime = System.currentTimeMillis();
            }
            hideLoading();
        } else if (topics.size() == 0) {
            if (System.currentTimeMillis() - lastToastTime >= 5 * 1000) {
                showToast("没有更多话题了...");
                lastToastTime = System.currentTimeMillis();
            }
            hideLoading();
        } else {
            setTopics(topics, false);
            pageIndex++;
        }
        loadingMore = false;
    }

    /**
     * Reloads from page 0 on a background thread. It shows the refresh spinner, hides the footer,
     * reloads the banners, then replaces the list with the first page, so pageIndex ends at 1
     * after a non-empty page. A null result and an empty one both switch to the empty view, with
     * different toasts.
     */
    @org.androidannotations.annotations.Background
    void refreshTopics() {
        // Covers calls made before initViews has created the adapter, such as a type-38 event that
        // arrives first.
        if (topicAdapter == null)
            return;

        setRefreshingState(true);
        pauseBriefly();

        hideLoading();

        loadBanners();
        pageIndex = 0;
        List<Topic> topics = fetchTopicPage();
        if (topics == null) {
            setEmptyState(true);
            showToast("寻找话题失败了...");
        } else if (topics.size() == 0) {
            setEmptyState(true);
            showToast("没有找到话题...");
        } else {
            setEmptyState(false);
            setTopics(topics, true);
            pageIndex++;
        }
        setRefreshingState(false);
        // The footer spinner is shown again even after an empty result.
        showLoading();
    }

    @org.androidannotations.annotations.UiThread
    void hideLoading() {
        loadingProgressBar.setVisibility(View.GONE);
    }

    @org.androidannotations.annotations.UiThread
    void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * With clear set (refresh) the list is replaced; without it (load more) the topics are
     * appended.
     */
    @org.androidannotations.annotations.UiThread
    void setTopics(List<Topic> topics, boolean clear) {
        if (clear) {
            topicAdapter.clear();
        }
        topicAdapter.addTopics(topics);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Disables pull-to-refresh while a refresh runs. topicList's own spinner is only stopped here
     * and never started, and its swipe layout is re-enabled when the refresh ends.
     */
    @org.androidannotations.annotations.UiThread
    void setRefreshingState(boolean refreshing) {
        refreshLayout.setEnabled(!refreshing);
        refreshLayout.setRefreshing(refreshing);
        if (!refreshing) {
            topicList.mSwipeRefreshLayout.setEnabled(!refreshing);
            topicList.setRefreshing(refreshing);
        }
    }

    /**
     * Swaps the visible list. Empty shows topicList with its empty layout and hides refreshLayout,
     * and non-empty does the reverse.
     */
    @org.androidannotations.annotations.UiThread
    public void setEmptyState(boolean empty) {
        if (empty) {
            topicList.setVisibility(View.VISIBLE);
            topicList.showEmptyView();
            refreshLayout.setVisibility(View.GONE);
        } else {
            topicList.setVisibility(View.GONE);
            topicList.hideEmptyView();
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main_tab, menu);
    }

    /**
     * The search item returns true even when the host activity is not MainActivity. Every other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mainTabFirstSearch:
                android.support.v4.app.FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).getHomeFragment().showSearchPage();
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bound by AndroidAnnotations to the view whose id matches the method name. The dialog is
     * rebuilt on each call, with the next button wired to onClick and the pager to onPageSelected.
     * It relies on guideViews having been filled by initGuideViews.
     */
    @org.androidannotations.annotations.Click
    void showGuideDialog() {

        FrameLayout dialogLayout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.guide_dialog_layout, null);
        LinearLayout closeRefresh = (LinearLayout) dialogLayout.findViewById(R.id.layoutCloseDialog);
        closeRefresh.setOnClickListener(new MainRetryClickListener(this));
        guideDotsLayout = (LinearLayout) dialogLayout.findViewById(R.id.layoutDots);
        guideNextButton = (Button) dialogLayout.findViewById(R.id.btnInstructionNext);
        guideNextButton.setOnClickListener(this);
        guideViewPager = (ViewPager) dialogLayout.findViewById(R.id.viewPager);
        // A limit of 5 keeps all six pages loaded, the current one plus five.
        guideViewPager.setOffscreenPageLimit(5);
        guideViewPager.setAdapter(new ViewPagerAdapter(guideViews));
        guideViewPager.setOnPageChangeListener(this);
        initGuideDots();

        guideDialog = new AlertDialog.Builder(getActivity()).create();
        // The window's content, background and size are set after show(), since AlertDialog
        // installs its own content when it is first shown.
        guideDialog.show();
        guideDialog.getWindow().setContentView(dialogLayout);
        guideDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        guideDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        guideDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Hiding the hint and saving "notNeeded" means later visits skip the guide.
        guideHintImage.setVisibility(View.GONE);
        markGuideShown();
    }

    /**
     * Skipped if initGuideHint has not loaded guidePrefs. commit() writes synchronously.
     */
    @org.androidannotations.annotations.UiThread
    void markGuideShown() {
        if (guidePrefs != null) {
            SharedPreferences.Editor prefsEditor = guidePrefs.edit();
            prefsEditor.putString("needGuide", "notNeeded");
            prefsEditor.commit();
        }
    }

    /**
     * Takes one dot per guide page from guideDotsLayout's existing children, so that layout needs
     * at least six. Each dot's tag holds its page index, and only page 0 starts enabled.
     */
    @org.androidannotations.annotations.UiThread
    void initGuideDots() {
        guideDots = new ImageView[guideViews.size()];
        for (int i = 0; i < guideViews.size(); i++) {
            guideDots[i] = (ImageView) guideDotsLayout.getChildAt(i);
            guideDots[i].setEnabled(false);
            guideDots[i].setTag(i);
        }
        guideStep = 0;
        guideDots[guideStep].setEnabled(true);
    }

    /**
     * Indexes outside 0..5 for six pages are ignored. Otherwise every dot is disabled and only the
     * one for currentIndex is enabled.
     */
    @org.androidannotations.annotations.UiThread
    void updateGuideDots(int currentIndex) {
        if (currentIndex < 0 || currentIndex > guideViews.size() - 1) {
            return;
        }
        for (int i = 0; i < guideViews.size(); i++) {
            guideDots[i] = (ImageView) guideDotsLayout.getChildAt(i);
            guideDots[i].setEnabled(false);
            guideDots[i].setTag(i);
        }
        guideDots[currentIndex].setEnabled(true);
    }

    @org.androidannotations.annotations.UiThread
    void dismissGuideDialog() {
        // Does nothing if the dialog was never built or is already closed.
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    // ------- 广告条展示定时任务 -------
    void scheduleBannerTask() {
        // A fresh task is made on each call, because a TimerTask that has already been scheduled
        // cannot be scheduled again.
        bannerTask = new MainAutoScrollTask(this);
    }

    /**
     * Advances one page and wraps; for example, with 3 banners the position goes 0, 1, 2, 0.
     */
    @org.androidannotations.annotations.UiThread
    public void autoScrollBanner() {
        bannerPosition = (bannerPosition + 1) % bannerViewPager.getAdapter().getCount();
        bannerViewPager.setCurrentItem(bannerPosition);
    }

    /**
     * Only type 38 acts here, starting a background refresh. A null event or any other type is
     * ignored.
     */
    public void onEvent(PostEvent event) {
        if (event == null)
            return;
        int eventType = event.getType();
        switch (eventType) {
            case 38:
                refreshTopics();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the guide dialog's next button is handled; other views fall through.
        switch (v.getId()) {
            case R.id.btnInstructionNext:
                // On the last page the button closes the dialog. Otherwise it advances the pager,
                // and onPageSelected() then syncs guideStep and the dots.
                if (guideStep == 5) {
                    dismissGuideDialog();
                } else {
                    guideStep++;
                    guideViewPager.setCurrentItem(guideStep);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bannerTimer != null){
            bannerTimer.cancel();
        }
        // 解绑事件监听
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
