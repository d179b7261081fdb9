/*
 * Finishes registration once the phone verification result arrives. On success it builds a new
 * AVUser from the stored phone number and password, tags it with channel and device ids, and hands
 * it to signUpUser with the same phone and password. On failure it only shows a toast and logs the
 * error.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.HiApplication;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.HashUtil;
import com.dalvoto.hiqianbei.util.Logger;

class PhoneVerifyCallback extends AVMobilePhoneVerifyCallback {
	final LoginActivity owner;
	final String phoneNumber;
	final String password;

	PhoneVerifyCallback(LoginActivity owner, String phoneNumber, String password) {
		this.owner = owner;
		this.phoneNumber = phoneNumber;
		this.password = password;
	}

	@Override
	public void done(AVException ave) {
		if (ave == null) { // 成功
			AVUser user = new AVUser();

			// 用户名取手机号加当前时间的 md5
			String timestamp = String.valueOf(System.currentTimeMillis());
			// Adding the millisecond timestamp gives two attempts for the same phone, made in
			// different milliseconds, different usernames.
			String md5Str = HashUtil.md5(phoneNumber + timestamp);

			Logger.warn("------md5Str----->" + md5Str);

			user.setUsername(md5Str);
			user.setPassword(password);
			user.setMobilePhoneNumber(phoneNumber);

			user.put("channelId", DateFormatter.getChannelId(HiApplication.getAppContext()));
			user.put("deviceId", DateFormatter.getDeviceId());

			owner.signUpUser(user, phoneNumber, password);

		} else {
			owner.showToast("验证码错误");
			Logger.warn("------doRegister----->" + ave.getMessage());
			Logger.warn("-----doRegister----->" + ave.getCode());
		}
	}
}
