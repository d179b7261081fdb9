package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 账号与密码: shows the account's phone number and leads to changing the phone number or the
 * password. A password change logs out, so its result 201 is handed on to SettingsActivity.
 */
@EActivity(R.layout.activity_account_and_pwd)
public class AccountAndPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code of the password screen, which answers 201 once the user is logged out.
     */
    private static final int REQUEST_MODIFY_PWD = 302;

    @ViewById
    Toolbar toolbar;
    @ViewById(R.id.layoutModifyPhone)
    LinearLayout modifyPhoneLayout;
    @ViewById(R.id.layoutModifyPwd)
    LinearLayout modifyPwdLayout;
    @ViewById(R.id.textPhone)
    TextView phoneText;

    private PhoneUpdateReceiver phoneReceiver;

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("账号与密码");
        modifyPhoneLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        // VerifyPhoneActivity broadcasts the new number once it is saved.
        phoneReceiver = new PhoneUpdateReceiver();
        registerReceiver(phoneReceiver, new IntentFilter("com.action.updated.phone"));
        showPhone();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutModifyPhone:
                startActivity(new Intent(this, ModifyPhoneActivity_.class));
                break;
            case R.id.layoutModifyPwd:
                startActivityForResult(new Intent(this, ModifyPwdActivity_.class), REQUEST_MODIFY_PWD);
                break;
        }
    }

    /**
     * Shows the logged-in user's number; nothing when nobody is logged in.
     */
    @UiThread
    public void showPhone() {
        AVUser user = AVUser.getCurrentUser();
        if (user != null) {
            showMaskedPhone(user.getMobilePhoneNumber());
        }
    }

    /**
     * An 11-digit number shows its middle four digits masked, e.g. "138****5678".
     */
    @UiThread
    public void showMaskedPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            phoneText.setText(phone);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201: the password changed and the user is logged out; settings closes on it too.
        if (requestCode == REQUEST_MODIFY_PWD && resultCode == 201) {
            setResult(201);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
        }
    }

    /**
     * Shows the number carried under "newPhone" after a phone change.
     */
    class PhoneUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showMaskedPhone(intent.getStringExtra("newPhone"));
        }
    }
}
