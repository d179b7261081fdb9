/*
 * Handles the result of a voice verification code request. On success it shows a toast and starts
 * the countdown. On failure it logs the error code and message, picks a toast by code (601 gets
 * its own text), and puts the default label back on the code button.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.Logger;

class MobileCodeRequestCallback extends RequestMobileCodeCallback {
	
	final LoginActivity owner;

	MobileCodeRequestCallback(LoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void done(AVException ave) {
		if (ave == null) { // 表示成功
			owner.showToast("语音验证码发送成功");
			owner.startCountdown();
		} else { // 验证不通过，重置状态
			Logger.warn("--------->"+ave.getCode());
			Logger.warn("--------->"+ave.getMessage());
					
			if (ave.getCode() == 601) {
				owner.showToast("获取验证码过于频繁,请睡一觉再来");
			} else {
				owner.showToast("语音验证码发送失败,请检查网络连接...");
			}
			owner.setCodeButton(owner.getString(R.string.label_get_verify_code), true);
		}
	}
}
