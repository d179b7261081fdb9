/* Stand-in for LeanCloud's AVObject (not served by any registry): an object of a stored class,
 * with its fields, saved to and deleted from the in-process replacement server (LocalServer).
 * toString() gives JSON with the nested objects, which parseAVObject and the Parcelable creator
 * turn back into the same classes. */
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVObject implements Parcelable {

    private static final Map<String, Class<? extends AVObject>> SUBCLASSES = new HashMap<>();

    public static final Parcelable.Creator CREATOR = AVObjectCreator.instance;

    String className;
    String objectId;
    String createdAt;
    /** ISO-8601 UTC ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), as the server writes it. */
    protected String updatedAt;
    final Map<String, Object> serverData = new HashMap<>();
    /** Fields put since the object was loaded or saved: what the next save writes. */
    final Set<String> dirtyKeys = new HashSet<>();
    private boolean fetchWhenSave;

    public AVObject() {
        className = classNameOf(getClass());
    }

    public AVObject(String className) {
        this.className = className;
    }

    public static void registerSubclass(Class<? extends AVObject> clazz) {
        SUBCLASSES.put(classNameOf(clazz), clazz);
    }

    static String classNameOf(Class<?> clazz) {
        AVClassName name = clazz.getAnnotation(AVClassName.class);
        if (name != null) return name.value();
        if (AVUser.class.isAssignableFrom(clazz)) return "_User";
        if (AVInstallation.class.isAssignableFrom(clazz)) return "_Installation";
        return clazz.getSimpleName();
    }

    /** An empty object of the class registered for the name (AVUser for _User, ...). */
    static AVObject newInstance(String className) {
        Class<? extends AVObject> clazz = SUBCLASSES.get(className);
        if (clazz == null && className.equals("_User")) clazz = AVUser.class;
        if (clazz == null && className.equals("_Installation")) clazz = AVInstallation.class;
        if (clazz == null) return new AVObject(className);
        try {
            AVObject object = clazz.getDeclaredConstructor().newInstance();
            object.className = className;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz, e);
        }
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject object = newInstance(className);
        object.objectId = objectId;
        return object;
    }

    @SuppressWarnings("unchecked")
    public static <T extends AVObject> T createWithoutData(Class<T> clazz, String objectId)
            throws AVException {
        return (T) createWithoutData(classNameOf(clazz), objectId);
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Date getCreatedAt() {
        return LocalServer.parseIso(createdAt);
    }

    public Date getUpdatedAt() {
        return LocalServer.parseIso(updatedAt);
    }

    public void put(String key, Object value) {
        serverData.put(key, value);
        dirtyKeys.add(key);
    }

    public Object get(String key) {
        return "objectId".equals(key) ? objectId : serverData.get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public Date getDate(String key) {
        Object value = get(key);
        return value instanceof Date ? (Date) value : null;
    }

    /** Always an ArrayList, as the app casts it. */
    public List getList(String key) {
        Object value = get(key);
        if (value instanceof ArrayList) return (List) value;
        return value instanceof Collection ? new ArrayList<Object>((Collection<?>) value) : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVObject> T getAVObject(String key) {
        Object value = get(key);
        return value instanceof AVObject ? (T) value : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVUser> T getAVUser(String key) {
        Object value = get(key);
        return value instanceof AVUser ? (T) value : null;
    }

    public AVFile getAVFile(String key) {
        Object value = get(key);
        return value instanceof AVFile ? (AVFile) value : null;
    }

    /**
     * The server hands back objectId, createdAt and updatedAt on every save and keeps no other
     * server-side changes, so there is nothing more to fetch.
     */
    public void setFetchWhenSave(boolean fetchWhenSave) {
        this.fetchWhenSave = fetchWhenSave;
    }

    /** Creates the object, or writes the fields put since it was loaded; unsaved children first. */
    public void save() throws AVException {
        LocalServer.get().save(this);
    }

    /**
     * The save runs on the calling thread and has finished before this method returns, whereas the
     * LeanCloud SDK sends the request off the calling thread. Only the callback is posted to the
     * main thread. With a null callback, any failure is dropped.
     */
    public void saveInBackground(final SaveCallback callback) {
        final AVException e = LocalServer.failureOf(() -> save());
        if (callback != null) LocalServer.post(() -> callback.done(e));
    }

    public void delete() throws AVException {
        LocalServer.get().delete(this);
    }

    /**
     * As in saveInBackground, the delete runs on the calling thread before this method returns,
     * unlike in the LeanCloud SDK. Only the callback waits for the main thread.
     */
    public void deleteInBackground(final DeleteCallback callback) {
        final AVException e = LocalServer.failureOf(() -> delete());
        if (callback != null) LocalServer.post(() -> callback.done(e));
    }

    /** Deletes each object; the first failure is reported, after trying all. */
    public static void deleteAllInBackground(Collection<? extends AVObject> objects,
                                             final DeleteCallback callback) {
        // Every delete runs one after another on the calling thread, so all of them have been
        // tried before the callback is even posted. Objects that failed stay on the server, while
        // the ones before and after them are gone.
        AVException error = null;
        for (AVObject object : objects) {
            try {
                object.delete();
            } catch (AVException e) {
                if (error == null) error = e;
            }
        }
        final AVException e = error;
        if (callback != null) LocalServer.post(() -> callback.done(e));
    }

    // ---- JSON form (toString, parseAVObject, Parcelable) ----

    @Override
    public String toString() {
        return toJson(this).toJSONString();
    }

    public static AVObject parseAVObject(String json) throws Exception {
        return fromJson(JSON.parseObject(json));
    }

    private static JSONObject toJson(AVObject object) {
        JSONObject json = new JSONObject();
        json.put("className", object.className);
        json.put("objectId", object.objectId);
        json.put("createdAt", object.createdAt);
        json.put("updatedAt", object.updatedAt);
        JSONObject data = new JSONObject();
        for (Map.Entry<String, Object> entry : object.serverData.entrySet()) {
            data.put(entry.getKey(), encode(entry.getValue()));
        }
        json.put("serverData", data);
        return json;
    }

    private static Object encode(Object value) {
        if (value instanceof AVObject) {
            JSONObject json = toJson((AVObject) value);
            json.put("__type", "Object");
            return json;
        } else if (value instanceof AVFile) {
            AVFile file = (AVFile) value;
            JSONObject json = new JSONObject();
            json.put("__type", "File");
            json.put("objectId", file.objectId);
            json.put("name", file.name);
            json.put("url", file.url);
            return json;
        } else if (value instanceof Date) {
            JSONObject json = new JSONObject();
            json.put("__type", "Date");
            json.put("iso", LocalServer.iso((Date) value));
            return json;
        } else if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object element : (Collection<?>) value) array.add(encode(element));
            return array;
        } else if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
            }
            return json;
        }
        return value;
    }

    private static AVObject fromJson(JSONObject json) {
        AVObject object = newInstance(json.getString("className"));
        object.objectId = json.getString("objectId");
        object.createdAt = json.getString("createdAt");
        object.updatedAt = json.getString("updatedAt");
        JSONObject data = json.getJSONObject("serverData");
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                object.serverData.put(entry.getKey(), decode(entry.getValue()));
            }
        }
        return object;
    }

    private static Object decode(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            String type = json.getString("__type");
            if ("Object".equals(type)) return fromJson(json);
            if ("Date".equals(type)) return LocalServer.parseIso(json.getString("iso"));
            if ("File".equals(type)) {
                AVFile file = new AVFile();
                file.objectId = json.getString("objectId");
                file.name = json.getString("name");
                file.url = json.getString("url");
                return file;
            }
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                map.put(entry.getKey(), decode(entry.getValue()));
            }
            return map;
        } else if (value instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (JSONArray) value) list.add(decode(element));
            return list;
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }

    public static class AVObjectCreator implements Parcelable.Creator<AVObject> {

        public static final AVObjectCreator instance = new AVObjectCreator();

        @Override
        public AVObject createFromParcel(Parcel source) {
            try {
                return parseAVObject(source.readString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public AVObject[] newArray(int size) {
            return new AVObject[size];
        }
    }
}
