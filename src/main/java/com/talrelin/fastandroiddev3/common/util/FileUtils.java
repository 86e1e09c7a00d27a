/*
 * File helpers for the app. getDirPath picks the external files directory, falling back to
 * internal storage. getSize and the private delete walk directory trees recursively. saveBitmap
 * and copyAssetFile make missing parent directories before writing, and copy is the shared stream
 * loop, also used by ZipUtils. Failures come back as false or 0 rather than as exceptions.
 */
package com.talrelin.fastandroiddev3.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.talrelin.fastandroiddev3.IApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the app: its directories, sizes, deleting, saving a bitmap, copying an asset out.
 */
public class FileUtils {

    /** The app's directory of that name (made if missing), under its external files when there are any. */
    public static String getDirPath(String name) {
        Context context = IApplication.getInstance();
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable, so the app's internal
        // files directory is used instead.
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, name);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The size in bytes of a file, or of everything in a directory; 0 for null or a missing file. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when the directory cannot be read, which counts as 0 bytes.
        if (children != null) for (File child : children) size += getSize(child);
        return size;
    }

    /** Deletes the directory and everything in it. */
    public static boolean deleteDir(String path) {
        return path != null && delete(new File(path));
    }

    /** Deletes everything in the directory, keeping the directory. */
    public static void deleteFiles(String path) {
        File[] children = path == null ? null : new File(path).listFiles();
        if (children != null) for (File child : children) delete(child);
    }

    /** Saves the bitmap as a JPEG file at that path; false when it cannot be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return false;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 asks for the least JPEG compression. Any transparency in the bitmap is
            // lost, as JPEG has no alpha.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the app's asset of that name to the path; false when it cannot. */
    public static boolean copyAssetFile(Context context, String path, String assetName) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies until read returns -1 at the end of the stream. The streams are neither flushed nor
     * closed here; that is left to the caller.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }

    private static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) for (File child : children) delete(child);
        // Children are deleted first because File.delete fails on a directory that is not empty. A
        // file that is already gone counts as deleted.
        return !file.exists() || file.delete();
    }
}
