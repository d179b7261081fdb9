/* Stand-in for LeanCloud's AVUser (not served by any registry): users of the in-process
 * replacement server (LocalServer), class "_User". Sign up, log in by phone and password (210
 * wrong password, 211 unknown user), the current user kept in the app's SharedPreferences, password
 * change, and follow links (_Followee/_Follower; 137 on a repeated follow). */
package com.avos.avoscloud;

public class AVUser extends AVObject {

    /** Held until signUp; the server keeps passwords apart from the user's fields. */
    private transient String password;

    public AVUser() {
        super("_User");
    }

    public static AVUser getCurrentUser() {
        return LocalServer.get().currentUser();
    }

    public static AVQuery<AVUser> getQuery() {
        return new AVQuery<AVUser>("_User");
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        put("mobilePhoneNumber", mobilePhoneNumber);
    }

    /** 202 for a taken username, 214 for a taken phone number; the new user becomes current. */
    public void signUp() throws AVException {
        LocalServer.get().signUp(this, password);
    }

    public static AVUser loginByMobilePhoneNumber(String phone, String password) throws AVException {
        return LocalServer.get().logIn(phone, password);
    }

    public static void logOut() {
        LocalServer.get().setCurrentUser(null);
    }

    public void updatePasswordInBackground(String oldPassword, String newPassword,
                                           final UpdatePasswordCallback callback) {
        final AVException e = LocalServer.failureOf(() -> LocalServer.get().setPassword(getObjectId(), oldPassword, newPassword));
        LocalServer.post(() -> callback.done(e));
    }

    public void followInBackground(String userObjectId, final FollowCallback callback) {
        final AVException e = LocalServer.failureOf(() -> LocalServer.get().follow(this, userObjectId));
        LocalServer.post(() -> callback.done(null, e));
    }

    public void unfollowInBackground(String userObjectId, final FollowCallback callback) {
        LocalServer.get().unfollow(this, userObjectId);
        LocalServer.post(() -> callback.done(null, null));
    }

    /** The users that this user follows. */
    public static <T extends AVUser> AVQuery<T> followeeQuery(String userObjectId, Class<T> clazz) {
        AVQuery<T> query = new AVQuery<T>("_Followee");
        query.whereEqualTo("user", createWithoutData("_User", userObjectId));
        query.resultKey = "followee";
        return query;
    }

    /** The users that follow this user. */
    public static <T extends AVUser> AVQuery<T> followerQuery(String userObjectId, Class<T> clazz) {
        AVQuery<T> query = new AVQuery<T>("_Follower");
        query.whereEqualTo("user", createWithoutData("_User", userObjectId));
        query.resultKey = "follower";
        return query;
    }
}
