/*
 * Stores and reads per-user search keywords in Realm, tied to the object id of the signed-in user
 * from User.getInstance(). Each method opens its own Realm from RealmHolder and closes it before
 * returning, so writes run in short transactions. Reads copy rows into new unmanaged SearchHistory
 * objects that stay usable after the close. Every method except removeHistory does nothing, or
 * returns null, when no user is signed in. addKeyword always inserts a row, while saveHistory
 * reuses a row with the same content and only refreshes its time.
 */
package com.dalvoto.hiqianbei.database;

import android.text.TextUtils;

import com.dalvoto.hiqianbei.model.database.SearchHistory;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.util.HashUtil;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchHistoryManager {

    /**
     * Inserts a new row stamped with the current time in milliseconds; no lookup for an existing
     * keyword is made, so a repeated keyword adds another row.
     */
    public void addKeyword(String keyword) {
        if (User.getInstance().getUser() != null) {
            Realm realm = RealmHolder.getRealm();
            long time = new Date().getTime();
            String userId = User.getInstance().getUser().getObjectId();
            SearchHistory item = new SearchHistory();
            item.setContent(keyword);
            item.setTime(time);
            item.setUserId(userId);
            // The id is a hash of a fixed prefix plus that millisecond timestamp, so it depends
            // only on when the keyword was added.
            item.setId(HashUtil.hash("SearchHistoryHelper" + time));
            realm.beginTransaction();
            realm.copyToRealm(item);
            realm.commitTransaction();
            realm.close();
        }
    }

    public void saveHistory(SearchHistory history) {
        if ((history != null) && (User.getInstance().getUser() != null)) {
            Realm realm = RealmHolder.getRealm();
            // The transaction opens before the query so the time change on a found row happens
            // inside it; when nothing matches it is cancelled and a second transaction inserts the
            // given object.
            realm.beginTransaction();
            RealmResults<SearchHistory> historyRealmList = realm.where(SearchHistory.class)
                                                      .equalTo("content", history.getContent())
                                                      .equalTo("userId", User.getInstance().getUser().getObjectId())
                                                      .findAll();
            boolean exists = false;
            if ((historyRealmList != null) && (historyRealmList.size() > 0)) {
                // Only the first match is changed; the stored row keeps its own id and takes the
                // time carried by the given history.
                SearchHistory existingHistory = historyRealmList.get(0);
                existingHistory.setTime(history.getTime());
                exists = true;
                realm.commitTransaction();
            } else {
                realm.cancelTransaction();
            }

            if (!exists) {
                realm.beginTransaction();
                realm.copyToRealm(history);
                realm.commitTransaction();
            }

            realm.close();
        }
    }

    /**
     * Returns every history of the current user, newest first, or null when no user is signed in
     * or the user's id is empty.
     */
    public List<SearchHistory> getHistories() {
        List<SearchHistory> histories = null;
        if (User.getInstance().getUser() != null) {
            String userId = User.getInstance().getUser().getObjectId();
            if (!TextUtils.isEmpty(userId)) {
                Realm realm = RealmHolder.getRealm();
                RealmResults<SearchHistory> results = realm.where(SearchHistory.class).equalTo("userId", userId).findAllSorted("time", Sort.DESCENDING);
                if (results != null) {
                    histories = new ArrayList<>();
                    for (SearchHistory history : results) {
                        // The fields are copied into a new object because managed rows read from
                        // results become invalid once realm.close() runs below.
                        SearchHistory item = new SearchHistory();
                        item.setContent(history.getContent());
                        item.setTime(history.getTime());
                        item.setUserId(history.getUserId());
                        item.setId(history.getId());
                        histories.add(item);
                    }
                }

                realm.close();
            }
        }

        return histories;
    }

    /**
     * Returns one zero-based page of the user's histories, newest first. With 25 rows and pageSize
     * 10, page 2 gives start 20 and end 25, five items; page 3 gives 30 > 25 and returns null.
     */
    public List<SearchHistory> getHistoryPage(int page, int pageSize) {
        List<SearchHistory> histories = null;
        if (User.getInstance().getUser() != null) {
            String userId = User.getInstance().getUser().getObjectId();
            if (!TextUtils.isEmpty(userId)) {
                Realm realm = RealmHolder.getRealm();
                RealmResults<SearchHistory> results = realm.where(SearchHistory.class).equalTo("userId", userId).findAllSorted("time", Sort.DESCENDING);
                if (results != null) {
                    int total = results.size();
                    if ((page * pageSize) > total) {
                        realm.close();
                        return null;
                    }

                    List<SearchHistory> historiesInPage = null;
                    int start = 0, end = 0;
                    // An offset equal to total gives start == end, an empty page; page 1 of 10
                    // rows with pageSize 10 gives subList(10, 10) and an empty list, not null.
                    if ((page * pageSize) == total) {
                        start = (page * pageSize);
                        end = start;
                    }

                    if ((page * pageSize) < total) {
                        if ((page + 1) * pageSize < total) {
                            start = page * pageSize;
                            end = (page + 1) * pageSize;
                        } else {
                            start = page * pageSize;
                            end = total;
                        }
                    }

                    // Both bounds are zero when the offset is zero and the range holds no rows, as
                    // for page 0 with no stored rows or a pageSize of 0; that case returns null
                    // rather than an empty list.
                    if ((start == 0) && (end == 0)) {
                        realm.close();
                        return null;
                    }
                    historiesInPage = results.subList(start, end);
                    histories = new ArrayList<>();
                    for (int i = 0; i < historiesInPage.size(); i++) {
                        SearchHistory history = historiesInPage.get(i);
                        SearchHistory item = new SearchHistory();
                        item.setContent(history.getContent());
                        item.setTime(history.getTime());
                        item.setUserId(history.getUserId());
                        item.setId(history.getId());
                        histories.add(item);
                    }
                }

                realm.close();
            }
        }

        return histories;
    }

    /**
     * Deletes the first row whose id matches, in a transaction that is cancelled when none is
     * found; unlike the other methods it does not check for a signed-in user.
     */
    public void removeHistory(String id) {
        if (!TextUtils.isEmpty(id)) {
            Realm realm = RealmHolder.getRealm();
            realm.beginTransaction();
            RealmResults<SearchHistory> result = realm.where(SearchHistory.class).equalTo("id", id).findAll();
            if ((result != null) && (result.size() > 0)) {
                result.remove(0);
                realm.commitTransaction();
            } else {
                realm.cancelTransaction();
            }

            realm.close();
        }
    }

    /**
     * Deletes all rows of the current user in one transaction; with no matching rows the commit
     * still runs on an empty result.
     */
    public void clearHistories() {
        if (User.getInstance().getUser() != null) {
            String userId = User.getInstance().getUser().getObjectId();
            if (!TextUtils.isEmpty(userId)) {
                Realm realm = RealmHolder.getRealm();
                realm.beginTransaction();
                RealmResults<SearchHistory> result = realm.where(SearchHistory.class).equalTo("userId", userId).findAll();
                if (result != null) {
                    result.clear();
                    realm.commitTransaction();
                } else {
                    realm.cancelTransaction();
                }

                realm.close();
            }
        }
    }
}
