/*
 * Screen that confirms a phone-number change with an SMS or voice code. The number arrives in the
 * phone extra. verifyCode validates the typed code, sendVerifyCode checks it with AVOSCloud, and
 * on success VerifyCodeCallback calls updatePhone. UpdatePhoneCallback then stores the number
 * locally, broadcasts it and finishes the activity. The phone and code fields carry state between
 * these steps, so each must be set before the background calls that read them.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DateFormatter;

import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_verify_phone)
public class VerifyPhoneActivity extends BaseActivity{

	//views
	@ViewById Toolbar toolbar;
	@ViewById TextView codeSentHint;
	@ViewById TextView phoneNumberView;
	@ViewById EditText codeEditText;
	@ViewById Button submitButton;
	@ViewById TextView resendLabel;
	@ViewById LinearLayout rootLayout;
	
	/**
	 * Package-visible so the callbacks can read it. It stays null when the extra is absent, and in
	 * that case the activity finishes.
	 */
	String phone;

    private String code;
    private SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@AfterViews void setupViews(){
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("验证手机号");
		initFromIntent();
	}

    @Click void openPermissionSettings(){
        DateFormatter.handleClick(this);
    }
	
	@UiThread
	void initFromIntent(){
		Intent intent = getIntent();
		if ( intent.hasExtra("phone")){
			phone = intent.getStringExtra("phone");
			codeSentHint.setText(String.format("验证码短信已发送至当前手机号:%s，更换手机号后，下次登录可使用新手机号登录。", phone));
			// Splits the number as 3-4-rest, so 12345678901 becomes 123 4567 8901. A number
			// shorter than 7 characters makes substring throw.
			String phoneStr = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, phone.length());
			phoneNumberView.setText(String.format("+86 %s", phoneStr));

		} else {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_verify_phone, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// This item is reported as handled with no further action; all other items go to the
		// default handling.
		if (id == R.id.itemModifyPhone) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Click void onVerifyClick(){
		verifyCode();
	}
	
	@Click void onVoiceClick(){
		requestVoiceCode();
	}
	
	@UiThread void verifyCode(){
        // Spaces are stripped, so a code typed in groups, such as 12 34 56, is sent as 123456.
        code = codeEditText.getText().toString().replaceAll(" ", "");
        if ( TextUtils.isEmpty(code)){
            showToast("请输入验证码");
        } else {
            sendVerifyCode();
        }
	}
	
	@Background void sendVerifyCode(){
		AVOSCloud.verifyCodeInBackground(code, phone, new VerifyCodeCallback(this));
	}
	
	@Background void requestVoiceCode(){
        AVOSCloud.requestVoiceCodeInBackground(phone, new VoiceCodeCallback(this));
	}
	
	@Background void updatePhone(){
		AVUser user = AVUser.getCurrentUser();
		try {
			AVObject avObject = AVObject.createWithoutData(AVUser.class, user.getObjectId());
			avObject.put("mobilePhoneNumber", phone);
			avObject.saveInBackground(new UpdatePhoneCallback(this));
		} catch (AVException e) {
			e.printStackTrace();
		}
	}

    final boolean savePhoneLocally(String newPhoneNumber){
        // commit writes synchronously and returns whether the value was stored.
        prefs = getSharedPreferences("account", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mobilePhoneNumber", newPhoneNumber);
        return editor.commit();
    }
	
}
