/*
 * Result handler for checking the SMS code. Success moves on to the activity's server-side phone
 * update, while failure shows the error message and logs it.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.dalvoto.hiqianbei.util.Logger;

class VerifyCodeCallback extends AVMobilePhoneVerifyCallback{

    final VerifyPhoneActivity activity;

    VerifyCodeCallback(VerifyPhoneActivity root){
        activity = root;
    }
	
	@Override
	public void done(AVException e) {
		if ( e == null ){
            activity.updatePhone();
		} else {
            activity.showToast(e.getMessage());
			Logger.warn("-----msg----->" + e.getMessage());
		}
	}
}
