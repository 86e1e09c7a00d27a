package com.example.tengxunim.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    public enum FileType {
        AUDIO
    }

    /**
     * 在 dir 下新建一个临时文件，失败时返回 dir 下一个按时间命名的文件
     */
    public static File getTempFile(FileType type, File dir) {
        String suffix = type == FileType.AUDIO ? ".mp3" : "";
        try {
            return File.createTempFile(type.name().toLowerCase(), suffix, dir);
        } catch (IOException e) {
            return new File(dir, type.name().toLowerCase() + System.currentTimeMillis() + suffix);
        }
    }
}
