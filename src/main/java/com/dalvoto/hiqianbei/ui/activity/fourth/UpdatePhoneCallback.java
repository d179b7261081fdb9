/*
 * Completion handler for saving the new phone number on the server. On success it stores the
 * number locally, shows a toast, broadcasts the change and closes the activity; on failure it logs
 * the error code and message and shows the message.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dalvoto.hiqianbei.util.Logger;

class UpdatePhoneCallback extends SaveCallback{
	
	final VerifyPhoneActivity activity;

    UpdatePhoneCallback(VerifyPhoneActivity root) {
        activity = root;
    }
	
	@Override
	public void done(AVException e) {
		if ( e == null ){
			activity.savePhoneLocally(activity.phone);
            activity.showToast("手机号更换成功");
			// Receivers of this action read the new number from the newPhone extra.
			Intent intent = new Intent("com.action.updated.phone");
			intent.putExtra("newPhone", activity.phone);
			activity.sendBroadcast(intent);
			activity.finish();
		} else {
			Logger.warn("------code------>" + e.getCode());
			Logger.warn("--------msg------>" + e.getMessage());
			activity.showToast(e.getMessage());
		}
	}
}
