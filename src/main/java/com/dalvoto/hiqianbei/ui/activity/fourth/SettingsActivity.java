/*
 * Drives the settings screen: once views are bound it sets up the toolbar and row listeners. Taps
 * lead to the password, help and about screens, a delayed cache clear, an update check, or a
 * confirmed logout. Logout clears the installation on a background thread, then releases sessions
 * and messaging managers on the UI thread. Result 201 marks logout: the logout dialog sets it, and
 * a 201 from the password screen (request 301) is passed upward before finishing, so the caller
 * gets one signal for both paths.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.messaging.OrderListManager;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.messaging.ReminderManager;
import com.dalvoto.hiqianbei.messaging.TimerManager;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.update.AppUpdater;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 设置中心
 */
@EActivity(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @ViewById
    Toolbar toolbar;

    @ViewById
    LinearLayout layoutPwd;
    @ViewById
    LinearLayout layoutHelp;
    @ViewById
    LinearLayout layoutAboutUs;
    @ViewById
    LinearLayout layoutClearCache;

    @UiThread
    void bindClickListeners() {
        layoutPwd.setOnClickListener(this);
        layoutHelp.setOnClickListener(this);
        layoutAboutUs.setOnClickListener(this);
        layoutClearCache.setOnClickListener(this);
    }

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("设置");
        bindClickListeners();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 301 lets onActivityResult recognise this screen's return and pass a 201
            // logout result upward.
            case R.id.layoutPwd:
                Intent intent = new Intent(this, AccountAndPwdActivity_.class);
                startActivityForResult(intent, 301);
                break;
            case R.id.layoutHelp:
                Intent help = new Intent(this, HelpInstructionActivity_.class);
                startActivity(help);
                break;
            case R.id.layoutAboutUs:
                Intent about = new Intent(this, AboutUsActivity_.class);
                startActivity(about);
                break;
            case R.id.layoutClearCache:
                // The loading dialog shown here is hidden by clearCache, which is delayed 3000 ms,
                // so it stays up at least that long.
                showLoading("清除缓存", "正在清除缓存...", false, false);
                clearCache();
                break;
            default:
                break;
        }

    }

    @Click
    public void showLogoutDialog() {
        // The dialog's callback owns both buttons; confirming runs the logout path and sets result
        // 201.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("你要退出登录吗？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeColor(getResources().getColor(R.color.grey))
                .callback(new LogoutDialogCallback(this))
                .build();
        dialog.show();
    }

    @Click(R.id.layoutCheckUpdate)
    public void layoutCheckUpdate(View view) {
        AppUpdater.getInstance().requestUpdate(this, true, true, true);
    }


    /**
     * Runs on the UI thread after logoutAndExit's background step: notifications are cancelled and
     * the cloud and IM sessions ended before the pending-state, push-order, timer, reminder and
     * order-list managers are released.
     */
    @UiThread
    public void logout() {
        NotificationHelper.getInstance().cancelAllNotifications(this);
        AVUser.logOut();
        IMLoginManager.getInstance().logout();
        PendingStateManager.getInstance().release();
        PushOrderManager.getInstance().release();
        TimerManager.getInstance().release();
        ReminderManager.getInstance().cancelAll(this);
        OrderListManager.getInstance().release();

    }

    /**
     * clearInstallation runs on the background thread, and logout is only queued to the UI thread
     * after it returns.
     */
    @Background
    public void logoutAndExit() {
        LeanCloudRepository.getInstance().clearInstallation();
        logout();
    }

    /**
     * Runs on the UI thread 3000 ms after being called: it clears AVQuery's cached results, hides
     * the loading dialog onClick showed, then toasts completion.
     */
    @UiThread(delay = 3000)
    public void clearCache() {
        AVQuery.clearAllCachedResults();
        hideLoading();
        showToast("缓存清除完毕");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 301 is handled, and only result 201 acts on it: this screen then also
        // reports 201 and finishes. Other result codes are ignored.
        if (requestCode == 301) {
            switch (resultCode) {
                case 201:
                    setResult(201);
                    finish();
                    break;
            }
        }
    }
}
