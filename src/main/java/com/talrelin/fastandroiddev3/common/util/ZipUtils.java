/*
 * Reads the zip entry by entry and writes each file under the target directory, after checking
 * each entry's canonical path.
 */
package com.talrelin.fastandroiddev3.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files.
 */
public class ZipUtils {

    /**
     * Unpacks the zip file into the directory (made if missing). An entry that would land outside
     * the directory fails the whole unpacking.
     */
    public static void unzip(String zipPath, String dirPath) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        // The trailing separator stops a sibling such as "out2" from passing as inside "out". An
        // entry that resolves to the directory itself, e.g. "./", also fails the check.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries written before a rejected one stay on disk.
                if (!out.getCanonicalPath().startsWith(root)) throw new IOException("zip entry outside the directory: " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        // copy reads only to the end of the current entry. Closing os leaves the
                        // zip stream open for the next entry.
                        FileUtils.copy(zip, os);
                    }
                }
            }
        }
    }
}
