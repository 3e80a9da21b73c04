/*
 * A process-wide key/value store backed by a ConcurrentHashMap and reached through a lazily
 * created singleton. Keys are either free strings, usually the constants in K, or a class's name
 * when models go through putModel and getModel. The getters catch cast failures and return false
 * or null instead, and the putters skip null keys and values.
 */
package com.meltezo.adsdkgroup.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RAM global variable store
 */
public class RAMModels {

    /**
     * The instance is built when Holder is first touched, so the first call here creates it; the
     * JVM's class initialisation makes that happen only once.
     */
    public static RAMModels getInstance() {
        return Holder.instance;
    }

    /**
     * ConcurrentHashMap throws on null keys or values, which is why every put method checks for
     * null first.
     */
    public Map<String, Object> models = new ConcurrentHashMap<>();

    private RAMModels() {
    }

    public static final class Holder {
        public static final RAMModels instance = new RAMModels();
    }

    /**
     * Shared key names; for example, readTaskCall holds the TaskCallBack that ReadTaskHelper reads
     * when a reading task pays out.
     */
    public static class K {
        public static final String splashCall = "splashCall";

        public static final String AppActivateService = "AppActivateService";

        public static final String readTaskCall = "readTaskCall";

        public static final String isTTRewardPlaying = "isTTRewardPlaying";

        public static final String inDownLoadTask = "inDownLoadTask";

        public static final String firstAdRequestFlag = "firstAdRequestFlag";

        public static final String firstAdUseCacheFlag = "firstAdUseCacheFlag";

        public static final String dialogTime = "dialogTime";

        //激励视频
        public static final String zkReward = "zkReward";
        //视频
        public static final String zkVideo = "zkVideo";

        //视频
        public static final String apiVideo = "apiVideo";

        public static final String ttDrawVideo = "ttDrawVideo";
    }

    public void clear() {
        models.clear();
    }

    @SuppressWarnings("unchecked")
    public Boolean getBoolean(String key) {
        // A null or empty key, a missing key, or a stored value that is not a Boolean all give
        // false, because the ClassCastException is caught below.
        if (key == null || key.length() == 0) return false;
        try {
            if (models.containsKey(key)) {
                return (Boolean) models.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public <M> M getModel(Class<M> clazz) {
        try {
            // The lookup key is the class's binary name, matching putModel; an object stored
            // through putModel is found only under its own runtime class, not under a superclass
            // or interface.
            String key = clazz.getName();
            return (M) models.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public String getString(String key) {
        if (key == null || key.length() == 0) return null;
        try {
            if (models.containsKey(key)) {
                return (String) models.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <V> V getValue(String key) {
        try {
            // Because of erasure this cast checks nothing, so a wrong type is not caught here; the
            // ClassCastException appears in the caller at the point of assignment.
            return (V) models.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void put(String key, Object object) {
        // Unlike putValue, an empty but non-null key is accepted here.
        if (key != null && object != null)
            models.put(key, object);
    }

    public void putModel(Object object) {
        if (object != null) {
            models.put(object.getClass().getName(), object);
        }
    }

    public void putValue(String key, Object v) {
        if (key != null && key.length() > 0)
            if (v != null) {
                models.put(key, v);
            }
    }

    /**
     * Counterpart to putModel: removes the entry stored under the class's name.
     */
    public void remove(Class clz) {
        if (clz != null) models.remove(clz.getName());
    }

    public void remove(String key) {
        if (key != null) models.remove(key);
    }

}
