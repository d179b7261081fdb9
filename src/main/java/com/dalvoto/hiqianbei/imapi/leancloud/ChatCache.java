/*
 * Process-wide static caches of users and conversations, keyed by object id and conversation id,
 * plus a current-conversation pointer that resolves through the conversation cache. fetchUsers
 * fills the user cache: it queries the server only for ids not already cached and stores whatever
 * comes back. Conversations enter the cache through cacheConversation, cacheConversations and
 * setCurrentConversation. Every caller in the process shares this state.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatCache {

    private static Map<String, AVIMConversation> conversationCache = new ConcurrentHashMap<>();
    private static Map<String, AVUser> userCache = new ConcurrentHashMap<>();
    /**
     * The reference is volatile, and getUserIds hands out this list object itself, so callers see
     * and share the same instance.
     */
    private static volatile List<String> userIds = new ArrayList<>();

    /**
     * Only the id is kept, so getCurrentConversation returns whatever conversation is cached under
     * it at call time, or null.
     */
    private static volatile String currentConversationId;

    /**
     * Server field matched by the whereContainedIn filter in queryUsersById.
     */
    private static final String objectIdKey = "objectId";

    public static AVUser getUser(String userId) {
        return userCache.get(userId);
    }

    public static void cacheUser(AVUser user) {
        // Keyed by object id, so a later user object with the same id replaces the earlier one;
        // ConcurrentHashMap rejects null keys, so a user without an object id throws
        // NullPointerException.
        userCache.put(user.getObjectId(), user);
    }

    public static void cacheUsers(List<AVUser> users) {
        for (AVUser user : users) {
            cacheUser(user);
        }
    }

    public static AVIMConversation getConversation(String conversationId) {
        return conversationCache.get(conversationId);
    }

    public static void cacheConversations(List<AVIMConversation> conversations) {
        for (AVIMConversation conversation : conversations) {
            cacheConversation(conversation);
        }
    }

    public static void cacheConversation(AVIMConversation conversation) {
        conversationCache.put(conversation.getConversationId(), conversation);
    }

    public static List<String> getUserIds() {
        return userIds;
    }

    public static AVIMConversation getCurrentConversation() {
        return currentConversationId == null ? null : getConversation(currentConversationId);
    }

    /**
     * Caching before storing the id means getCurrentConversation can always find the conversation
     * just set; passing null clears only the pointer, and the cached entry stays.
     */
    public static void setCurrentConversation(AVIMConversation conversation) {
        if (conversation != null) {
            cacheConversation(conversation);
            currentConversationId = conversation.getConversationId();
        } else {
            currentConversationId = null;
        }
    }

    /**
     * The set removes duplicates: for ids [a, b, a] with a already cached, only b is queried; if
     * every id is cached, queryUsersById gets an empty list and makes no network call.
     */
    public static void fetchUsers(List<String> userIdList) throws AVException {
        Set<String> needFetches = new HashSet<String>();

        for (String userId : userIdList) {
            if (getUser(userId) == null) {
                needFetches.add(userId);
            }
        }
        List<String> userIdsToFetch = new ArrayList<String>();
        userIdsToFetch.addAll(needFetches);

        List<AVUser> userList = queryUsersById(userIdsToFetch);

        cacheUsers(userList);
    }

    /**
     * Runs synchronously through find(), so it blocks the calling thread and throws AVException on
     * failure; at most 1000 users come back, and NETWORK_ELSE_CACHE serves cached results when the
     * network fails.
     */
    public static List<AVUser> queryUsersById(List<String> userIdList) throws AVException {
        List<AVUser> userList;
        if (userIdList.size() > 0) {
            AVQuery<AVUser> q = AVUser.getQuery();
            q.whereContainedIn(objectIdKey, userIdList);
            q.setLimit(1000);
            q.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            userList = q.find();
        } else {
            // An empty input returns an immutable empty list without any query.
            userList = Collections.emptyList();
        }
        return userList;
    }

    public static void fetchConversations(final List<String> cids, AVIMConversationCallback callback) throws AVException {
        // Ids of conversations not yet in conversationCache; repeated ids collapse into one entry.
        Set<String> needFetches = new HashSet<String>();
        for (String cid : cids) {
            if (getConversation(cid) == null) {
                needFetches.add(cid);
            }
        }
    }
}
