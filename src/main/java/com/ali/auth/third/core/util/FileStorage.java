/*
 * Reads and writes whole strings in the app's private internal storage through the Context file
 * streams. Failures are printed and swallowed, so callers see an empty string or nothing written.
 */
package com.ali.auth.third.core.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileStorage {

    public static String readFile(Context context, String fileName) {
        String res = "";
        try {
            FileInputStream fin = context.openFileInput(fileName);
            // available() supplies the buffer size, and a zero-length or missing file returns the
            // empty string.
            int length = fin.available();
            if (length > 0) {
                byte[] buffer = new byte[length];
                fin.read(buffer);
                res = new String(buffer, "UTF-8");
                fin.close();
            }
            else {
                res = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    public static void writeFile(Context context, String fileName, String writestr) {
        try {
            // MODE_PRIVATE replaces any existing contents of the file.
            FileOutputStream fout = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] bytes = writestr.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
