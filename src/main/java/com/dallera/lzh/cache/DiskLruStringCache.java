/*
 * Stores strings on disk through DiskLruCache, wrapping each one in a CacheModel that records when
 * it was written and how long it stays fresh, and saving it as UTF-8 JSON. getInstance lazily
 * opens a single 10 MB cache in a "netCache" directory, and reopens it if the last open failed or
 * clearCache dropped it. putString writes the JSON into value slot 0 of an entry and commits it.
 * getString reads the JSON back and returns the data unless it has expired while the network is
 * up. When offline it returns stale data too.
 */
package com.dallera.lzh.cache;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.model.CacheModel;
import com.dallera.lzh.utils.DeviceUtil;
import com.dallera.lzh.utils.FileUtil;
import com.dallera.lzh.utils.GsonUtil;
import com.dallera.lzh.utils.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 获取或是缓存网络请求的数据
 */
public class DiskLruStringCache {
    private static final String TAG = DiskLruStringCache.class.getSimpleName();
    //缓冲大小
    private static int IO_BUFFER_SIZE = 1024 * 10;
    //对应一个Key只有一个Value对象
    private static final int VALUE_COUNT = 1;
    //单例
    private static DiskLruStringCache diskLruStringCache;

    /**
     * Stays null when opening the cache fails. The public methods, apart from getCacheFolder,
     * check it and fall back to doing nothing, null, false or 0.
     */
    private DiskLruCache mDiskCache;

    private DiskLruStringCache(Context context, String uniqueName,
                               long diskCacheSize) {
        try {
            File diskCacheDir = FileUtil.getDiskCacheDir(context, uniqueName);

            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            // Passing the app version ties the cache to it: DiskLruCache wipes existing entries
            // when the stored version differs. VALUE_COUNT of 1 is why only index 0 is ever read
            // or written.
            mDiskCache = DiskLruCache.open(diskCacheDir,
                    DeviceUtil.getAppVersion(context), VALUE_COUNT, diskCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized DiskLruStringCache getInstance() {
        // The second test retries the open after a failed constructor, and also after clearCache
        // has set the singleton to null.
        if (diskLruStringCache == null || diskLruStringCache.mDiskCache == null) {
            diskLruStringCache = new DiskLruStringCache(AppApplication.getInstance(),
                    "netCache", 1024 * 1024 * 10);//10MB
        }
        return diskLruStringCache;
    }

    /**
     * Closing the stream in finally flushes the buffered bytes into the editor's file before the
     * caller commits or aborts.
     */
    private boolean writeStringToFile(String value, DiskLruCache.Editor editor)
            throws IOException, FileNotFoundException {
        OutputStream out = null;
        boolean result = false;
        try {
            out = new BufferedOutputStream(
                    editor.newOutputStream(0), IO_BUFFER_SIZE);
            if (out == null) return result;
            out.write(value.getBytes("UTF-8"));
            return true;
        } finally {
            if (out != null) out.close();
        }
    }

    /**
     * 根据key写入String类型到磁盘
     *
     * @param key   缓存的key
     * @param value 要缓存的字符串
     */
    public void putString(String key, String value, long cacheTime) {
        if (mDiskCache != null) {
            CacheModel cacheModel = new CacheModel();
            cacheModel.cacheData = value;
            // Both times are in milliseconds, because getString subtracts this from
            // System.currentTimeMillis(). A cacheTime of 60000 keeps the entry fresh for one
            // minute.
            cacheModel.cacheStartTime = System.currentTimeMillis();
            cacheModel.cacheTime = cacheTime;
            String cacheString = GsonUtil.toJson(cacheModel);
            DiskLruCache.Editor editor = null;
            try {
                editor = mDiskCache.edit(key);
                if (editor != null) {
                    if (writeStringToFile(cacheString, editor)) {
                        mDiskCache.flush();
                        // Commit makes the new value visible to get. Abort on failure discards the
                        // partial write and leaves any earlier value for the key in place.
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                }
            } catch (IOException e) {
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * 根据key获取String类型数据
     *
     * @param key 查询关键字
     */
    public String getString(String key) {
        if (mDiskCache == null) return null;
        DiskLruCache.Snapshot snapshot = null;
        String value = null;
        try {
            // Null means the key has never been committed or has been evicted.
            snapshot = mDiskCache.get(key);
            if (snapshot == null) {
                return null;
            }
            final InputStream in = snapshot.getInputStream(0);
            if (in != null) {
                final BufferedInputStream buffIn =
                        new BufferedInputStream(in, IO_BUFFER_SIZE);
                byte[] contents = new byte[1024];
                int bytesRead = 0;
                // 先收集全部字节再解码，避免多字节字符被缓冲区边界截断
                ByteArrayOutputStream fileContents = new ByteArrayOutputStream();
                while ((bytesRead = buffIn.read(contents)) != -1) {
                    fileContents.write(contents, 0, bytesRead);
                }
                value = new String(fileContents.toByteArray(), "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        // Empty content is treated the same as a missing entry.
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            String cacheStr;
            try {
                CacheModel cacheModel = GsonUtil.fromJson(value, CacheModel.class);
                long startCacheTime = cacheModel.cacheStartTime;
                long endCacheTime = cacheModel.cacheTime;
                // Example: written at 1000 with cacheTime 5000 and read at 7000, the age 6000
                // exceeds 5000. Online, this returns null so the caller fetches fresh data.
                // Offline, the stale data is still returned.
                if (System.currentTimeMillis() - startCacheTime > endCacheTime && NetworkUtil.isConnected(AppApplication.getInstance())) {
                    cacheStr = null;//默认取网络最新
                } else {
                    cacheStr = cacheModel.cacheData;//默认取缓存的
                }
            } catch (Exception e) {
                // Unparseable JSON, or a null model from fromJson, ends up here and yields null.
                e.printStackTrace();
                cacheStr = null;
            }
            return cacheStr;
        }
    }

    /**
     * 根据key判断是否存在指定的value
     */
    public boolean containsKey(String key) {
        if (mDiskCache != null) {
            boolean contained = false;
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = mDiskCache.get(key);
                // Expiry is not checked, so this can be true while getString returns null for the
                // same key.
                contained = snapshot != null;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (snapshot != null) {
                    snapshot.close();
                }
            }
            return contained;
        }
        return false;
    }

    /**
     * 清空硬盘缓存
     */
    public void clearCache() {
        try {
            if (mDiskCache != null) {
                mDiskCache.delete();
            }
            // Clearing the singleton makes the next getInstance open a new cache directory instead
            // of reusing this deleted one.
            diskLruStringCache = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getCacheFolder() {
        return mDiskCache.getDirectory();
    }

    public long size() {
        // Reports the bytes currently stored in the cache, or 0 when it never opened.
        return mDiskCache != null ? mDiskCache.size() : 0;
    }
}
