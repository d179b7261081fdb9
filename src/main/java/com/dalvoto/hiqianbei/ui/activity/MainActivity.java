/*
 * Hosts the app's four main pages in a pager that does not swipe, and turns launch intents,
 * event-bus posts and resume checks into page changes, tab badges and follow-up screens. Setup
 * runs once the views are bound: the adapter builds the four fragments and custom tab views, and
 * those views are kept in tabViews so onEvent can later reach the badge icons of pages 2 and 3.
 * For a signed-in user, push orders, the delayed IM login, a delayed replay of the launch intent
 * and a pending-order load all start; otherwise DateFormatter.startLogin is called instead. A
 * "jump" value from an intent or from PendingStateManager on resume flows through jumpToTab, which
 * selects page 2 or opens the notification page.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.imapi.callstate.VoipCallManager;
import com.dalvoto.hiqianbei.imapi.service.LoginImService;
import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.messaging.OrderListManager;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.messaging.ReminderManager;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.ui.activity.fourth.NotificationActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderPaySuccessActivity_;
import com.dalvoto.hiqianbei.ui.fragment.MainTabFirstFragment;
import com.dalvoto.hiqianbei.ui.fragment.MainTabFourthFragment;
import com.dalvoto.hiqianbei.ui.fragment.MainTabSecondView;
import com.dalvoto.hiqianbei.ui.fragment.MainTabThird;
import com.dalvoto.hiqianbei.ui.fragment.MainTabThirdView;
import com.dalvoto.hiqianbei.ui.fragment.SearchController;
import com.dalvoto.hiqianbei.ui.widget.NoSwipeViewPager;
import com.dalvoto.hiqianbei.update.AppUpdater;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * Null until the subclass assigns it; onEvent tests it for null, so a bus event that arrives
     * before the views are bound is skipped.
     */
    @ViewById(R.id.tabLayout)
    TabLayout tabLayout;

    @ViewById(R.id.viewPager)
    NoSwipeViewPager viewPager;

    @ViewById(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Created in initViews; jumpToTab also reads its fragments array directly to reach page 2.
     */
    private MainPagerAdapter pagerAdapter;

    /**
     * Set only for a signed-in user; when it stays null, onKeyDown goes straight to the exit check
     * and getHomeFragment returns null.
     */
    private SearchController homeFragment;

    /**
     * The popup that SearchController checks on back; this screen opens none, so it stays null.
     */
    public PopupWindow popupWindow;

    /**
     * Custom tab views in adapter order 0 to 3, filled once in initViews; onEvent reads indexes 2
     * and 3.
     */
    private List<View> tabViews = new ArrayList<>();

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always exceed the 2000 ms gap.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AVAnalytics.trackAppOpened(getIntent());
        // Registering lets onEvent receive PostEvent posts; onDestroy unregisters so the bus stops
        // holding and calling this activity.
        EventBus.getDefault().register(this);
        AppUpdater.getInstance().checkUpdate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initViews() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // With four pages, a limit of 4 keeps every page attached once created, so switching tabs
        // does not destroy page state.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        /* initial tab. */
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
        // attached after it, as the loop below does.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new MainTabSelectListener(this));
        // getTabAt(i) has a tab for each adapter page here because setupWithViewPager just created
        // one per page.
        for (int i = 0, cnt = pagerAdapter.getCount(); i < cnt; i++) {
            View view = pagerAdapter.getTabView(i);
            tabLayout.getTabAt(i).setCustomView(view);
            tabViews.add(view);
        }

        // Counts as signed in only when a current AVUser exists and its object id is non-empty.
        if (AVUser.getCurrentUser() != null && !TextUtils.isEmpty(AVUser.getCurrentUser().getObjectId())) {
            /** Initial. */
            PushOrderManager.getInstance().init();
            initImService();
            // Replays the launch intent roughly one second later, first off the main thread and
            // then back on it, so "jump" and "relogin" extras given at launch are acted on after
            // setup.
            onRelogin();
            checkPendingOrder();

            homeFragment = new SearchController(this);
        } else {
            DateFormatter.startLogin(this, false);
        }

    }

    /**
     * Adds only the 1000 ms background delay; the work itself happens in handleIntent on the UI
     * thread.
     */
    @Background(delay = 1000)
    public void onRelogin() {
        handleIntent();
    }

    /**
     * Routes the activity's current intent through onNewIntent, so a launch intent is handled the
     * same way as one delivered to the running activity.
     */
    @UiThread
    public void handleIntent() {
        onNewIntent(getIntent());
    }

    public SearchController getHomeFragment() {
        return homeFragment;
    }

    /**
     * Types 16 and 28 set a count badge on page 2 and type 37 a dot on page 3; other types and a
     * null event are ignored. For example type 16 with data 5 shows "5", while null or 0 hides the
     * badge.
     */
    public void onEvent(PostEvent event) {
        if ((event != null)) {
            if (event.getType() == 16) {
                // The size check keeps tabViews.get(2) from running before initViews has filled
                // the list.
                if (tabLayout != null && tabViews.size() > 0) {
                    BGABadgeImageView imageView = (BGABadgeImageView) tabViews.get(2).findViewById(R.id.tabImage);
                    int cnt = (event.getData() == null) ? 0 : (int) event.getData();
                    if (cnt > 0) {
                        imageView.showTextBadge(Integer.toString(cnt));
                        imageView.invalidate();
                    } else
                        imageView.hiddenBadge();
                }
            } else if (event.getType() == 28) {
                if (tabLayout != null && tabViews.size() > 0) {
                    BGABadgeImageView imageView = (BGABadgeImageView) tabViews.get(2).findViewById(R.id.tabImage);
                    int cnt = (event.getData() == null) ? 0 : (int) event.getData();
                    if (cnt > 0) {
                        imageView.showTextBadge(Integer.toString(cnt));
                        imageView.invalidate();
                    } else
                        imageView.hiddenBadge();
                }
            } else if (event.getType() == 37) {
                if (tabLayout != null && tabViews.size() > 0) {
                    BGABadgeImageView imageView = (BGABadgeImageView) tabViews.get(3).findViewById(R.id.tabImage);
                    // Null data counts as false and hides the dot.
                    boolean showOrder = (event.getData() == null) ? false : (boolean) event.getData();
                    if (showOrder) {
                        imageView.showCirclePointBadge();
                    } else
                        imageView.hiddenBadge();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The home controller, when present, sees the back key first, and the exit check runs
            // only when it returns true. For example, presses at 0 ms and 1500 ms finish the activity, while a
            // second press at 2500 ms only shows the toast again.
            if (homeFragment == null || homeFragment.onBackPressed()) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                    showToast("再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            // Every back key-down is consumed here, even when the home controller keeps the
            // activity open, so default back handling never runs for it.
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Runs on the UI thread 3000 ms after the call: logs into IM, starts LoginImService, binds the
     * installation and, on API levels above 22, shows a toast.
     */
    @UiThread(delay = 3000)
    public void initImService() {
        /* 登录IM服务器. */
        IMLoginManager.getInstance().login();
        startService(new Intent(this, LoginImService.class));

        // Skipped when User holds no user, so bindInstallation is only called with a user.
        if (User.getInstance().getUser() != null)
            LeanCloudRepository.getInstance().bindInstallation(User.getInstance().getUser());

        // Only the toast depends on the version check; the IM login and service start above run on
        // every level.
        if (Build.VERSION.SDK_INT > 22) {
            showToast("您的系统版本暂不支持语音通话");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any non-empty value triggers the cancel; the string's content is not read.
        if (!TextUtils.isEmpty(intent.getStringExtra("cancelRemindAction"))) {
            NotificationHelper.getInstance().cancelJumpNotification(this);
            ReminderManager.getInstance().stopRingtone();
        }
        if (intent.getBooleanExtra("relogin", false)) {
            /** Cancel notification. */
            NotificationHelper.getInstance().cancelLoginNotification(this);
            /** 取消通知重连IM. */
            VoipCallManager.getInstance().reconnect();
        }

        // A missing "jump" extra gives -1, which jumpToTab ignores.
        int jump = intent.getIntExtra("jump", -1);
        jumpToTab(jump);
    }

    /**
     * Values up to 3 other than -1 select page 2 without animation and post PostEvent type 20
     * carrying the original value; 4 opens the notification page; -1 and values above 4 do
     * nothing. For example jump 1 shows page 2 and posts (20, 1).
     */
    @UiThread
    public void jumpToTab(int jump) {
        if (jump != -1) {
            if (jump <= 3) {
                // Any exception from the page switch or lazy load is logged and swallowed, so the
                // event below is still posted.
                try {
                    int idx = 2;
                    viewPager.setCurrentItem(idx, false);
                    // onLazyLoad runs only while the page reports isLoaded() false, so repeated
                    // jumps do not reload it.
                    if (pagerAdapter.fragments != null && pagerAdapter.fragments[idx] != null
                            && !((MainTabThird) pagerAdapter.fragments[idx]).isLoaded()) {
                        ((MainTabThird) pagerAdapter.fragments[2]).onLazyLoad();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                EventBus.getDefault().post(new PostEvent(20, jump));
            } else if (jump == 4) {
                openNotificationPage();
            }
        }
    }

    /**
     * 打开通知界面
     */
    public void openNotificationPage() {
        PushOrderManager.getInstance().disableNotification();
        Intent intent = new Intent(this, NotificationActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending value goes through the same delayed jumpToTab path as an intent's "jump"
        // extra.
        int result = PendingStateManager.getInstance().takePending();
        onTabBadgeChange(result);
        showPaySuccessIfNeeded();
        PushOrderManager.getInstance().refreshCounts();
    }

    /**
     * Waits 1000 ms off the main thread, then passes result to jumpToTab, which moves back to the
     * UI thread; a -1 result does nothing.
     */
    @Background(delay = 1000)
    public void onTabBadgeChange(int result) {
        jumpToTab(result);
    }

    /**
     * load runs before the UI-thread check is requested, so showPaySuccessIfNeeded reads the order
     * list after load returns.
     */
    @Background
    public void checkPendingOrder() {
        OrderListManager.getInstance().load();
        showPaySuccessIfNeeded();
    }

    /**
     * Reached both after the order load and on every resume; when getFirstOrder returns an order,
     * the pay-success screen opens for it.
     */
    @UiThread
    public void showPaySuccessIfNeeded() {
        Order order = OrderListManager.getInstance().getFirstOrder();
        if (order != null) {
            openOrderPaySuccess(order);
        }
    }

    /**
     * The order object is put in DataCache under its object id and only that id travels in the
     * "order" extra, so the receiving screen can look the object up there.
     */
    private void openOrderPaySuccess(Order order) {
        PushOrderManager.getInstance().addOrder(order);
        Intent intent = new Intent(this, OrderPaySuccessActivity_.class);
        DataCache.getInstance().put(order.getObjectId(), order);
        intent.putExtra("order", order.getObjectId());
        startActivity(intent);
    }

    /**
     * Keeps the four pages as parallel arrays indexed 0 to 3; getCount follows titles, so titles,
     * icons and fragments must keep the same length. The fragments are created once with the
     * adapter and returned by getItem as they are.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public String[] titles;
        public int[] icons;
        public Fragment[] fragments;

        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            titles = new String[]{
                    getString(R.string.main_activity_tab_title_first),
                    getString(R.string.main_activity_tab_title_second),
                    getString(R.string.main_activity_tab_title_third),
                    getString(R.string.main_activity_tab_title_fourth)
            };

            icons = new int[]{
                    R.drawable.main_activity_tab_first,
                    R.drawable.main_activity_tab_second,
                    R.drawable.main_activity_tab_third,
                    R.drawable.main_activity_tab_fourth
            };

            fragments = new Fragment[]{
                    new MainTabFirstFragment(),
                    new MainTabSecondView(),
                    new MainTabThirdView(),
                    new MainTabFourthFragment()
            };
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Position 2 uses its own layout and shows the pending-order count, position 3 shows a dot
         * when isShowNotification() is true, and every tab gets its title and icon. For example a
         * pending count of 3 shows "3" on page 2, while 0 hides the badge.
         */
        public View getTabView(int position) {
            View v;

            if (position == 2)
                v = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main_tab1, null);
            else
                v = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main_tab, null);

            TextView tv = (TextView) v.findViewById(R.id.tabText);

            BGABadgeImageView imageView = (BGABadgeImageView) v.findViewById(R.id.tabImage);

            if (position == 2) {
                int num = PushOrderManager.getInstance().getPendingCount();
                if (num > 0) {
                    imageView.showTextBadge(Integer.toString(num));
                    imageView.invalidate();
                } else
                    imageView.hiddenBadge();
            } else if (position == 3) {
                if (PushOrderManager.getInstance().isShowNotification())
                    imageView.showCirclePointBadge();
                else
                    imageView.hiddenBadge();
            }
            tv.setText(titles[position]);
            imageView.setBackgroundResource(icons[position]);
            // Only page 0 starts selected, matching the pager's first page.
            if (position == 0) {
                v.setSelected(true);
            }
            return v;
        }
    }
}
