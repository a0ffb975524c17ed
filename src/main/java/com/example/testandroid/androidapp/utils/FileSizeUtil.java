/*
 * Computes the byte size of a file or directory tree and renders it with a unit. getFormattedSize
 * chooses between a directory walk and a single-file read, catches any failure, and passes the
 * total to formatSize. getDirectorySize recurses into subdirectories and sums getFileSize, which
 * opens each file and takes the stream's available count.
 */
package com.example.testandroid.androidapp.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileSizeUtil {
    /**
     * 递归求取目录大小
     */
    public static long getDirectorySize(File f) {
        long size = 0;
        // listFiles gives null for a path it cannot list, and the loop then throws. In that case
        // the catch in getFormattedSize leaves the size at 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Units step by 1024, so 1536 falls below 1024*1024 and shows as 1536/1024, giving
        // "1.50KB". Zero returns early as "0B", because "#.00" would print ".00" for it.
        if (size != 0) {
            if (size < 1024) {
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1024 * 1024) {
                fileSizeString = df.format((double) size / 1024) + "KB";
            } else if (size < 1024 * 1024 * 1024) {
                fileSizeString = df.format((double) size / (1024 * 1024)) + "MB";
            } else {
                // 1024*1024*1024 is 1073741824, which still fits in an int, so this divisor does
                // not overflow.
                fileSizeString = df.format((double) size / (1024 * 1024 * 1024)) + "GB";
            }
        } else {
            return "0B";
        }
        return fileSizeString;
    }

    public static String getFormattedSize(String path) {
        File file = new File(path);
        long size = 0;
        try {
            // Any exception from either branch leaves size at 0, and the result is then reported
            // as "0B".
            size = file.isDirectory() ? getDirectorySize(file) : getFileSize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(size);
    }

    /**
     * 获取指定文件大小
     */
    private static long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() reports the bytes that can be read without blocking, and that count
                // is used as the file size. A missing file skips the stream entirely and returns
                // 0.
                size = fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }
}
