/*
 * Checks that external storage is mounted and writes a byte array to a file under its root.
 */
package com.elnenia.rigar.flowerdating.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 外部存储上的文件读写
 */
public class FileUtils {

    public static boolean hasSdCard() {
        // Only a read-write mount counts; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 保存到外部存储下的 dir 目录，失败时返回 null
     */
    public static File saveFile(byte[] data, String dir, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // An existing folder skips mkdirs; if the folder is missing and cannot be created, the
        // method returns null.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        FileOutputStream out = null;
        try {
            // An existing file with the same name is overwritten.
            out = new FileOutputStream(file);
            out.write(data);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Close runs even after the return above, and any close error is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
