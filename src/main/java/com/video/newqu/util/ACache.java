/*
 * Stores Serializable objects in one file per key under the app cache directory. Each file holds
 * an expiry time in milliseconds followed by the object. Reads check the stored time and delete
 * files that are expired or unreadable.
 */
package com.video.newqu.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个键一个文件，保存对象和过期时间
 */
public class ACache {

    private static final String TAG = ACache.class.getSimpleName();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * 永久保存
     */
    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * 保存 saveTime 秒，小于 0 为永久
     */
    public synchronized void put(String key, Serializable value, int saveTime) {
        // Seconds are multiplied as a long so large values don't overflow int. For example, 60
        // gives now plus 60000 ms, and any negative value uses Long.MAX_VALUE so the entry never
        // expires.
        long deadline = saveTime < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + saveTime * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (Exception e) {
            Logger.e(TAG, "put: " + e);
        }
    }

    /**
     * 读取对象，不存在、已过期或无法读取时为 null
     */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A stored time equal to the current time still counts as valid, so an entry saved
            // with saveTime 0 is readable only within the same millisecond.
            if (in.readLong() >= System.currentTimeMillis()) {
                return in.readObject();
            }
        } catch (Exception e) {
            Logger.e(TAG, "getAsObject: " + e);
        }
        // Reached on expiry or on any read failure; a valid entry returns inside the try and keeps
        // its file.
        file.delete();
        return null;
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so a null key throws here.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }
}
