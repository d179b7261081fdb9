/* Stand-in for LeanCloud's AVQuery (not served by any registry): the conditions, ordering,
 * paging and includes the app uses, run by the in-process replacement server (LocalServer) over
 * what was saved. The server answers at once, so it keeps no cache: the cache settings are kept
 * and change nothing. */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVQuery<T extends AVObject> {

    public enum CachePolicy {
        NETWORK_ELSE_CACHE
    }

    enum Op { EQUAL, NOT_EQUAL, GREATER_OR_EQUAL, CONTAINED_IN, MATCHES_QUERY }

    static final class Condition {
        final String key;
        final Op op;
        final Object value;

        Condition(String key, Op op, Object value) {
            this.key = key;
            this.op = op;
            this.value = value;
        }
    }

    String className;
    final List<Condition> conditions = new ArrayList<>();
    final List<AVQuery<?>> orQueries = new ArrayList<>();
    final Set<String> includes = new HashSet<>();
    String orderKey;
    boolean descending;
    int skip;
    int limit = -1;
    /** For follow queries: the field of each found link that is the result (followee/follower). */
    String resultKey;
    private CachePolicy cachePolicy;
    private long maxCacheAge;

    public AVQuery() {
    }

    public AVQuery(String className) {
        this.className = className;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> clazz) {
        return new AVQuery<T>(AVObject.classNameOf(clazz));
    }

    /** Objects that meet any of the queries (all of one class), and the conditions added later. */
    public static <T extends AVObject> AVQuery<T> or(List<AVQuery<T>> queries) {
        AVQuery<T> query = new AVQuery<T>(queries.get(0).className);
        query.orQueries.addAll(queries);
        return query;
    }

    public static void clearAllCachedResults() {
    }

    public AVQuery<T> setCachePolicy(CachePolicy policy) {
        this.cachePolicy = policy;
        return this;
    }

    public AVQuery<T> setMaxCacheAge(long maxCacheAge) {
        this.maxCacheAge = maxCacheAge;
        return this;
    }

    /** A dotted path (topic.mentor.user) brings back each pointer on the way as a whole object. */
    public AVQuery<T> include(String key) {
        includes.add(key);
        return this;
    }

    /** An object value matches pointers to it (by objectId). */
    public AVQuery<T> whereEqualTo(String key, Object value) {
        conditions.add(new Condition(key, Op.EQUAL, value));
        return this;
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        conditions.add(new Condition(key, Op.NOT_EQUAL, value));
        return this;
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        conditions.add(new Condition(key, Op.GREATER_OR_EQUAL, value));
        return this;
    }

    public AVQuery<T> whereContainedIn(String key, Collection<? extends Object> values) {
        conditions.add(new Condition(key, Op.CONTAINED_IN, new ArrayList<Object>(values)));
        return this;
    }

    /** The pointer in key must point to an object that the other query finds. */
    public AVQuery<T> whereMatchesQuery(String key, AVQuery<?> query) {
        conditions.add(new Condition(key, Op.MATCHES_QUERY, query));
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        orderKey = key;
        descending = true;
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> setLimit(int limit) {
        return limit(limit);
    }

    public AVQuery<T> skip(int skip) {
        this.skip = skip;
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws AVException {
        LocalServer server = LocalServer.get();
        List<T> results = new ArrayList<T>();
        synchronized (server) {
            for (Map<String, Object> row : server.select(this, true)) {
                AVObject object = server.materialize(className, row, includes, "");
                results.add((T) (resultKey == null ? object : object.get(resultKey)));
            }
        }
        return results;
    }

    public int count() throws AVException {
        return LocalServer.get().select(this, false).size();
    }

    /** 101 when no object of the class has this id (or it fails the conditions). */
    public T get(String objectId) throws AVException {
        whereEqualTo("objectId", objectId);
        List<T> results = find();
        if (results.isEmpty()) {
            throw new AVException(101, "Object not found: " + className + " " + objectId);
        }
        return results.get(0);
    }

    public void findInBackground(final FindCallback<T> callback) {
        List<T> results = null;
        AVException error = null;
        try {
            results = find();
        } catch (AVException e) {
            error = e;
        }
        final List<T> list = results;
        final AVException e = error;
        LocalServer.post(() -> callback.done(list, e));
    }

    public void countInBackground(final CountCallback callback) {
        int count = 0;
        AVException error = null;
        try {
            count = count();
        } catch (AVException e) {
            error = e;
        }
        final int n = count;
        final AVException e = error;
        LocalServer.post(() -> callback.done(n, e));
    }

    public void getInBackground(String objectId, final GetCallback<T> callback) {
        T result = null;
        AVException error = null;
        try {
            result = get(objectId);
        } catch (AVException e) {
            error = e;
        }
        final T object = result;
        final AVException e = error;
        LocalServer.post(() -> callback.done(object, e));
    }
}
