/* Stand-in for LeanCloud's AVCloud (not served by any registry): the app's 20 cloud functions,
 * computed by the in-process replacement server (LocalServer) from the stored objects and the
 * parameters. Results are plain maps, lists, numbers, strings and booleans, as the app turns them
 * into its beans through JSON.
 *
 * Classes read or written here beside the app's own: Banner (photo: file or URL, jumpType, target,
 * platform, order), Tag (name, order), AppVersion (build, version, info, url, force, channel),
 * Message (the notification centre: user, type 1 payment / 2 refund / 3 order / 4 entry, 0 other
 * pushes; title, content, amount, status, channel, orderNo, subject, expires, reason, read),
 * Device (deviceId, channelId) and ClickStat (type, time, userid, logid). */
package com.avos.avoscloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AVCloud {

    private static final String INVITATION_ACTION = "com.avoscloud.chat.INVITATION_ACTION";

    public static void setProductionMode(boolean productionMode) {
    }

    @SuppressWarnings("unchecked")
    public static <T> T callFunction(String name, Map<String, ?> params) throws AVException {
        return (T) run(name, params == null ? new HashMap<String, Object>() : params);
    }

    @SuppressWarnings("unchecked")
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params,
                                                    final FunctionCallback<T> callback) {
        Object result = null;
        AVException error = null;
        try {
            result = callFunction(name, params);
        } catch (AVException e) {
            error = e;
        }
        final T value = (T) result;
        final AVException e = error;
        if (callback != null) LocalServer.post(() -> callback.done(value, e));
    }

    private static Object run(String name, Map<String, ?> p) throws AVException {
        switch (name) {
            case "installDevice": return installDevice(p);
            case "listTopics": return listIds("Topic", p);
            case "listMentors": return listIds("Mentor", p);
            case "getBanners": return getBanners(p);
            case "search": return search(p);
            case "tagSearch": return tagSearch(p);
            case "tagList": return tagList();
            case "clickStat": return clickStat(p);
            case "interestList": return interestList(p);
            case "interestSet": return interestSet(p);
            case "alertPassword": return alertPassword(p);
            case "createOrder": return createOrder(p);
            case "getCharge": return getCharge(p);
            case "saveOrderAsk": return saveOrderAsk(p);
            case "pushMessage": return pushMessage(p);
            case "setMessageState": return setMessageState(p);
            case "getMessages": return getMessages(p);
            case "walletInfo": return walletInfo(p);
            case "setHoldingTime": return setHoldingTime(p);
            case "Update": return update(p);
            default: throw new AVException(141, "Cloud function not found: " + name);
        }
    }

    // ---- parameters ----

    private static String str(Map<String, ?> p, String key) {
        Object value = p.get(key);
        return value == null ? null : value.toString();
    }

    private static long num(Map<String, ?> p, String key, long fallback) {
        Object value = p.get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? fallback : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean bool(Map<String, ?> p, String key) {
        Object value = p.get(key);
        return value instanceof Boolean ? (Boolean) value : "true".equals(str(p, key));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static AVObject user(String userId) {
        return AVObject.createWithoutData("_User", userId);
    }

    private static AVObject find(String className, String objectId, String... includes) throws AVException {
        AVQuery<AVObject> query = new AVQuery<>(className);
        for (String include : includes) query.include(include);
        return query.get(objectId);
    }

    /** The query's first result, or null. */
    private static AVObject first(AVQuery<AVObject> query) throws AVException {
        List<AVObject> found = query.find();
        return found.isEmpty() ? null : found.get(0);
    }

    // ---- feeds ----

    /** Published (state 130 or more) and released, highest "order" first. */
    private static List<AVObject> published(String className, String... includes) throws AVException {
        AVQuery<AVObject> query = new AVQuery<>(className);
        for (String include : includes) query.include(include);
        query.whereGreaterThanOrEqualTo("state", 130);
        query.whereEqualTo("release", true);
        query.orderByDescending("order");
        return query.find();
    }

    /** One page (zero-based page, count per page) of published ids. */
    private static List<String> listIds(String className, Map<String, ?> p) throws AVException {
        int count = (int) num(p, "count", 10);
        List<AVObject> all = published(className);
        int from = Math.min(all.size(), (int) num(p, "page", 0) * count);
        List<String> ids = new ArrayList<>();
        for (AVObject object : all.subList(from, Math.min(all.size(), from + count))) {
            ids.add(object.getObjectId());
        }
        return ids;
    }

    /** Banners for the platform (or for all), highest "order" first: photo URL, jumpType, target. */
    private static List<Object> getBanners(Map<String, ?> p) throws AVException {
        AVQuery<AVObject> query = new AVQuery<>("Banner");
        query.orderByDescending("order");
        List<Object> banners = new ArrayList<>();
        for (AVObject banner : query.find()) {
            String platform = banner.getString("platform");
            if (platform != null && !platform.equals(str(p, "platform"))) continue;
            Object photo = banner.get("photo");
            banners.add(map("photo", photo instanceof AVFile ? ((AVFile) photo).getUrl() : photo,
                    "jumpType", banner.getString("jumpType"), "target", banner.getString("target")));
        }
        return banners;
    }

    // ---- search ----

    /** Published topics, then mentors, with the keyword in a text field or a tag. */
    private static Map<String, Object> search(Map<String, ?> p) throws AVException {
        String keyword = str(p, "keyword").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (AVObject topic : published("Topic", "mentor.photos")) {
            if (mentions(topic, keyword, "title", "summary", "content", "tags")) hits.add(hit(topic));
        }
        for (AVObject mentor : published("Mentor", "photos")) {
            if (mentions(mentor, keyword, "nickname", "company", "job", "intro", "introSummary", "tags")) {
                hits.add(hit(mentor));
            }
        }
        return page(hits, p);
    }

    /** Published topics, then mentors, that carry the tag (a Tag's objectId, or a tag name). */
    private static Map<String, Object> tagSearch(Map<String, ?> p) throws AVException {
        String tag = str(p, "tagid");
        AVQuery<AVObject> tags = new AVQuery<>("Tag");
        tags.whereEqualTo("objectId", tag);
        for (AVObject found : tags.find()) tag = found.getString("name");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (AVObject topic : published("Topic", "mentor.photos")) {
            if (topic.getList("tags") != null && topic.getList("tags").contains(tag)) hits.add(hit(topic));
        }
        for (AVObject mentor : published("Mentor", "photos")) {
            if (mentor.getList("tags") != null && mentor.getList("tags").contains(tag)) hits.add(hit(mentor));
        }
        return page(hits, p);
    }

    private static boolean mentions(AVObject object, String keyword, String... keys) {
        for (String key : keys) {
            Object value = object.get(key);
            List<?> texts = value instanceof List ? (List<?>) value : Arrays.asList(value);
            for (Object text : texts) {
                if (text instanceof String && ((String) text).toLowerCase(Locale.ROOT).contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A search item: a topic with its mentor's name, company, job and photos, or a mentor. */
    private static Map<String, Object> hit(AVObject object) {
        boolean isMentor = object.getClassName().equals("Mentor");
        AVObject mentor = isMentor ? object : object.getAVObject("mentor");
        List<Object> photos = new ArrayList<>();
        if (mentor != null && mentor.getList("photos") != null) {
            for (Object photo : mentor.getList("photos")) {
                if (photo instanceof AVFile) {
                    AVFile file = (AVFile) photo;
                    photos.add(map("objectId", file.getObjectId(), "url", file.getUrl()));
                }
            }
        }
        return map("objectId", object.getObjectId(), "classname", object.getClassName(),
                "title", object.getString(isMentor ? "introSummary" : "title"),
                "nickname", mentor == null ? null : mentor.getString("nickname"),
                "company", mentor == null ? null : mentor.getString("company"),
                "job", mentor == null ? null : mentor.getString("job"),
                "photos", photos);
    }

    /**
     * The page after the one that sid (from the previous page) ends, or the first page: count
     * items and the sid of this page's end. The class of the last row shown, which the app also
     * sends, is implied by that end.
     */
    private static Map<String, Object> page(List<Map<String, Object>> hits, Map<String, ?> p) {
        LocalServer server = LocalServer.get();
        synchronized (server) {
            String sid = str(p, "sid");
            Integer start = sid == null ? null : server.searchCursors.get(sid);
            int from = Math.min(hits.size(), start == null ? 0 : start);
            int to = Math.min(hits.size(), from + (int) num(p, "count", 10));
            String next = server.newId();
            server.searchCursors.put(next, to);
            return map("sid", next, "items", new ArrayList<Object>(hits.subList(from, to)));
        }
    }

    /** All tags, highest "order" first: objectId and name. */
    private static List<Object> tagList() throws AVException {
        AVQuery<AVObject> query = new AVQuery<>("Tag");
        query.orderByDescending("order");
        List<Object> tags = new ArrayList<>();
        for (AVObject tag : query.find()) {
            tags.add(map("objectId", tag.getObjectId(), "name", tag.getString("name")));
        }
        return tags;
    }

    // ---- statistics and devices ----

    private static Object clickStat(Map<String, ?> p) throws AVException {
        AVObject stat = new AVObject("ClickStat");
        stat.put("type", str(p, "type"));
        stat.put("time", num(p, "time", 0));
        stat.put("userid", str(p, "userid"));
        stat.put("logid", str(p, "logid"));
        stat.save();
        return true;
    }

    /** One Device row per deviceId, with its latest channelId. */
    private static Object installDevice(Map<String, ?> p) throws AVException {
        AVQuery<AVObject> query = new AVQuery<>("Device");
        query.whereEqualTo("deviceId", str(p, "deviceId"));
        AVObject device = first(query);
        if (device == null) device = new AVObject("Device");
        device.put("deviceId", str(p, "deviceId"));
        device.put("channelId", str(p, "channelId"));
        device.save();
        return true;
    }

    // ---- interests ----

    private static AVObject interestsOf(String userId) throws AVException {
        AVQuery<AVObject> query = new AVQuery<>("Interests");
        query.whereEqualTo("user", user(userId));
        return first(query);
    }

    /** Every Interest by "order": objectId, name (its value), profession and whether the user chose it. */
    private static List<Object> interestList(Map<String, ?> p) throws AVException {
        Set<String> chosen = new HashSet<>();
        AVObject interests = interestsOf(str(p, "userid"));
        if (interests != null && interests.getList("interest") != null) {
            for (Object interest : interests.getList("interest")) {
                chosen.add(((AVObject) interest).getObjectId());
            }
        }
        List<AVObject> all = new AVQuery<AVObject>("Interest").find();
        Collections.sort(all, (a, b) -> Integer.compare(a.getInt("order"), b.getInt("order")));
        List<Object> list = new ArrayList<>();
        for (AVObject interest : all) {
            list.add(map("objectId", interest.getObjectId(), "name", interest.getString("value"),
                    "profession", interest.getString("profession"),
                    "selected", chosen.contains(interest.getObjectId())));
        }
        return list;
    }

    /** Replaces the user's interests by the comma-separated ids: 1, or 101 for an unknown user or id. */
    private static Object interestSet(Map<String, ?> p) throws AVException {
        String userId = str(p, "userid");
        LocalServer server = LocalServer.get();
        if (userId == null || server.record("_User", userId) == null) return 101;
        List<AVObject> chosen = new ArrayList<>();
        for (String id : str(p, "tags").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (server.record("Interest", id.trim()) == null) return 101;
            chosen.add(AVObject.createWithoutData("Interest", id.trim()));
        }
        AVObject interests = interestsOf(userId);
        if (interests == null) {
            interests = AVObject.newInstance("Interests");
            interests.put("user", user(userId));
        }
        interests.put("interest", chosen);
        interests.save();
        return 1;
    }

    // ---- accounts ----

    /** Sets a new password for the user with this phone number (211 if there is none). */
    private static Object alertPassword(Map<String, ?> p) throws AVException {
        AVQuery<AVUser> query = AVUser.getQuery();
        query.whereEqualTo("mobilePhoneNumber", str(p, "phoneNumber"));
        List<AVUser> users = query.find();
        if (users.isEmpty()) throw new AVException(211, "Could not find user.");
        LocalServer.get().setPassword(users.get(0).getObjectId(), null, str(p, "password"));
        return true;
    }

    // ---- orders and payment ----

    /**
     * A new unpaid order (state 0) of the user for the topic, priced by the topic, and its charge.
     * 201 when the user is unknown (the app then asks to log in again), 101 for an unknown topic.
     */
    private static Object createOrder(Map<String, ?> p) throws AVException {
        String userId = str(p, "user_id");
        if (userId == null || LocalServer.get().record("_User", userId) == null) {
            throw new AVException(201, "Unknown user, please log in again.");
        }
        AVObject topic = find("Topic", str(p, "topic_id"));
        AVObject order = AVObject.newInstance("Order");
        order.put("orderNo", LocalServer.get().nextOrderNo());
        order.put("subject", str(p, "subject"));
        order.put("body", str(p, "body"));
        order.put("amount", topic.getInt("amount"));
        String currency = topic.getString("currency");
        order.put("currency", currency == null || currency.isEmpty() ? "cny" : currency);
        order.put("duration", topic.getInt("duration"));
        order.put("channel", str(p, "channel"));
        order.put("state", 0);
        order.put("isPaid", false);
        order.put("alreadyCallDuration", 0);
        order.put("topic", topic);
        order.put("user", user(userId));
        order.put("release", bool(p, "release"));
        order.save();
        return charge(order, str(p, "client_ip"));
    }

    /** A new charge for an unpaid order, in the given channel (101 unknown order, 1 already paid). */
    private static Object getCharge(Map<String, ?> p) throws AVException {
        AVObject order = find("Order", str(p, "orderId"));
        if (order.getInt("state") != 0) throw new AVException(1, "The order is already paid.");
        order.put("channel", str(p, "channel"));
        return charge(order, "127.0.0.1");
    }

    /** A Ping++-like charge for the order; kept as JSON in the order's "charge". */
    private static Map<String, Object> charge(AVObject order, String clientIp) throws AVException {
        Map<String, Object> charge = map("id", "ch_" + LocalServer.get().newId(), "object", "charge",
                "created", System.currentTimeMillis() / 1000, "livemode", false, "paid", false,
                "refunded", false, "app", "app_local", "channel", order.getString("channel"),
                "order_no", String.valueOf(order.getLong("orderNo")), "client_ip", clientIp,
                "amount", order.getInt("amount"), "currency", order.getString("currency"),
                "subject", order.getString("subject"), "body", order.getString("body"),
                "time_paid", null, "credential", new HashMap<String, Object>(),
                "metadata", map("order_id", order.getObjectId()));
        order.put("charge", JSON.toJSONString(charge));
        order.save();
        return charge;
    }

    /** See LocalServer.markOrderPaid. An order that is no longer unpaid stays as it is. */
    static void orderPaid(String orderId) throws AVException {
        AVObject order = find("Order", orderId, "topic");
        if (order.getInt("state") != 0) return;
        Date now = new Date();
        order.put("state", 100);
        order.put("isPaid", true);
        order.put("paidAt", now);
        JSONObject charge = JSON.parseObject(order.getString("charge"));
        if (charge != null) {
            charge.put("paid", true);
            charge.put("time_paid", now.getTime() / 1000);
            order.put("charge", charge.toJSONString());
        }
        order.save();
        String userId = order.getAVObject("user").getObjectId();
        AVObject message = message(userId, 1, "支付成功", order.getString("subject"), order);
        AVObject topic = order.getAVObject("topic");
        JSONObject data = new JSONObject();
        data.put("action", INVITATION_ACTION);
        data.put("type", "order");
        data.put("state", 100);
        data.put("jump", 0);
        data.put("title", "支付成功");
        data.put("alert", "你已成功预约「" + order.getString("subject") + "」");
        data.put("orderId", order.getObjectId());
        data.put("topicId", topic == null ? null : topic.getObjectId());
        data.put("id", message.getObjectId());
        LocalServer.get().push(userId, data);
    }

    /**
     * The mentee's details for a paid order: the given Mentee, or the user's own (made if
     * missing) with school, major and grade; the OrderAsk; the order then waits for the mentor
     * (state 110).
     */
    private static Object saveOrderAsk(Map<String, ?> p) throws AVException {
        String userId = str(p, "user");
        AVObject order = find("Order", str(p, "order"));
        AVObject mentee;
        if (p.get("mentee") != null) {
            mentee = find("Mentee", str(p, "mentee"));
        } else {
            AVQuery<AVObject> query = new AVQuery<>("Mentee");
            query.whereEqualTo("user", user(userId));
            mentee = first(query);
            if (mentee == null) mentee = AVObject.newInstance("Mentee");
            mentee.put("user", user(userId));
            mentee.put("school", str(p, "school"));
            mentee.put("major", str(p, "major"));
            mentee.put("grade", str(p, "grade"));
        }
        if (p.get("intro") != null) mentee.put("intro", str(p, "intro"));
        mentee.save();
        AVObject ask = AVObject.newInstance("OrderAsk");
        ask.put("order", order);
        ask.put("mentee", mentee);
        ask.put("askDescribe", str(p, "askDescribe"));
        ask.put("timeDescribe", str(p, "timeDescribe"));
        ask.put("isAdjustTime", bool(p, "isTimeAdjust"));
        ask.put("state", 0);
        ask.put("release", bool(p, "release"));
        ask.save();
        order.put("state", 110);
        order.save();
        return true;
    }

    /** Adds the seconds to the order's call time: {code 0, times (the new total)}, or code 1. */
    private static Object setHoldingTime(Map<String, ?> p) throws AVException {
        AVObject order;
        try {
            order = find("Order", str(p, "order"));
        } catch (AVException e) {
            return map("code", 1, "message", "订单不存在");
        }
        int times = order.getInt("alreadyCallDuration") + (int) num(p, "time", 0);
        order.put("alreadyCallDuration", times);
        order.save();
        return map("code", 0, "times", times);
    }

    // ---- messages ----

    private static String stateText(int state) {
        switch (state) {
            case 0: return "待付款";
            case 100: return "已付款";
            case 110: return "待接受邀请";
            case 200: return "面聊中";
            case 210: return "待点评";
            case 300: return "已拒绝";
            case 310: return "已取消";
            case 320: return "已完成";
            default: return "";
        }
    }

    /** Stores a message for the user; with an order, its amount, channel, number, subject, state. */
    private static AVObject message(String userId, int type, String title, String content, AVObject order)
            throws AVException {
        AVObject message = new AVObject("Message");
        message.put("user", user(userId));
        message.put("type", type);
        message.put("title", title);
        message.put("content", content);
        message.put("read", false);
        if (order != null) {
            message.put("orderId", order.getObjectId());
            message.put("amount", order.getInt("amount"));
            message.put("channel", order.getString("channel"));
            message.put("orderNo", String.valueOf(order.getLong("orderNo")));
            message.put("subject", order.getString("subject"));
            message.put("status", stateText(order.getInt("state")));
        }
        message.save();
        return message;
    }

    /**
     * Stores the message ("order" ones as order notices in the notification centre) and pushes
     * its data, with the message id as "id", to the user's device.
     */
    private static Object pushMessage(Map<String, ?> p) throws AVException {
        String userId = str(p, "userid");
        JSONObject data = p.get("data") == null ? new JSONObject() : JSON.parseObject(str(p, "data"));
        AVObject order = null;
        if (data.getString("orderId") != null) {
            AVQuery<AVObject> query = new AVQuery<>("Order");
            query.whereEqualTo("objectId", data.getString("orderId"));
            order = first(query);
        }
        int type = "order".equals(data.getString("type")) ? 3 : 0;
        AVObject message = message(userId, type, data.getString("title"), data.getString("alert"), order);
        data.put("id", message.getObjectId());
        if (data.getString("action") == null) data.put("action", INVITATION_ACTION);
        LocalServer.get().push(userId, data);
        return true;
    }

    private static Object setMessageState(Map<String, ?> p) throws AVException {
        AVObject message = AVObject.createWithoutData("Message", str(p, "id"));
        message.put("read", bool(p, "status"));
        message.save();
        return true;
    }

    /** The user's notices (types 1 to 4) created before time, newest first, at most limit. */
    private static List<Object> getMessages(Map<String, ?> p) throws AVException {
        AVQuery<AVObject> query = new AVQuery<>("Message");
        query.whereEqualTo("user", user(str(p, "userid")));
        query.whereGreaterThanOrEqualTo("type", 1);
        query.orderByDescending("createdAt");
        long time = num(p, "time", System.currentTimeMillis());
        int limit = (int) num(p, "limit", 10);
        List<Object> notices = new ArrayList<>();
        for (AVObject message : query.find()) {
            if (message.getInt("type") > 4 || message.getCreatedAt().getTime() >= time) continue;
            if (notices.size() >= limit) break;
            Map<String, Object> notice = map("objectId", message.getObjectId(),
                    "createdAt", message.getCreatedAt().getTime());
            for (String key : new String[] {"type", "title", "content", "amount", "status", "channel",
                    "orderNo", "subject", "expires", "reason"}) {
                notice.put(key, message.get(key));
            }
            notices.add(notice);
        }
        return notices;
    }

    // ---- wallet ----

    /**
     * amount: the user's released UserAmount rows summed (amount, active = activeamount); data:
     * the records before time, newest first, at most limit: income of the user's topics once the
     * talk is done (states 210, 320) and the user's own paid orders, each with the other side's
     * nickname (title), the topic (content), the amount (negative when paid) and the time.
     */
    private static Object walletInfo(Map<String, ?> p) throws AVException {
        AVObject me = user(str(p, "userid"));
        AVQuery<AVObject> amounts = new AVQuery<>("UserAmount");
        amounts.whereEqualTo("user", me);
        amounts.whereEqualTo("release", true);
        int amount = 0;
        int active = 0;
        for (AVObject row : amounts.find()) {
            amount += row.getInt("amount");
            active += row.getInt("activeamount");
        }

        List<Map<String, Object>> records = new ArrayList<>();
        AVQuery<AVObject> mentors = new AVQuery<>("Mentor");
        mentors.whereEqualTo("user", me);
        AVQuery<AVObject> topics = new AVQuery<>("Topic");
        topics.whereMatchesQuery("mentor", mentors);
        AVQuery<AVObject> income = new AVQuery<>("Order");
        income.whereMatchesQuery("topic", topics);
        income.whereContainedIn("state", Arrays.asList(210, 320));
        income.include("user");
        for (AVObject order : income.find()) {
            records.add(record(order.getAVObject("user"), order, order.getInt("amount"),
                    order.getUpdatedAt()));
        }
        AVQuery<AVObject> paid = new AVQuery<>("Order");
        paid.whereEqualTo("user", me);
        paid.whereEqualTo("isPaid", true);
        paid.include("topic.mentor");
        for (AVObject order : paid.find()) {
            AVObject topic = order.getAVObject("topic");
            AVObject mentor = topic == null ? null : topic.getAVObject("mentor");
            records.add(record(mentor, order, -order.getInt("amount"), order.getDate("paidAt")));
        }

        long time = num(p, "time", System.currentTimeMillis());
        Collections.sort(records, (a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if ((Long) record.get("time") < time && data.size() < num(p, "limit", 10)) data.add(record);
        }
        return map("amount", map("amount", amount, "active", active), "data", data);
    }

    private static Map<String, Object> record(AVObject other, AVObject order, int amount, Date time) {
        return map("title", other == null ? null : other.getString("nickname"),
                "content", order.getString("subject"), "amount", amount,
                "time", time == null ? 0L : time.getTime());
    }

    // ---- updates ----

    /** The newest AppVersion above the given build for the channel (or for all channels). */
    private static Object update(Map<String, ?> p) throws AVException {
        long build = num(p, "build", 0);
        AVObject newest = null;
        for (AVObject version : new AVQuery<AVObject>("AppVersion").find()) {
            String channel = version.getString("channel");
            if (channel != null && !channel.isEmpty() && !channel.equals(str(p, "channel"))) continue;
            if (version.getLong("build") > build
                    && (newest == null || version.getLong("build") > newest.getLong("build"))) {
                newest = version;
            }
        }
        if (newest == null) return map("updated", false, "force", false);
        return map("updated", true, "version", newest.getString("version"), "info", newest.getString("info"),
                "url", newest.getString("url"), "force", newest.getBoolean("force"));
    }
}
