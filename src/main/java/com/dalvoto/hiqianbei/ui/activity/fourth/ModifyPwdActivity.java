/*
 * Lets the signed-in user change their password and then signs them out. The three fields start
 * masked, and the save menu item runs submitPasswordChange. That method strips spaces, checks the
 * fields in a fixed order and stops at the first failure with one toast. A valid form reaches
 * updatePassword on a background thread, and UpdatePasswordResultCallback reports the result. On
 * success, onPasswordChanged starts clearDataAndLogout on a background thread, which then hands
 * logout back to the UI thread.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.messaging.OrderListManager;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.messaging.ReminderManager;
import com.dalvoto.hiqianbei.messaging.TimerManager;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_modify_pwd)
@OptionsMenu(R.menu.menu_modify_pwd)
public class ModifyPwdActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;

    @ViewById
    EditText oldPwdInput;

    @ViewById
    EditText newPwdInput;

    @ViewById
    EditText confirmPwdInput;

    @OptionsMenuItem
    MenuItem saveItem;

    @ViewById
    LinearLayout formLayout;

    /**
     * Written by submitPasswordChange and read later by updatePassword on another thread, so a
     * submit must always come first.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    boolean oldPwdVisible;
    boolean newPwdVisible;
    boolean confirmPwdVisible;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("修改密码");
        // Masking is set in code so all three fields start hidden, whatever the layout says.
        oldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        watchInputs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int itemId = item.getItemId();
        // Returning true consumes the save item; other items, such as home-up, go to the base
        // class.
        if (itemId == R.id.itemSavePwd) {
            submitPasswordChange();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Click(R.id.formLayout)
    void hideKeyboard() {
        DateFormatter.hideKeyboard(this);
    }

    @UiThread
    void watchInputs() {
        oldPwdInput.addTextChangedListener(new OldPwdTextWatcher(this));
        newPwdInput.addTextChangedListener(new NewPwdTextWatcher(this));
        confirmPwdInput.addTextChangedListener(new ConfirmPwdTextWatcher(this));
    }

    @UiThread
    void submitPasswordChange() {
        // Spaces are removed before any check, so "abc 123" is validated and sent as "abc123".
        oldPwd = oldPwdInput.getText().toString().replaceAll(" ", "");
        newPwd = newPwdInput.getText().toString().replaceAll(" ", "");
        confirmPwd = confirmPwdInput.getText().toString().replaceAll(" ", "");
        // Checks run as: old empty, old characters, new empty, new length, characters of new and
        // confirm, confirm empty, then match. Each failure returns after one toast.
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入旧密码");
            return;
        } else if (!DateFormatter.isValidPassword(oldPwd)) {
            showToast("旧密码不能包含特殊字符或汉字");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入新密码");
            return;
        }
        // Length is counted after stripping spaces, so "12 345" counts as 5 characters and is
        // rejected.
        if (newPwd.length() < 6) {
            showToast("密码不少于6位数");
            return;
        }
        if (!DateFormatter.isValidPassword(newPwd) || !DateFormatter.isValidPassword(confirmPwd)){
            showToast("新密码不能包含特殊字符或汉字");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            showToast("请再次输入新密码");
        } else if (newPwd.equals(confirmPwd)) {
            // Only a confirmation equal to the new password reaches the server call.
            updatePassword();
        } else {
            showToast("新密码输入不一致");
        }
    }

    @Background
    void updatePassword() {
        AVUser avUser = AVUser.getCurrentUser();
        // The server checks oldPwd, and the outcome arrives asynchronously in
        // UpdatePasswordResultCallback.
        avUser.updatePasswordInBackground(oldPwd, newPwd, new UpdatePasswordResultCallback(this));
    }

    @UiThread
    void onPasswordChanged() {
        // This runs on the UI thread but hands the cleanup to a background thread.
        clearDataAndLogout();
    }


    @Background
    public void clearDataAndLogout() {
        // The installation is cleared off the UI thread first; logout, marked @UiThread, then
        // posts the session teardown back to the UI thread.
        LeanCloudRepository.getInstance().clearInstallation();
        logout();
    }

    @UiThread
    public void logout() {
        // Notifications are cancelled and the AVUser session ends before the IM logout and the
        // releases of the order, timer and reminder managers.
        NotificationHelper.getInstance().cancelAllNotifications(this);
        AVUser.logOut();
        IMLoginManager.getInstance().logout();
        PendingStateManager.getInstance().release();
        PushOrderManager.getInstance().release();
        TimerManager.getInstance().release();
        ReminderManager.getInstance().cancelAll(this);
        OrderListManager.getInstance().release();
    }
}
