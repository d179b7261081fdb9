/* Stand-in for the LeanCloud storage server (not served by any registry): a small server inside the
 * app's process that the stand-ins of AVObject, AVQuery, AVUser, AVFile, AVInstallation, AVCloud
 * and AVOSCloud talk to. It keeps objects per class name with objectId, createdAt, updatedAt and
 * their fields (pointers to other objects and files kept as pointers), runs queries over them,
 * signs users up and in, keeps follow links, file bytes, SMS and voice codes and push delivery.
 *
 * Its data belongs to the application context given to AVOSCloud.initialize: a new application
 * (under Robolectric, every test) gets a new, empty server. Only the current user (and this
 * device's installation id) outlive it, in the app's SharedPreferences, as the real SDK keeps them.
 *
 * Public test hooks: lastCode(phone) reads the SMS/voice outbox; markOrderPaid(orderId) is what
 * the payment screen's stand-in calls when a test has set it to pay.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class LocalServer {

    static final String TAG = "AVOSCloud";
    private static final String PREFS = "avoscloud";
    private static final long CODE_INTERVAL_MS = 60 * 1000;

    private static LocalServer instance;

    final Context context;
    /** Records per class name, by objectId, in creation order. */
    private final Map<String, LinkedHashMap<String, Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeRequestedAt = new HashMap<>();
    /** Search cursors: sid to the offset where the next page starts. */
    final Map<String, Integer> searchCursors = new HashMap<>();
    private final Random random = new Random();
    private AVUser currentUser;
    private boolean currentUserLoaded;
    private long orderSeq;

    /** A stored reference to an object of another class (files are class "_File"). */
    static final class Pointer {
        final String className;
        final String objectId;

        Pointer(String className, String objectId) {
            this.className = className;
            this.objectId = objectId;
        }
    }

    private LocalServer(Context context) {
        this.context = context;
    }

    static synchronized LocalServer get() {
        Context app = AVOSCloud.applicationContext;
        if (app == null) {
            throw new IllegalStateException("AVOSCloud.initialize has not been called");
        }
        if (instance == null || instance.context != app) {
            instance = new LocalServer(app);
        }
        return instance;
    }

    /** Runs a callback on the main thread, where the app expects the outcome of *InBackground. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A call to the server that may fail. */
    interface Call {
        void run() throws AVException;
    }

    /** Runs the call now: its failure, or null. */
    static AVException failureOf(Call call) {
        try {
            call.run();
            return null;
        } catch (AVException e) {
            return e;
        }
    }

    // ---- test hooks ----

    /** The last SMS or voice code sent to this phone that is still unused, or null. */
    public static String lastCode(String phone) {
        LocalServer server = get();
        synchronized (server) {
            return server.codes.get(phone);
        }
    }

    /**
     * The payment provider's confirmation: the order (charge metadata.order_id) becomes paid
     * (state 100, isPaid, paidAt), its charge is marked paid, the payer gets a payment notice and a
     * push with state 100.
     */
    public static void markOrderPaid(String orderId) throws AVException {
        AVCloud.orderPaid(orderId);
    }

    // ---- ids and dates ----

    synchronized String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    synchronized long nextOrderNo() {
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return Long.parseLong(stamp + String.format(Locale.US, "%03d", orderSeq++ % 1000));
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String iso(Date date) {
        return date == null ? null : isoFormat().format(date);
    }

    static Date parseIso(String text) {
        if (text == null) return null;
        try {
            return isoFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- objects ----

    private LinkedHashMap<String, Map<String, Object>> table(String className) {
        LinkedHashMap<String, Map<String, Object>> table = tables.get(className);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(className, table);
        }
        return table;
    }

    synchronized Map<String, Object> record(String className, String objectId) {
        return table(className).get(objectId);
    }

    /** Creates the object, or writes the fields put since it was loaded; unsaved children first. */
    synchronized void save(AVObject object) throws AVException {
        boolean created = object.objectId == null;
        Map<String, Object> record;
        if (created) {
            record = new HashMap<>();
        } else {
            record = record(object.className, object.objectId);
            if (record == null) {
                throw new AVException(101, "Object not found: " + object.className + " " + object.objectId);
            }
        }
        Collection<String> keys = created ? object.serverData.keySet() : object.dirtyKeys;
        Map<String, Object> values = new HashMap<>();
        for (String key : keys) {
            values.put(key, toStored(object.serverData.get(key)));
        }
        Date now = new Date();
        if (created) {
            object.objectId = newId();
            record.put("objectId", object.objectId);
            record.put("createdAt", now);
            table(object.className).put(object.objectId, record);
            object.createdAt = iso(now);
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                record.remove(entry.getKey());
            } else {
                record.put(entry.getKey(), entry.getValue());
            }
        }
        record.put("updatedAt", now);
        object.updatedAt = iso(now);
        object.dirtyKeys.clear();
        if (object == currentUser) {
            storeCurrentUser();
        }
    }

    synchronized void delete(AVObject object) throws AVException {
        if (object.objectId == null || table(object.className).remove(object.objectId) == null) {
            throw new AVException(101, "Object not found: " + object.className + " " + object.objectId);
        }
    }

    private Object toStored(Object value) throws AVException {
        if (value instanceof AVObject) {
            AVObject object = (AVObject) value;
            if (object.objectId == null) save(object);
            return new Pointer(object.className, object.objectId);
        } else if (value instanceof AVFile) {
            AVFile file = (AVFile) value;
            if (file.objectId == null) saveFile(file);
            return new Pointer("_File", file.objectId);
        } else if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        } else if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) list.add(toStored(element));
            return list;
        } else if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), toStored(entry.getValue()));
            }
            return map;
        } else if (value instanceof CharSequence) {
            return value.toString();
        }
        return value;
    }

    /** Builds the object of a record; pointers on an include path come back whole, others bare. */
    synchronized AVObject materialize(String className, Map<String, Object> record,
                                      Set<String> includes, String prefix) {
        AVObject object = AVObject.newInstance(className);
        object.objectId = (String) record.get("objectId");
        object.createdAt = iso((Date) record.get("createdAt"));
        object.updatedAt = iso((Date) record.get("updatedAt"));
        for (Map.Entry<String, Object> entry : record.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("objectId") && !key.equals("createdAt") && !key.equals("updatedAt")) {
                object.serverData.put(key, fromStored(entry.getValue(), includes, prefix + key));
            }
        }
        return object;
    }

    private Object fromStored(Object value, Set<String> includes, String path) {
        if (value instanceof Pointer) {
            Pointer pointer = (Pointer) value;
            if (pointer.className.equals("_File")) return file(pointer.objectId);
            Map<String, Object> target = record(pointer.className, pointer.objectId);
            if (target != null && isIncluded(includes, path)) {
                return materialize(pointer.className, target, includes, path + ".");
            }
            AVObject bare = AVObject.newInstance(pointer.className);
            bare.objectId = pointer.objectId;
            return bare;
        } else if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) list.add(fromStored(element, includes, path));
            return list;
        } else if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = (String) entry.getKey();
                map.put(key, fromStored(entry.getValue(), includes, path + "." + key));
            }
            return map;
        } else if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    private static boolean isIncluded(Set<String> includes, String path) {
        for (String include : includes) {
            if (include.equals(path) || include.startsWith(path + ".")) return true;
        }
        return false;
    }

    // ---- queries ----

    /** Records of the query's class that meet its conditions, sorted, then skipped and limited. */
    synchronized List<Map<String, Object>> select(AVQuery<?> query, boolean page) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(query.className).values()) {
            if (matches(query, row)) rows.add(row);
        }
        if (query.orderKey != null) {
            final String key = query.orderKey;
            final int sign = query.descending ? -1 : 1;
            Collections.sort(rows, (a, b) -> sign * compare(a.get(key), b.get(key)));
        }
        if (!page) return rows;
        int from = Math.min(Math.max(query.skip, 0), rows.size());
        // A limit left at -1 returns every matching row here. The LeanCloud server applies a
        // default limit of 100 when none is set, so a page here can be longer than it would be
        // there.
        int to = query.limit < 0 ? rows.size() : Math.min(rows.size(), from + query.limit);
        return new ArrayList<>(rows.subList(from, to));
    }

    private boolean matches(AVQuery<?> query, Map<String, Object> row) {
        for (AVQuery.Condition condition : query.conditions) {
            Object value = row.get(condition.key);
            switch (condition.op) {
                case EQUAL:
                    // Equality compares the whole stored value, so a list field never equals a
                    // single element here. On the LeanCloud server, an equal-to condition with one
                    // value on an array field matches arrays that contain that value.
                    if (!same(value, condition.value)) return false;
                    break;
                case NOT_EQUAL:
                    if (same(value, condition.value)) return false;
                    break;
                case GREATER_OR_EQUAL:
                    if (value == null || condition.value == null || compare(value, condition.value) < 0) {
                        return false;
                    }
                    break;
                case CONTAINED_IN:
                    boolean found = false;
                    for (Object candidate : (Collection<?>) condition.value) {
                        if (same(value, candidate)) found = true;
                    }
                    if (!found) return false;
                    break;
                case MATCHES_QUERY:
                    if (!(value instanceof Pointer)) return false;
                    boolean inner = false;
                    for (Map<String, Object> match : select((AVQuery<?>) condition.value, false)) {
                        if (match.get("objectId").equals(((Pointer) value).objectId)) inner = true;
                    }
                    if (!inner) return false;
                    break;
                default:
                    break;
            }
        }
        if (query.orQueries.isEmpty()) return true;
        for (AVQuery<?> alternative : query.orQueries) {
            if (matches(alternative, row)) return true;
        }
        return false;
    }

    /** The comparable form of a value: objects, files and pointers by objectId, numbers as double. */
    private static Object key(Object value) {
        if (value instanceof Pointer) return "@" + ((Pointer) value).objectId;
        if (value instanceof AVObject) return "@" + ((AVObject) value).objectId;
        if (value instanceof AVFile) return "@" + ((AVFile) value).objectId;
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Date) return ((Date) value).getTime();
        if (value instanceof CharSequence) return value.toString();
        return value;
    }

    private static boolean same(Object a, Object b) {
        return Objects.equals(key(a), key(b));
    }

    /** Orders numbers, dates, strings and booleans; a missing value comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        Object x = key(a);
        Object y = key(b);
        if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
        if (x instanceof Comparable && x.getClass() == y.getClass()) {
            return ((Comparable) x).compareTo(y);
        }
        return 0;
    }

    // ---- users ----

    synchronized void signUp(AVUser user, String password) throws AVException {
        if (count("_User", "username", user.getUsername()) > 0) {
            throw new AVException(202, "Username has already been taken.");
        }
        if (user.getMobilePhoneNumber() != null
                && count("_User", "mobilePhoneNumber", user.getMobilePhoneNumber()) > 0) {
            throw new AVException(214, "Mobile phone number has already been taken.");
        }
        save(user);
        passwords.put(user.objectId, password);
        setCurrentUser(user);
    }

    private int count(String className, String key, Object value) {
        int count = 0;
        for (Map<String, Object> row : table(className).values()) {
            if (same(row.get(key), value)) count++;
        }
        return count;
    }

    synchronized AVUser logIn(String phone, String password) throws AVException {
        for (Map<String, Object> row : table("_User").values()) {
            if (same(row.get("mobilePhoneNumber"), phone)) {
                String objectId = (String) row.get("objectId");
                if (password == null || !password.equals(passwords.get(objectId))) {
                    throw new AVException(210, "The username and password mismatch.");
                }
                AVUser user = (AVUser) materialize("_User", row, Collections.<String>emptySet(), "");
                setCurrentUser(user);
                return user;
            }
        }
        throw new AVException(211, "Could not find user.");
    }

    synchronized void setPassword(String userId, String oldPassword, String newPassword) throws AVException {
        if (userId == null || record("_User", userId) == null) {
            throw new AVException(211, "Could not find user.");
        }
        if (oldPassword != null && !oldPassword.equals(passwords.get(userId))) {
            throw new AVException(210, "The old password is wrong.");
        }
        passwords.put(userId, newPassword);
    }

    synchronized AVUser currentUser() {
        if (!currentUserLoaded) {
            currentUserLoaded = true;
            String json = prefs().getString("currentUser", null);
            if (json != null) {
                try {
                    currentUser = (AVUser) AVObject.parseAVObject(json);
                } catch (Exception e) {
                    Log.w(TAG, "stored current user unreadable", e);
                }
            }
        }
        return currentUser;
    }

    synchronized void setCurrentUser(AVUser user) {
        currentUserLoaded = true;
        currentUser = user;
        storeCurrentUser();
    }

    private void storeCurrentUser() {
        SharedPreferences.Editor editor = prefs().edit();
        if (currentUser == null) {
            editor.remove("currentUser");
        } else {
            editor.putString("currentUser", currentUser.toString());
        }
        editor.apply();
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** One link each way: _Followee (user, followee) and _Follower (user, follower). */
    synchronized void follow(AVUser user, String targetId) throws AVException {
        if (user == null || user.objectId == null || record("_User", targetId) == null) {
            throw new AVException(211, "Could not find user.");
        }
        for (Map<String, Object> row : table("_Followee").values()) {
            if (same(row.get("user"), user) && same(row.get("followee"), new Pointer("_User", targetId))) {
                throw new AVException(137, "A unique field was given a value that is already taken.");
            }
        }
        AVObject target = AVObject.createWithoutData("_User", targetId);
        AVObject followee = new AVObject("_Followee");
        followee.put("user", user);
        followee.put("followee", target);
        save(followee);
        AVObject follower = new AVObject("_Follower");
        follower.put("user", target);
        follower.put("follower", user);
        save(follower);
    }

    synchronized void unfollow(AVUser user, String targetId) {
        Pointer target = new Pointer("_User", targetId);
        table("_Followee").values().removeIf(
                row -> same(row.get("user"), user) && same(row.get("followee"), target));
        table("_Follower").values().removeIf(
                row -> same(row.get("user"), target) && same(row.get("follower"), user));
    }

    // ---- installation and push ----

    synchronized AVInstallation currentInstallation() {
        String installationId = prefs().getString("installationId", null);
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
            prefs().edit().putString("installationId", installationId).apply();
        }
        for (Map<String, Object> row : table("_Installation").values()) {
            if (installationId.equals(row.get("installationId"))) {
                return (AVInstallation) materialize("_Installation", row, Collections.<String>emptySet(), "");
            }
        }
        AVInstallation installation = new AVInstallation();
        installation.put("installationId", installationId);
        installation.put("deviceType", "android");
        try {
            save(installation);
        } catch (AVException e) {
            throw new IllegalStateException(e);
        }
        return installation;
    }

    /**
     * Delivers a push to the user if the user's installation is this device: the broadcast that
     * the app's push receiver listens for, with the data as JSON in "com.avoscloud.Data".
     */
    synchronized void push(String userId, JSONObject data) {
        Map<String, Object> user = userId == null ? null : record("_User", userId);
        Object installation = user == null ? null : user.get("installation");
        if (!(installation instanceof Pointer)) return;
        Map<String, Object> device = record("_Installation", ((Pointer) installation).objectId);
        String thisDevice = prefs().getString("installationId", null);
        if (device == null || thisDevice == null || !thisDevice.equals(device.get("installationId"))) return;
        String action = data.getString("action");
        Intent intent = new Intent(action == null ? "com.avoscloud.chat.INVITATION_ACTION" : action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("com.avoscloud.Data", data.toJSONString());
        Log.i(TAG, "push to " + userId + ": " + data.toJSONString());
        context.sendBroadcast(intent);
    }

    // ---- files ----

    /** Writes the file's bytes into the app's files folder and stores its name and file:// URL. */
    synchronized void saveFile(AVFile file) throws AVException {
        String objectId = newId();
        File dir = new File(context.getFilesDir(), "avfiles");
        String name = file.name == null ? "file" : file.name.replaceAll("[^A-Za-z0-9._-]", "_");
        File target = new File(dir, objectId + "_" + name);
        try {
            byte[] bytes = file.data != null ? file.data : Files.readAllBytes(file.localFile.toPath());
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(target)) {
                out.write(bytes);
            }
        } catch (IOException e) {
            throw new AVException(1, "File could not be stored: " + e.getMessage());
        }
        Map<String, Object> record = new HashMap<>();
        Date now = new Date();
        record.put("objectId", objectId);
        record.put("createdAt", now);
        record.put("updatedAt", now);
        record.put("name", file.name);
        record.put("url", Uri.fromFile(target).toString());
        table("_File").put(objectId, record);
        file.objectId = objectId;
        file.url = (String) record.get("url");
    }

    synchronized AVFile file(String objectId) {
        Map<String, Object> record = record("_File", objectId);
        if (record == null) return null;
        AVFile file = new AVFile();
        file.objectId = objectId;
        file.name = (String) record.get("name");
        file.url = (String) record.get("url");
        return file;
    }

    // ---- SMS and voice codes ----

    /** Sends a new 6-digit code to the phone's outbox (the log); 601 if asked again within 60 s. */
    synchronized void sendCode(String phone, String kind) throws AVException {
        long now = SystemClock.elapsedRealtime();
        Long last = codeRequestedAt.get(phone);
        if (last != null && now - last < CODE_INTERVAL_MS) {
            throw new AVException(601, "Can't send sms code too frequently.");
        }
        codeRequestedAt.put(phone, now);
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Log.i(TAG, kind + " code to " + phone + ": " + code);
    }

    /** A code is good once: the last one sent to the phone. */
    synchronized void verifyCode(String code, String phone) throws AVException {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new AVException(603, "Invalid SMS code.");
        }
        codes.remove(phone);
    }
}
