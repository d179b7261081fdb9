/*
 * Logs the current user into chat and VoIP with the user's mobile number, opening the chat client
 * and the VoIP login together. loginCurrentUser does nothing while a login is running or already
 * done, so forceLogin clears loggedIn first. logout closes both clients and clears loggedIn.
 */
package com.dalvoto.hiqianbei.imapi;

import android.text.TextUtils;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.imapi.callstate.VoipCallManager;
import com.dalvoto.hiqianbei.imapi.leancloud.ChatManager;

/**
 * Single holder of the chat login state; IMLoginCallback sets its flags.
 */
public class IMLoginManager {
	private static IMLoginManager instance;

	boolean loggedIn = false;
	boolean loginInProgress = false;
	boolean retried = false;

	public static IMLoginManager getInstance() {
		if (instance == null) {
			instance = new IMLoginManager();
		}
		return instance;
	}

	public void login() {
		loginCurrentUser(false);
	}

	public void loginCurrentUser(boolean force) {
		// Guards against a second concurrent open; loginInProgress is cleared only by
		// IMLoginCallback.
		if (loginInProgress || loggedIn) {
			return;
		}

		String phone = getCurrentPhoneNumber();
		// With no current user or no phone number, nothing starts and no flag is set.
		if (!TextUtils.isEmpty(phone)) {
			loginInProgress = true;
			loginWithPhone(phone, force);
		}
	}

	public void loginWithPhone(String phoneNumber, final boolean forceRelogin) {
		if (!TextUtils.isEmpty(phoneNumber)) {
			ChatManager.getInstance().openWithUserId(phoneNumber, new IMLoginCallback(this,forceRelogin));
			VoipCallManager.getInstance().login(phoneNumber,false);
		}
	}

	private String getCurrentPhoneNumber() {
		return AVUser.getCurrentUser() == null ? null : AVUser.getCurrentUser().getMobilePhoneNumber();
	}

	public void forceLogin(){
		loggedIn=false;
		loginCurrentUser(true);
	}

	public void logout() {
		ChatManager.getInstance().closeClient();
		VoipCallManager.getInstance().logoutSdk();
		loggedIn = false;
	}
}
