package com.pridato.ut.utils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * 文件工具类：目录大小、删除目录、大小单位换算
 */
public class FileUtil {

    /**
     * The name a batch upload sends for the file: the Unix time in seconds, "_" and the file name,
     * for example 1500000000_IMG_1.jpg, moved on a second while the batch already holds that name.
     * The server echoes it back as originalName.
     */
    public static String uploadName(Map<String, File> batch, File file) {
        long stamp = System.currentTimeMillis() / 1000;
        while (batch.containsKey(stamp + "_" + file.getName())) {
            stamp++;
        }
        return stamp + "_" + file.getName();
    }

    /**
     * 删除目录下的文件
     *
     * @param filePath       文件或目录路径
     * @param deleteThisPath 是否同时删除该目录本身
     * @throws IOException 有文件删除失败时抛出
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) throws IOException {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if ((deleteThisPath || !file.isDirectory()) && !file.delete()) {
            throw new IOException("无法删除: " + file.getAbsolutePath());
        }
    }

    /**
     * 文件或目录的总大小（字节），不存在时为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数换算成带单位的字符串，如 "0B"、"1.50KB"、"2.00MB"
     */
    public static String changeUnit(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
