/*
 * Gives a process-wide access point to the signed-in user: getInstance lazily creates one User,
 * and every getter re-reads AVUser.getCurrentUser() on each call instead of storing the user.
 * Results therefore follow logins and logouts. The typed getters return a default (empty string,
 * false or null) when there is no current user or it has no object id yet. The FIELD constants
 * name user keys.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.text.TextUtils;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

public class User {

    public static final String FIELD_NICKNAME = "nickname";
    public static final String FIELD_AVATAR = "avatar";
    public static final String FIELD_MOTTO = "motto";
    public static final String FIELD_IS_MENTOR = "isMentor";
    public static final String FIELD_PASSWORD = "password";
    public static final String FIELD_MOBILEPHONENUMBER = "mobilePhoneNumber";
    public static final String FIELD_INSTALLATION = "installation";

    private static User instance;

    public static User getInstance() {
        if(instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * The empty-string default applies only when there is no current user that has an id;
     * otherwise the stored value is passed through as is.
     */
    public String getString(String key) {
        String returnValue = "";
        AVUser user = AVUser.getCurrentUser();
        if(user != null && !TextUtils.isEmpty(user.getObjectId())){
            returnValue = user.getString(key);
        }
        return returnValue;
    }


    public boolean getBoolean(String key) {
        boolean returnValue = false;
        AVUser user = AVUser.getCurrentUser();
        if(user != null && !TextUtils.isEmpty(user.getObjectId())){
            returnValue = user.getBoolean(key);
        }
        return returnValue;
    }

    public AVFile getFile(String key) {
        AVFile returnValue = null;
        AVUser user = AVUser.getCurrentUser();
        if(user != null && !TextUtils.isEmpty(user.getObjectId())){
            returnValue = user.getAVFile(key);
        }
        return returnValue;
    }


    public AVObject getObject(String key) {
        AVObject returnValue = null;
        AVUser user = AVUser.getCurrentUser();
        if(user != null && !TextUtils.isEmpty(user.getObjectId())){
            returnValue = user.getAVObject(key);
        }
        return returnValue;
    }

    /**
     * A null objectId gives false without touching the user. Any other value requires a current
     * user, because getObjectId is called on it without a check.
     */
    public boolean checkIsSelf(String objectId) {
        boolean result;
        AVUser curUser = AVUser.getCurrentUser();
        if(objectId == null) {
            result = false;
        } else {
            result = curUser.getObjectId().equals(objectId);
        }

        return result;
    }

    public AVUser getUser() {
        return AVUser.getCurrentUser();
    }


    /**
     * Unlike getString, this checks only that a user exists, and it turns a null or empty nickname
     * into "".
     */
    public String getNickname() {
        String result = "";
        AVUser user = getUser();
        if(user != null){
            result = user.getString(FIELD_NICKNAME);
            if(TextUtils.isEmpty(result)) {
                result = "";
            }
        }
        return result;
    }
}
