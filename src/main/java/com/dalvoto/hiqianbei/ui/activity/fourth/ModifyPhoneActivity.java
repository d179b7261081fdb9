/*
 * Lets the signed-in user replace their phone number and, once the number is accepted, sends an
 * SMS code and moves on to the verification screen. After the views are bound, initViews attaches
 * the input watcher and reads the account's number into currentPhone. The save menu item runs
 * submitPhone, which checks the input and opens a confirmation dialog. Confirming runs
 * checkPhoneRegistered on a background thread, and only a number no account uses reaches
 * requestSmsCode. Its SendCodeCallback then handles the result.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DateFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_modify_phone)
@OptionsMenu(R.menu.menu_modify_phone)
public class ModifyPhoneActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;

    @ViewById
    EditText phoneInput;

    @OptionsMenuItem
    MenuItem saveItem;

    @ViewById
    LinearLayout phoneLayout;

    /**
     * newPhone holds the last submitted input with spaces stripped; currentPhone stays null until
     * loadCurrentPhone finds a signed-in user.
     */
    private String newPhone;
    private String currentPhone;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @AfterViews
    void initViews() {
        // setSupportActionBar must come first, because getSupportActionBar only returns the
        // toolbar-backed bar after it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("更换手机号");
        watchPhoneInput();
        // currentPhone must be loaded before any submit, since submitPhone compares against it.
        loadCurrentPhone();
    }

    @Click(R.id.phoneLayout)
    void hideKeyboard() {
        DateFormatter.hideKeyboard(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int itemId = item.getItemId();
        // Returning true consumes the save item; every other item, such as the home-up arrow, goes
        // to the base class.
        if (itemId == R.id.itemGoModifyPhone) {
            submitPhone();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @UiThread
    void loadCurrentPhone() {
        AVUser avUser = AVUser.getCurrentUser();
        // With no signed-in user currentPhone stays null, so newPhone.equals(currentPhone) is
        // false and the same-number check lets any number through.
        if (avUser != null) {
            currentPhone =  avUser.getMobilePhoneNumber();
        }
    }

    @UiThread
    void watchPhoneInput() {
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @UiThread
    void submitPhone() {
        // Every space is removed, so "138 0013 8000" becomes "13800138000" before the empty,
        // same-number and format checks run in that order.
        newPhone = phoneInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(newPhone)) {
            showToast("请输入需要更换的手机号");
        } else if (newPhone.equals(currentPhone)) {
            showToast("请输入跟本账号不一样的手机号");
        }
        else if (DateFormatter.isValidPhone(newPhone)) {
            confirmSendCode(newPhone);
        } else {
            showToast("请输入正确的手机号");
        }
    }

    @UiThread
    void confirmSendCode(String phone) {
        // The number is captured in ConfirmDialogCallback, so confirming checks exactly what was
        // validated even if the field changes while the dialog is open.
        new MaterialDialog.Builder(this)
                .title("获取验证码提示")
                .content("确定要获取验证码吗?")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeColor(getResources().getColor(R.color.grey))
                .callback(new ConfirmDialogCallback(this, phone))
                .show();
    }

    @Background
    void checkPhoneRegistered(String phone) {
        // query.count() is a blocking network call, which is why this method runs on a background
        // thread.
        AVQuery<AVUser> query = AVUser.getQuery();
        query.whereEqualTo("mobilePhoneNumber", phone);
        int count;
        try {
            count = query.count();
        } catch (AVException e) {
            // A failed count shows the network error and returns, so no code is requested when
            // registration is unknown.
            showToast(getString(R.string.network_connected_error));
            e.printStackTrace();
            return;
        }
        // Any count above zero means another account already uses the number.
        if (count > 0) {
            showToast("该手机号已注册");
        } else {
            requestSmsCode(phone);
        }
    }


    @Background
    void requestSmsCode(String phone) {
        // The request is asynchronous; SendCodeCallback keeps the number so it can be passed to
        // the verification screen.
        AVOSCloud.requestSMSCodeInBackground(phone, new SendCodeCallback(this, phone));
    }
}
