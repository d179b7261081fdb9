/*
 * Wraps the LeanCloud (AVOS) SDK in blocking queries, saves and cloud-function calls for mentors,
 * topics, orders, comments, follow relations, interests, favourites, feedback, device
 * installations and search. Most reads use a network-first query that falls back to a local cache
 * up to seven days old, keep only records with release true and a state threshold, and page with
 * limit plus a skip of page times pageSize. SDK exceptions are caught and logged, so callers get
 * null, 0, false, -1 or -2 instead of an exception. Several methods read the signed-in user from
 * User.getInstance(), and a few fall back to local stores (topic ids, mentor ids, banners) when
 * the cloud call throws.
 */
package com.dalvoto.hiqianbei.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FunctionCallback;
import com.google.gson.Gson;
import com.dalvoto.hiqianbei.HiApplication;
import com.dalvoto.hiqianbei.database.BannerActivityCache;
import com.dalvoto.hiqianbei.database.MentorIdCacheStore;
import com.dalvoto.hiqianbei.database.TopicIdsCacheManager;
import com.dalvoto.hiqianbei.model.bean.BannerActivityData;
import com.dalvoto.hiqianbei.model.bean.HotSearchTag;
import com.dalvoto.hiqianbei.model.bean.PushMessage;
import com.dalvoto.hiqianbei.model.bean.SearchBackData;
import com.dalvoto.hiqianbei.model.bean.SearchResult;
import com.dalvoto.hiqianbei.model.lean.CallingMap;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.CommentReply;
import com.dalvoto.hiqianbei.model.lean.Favourites;
import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;
import com.dalvoto.hiqianbei.model.lean.Interest;
import com.dalvoto.hiqianbei.model.lean.InterestCustom;
import com.dalvoto.hiqianbei.model.lean.Interests;
import com.dalvoto.hiqianbei.model.lean.Mentee;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.OrderAsk;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.model.lean.UserAmount;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds no per-instance data, so every method works only on its arguments, the SDK's current user
 * and installation, and the User singleton.
 */
public class LeanCloudRepository {

    /**
     * Created lazily by getInstance on the first call and reused after that.
     */
    private static LeanCloudRepository instance;

    /**
     * Builds the instance on the first call; each later call returns that same object.
     */
    public static LeanCloudRepository getInstance() {
        if (instance == null)
            instance = new LeanCloudRepository();
        return instance;
    }

    /**
     * Pages are zero-based. For example, page 2 with pageSize 10 skips 20 rows and returns rows 21
     * to 30 of released mentors with state of at least 130, ordered by the "order" field from high
     * to low, with the photos pointer filled in. Returns null when the query throws.
     */
    public List<Mentor> getMentorPage(int page, int pageSize) {
        List<Mentor> mentors = null;
        AVQuery<Mentor> query = AVQuery.getQuery(Mentor.class);
        // The query tries the network first and, if that fails, uses a cached result no older than
        // TimeUnit.DAYS.toMillis(7), which is 604800000 ms. The same pair of settings recurs
        // across this class.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.include("photos");
        query.whereGreaterThanOrEqualTo("state", 130);
        query.whereEqualTo("release", true);
        query.limit(pageSize);
        query.skip(pageSize * page);
        query.orderByDescending("order");

        try {
            mentors = query.find();
        } catch (AVException e) {
            Logger.logException(e);
        }

        return mentors;
    }

    /**
     * Fetches released mentors whose objectId is in ids, then reorders them to match the order of
     * ids, because the server returns matches in its own order. A null ids list returns null
     * without querying.
     */
    public List<Mentor> getMentorsByIds(List<String> ids) {
        List<Mentor> mentors = null;
        if (ids == null) return mentors;

        AVQuery<Mentor> query = AVQuery.getQuery(Mentor.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.include("photos");
        query.whereGreaterThanOrEqualTo("state", 130);
        query.whereEqualTo("release", true);
        // Ids that fail the state or release filter are dropped from the result. The list is then
        // shorter than ids, and sortMentorsByIds leaves the server order unchanged.
        query.whereContainedIn("objectId", ids);

        try {
            mentors = query.find();
            // Sort by ids
            sortMentorsByIds(ids, mentors);
        } catch (AVException e) {
            Logger.logException(e);
        }

        return mentors;
    }

    /**
     * Reorders mentors in place so that position i holds the mentor whose objectId equals ids[i].
     * For each i it scans every j and swaps the match into i. Trace with ids [a,b,c] and mentors
     * [c,a,b]: at i=0, a is found at j=1 and the list becomes [a,c,b]; at i=1, b is found at j=2
     * and the list becomes [a,b,c]; at i=2, c swaps with itself.
     */
    private void sortMentorsByIds(List<String> ids, List<Mentor> mentors) {
        // Sorting runs only when both lists are non-empty and the same length. Any missing or
        // filtered id leaves the server order as it was.
        if (ids == null || mentors == null || ids.size() <= 0
                || mentors.size() <= 0 || mentors.size() != ids.size()) return;

        for (int i = 0; i < mentors.size(); i++) {
            for (int j = 0; j < mentors.size(); j++) {
                Mentor m = mentors.get(j);
                if (m.getObjectId().equals(ids.get(i))) {
                    Collections.swap(mentors, i, j);
                }
            }
        }
    }

    /**
     * Same paging and filters as getMentorPage, but it fills in the topic's mentor and that
     * mentor's photos two levels deep. Example: page 0 with pageSize 20 returns the first 20
     * released topics with state of at least 130.
     */
    public List<Topic> getTopicPage(int page, int pageSize) {
        List<Topic> topics = null;
        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.include("mentor");
        query.include("mentor.photos");
        query.whereGreaterThanOrEqualTo("state", 130);
        query.whereEqualTo("release", true);
        query.limit(pageSize);
        query.skip(pageSize * page);
        // Descending order
        query.orderByDescending("order");

        try {
            topics = query.find();
        } catch (AVException e) {
            Logger.logException(e);
        }
        return topics;
    }

    /**
     * Returns released topics with state of at least 130 whose objectId is in ids, reordered to
     * follow ids by sortTopicsByIds. Unlike getMentorsByIds, there is no early return for null
     * ids.
     */
    public List<Topic> getTopicsByIds(List<String> ids) {

        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.include("mentor");
        query.include("mentor.photos");
        query.whereGreaterThanOrEqualTo("state", 130);
        query.whereEqualTo("release", true);
        query.whereContainedIn("objectId", ids);

        List<Topic> topics = null;
        try {
            topics = query.find();
            sortTopicsByIds(ids, topics);
        } catch (AVException e) {
            Logger.logException(e);
        }
        return topics;
    }

    /**
     * Uses the same swap-into-place reordering as sortMentorsByIds. The outer loop runs over ids,
     * which has the same size as topics once the guard has passed.
     */
    private void sortTopicsByIds(List<String> ids, List<Topic> topics) {
        if (ids == null || topics == null || ids.size() <= 0
                || topics.size() == 0 || topics.size() != ids.size()) return;

        for (int i = 0; i < ids.size(); i++) {
            for (int j = 0; j < topics.size(); j++) {
                Topic t = topics.get(j);
                if (t.getObjectId().equals(ids.get(i))) {
                    Collections.swap(topics, i, j);
                }
            }
        }
    }

    /**
     * Sets no cache policy, so the SDK default applies. When no topic matches, tlist.get(0) throws
     * IndexOutOfBoundsException, which the broad catch turns into a null return.
     */
    public Topic getTopicById(String id) {
        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.whereEqualTo("objectId", id);
        query.include("mentor");
        query.include("mentor.photos");
        Topic topic = null;
        try {
            List<Topic> tlist = query.find();
            topic = tlist.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic;
    }

    /**
     * Asks the listTopics cloud function for one page of topic ids. When a user is signed in, it
     * stores the ids locally under that user's objectId. If the call throws, page 0 (or a negative
     * page) is served from that local store and later pages return null.
     */
    public List<String> fetchTopicIds(int page, int count) {
        List<String> topicIds = null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("count", count);
        try {
            Object o = AVCloud.callFunction("listTopics", params);
            if (o != null) {
                // Serialising the SDK result to JSON and parsing it back as String is how the
                // untyped return value becomes a typed id list.
                topicIds = JSON.parseArray(JSON.toJSONString(o), String.class);
                for (String s : topicIds) {
                    Logger.warn(s);
                }
                // Without a signed-in user the ids are returned but not stored, so a later network
                // failure would find nothing cached.
                if (User.getInstance().getUser() != null &&
                        !TextUtils.isEmpty(User.getInstance().getUser().getObjectId())) {
                    TopicIdsCacheManager manager = new TopicIdsCacheManager();
                    manager.replaceTopicIds(topicIds, User.getInstance().getUser().getObjectId());
                }
            }
        } catch (AVException e) {
            e.printStackTrace();
            // Only the first page may fall back to the cached list; a failed request for any page
            // above zero returns null.
            if (page > 0) return null;
            try {
                if (User.getInstance().getUser() != null &&
                        !TextUtils.isEmpty(User.getInstance().getUser().getObjectId())) {
                    TopicIdsCacheManager cacheManager = new TopicIdsCacheManager();
                    topicIds = cacheManager.getTopicIds(User.getInstance().getUser().getObjectId());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return topicIds;
    }

    /**
     * Mirrors fetchTopicIds, but calls the listMentors cloud function and stores the ids in
     * MentorIdCacheStore under the signed-in user's objectId. Unlike fetchTopicIds, the cache read
     * in the catch block has no inner try, so a runtime exception from it reaches the caller.
     */
    public List<String> fetchMentorIds(int page, int count) {
        List<String> mentorIds = null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("count", count);
        try {
            Object o = AVCloud.callFunction("listMentors", params);
            if (o != null) {
                mentorIds = JSON.parseArray(JSON.toJSONString(o), String.class);
                if (User.getInstance().getUser() != null &&
                        !TextUtils.isEmpty(User.getInstance().getUser().getObjectId())) {
                    MentorIdCacheStore store = new MentorIdCacheStore();
                    store.replaceMentorIds(mentorIds, User.getInstance().getUser().getObjectId());
                }
            }
        } catch (AVException e) {
            e.printStackTrace();
            if (page > 0) return null;
            if (User.getInstance().getUser() != null &&
                    !TextUtils.isEmpty(User.getInstance().getUser().getObjectId())) {
                MentorIdCacheStore store = new MentorIdCacheStore();
                mentorIds = store.getMentorIds(User.getInstance().getUser().getObjectId());
            }
        }
        return mentorIds;
    }

    /**
     * Sets no limit or skip, so the SDK's default result limit caps how many released topics
     * (state of at least 130) come back for this mentor.
     */
    public List<Topic> getTopicsByMentor(Mentor mentor) {
        List<Topic> topics = null;
        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("mentor", mentor);
        query.include("mentor");
        query.include("mentor.photos");
        query.whereGreaterThanOrEqualTo("state", 130);
        query.whereEqualTo("release", true);

        try {
            topics = query.find();
        } catch (AVException e) {
            Logger.logException(e);
        }
        return topics;
    }

    /**
     * A state other than 0 counts as active here. Release status is not checked, and no pointers
     * are filled in, so each topic's mentor is only a reference.
     */
    public List<Topic> getActiveTopicsByMentor(Mentor mentor, int page, int pageSize) {
        List<Topic> topics = null;
        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("mentor", mentor);
        query.whereNotEqualTo("state", 0);
        query.setLimit(pageSize);
        query.skip(page * pageSize);

        try {
            topics = query.find();
        } catch (AVException e) {
            Logger.logException(e);
        }
        return topics;
    }

    /**
     * Uses the same filter as getActiveTopicsByMentor without paging, so callers can size a pager
     * from it. A failed count returns 0, the same as a mentor with no topics.
     */
    public int countActiveTopicsByMentor(Mentor mentor) {
        int topicCount = 0;
        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("mentor", mentor);
        query.whereNotEqualTo("state", 0);

        try {
            topicCount = query.count();
        } catch (AVException e) {
            Logger.logException(e);
        }
        return topicCount;
    }

    /**
     * The counterpart of getActiveTopicsByMentor. It returns only topics with state 0, so the two
     * methods split a mentor's topics with no overlap.
     */
    public List<Topic> getDraftTopicsByMentor(Mentor mentor, int page, int pageSize) {
        List<Topic> topics = null;
        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("mentor", mentor);
        query.whereEqualTo("state", 0);
        query.setLimit(pageSize);
        query.skip(page * pageSize);

        try {
            topics = query.find();
        } catch (AVException e) {
            Logger.logException(e);
        }
        return topics;
    }

    /**
     * Counts state-0 topics with the same filter as getDraftTopicsByMentor. A failure also reads
     * as 0.
     */
    public int countDraftTopicsByMentor(Mentor mentor) {
        int topicCount = 0;
        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("mentor", mentor);
        query.whereEqualTo("state", 0);

        try {
            topicCount = query.count();
        } catch (AVException e) {
            Logger.logException(e);
        }
        return topicCount;
    }

    /**
     * Maps the tab to a set of order states: tab 0 gives 0, 100 and 110; tab 1 gives 200 and 210;
     * tab 2 gives 300, 310 and 320. There is no user filter, so it pages through every order in
     * those states.
     */
    public List<Order> getOrderPage(int page, int pageSize, int tab) {
        List<Order> orders = null;
        AVQuery<Order> query = AVQuery.getQuery(Order.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.include("topic");
        query.include("topic.mentor");
        List<Integer> states = new ArrayList<Integer>();
        switch (tab) {
            case 0:
                states.add(0);
                states.add(100);
                states.add(110);
                break;
            case 1:
                states.add(200);
                states.add(210);
                break;
            case 2:
                states.add(300);
                states.add(310);
                states.add(320);
                break;
            // Any other tab leaves the states list empty, which is still passed to
            // whereContainedIn.
            default:
                break;
        }
        query.whereContainedIn("state", states);
        query.limit(pageSize);
        query.skip(pageSize * page);

        try {
            orders = query.find();
        } catch (AVException e) {
            Logger.logException(e);
        }

        return orders;
    }

    /**
     * Loads one order by objectId, with its topic, the topic's mentor, photos, user and avatar,
     * and the buyer and avatar filled in. Returns null when the get throws.
     */
    public Order getOrderById(String orderId) {
        Order order = null;
        AVQuery<Order> orderQuery = AVQuery.getQuery(Order.class);
        orderQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        orderQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        orderQuery.include("topic");
        orderQuery.include("topic.mentor");
        orderQuery.include("topic.mentor.photos");
        orderQuery.include("topic.mentor.user");
        orderQuery.include("topic.mentor.user.avatar");
        orderQuery.include("user");
        orderQuery.include("user.avatar");

        try {
            order = orderQuery.get(orderId);
        } catch (AVException e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * Merges two sets with an OR query: orders placed by the signed-in user, and orders placed by
     * others on topics of any Mentor record owned by that user. It then keeps released orders in
     * the tab's states, removes self-purchases and orders the result per tab. Without a signed-in
     * user it sends the app to login and returns null.
     */
    public List<Order> getMyOrders(int tab) {
        List<Order> orders = null;
        if (User.getInstance().getUser() != null &&
                !TextUtils.isEmpty(User.getInstance().getUser().getObjectId())) {
            // I'm mentee
            AVQuery<Order> menteeQuery = AVQuery.getQuery(Order.class);
            menteeQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            menteeQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            menteeQuery.whereEqualTo("user", User.getInstance().getUser());
            // I'm mentor
            AVQuery<Mentor> mentorQuery = AVQuery.getQuery(Mentor.class);
            mentorQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            mentorQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            mentorQuery.whereEqualTo("user", User.getInstance().getUser());
            // My topics
            AVQuery<Topic> topicQuery = AVQuery.getQuery(Topic.class);
            topicQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            topicQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            // A nested query: the server selects topics whose mentor matches mentorQuery, which
            // has no state or release filter, so every topic of every mentor record of this user
            // counts.
            topicQuery.whereMatchesQuery("mentor", mentorQuery);
            // Orders on my topics
            AVQuery<Order> mentorOrderQuery = AVQuery.getQuery(Order.class);
            mentorOrderQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            mentorOrderQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            mentorOrderQuery.whereMatchesQuery("topic", topicQuery);
            mentorOrderQuery.whereNotEqualTo("user", User.getInstance().getUser());
            // On tab 0 the mentor side is narrowed to state 110. Combined with the outer set {0,
            // 100, 110}, a mentor sees buyers' orders only once they reach 110, while the user's
            // own purchases show in all three states.
            if (tab == 0)
                mentorOrderQuery.whereEqualTo("state", 110);

            List<AVQuery<Order>> queryList = new ArrayList<AVQuery<Order>>();
            queryList.add(menteeQuery);
            queryList.add(mentorOrderQuery);

            try {
                // Filters, includes and paging must be set on the combined query; the cache and
                // include settings on the sub-queries do not shape what is returned.
                AVQuery<Order> query = AVQuery.or(queryList);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
                query.include("topic");
                query.include("topic.mentor");
                query.include("topic.mentor.photos");
                query.include("topic.mentor.user");
                query.include("topic.mentor.user.avatar");
                query.include("user");
                query.include("user.avatar");
                query.whereEqualTo("release", true);
                List<Integer> states = new ArrayList<Integer>();
                switch (tab) {
                    case 0:
                        states.add(0);
                        states.add(100);
                        states.add(110);
                        break;
                    case 1:
                        states.add(200);
                        states.add(210);
                        break;
                    case 2:
                        states.add(300);
                        states.add(310);
                        states.add(320);
                        break;
                    default:
                        break;
                }
                query.whereContainedIn("state", states);
                orders = query.find();
                // Removes orders the user bought from their own mentor profile; this works because
                // the includes above filled in topic.mentor.user and user.
                orders = removeSelfOrders(orders);
            } catch (AVException e) {
                Logger.logException(e);
            }
            // Runs even after a failed query. With null orders, tabs 0 and 1 return null, tab 2
            // skips sorting, and any other tab returns null.
            orders = sortOrdersByTab(tab, orders);
        } else {
            DateFormatter.redirectToLogin(HiApplication.getAppContext(), false);
        }
        return orders;
    }

    /**
     * Returns the signed-in user's orders in state 100, with topic, mentor and buyer details
     * filled in. Unlike getMyOrders, it does not check sign-in or release.
     */
    public List<Order> getPendingOrders() {
        List<Order> orders = null;
        AVQuery<Order> query = AVQuery.getQuery(Order.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("user", User.getInstance().getUser());
        query.whereEqualTo("state", 100);
        query.include("topic");
        query.include("topic.mentor");
        query.include("topic.mentor.photos");
        query.include("topic.mentor.user");
        query.include("user");
        query.include("user.avatar");
        try {
            orders = query.find();
        } catch (AVException e) {
            Logger.logException(e);
        }
        return orders;
    }

    /**
     * Removes in place, through the iterator, each order whose buyer objectId equals the objectId
     * of its topic's mentor user, and returns that same list. Orders with any of those pointers
     * missing are kept.
     */
    private List<Order> removeSelfOrders(List<Order> orders) {
        if (orders == null) return null;
        Iterator<Order> it = orders.iterator();
        while (it.hasNext()) {
            Order o = it.next();
            if (o.getTopic() != null && o.getTopic().getMentor() != null
                    && o.getTopic().getMentor().getUser() != null
                    && o.getUser() != null
                    && o.getTopic().getMentor().getUser().getObjectId()
                    .equals(o.getUser().getObjectId())) {
                it.remove();
            }
        }
        return orders;
    }

    /**
     * Tab 2 sorts in place with OrderComparator and then reverses, giving the comparator's order
     * from last to first. Tabs 0 and 1 build new grouped lists, and any other tab yields null.
     */
    private List<Order> sortOrdersByTab(int tab, List<Order> orders) {
        switch (tab) {
            case 0:
                orders = sortOrdersTab0(orders);
                break;
            case 1:
                orders = sortOrdersTab1(orders);
                break;
            case 2:
                if (orders != null) {
                    Collections.sort(orders, new Order.OrderComparator());
                    Collections.reverse(orders);
                }
                break;
            default:
                orders = null;
                break;
        }
        return orders;
    }

    /**
     * Builds a new list in three groups: state 110 first, then 0, then 100. Each group is sorted
     * and reversed. Orders in any other state are dropped. Example: [100a, 0b, 110c, 100d] becomes
     * [110c, 0b, then a and d in reverse comparator order]. Null input gives null; an empty list
     * gives an empty list.
     */
    private List<Order> sortOrdersTab0(List<Order> orders) {
        List<Order> sortedOrders = null;
        if (orders != null) {
            sortedOrders = new ArrayList<Order>();
            List<Order> normalOrders = null;
            List<Order> mentorCancelOrders = null;
            List<Order> draftOrders = null;
            for (Order order : orders) {
                switch (order.getState()) {
                    case 0:
                        if (draftOrders == null) {
                            draftOrders = new ArrayList<Order>();
                        }
                        draftOrders.add(order);
                        break;
                    case 100:
                        if (normalOrders == null) {
                            normalOrders = new ArrayList<Order>();
                        }
                        normalOrders.add(order);
                        break;
                    case 110:
                        if (mentorCancelOrders == null) {
                            mentorCancelOrders = new ArrayList<Order>();
                        }
                        mentorCancelOrders.add(order);
                        break;
                    default:
                        break;
                }
            }

            if (mentorCancelOrders != null) {
                Collections.sort(mentorCancelOrders, new Order.OrderComparator());
                Collections.reverse(mentorCancelOrders);
                sortedOrders.addAll(mentorCancelOrders);
            }
            if (draftOrders != null) {
                Collections.sort(draftOrders, new Order.OrderComparator());
                Collections.reverse(draftOrders);
                sortedOrders.addAll(draftOrders);
            }
            if (normalOrders != null) {
                Collections.sort(normalOrders, new Order.OrderComparator());
                Collections.reverse(normalOrders);
                sortedOrders.addAll(normalOrders);
            }
        }
        return sortedOrders;
    }

    /**
     * Puts state-200 orders before state-210 orders, each group sorted by OrderComparator and
     * reversed, and drops any other state. Returns a new list, or null for null input.
     */
    public List<Order> sortOrdersTab1(List<Order> orders) {
        List<Order> sortedOrders = null;
        if (orders != null) {
            sortedOrders = new ArrayList<Order>();
            List<Order> unreadOrders = null;
            List<Order> readOrders = null;
            for (Order order : orders) {
                switch (order.getState()) {
                    case 200:
                        if (unreadOrders == null) {
                            unreadOrders = new ArrayList<Order>();
                        }
                        unreadOrders.add(order);
                        break;
                    case 210:
                        if (readOrders == null) {
                            readOrders = new ArrayList<Order>();
                        }
                        readOrders.add(order);
                        break;
                    default:
                        break;
                }
            }
            if (unreadOrders != null) {
                Collections.sort(unreadOrders, new Order.OrderComparator());
                Collections.reverse(unreadOrders);
                sortedOrders.addAll(unreadOrders);
            }
            if (readOrders != null) {
                Collections.sort(readOrders, new Order.OrderComparator());
                Collections.reverse(readOrders);
                sortedOrders.addAll(readOrders);
            }
        }
        return sortedOrders;
    }

    /**
     * Counts released orders in states 200, 210 or 320 on the topic, then raises the figure to the
     * number of released state-1 comments if that is larger. Example: 3 orders and 5 comments give
     * 5. A failed order count leaves 0, which the comment count can still raise.
     */
    public int getOrderCountForTopic(Topic topic) {
        int count = 0;
        if (topic != null) {
            AVQuery<Order> query = AVQuery.getQuery(Order.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            query.whereEqualTo("topic", topic);
            List<Integer> states = new ArrayList<Integer>();
            states.add(200);
            states.add(210);
            states.add(320);
            query.whereContainedIn("state", states);
            query.whereEqualTo("release", true);

            try {
                count = query.count();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Never report fewer orders than comments
            int commentCount = countCommentsForTopic(topic);
            if (commentCount > count)
                count = commentCount;
        }
        return count;
    }

    /**
     * Counts released orders in states 200, 210 or 320 on any of the mentor's topics, using a
     * nested topic query. Like getOrderCountForTopic, it lifts the result to the mentor's comment
     * count when that is higher. A null mentor gives 0 without any query.
     */
    public int getOrderCountForMentor(Mentor mentor) {
        int count = 0;

        if (mentor != null) {
            AVQuery<Topic> topicQuery = AVQuery.getQuery(Topic.class);
            topicQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            topicQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            topicQuery.whereEqualTo("mentor", mentor);

            AVQuery<Order> orderQuery = AVQuery.getQuery(Order.class);
            orderQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            orderQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            orderQuery.whereGreaterThanOrEqualTo("state", 200);
            orderQuery.whereMatchesQuery("topic", topicQuery);

            List<Integer> states = new ArrayList<Integer>();
            states.add(200);
            states.add(210);
            states.add(320);
            orderQuery.whereContainedIn("state", states);
            orderQuery.whereEqualTo("release", true);

            try {
                count = orderQuery.count();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Never report fewer orders than comments
            int commentCount = countCommentsForMentor(mentor);
            if (commentCount > count)
                count = commentCount;
        }
        return count;
    }

    /**
     * Returns the first released comment attached to the order, or null when there is none: get(0)
     * on an empty list throws and the broad catch absorbs it. The comment's user is filled in only
     * when withUser is true.
     */
    public Comment getCommentByOrder(Order order, boolean withUser) {
        Comment comment = null;

        if (order == null) return null;
        AVQuery<Comment> query = AVQuery.getQuery(Comment.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        if (withUser) {
            query.include("user");
        }
        query.whereEqualTo("release", true);

        try {
            query.whereEqualTo("order", order);
            List<Comment> comments = query.find();
            comment = comments.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }

    /**
     * Sorts by commentAt from newest to oldest and asks for one row, so the result is the topic's
     * newest released, state-1 comment, or null.
     */
    public Comment getLatestComment(Topic topic) {
        Comment comment = null;
        if (topic == null) return null;
        AVQuery<Comment> query = AVQuery.getQuery(Comment.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.include("user");
        query.include("user.avatar");
        query.include("topic");
        query.whereEqualTo("topic", topic);
        query.orderByDescending("commentAt");
        query.limit(1);
        query.whereEqualTo("release", true);
        query.whereEqualTo("state", 1);

        try {
            List<Comment> comments = query.find();
            if (comments != null && comments.size() > 0) {
                comment = comments.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }

    /**
     * Uses the same release-true and state-1 filter as getCommentPage, so the total matches what
     * paging can reach. A null topic or a failed count gives 0.
     */
    public int countCommentsForTopic(Topic topic) {
        int count = 0;
        if (topic != null) {
            AVQuery<Comment> query = AVQuery.getQuery(Comment.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            query.whereEqualTo("topic", topic);
            query.whereEqualTo("release", true);
            query.whereEqualTo("state", 1);

            try {
                count = query.count();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Has no release or state filter and no includes, so unreleased and non-state-1 comments are
     * returned as well, with pointers left unloaded.
     */
    public List<Comment> getCommentsForTopic(Topic topic) {
        List<Comment> comments = null;
        AVQuery<Comment> query = AVQuery.getQuery(Comment.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("topic", topic);

        try {
            comments = query.find();
        } catch (AVException e) {
            Logger.logException(e);
        }
        return comments;
    }

    /**
     * Zero-based paging over released state-1 comments from newest commentAt to oldest. It fills
     * in the commenter and avatar, the topic, and the topic's mentor user so the page can be
     * rendered without more fetches.
     */
    public List<Comment> getCommentPage(Topic topic, int page, int pageSize) {
        List<Comment> comments = null;

        AVQuery<Comment> query = AVQuery.getQuery(Comment.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("topic", topic);
        query.whereEqualTo("release", true);
        query.whereEqualTo("state", 1);
        query.include("user");
        query.include("user.avatar");
        query.include("topic");
        query.include("topic.mentor.user");
        query.orderByDescending("commentAt");
        query.setLimit(pageSize);
        query.skip(page * pageSize);

        try {
            comments = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * Builds the SDK's followee query from user.getObjectId(), so user must not be null. It pages
     * with skip of page times pageSize and fills in the followee pointer.
     */
    public List<AVUser> getFollowees(AVUser user, int page, int pageSize) {
        List<AVUser> followees = null;
        AVQuery<AVUser> query = AVUser.followeeQuery(user.getObjectId(), AVUser.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.include("followee");
        query.limit(pageSize);
        query.skip(page * pageSize);

        try {
            followees = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return followees;
    }

    /**
     * Counts followers through the SDK follower query. A failed count returns 0.
     */
    public int countFollowers(AVUser user) {
        int count = 0;
        AVQuery<AVUser> query = AVUser.followerQuery(user.getObjectId(), AVUser.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));

        try {
            count = query.count();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Pages over the user's followers with the follower pointer filled in; null on failure.
     */
    public List<AVUser> getFollowers(AVUser user, int page, int pageSize) {
        List<AVUser> followers = null;
        AVQuery<AVUser> query = AVUser.followerQuery(user.getObjectId(), AVUser.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.include("follower");
        query.limit(pageSize);
        query.skip(page * pageSize);

        try {
            followers = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return followers;
    }

    /**
     * Returns every Mentor record whose user is this user, with photos, ignoring state and
     * release; this differs from the public listings, which require state of at least 130.
     */
    public List<Mentor> getMentorsOfUser(AVUser user) {
        List<Mentor> mentors = null;
        AVQuery<Mentor> query = AVQuery.getQuery(Mentor.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("user", user);
        query.include("photos");

        try {
            mentors = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return mentors;
    }

    /**
     * An empty id returns null before querying. A missing record makes get(0) throw, which is
     * caught, so the result is also null. No cache policy is set.
     */
    public Mentor getMentorById(String id) {
        Mentor mentor = null;

        if (TextUtils.isEmpty(id)) return null;
        AVQuery<Mentor> query = AVQuery.getQuery(Mentor.class);
        query.whereEqualTo("objectId", id);
        query.include("photos");

        try {
            List<Mentor> mentors = query.find();
            mentor = mentors.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mentor;
    }

    /**
     * Returns the first Mentee linked to the user, or null when none exists or the query fails.
     */
    public Mentee getMenteeByUser(AVUser user) {

        AVQuery<Mentee> query = AVQuery.getQuery(Mentee.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("user", user);

        try {
            List<Mentee> mentees = query.find();
            if (mentees != null && mentees.size() > 0) {
                return mentees.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first OrderAsk for the order, with its mentee filled in only when withMentee is
     * true. An empty result throws inside the try and yields null.
     */
    public OrderAsk getOrderAsk(Order order, boolean withMentee) {
        OrderAsk orderAsk = null;

        AVQuery<OrderAsk> query = AVQuery.getQuery(OrderAsk.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("order", order);
        if (withMentee) {
            query.include("mentee");
        }

        try {
            List<OrderAsk> orderAsks = query.find();
            orderAsk = orderAsks.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderAsk;
    }

    /**
     * Fetches a fresh copy of the order by objectId and saves only the new state on it. The
     * caller's Order object is not changed, so it still shows the old state afterwards. Returns
     * true only after a successful save.
     */
    public boolean updateOrderState(Order order, int state) {
        if (order == null) return false;
        String orderId = order.getObjectId();
        AVQuery<Order> query = AVQuery.getQuery(Order.class);
        try {
            order = query.get(orderId);
            if (order != null) {
                order.put("state", state);
                order.save();
                return true;
            }
        } catch (AVException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateOrderStateWithReason(Order order, int state, String reason) {
        if (order == null) return false;
        String orderId = order.getObjectId();
        AVQuery<Order> query = AVQuery.getQuery(Order.class);
        try {
            order = query.get(orderId);
            if (order != null) {
                order.put("state", state);
                // The reason is stored only for state 310 (cancelReason) or 300 (rejectReason);
                // for any other state it is discarded.
                if (state == 310) order.put("cancelReason", reason);
                else if (state == 300) order.put("rejectReason", reason);
                order.save();
                return true;
            }
        } catch (AVException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds duration to alreadyCallDuration on the passed object itself, with no refetch, and
     * saves. Example: 120 plus 30 stores 150. When the save throws, null is returned but the
     * object already holds the summed value.
     */
    public Order addCallDuration(Order order, int duration) {
        if (order == null) return null;
        try {
            order.put("alreadyCallDuration", (order.getAlreadyCallDuration() + duration));
            order.save();
        } catch (AVException e) {
            e.printStackTrace();
            return null;
        }
        return order;
    }

    /**
     * Returns released state-1 comments on any of the mentor's topics, newest commentAt first.
     */
    public List<Comment> getCommentsForMentor(Mentor mentor, int page, int pageSize) {
        // The topic query is never run on its own; whereMatchesQuery sends it as a subquery, so
        // the server joins comments to this mentor's topics in a single request.
        List<Comment> comments = null;
        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.whereEqualTo("mentor", mentor);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));

        AVQuery<Comment> cQuery = AVQuery.getQuery(Comment.class);
        cQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        cQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        cQuery.whereMatchesQuery("topic", query);
        cQuery.include("user");
        cQuery.include("user.avatar");
        cQuery.include("topic");
        cQuery.include("topic.mentor.user");
        cQuery.orderByDescending("commentAt");
        cQuery.setLimit(pageSize);
        cQuery.skip(pageSize * page);
        cQuery.whereEqualTo("release", true);
        cQuery.whereEqualTo("state", 1);

        try {
            comments = cQuery.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * Applies the same subquery and release-true, state-1 filters as getCommentsForMentor, so the
     * count equals the rows its pages can return. A null mentor or a failed count gives 0.
     */
    public int countCommentsForMentor(Mentor mentor) {
        int count = 0;
        if (mentor != null) {
            AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            query.whereEqualTo("mentor", mentor);

            AVQuery<Comment> commentQuery = AVQuery.getQuery(Comment.class);
            commentQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            commentQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            commentQuery.whereMatchesQuery("topic", query);
            commentQuery.whereEqualTo("release", true);
            commentQuery.whereEqualTo("state", 1);

            try {
                count = commentQuery.count();
            } catch (AVException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Creates a comment that is released and in state 1 at once, which is the filter every comment
     * read in this class uses, so it shows up straight after saving. Returns false only when save
     * throws.
     */
    public boolean saveComment(Order order, Topic topic, AVUser mentee, String content, boolean isAnonymous) {
        boolean success = true;
        Date commentTime = new Date();
        Comment comment = new Comment();
        comment.put("topic", topic);
        comment.put("user", mentee);
        comment.put("content", content);
        comment.put("isAnonymous", isAnonymous);
        comment.put("commentAt", commentTime);
        // The title is the same instant as commentAt, written as decimal milliseconds since the
        // epoch.
        comment.put("title", Long.toString(commentTime.getTime()));
        comment.put("order", order);
        comment.put("release", true);
        comment.put("state", 1);
        try {
            comment.save();
        } catch (AVException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * True when the order's topic belongs to a mentor whose user objectId equals the signed-in
     * user's. Any missing pointer gives false, but there must be a signed-in user, because
     * User.getInstance().getUser() is dereferenced without a check.
     */
    public boolean isOrderMentorOwnedByMe(Order order) {
        if (order == null || order.getTopic() == null
                || order.getTopic().getMentor() == null
                || order.getTopic().getMentor().getUser() == null)
            return false;

        return order.getTopic().getMentor().getUser().getObjectId()
                .equals(User.getInstance().getUser().getObjectId());
    }

    /**
     * Returns the current user's Interests rows with the pointer named by Interests.FIELD_INTEREST
     * filled in, or null on failure.
     */
    public List<Interests> getMyInterests() {
        List<Interests> interests = null;
        AVUser user = AVUser.getCurrentUser();
        AVQuery<Interests> query = AVQuery.getQuery(Interests.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("user", user);
        query.include(Interests.FIELD_INTEREST);

        try {
            interests = query.find();
            Logger.warn("-----getInterests---->");
        } catch (AVException e) {
            e.printStackTrace();
        }
        return interests;
    }

    /**
     * Returns every Interest record, capped by the SDK's default limit since none is set.
     */
    public List<Interest> getAllInterests() {
        List<Interest> interests = null;
        AVQuery<Interest> query = AVQuery.getQuery(Interest.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));

        try {
            interests = query.find();
            Logger.warn("----getAllInterest---->");
        } catch (AVException e) {
            e.printStackTrace();
        }
        return interests;
    }

    /**
     * Pages, from newest paidAt to oldest, through released orders in state 210 or 320 on any of
     * the mentor's topics, with topic and buyer filled in.
     */
    public List<Order> getPaidOrdersForMentor(Mentor mentor, int page, int pageSize) {
        List<Order> orders = null;

        List<Integer> states = new ArrayList<Integer>();
        states.add(210);
        states.add(320);

        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.whereEqualTo("mentor", mentor);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));

        AVQuery<Order> orderQuery = AVQuery.getQuery(Order.class);
        orderQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        orderQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        orderQuery.whereMatchesQuery("topic", query);
        orderQuery.whereContainedIn("state", states);
        orderQuery.whereEqualTo("release", true);
        orderQuery.include("topic");
        orderQuery.include("user");
        orderQuery.orderByDescending("paidAt");
        orderQuery.limit(pageSize);
        orderQuery.skip(page * pageSize);

        try {
            orders = orderQuery.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * Starts from an empty list, so a failed query returns an empty list rather than null, unlike
     * getCurrentUserAsList. AVUser.getCurrentUser() must be non-null.
     */
    public List<AVUser> getCurrentUserInfo() {
        List<AVUser> singleUserInfo = new ArrayList<AVUser>();
        AVUser currentUser = AVUser.getCurrentUser();
        AVQuery<AVUser> query = AVQuery.getQuery(AVUser.class);
        query.whereEqualTo("objectId", currentUser.getObjectId());
        query.include("avatar");
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));

        try {
            singleUserInfo = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return singleUserInfo;
    }

    /**
     * Finds the first user with this mobile phone number and fills in the avatar only when
     * hasAvatar is true. An empty phone, no match or a failure gives null.
     */
    public AVUser getUserByPhone(String phone, boolean hasAvatar) {
        AVUser mentee = null;
        if (TextUtils.isEmpty(phone)) return null;

        AVQuery<AVUser> query = AVQuery.getQuery(AVUser.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("mobilePhoneNumber", phone);
        if (hasAvatar) {
            query.include("avatar");
        }

        try {
            List<AVUser> users = query.find();
            if (users != null && users.size() > 0) {
                mentee = users.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mentee;
    }

    /**
     * Same lookup as getCurrentUserInfo but without the avatar include, and it returns null on
     * failure.
     */
    public List<AVUser> getCurrentUserAsList() {
        List<AVUser> currentUser = null;
        AVUser currentCurrentUser = AVUser.getCurrentUser();
        AVQuery<AVUser> query = AVQuery.getQuery(AVUser.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("objectId", currentCurrentUser.getObjectId());

        try {
            currentUser = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return currentUser;
    }

    /**
     * Runs in two steps. It loads the user's followees without paging, then pages through the
     * Mentor records whose user is one of them. A failure in either step leaves the result null.
     */
    public List<Mentor> getFollowedMentors(AVUser user, int page, int pageSize) {
        List<Mentor> mentors = null;
        AVQuery<AVUser> query = AVUser.followeeQuery(user.getObjectId(), AVUser.class);

        try {
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            List<AVUser> users = query.find();

            AVQuery<Mentor> mentorQuery = AVQuery.getQuery(Mentor.class);
            mentorQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            mentorQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            mentorQuery.whereContainedIn("user", users);
            mentorQuery.include("photos");
            mentorQuery.limit(pageSize);
            mentorQuery.skip(page * pageSize);

            try {
                mentors = mentorQuery.find();
            } catch (AVException e) {
                e.printStackTrace();
            }
        } catch (AVException e) {
            e.printStackTrace();
        }
        return mentors;
    }

    public boolean canHandleOrder(Order order) {
        if (order == null) return false;
        // The non-short-circuit & evaluates both sides, so isOrderMentorOwnedByMe runs even when
        // the user is not flagged as a mentor.
        return getInstance().isOrderMentorOwnedByMe(order) &
                User.getInstance().getBoolean("isMentor");
    }

    /**
     * Saves the message and reports true only if save returned without throwing; a null message
     * gives false.
     */
    public boolean saveFeedback(FeedbackMessage message) {
        boolean saved = false;
        if (message != null) {
            try {
                message.save();
                saved = true;
            } catch (AVException e) {
                Logger.logException(e);
            }
        }
        return saved;
    }

    /**
     * Pages by addedAt from newest to oldest on the server, then reorders the page in place with
     * FeedbackComparator. Items are chosen by addedAt but shown in comparator order. Returns null
     * when no user is signed in.
     */
    public List<FeedbackMessage> getFeedbackPage(int pageIndex, int pageSize) {
        List<FeedbackMessage> msgs = null;
        if (User.getInstance().getUser() != null) {
            AVQuery<FeedbackMessage> query = AVQuery.getQuery(FeedbackMessage.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
            query.include("image");
            query.limit(pageSize);
            query.skip(pageSize * pageIndex);
            query.orderByDescending("addedAt");
            query.whereEqualTo("user", User.getInstance().getUser());
            try {
                msgs = query.find();
                msgs = sortFeedback(msgs);
            } catch (AVException e) {
                Logger.logException(e);
            }
        }

        return msgs;
    }

    /**
     * Sorts the given list in place and returns it; it must not be null, which the caller ensures
     * because find returned it.
     */
    private List<FeedbackMessage> sortFeedback(List<FeedbackMessage> msgs) {
        Collections.sort(msgs, new FeedbackMessage.FeedbackComparator());
        return msgs;
    }

    /**
     * The counterpart of bindInstallation: it clears the signed-in user's installation pointer and
     * saves. A failed save is only logged.
     */
    public void clearInstallation() {
        AVUser user = User.getInstance().getUser();
        if (user != null) {
            user.put("installation", null);
            try {
                user.save();
            } catch (AVException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the current user's Favourites rows for this topic; a non-empty list means the topic
     * is already a favourite.
     */
    public List getFavouritesByTopic(Topic topic) {
        List list = null;
        AVUser user = AVUser.getCurrentUser();

        AVQuery query = AVQuery.getQuery(Favourites.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("user", user);
        query.whereEqualTo("topic", topic);
        try {
            list = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Pages through the current user's favourites with topic, mentor, mentor user and photos
     * filled in for display.
     */
    public List getFavourites(int page, int pageSize) {
        List list = null;
        AVUser user = AVUser.getCurrentUser();

        AVQuery query = AVQuery.getQuery(Favourites.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("user", user);
        query.include("topic");
        query.include("topic.mentor");
        query.include("topic.mentor.user");
        query.include("topic.mentor.photos");
        query.limit(pageSize);
        query.skip(pageSize * page);
        try {
            list = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Keeps at most one CallingMap per caller phone from this code path: it updates the orderId on
     * an existing match, or creates a new row when none is found. An empty phone also takes the
     * create branch, because the lookup returns null for it.
     */
    public void saveCallingMap(String phoneNumber, String orderId) {
        CallingMap callingMap = getCallingMapByPhone(phoneNumber);
        if (callingMap != null) {
            callingMap.setOrderId(orderId);
            try {
                callingMap.save();
            } catch (AVException e) {
                e.printStackTrace();
            }
        } else {
            CallingMap cm = new CallingMap();
            cm.setCallerPhone(phoneNumber);
            cm.setOrderId(orderId);
            try {
                cm.save();
            } catch (AVException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first CallingMap for the phone. An empty phone returns null at once; no match
     * makes get(0) throw, which is caught, also giving null.
     */
    public CallingMap getCallingMapByPhone(String phone) {
        CallingMap customObjects = null;
        if (TextUtils.isEmpty(phone)) return null;

        AVQuery<CallingMap> query = AVQuery.getQuery(CallingMap.class);
        query.whereEqualTo("callerPhone", phone);

        try {
            List<CallingMap> customList = query.find();
            customObjects = customList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customObjects;
    }

    /**
     * Points the user's installation field at this device's current installation and saves, so
     * cloud code can reach the user through it.
     */
    public void bindInstallation(AVUser user) {
        if (user != null) {
            user.put("installation", AVInstallation.getCurrentInstallation());
            try {
                user.save();
            } catch (AVException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refetches the user with the installation pointer filled in and casts it. Any failure,
     * including an unset field, is caught and gives null.
     */
    public AVInstallation getInstallation(AVUser user) {
        AVInstallation installation = null;
        if (user == null) return null;
        AVQuery<AVUser> query = AVUser.getQuery();
        query.include("installation");
        try {
            AVUser u = query.get(user.getObjectId());
            installation = (AVInstallation) u.get("installation");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installation;
    }

    /**
     * Counts orders matching both objectId and state; a count above zero means that order is
     * currently in that state. A null id or a failure gives false.
     */
    public boolean hasOrderInState(String orderId, int state) {
        boolean hasState = false;
        if (orderId == null) return hasState;

        AVQuery<Order> query = AVQuery.getQuery(Order.class);
        try {
            query.whereEqualTo("state", state);
            query.whereEqualTo("objectId", orderId);
            int count = query.count();
            // Any match means the order exists and is in the given state
            if (count > 0) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasState;
    }

    /**
     * Returns -1 for an empty id, -2 when the query failed or found no order, and otherwise the
     * order's state.
     */
    public int getOrderState(String orderId) {
        int state = -1;

        if (TextUtils.isEmpty(orderId)) return state;
        AVQuery<Order> query = AVQuery.getQuery(Order.class);
        query.whereEqualTo("objectId", orderId);
        List<Order> orders = null;
        try {
            orders = query.find();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orders != null && orders.size() > 0) {
            return orders.get(0).getState();
        } else {
            state = -2;
        }

        return state;
    }

    /**
     * Sends a push through the pushMessage cloud function in the background. Without a current
     * user it redirects to login and sends nothing. The callback ignores its result, so a failed
     * push is not reported.
     */
    public void pushMessage(final PushMessage pushMessage, String userId, long expiration) {
        if (AVUser.getCurrentUser() == null || TextUtils.isEmpty(AVUser.getCurrentUser().getObjectId())) {
            DateFormatter.redirectToLogin(HiApplication.getAppContext(), false);
            return;
        }

        JSONObject data = new JSONObject();
        data.put("action", "com.avoscloud.chat.INVITATION_ACTION");
        // Title, alert, orderId and topicId are added only when non-empty, while jump, state and
        // type are always sent.
        if (!TextUtils.isEmpty(pushMessage.getTitle())) {
            data.put("title", pushMessage.getTitle());
        }
        if (!TextUtils.isEmpty(pushMessage.getAlert())) {
            data.put("alert", pushMessage.getAlert());
        }
        data.put("jump", pushMessage.getJump());
        data.put("state", pushMessage.getState());
        data.put("type", pushMessage.getType());
        if (!TextUtils.isEmpty(pushMessage.getOrderId())) {
            data.put("orderId", pushMessage.getOrderId());
        }
        if (!TextUtils.isEmpty(pushMessage.getTopicId())) {
            data.put("topicId", pushMessage.getTopicId());
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userId);
        params.put("data", data.toJSONString());
        // An expiration of zero or less is left out, so the cloud function receives no expiration
        // parameter.
        if (expiration > 0)
            params.put("expiration", expiration);
        AVCloud.callFunctionInBackground("pushMessage", params, new FunctionCallback() {
            @Override
            public void done(Object o, AVException e) {

            }
        });
    }

    /**
     * Sends the id and boolean status to the setMessageState cloud function in the background; an
     * empty id sends nothing, and the result is ignored.
     */
    public void setMessageState(String id, boolean status) {
        if (!TextUtils.isEmpty(id)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", id);
            params.put("status", status);
            AVCloud.callFunctionInBackground("setMessageState", params, new FunctionCallback() {
                @Override
                public void done(Object o, AVException e) {

                }
            });
        }
    }

    /**
     * createWithoutData refers to the existing order by id without fetching it, so the save sends
     * only stickyAt. An empty id or null date returns without saving.
     */
    public void updateStickyAt(String orderId, Date date) {
        if (TextUtils.isEmpty(orderId) || date == null) return;

        try {
            Order order = Order.createWithoutData(Order.class, orderId);
            order.put("stickyAt", date);
            order.save();
        } catch (AVException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current user's released UserAmount rows, or null on failure.
     */
    public List<UserAmount> getUserAmounts() {
        List<UserAmount> userAmounts = null;

        AVQuery<UserAmount> query = AVQuery.getQuery(UserAmount.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("user", AVUser.getCurrentUser());
        query.whereEqualTo("release", true);

        try {
            userAmounts = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return userAmounts;
    }

    /**
     * Reports a click to the clickStat cloud function with the type, the current time in epoch
     * milliseconds, and the signed-in user's objectId, or "" when none. Log ids are joined with
     * commas.
     */
    public void reportClickStat(String type, List<String> logIds) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("time", new Date().getTime());
        params.put("userid", User.getInstance().getUser() != null &&
                !TextUtils.isEmpty(User.getInstance().getUser().getObjectId())
                ? User.getInstance().getUser().getObjectId() : "");
        if (logIds != null && logIds.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String logId : logIds) {
                builder.append(logId).append(",");
            }
            String str = builder.toString();
            try {
                // Every id adds a trailing comma, so a non-empty list always gives a non-empty
                // string. Example: ["a","b"] builds "a,b," and is trimmed to "a,b".
                if (str.length() > 0) {
                    // Drop the trailing separator
                    str = str.substring(0, str.length() - 1);
                    params.put("logid", str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The completion goes to an ErrorLoggingCallback built with this repository.
        AVCloud.callFunctionInBackground("clickStat", params, new ErrorLoggingCallback(this));
    }

    /**
     * Sends deviceId and channelId to the installDevice cloud function only when both are
     * non-empty, with no callback.
     */
    public void installDevice() {
        String deviceId = DateFormatter.getDeviceId();
        String channelId = DateFormatter.getChannelId(HiApplication.getAppContext());
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("deviceId", deviceId);
            params.put("channelId", channelId);
            AVCloud.callFunctionInBackground("installDevice", params, null);
        }
    }

    /**
     * Calls the search cloud function, passing page as count and logId as sid. Returns null for an
     * empty keyword or a failed call.
     */
    public SearchBackData search(String keyword, String actionName, int page, String logId) {
        SearchBackData searchBackData = null;
        if (!TextUtils.isEmpty(keyword)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("keyword", keyword);
            params.put("className", actionName);
            params.put("count", page);
            params.put("sid", logId);

            try {
                Object o = AVCloud.callFunction("search", params);
                // Gson serialises the SDK's untyped result to JSON and parses it back, which maps
                // it onto SearchBackData.
                Gson gson = new Gson();
                String json = gson.toJson(o);
                searchBackData = gson.fromJson(json, SearchBackData.class);
            } catch (AVException e) {
                e.printStackTrace();
                return null;
            }
        }

        return searchBackData;
    }

    /**
     * Sends the same parameters as search, but in the background through SearchCallback. With an
     * empty keyword nothing is sent and the callback is never invoked.
     */
    public void searchInBackground(String keyword, String actionName, int page, String logId, FunctionCallback<SearchBackData> callback) {
        if (!TextUtils.isEmpty(keyword)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("keyword", keyword);
            params.put("className", actionName);
            params.put("count", page);
            params.put("sid", logId);

            AVCloud.callFunctionInBackground("search", params, new SearchCallback(this, callback));
        }
    }

    /**
     * Runs a tag search only when a user is signed in; otherwise nothing is sent and the callback
     * is never invoked.
     */
    public void searchTagInBackground(String tagId, int count, String logid, FunctionCallback<SearchBackData> callback) {
        if (User.getInstance().getUser() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("tagid", tagId);
            params.put("count", count);
            params.put("sid", logid);
            AVCloud.callFunctionInBackground("tagSearch", params, new SearchCallback(this, callback));
        }
    }

    /**
     * Calls the tagList cloud function with no parameters; the result reaches the caller through
     * HotSearchTagCallback.
     */
    public void loadHotSearchTags(FunctionCallback<List<HotSearchTag>> callback) {
        AVCloud.callFunctionInBackground("tagList", null, new HotSearchTagCallback(this, callback));
    }

    /**
     * Builds an AVFile from the object id of the first photo on a search result. Returns null when
     * there are no photos or when the lookup throws.
     */
    public AVFile getFirstPhotoFile(SearchResult result) {
        if (result == null) return null;
        if (result.getPhotos() != null && result.getPhotos().size() > 0) {
            SearchResult.Photo photo = result.getPhotos().get(0);
            try {
                return (AVFile.withObjectId(photo.getObjectId()));
            } catch (AVException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Fetches Android banners from the getBanners cloud function, replaces the local banner cache
     * with them, and returns them. If the call throws, the cached banners are returned instead.
     */
    public List<BannerActivityData> getBanners() {
        List<BannerActivityData> banners = null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("platform", "android");

        try {
            Object o = AVCloud.callFunction("getBanners", params);
            if (o != null) {
                String jsonObject = JSON.toJSONString(o);
                Logger.warn("----------->" + JSON.parseArray(jsonObject));
                banners = JSON.parseArray(jsonObject, BannerActivityData.class);
                BannerActivityCache cache = new BannerActivityCache();
                cache.replaceBanners(banners);
            }
        } catch (AVException e) {
            e.printStackTrace();
            BannerActivityCache cache = new BannerActivityCache();
            banners = cache.loadBanners();
        }
        return banners;
    }

    /**
     * Static helper returning the comment's state-1 replies, or null on failure.
     */
    public static List<CommentReply> getReplies(Comment comment) {
        List<CommentReply> replies = null;
        AVQuery<CommentReply> query = AVQuery.getQuery(CommentReply.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
        query.whereEqualTo("state", 1);
        query.whereEqualTo("comment", comment);

        try {
            replies = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return replies;
    }

    /**
     * Counts the current user's Interests rows with no cache policy; a failure gives 0.
     */
    public static int countInterests() {
        int count = 0;
        AVQuery<Interests> query = AVQuery.getQuery(Interests.class);
        query.whereEqualTo("user", AVUser.getCurrentUser());
        try {
            count = query.count();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Counts the current user's InterestCustom rows the same way; a failure gives 0.
     */
    public static int countInterestCustoms() {
        int count = 0;
        AVQuery<InterestCustom> query = AVQuery.getQuery(InterestCustom.class);
        query.whereEqualTo("user", AVUser.getCurrentUser());
        try {
            count = query.count();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return count;
    }

}
