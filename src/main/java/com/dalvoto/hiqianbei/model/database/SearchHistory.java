package com.dalvoto.hiqianbei.model.database;

import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.util.HashUtil;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * One search keyword of one user, queried by SearchHistoryManager on userId, content and time.
 */
public class SearchHistory extends RealmObject {
    @PrimaryKey
    private String id;
    private String content;
    private long time;
    private String userId;

    /**
     * Built like SearchHistoryManager.addKeyword builds its rows: stamped now, for the signed-in
     * user (null when nobody is signed in).
     */
    public static SearchHistory createHistory(String keyword) {
        long time = new Date().getTime();
        SearchHistory history = new SearchHistory();
        history.setContent(keyword);
        history.setTime(time);
        if (User.getInstance().getUser() != null) {
            history.setUserId(User.getInstance().getUser().getObjectId());
        }
        history.setId(HashUtil.hash("SearchHistoryHelper" + time));
        return history;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
