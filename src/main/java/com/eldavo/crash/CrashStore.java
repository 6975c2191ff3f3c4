/*
 * Keeps crash reports as UTF-8 text files in a crash folder under the app's internal files
 * directory, each named from its save time. save writes one file and then trims the folder, while
 * the read methods rank files by last-modified time; every file in the folder counts, whatever its
 * name.
 */
package com.eldavo.crash;

import android.content.Context;

import com.eldavo.utils.CloseUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Crash日志文件读写层。
 *
 * 类职责：
 * 1. 集中维护 crash 目录位置；
 * 2. 负责按时间戳保存崩溃日志文件；
 * 3. 负责读取最近一份崩溃日志、枚举历史崩溃文件、删除旧文件；
 * 4. 控制最多保留 20 份崩溃日志。
 */
public class CrashStore {

    private static final String CRASH_DIR_NAME = "crash";

    /**
     * 最多保留的崩溃日志文件数量。
     */
    private static final int MAX_CRASH_FILE_COUNT = 20;

    private final Context appContext;

    public CrashStore(Context context) {
        // 持有 Application Context，避免单例或异步对象持有 Activity 引起内存泄漏。
        this.appContext = context.getApplicationContext();
    }

    /**
     * 保存崩溃日志内容并返回实际落盘路径。
     */
    public String save(String content) {
        // Returns the absolute path, or null if the folder cannot be created or any step throws,
        // and the writer is closed in finally either way. Two saves in the same second build the
        // same name, and FileOutputStream without append replaces the earlier file.
        BufferedWriter writer = null;
        try {
            File crashDir = getCrashDir();
            if (!crashDir.exists() && !crashDir.mkdirs()) {
                return null;
            }

            // 按时间戳生成文件名。
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            File crashFile = new File(crashDir, "crash_" + timestamp + "_android.txt");

            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(crashFile), "UTF-8"));
            // Null content produces an empty file rather than an error.
            writer.write(content == null ? "" : content);
            writer.flush();
            // 新文件落盘后立即执行清理逻辑，确保目录中的崩溃文件不会超过上限。
            trimOldFiles(crashDir);
            return crashFile.getAbsolutePath();
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        } finally {
            CloseUtils.closeIO(writer);
        }
    }

    /**
     * 获取最新一份崩溃日志文件。
     */
    public File getLatestCrashFile() {
        // listFiles gives null when the folder is missing or unreadable, so this returns null
        // before the first save.
        File[] files = getCrashDir().listFiles();
        if (files == null || files.length == 0) {
            return null;
        }

        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });
        return files[0];
    }

    /**
     * 获取最新崩溃日志的全部文本内容。
     */
    public String getLatestCrashContent() {
        // Returns an empty string when there is no file or when reading fails.
        return readCrashContent(getLatestCrashFile());
    }

    /**
     * 获取全部崩溃日志文件。
     *
     * 说明：
     * 1. 返回结果按文件最后修改时间由旧到新排序；
     * 2. 如果当前还没有任何崩溃文件，返回空数组，不返回 null。
     */
    public File[] getCrashFiles() {
        File[] files = getCrashDir().listFiles();
        if (files == null || files.length == 0) {
            return new File[0];
        }

        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o1.lastModified(), o2.lastModified());
            }
        });
        return files;
    }

    /**
     * 删除单份崩溃日志。
     *
     * 说明：
     * 1. 只删除传入的具体文件；
     * 2. 删除成功返回 true，否则返回 false。
     */
    public boolean deleteCrashFile(File crashFile) {
        // Short-circuits, so null or a missing file returns false without attempting a delete.
        return crashFile != null && crashFile.exists() && crashFile.delete();
    }

    /**
     * 返回崩溃日志目录。
     */
    public File getCrashDir() {
        // Only builds the path; the folder itself is created by save.
        return new File(appContext.getFilesDir(), CRASH_DIR_NAME);
    }

    /**
     * 读取崩溃日志文本内容。
     */
    private String readCrashContent(File crashFile) {
        if (crashFile == null || !crashFile.exists()) {
            return "";
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(crashFile), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line endings, each line gets a single \n back, and then the last one
            // is removed: "a\r\nb\n" is returned as "a\nb".
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        } finally {
            CloseUtils.closeIO(reader);
        }
    }

    /**
     * 清理超出保留上限的旧崩溃日志文件。
     *
     * 策略：
     * 1. 按最后修改时间由新到旧排序；
     * 2. 前 20 份日志保留；
     * 3. 超出部分逐个删除，目录中只剩下最近 20 份。
     */
    private void trimOldFiles(File crashDir) {
        // With 23 files, sorting newest first and deleting from index 20 onward removes the three
        // oldest. With 20 or fewer, nothing is touched, and a failed delete is ignored.
        File[] files = crashDir.listFiles();
        if (files == null || files.length <= MAX_CRASH_FILE_COUNT) {
            return;
        }

        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });

        for (int i = MAX_CRASH_FILE_COUNT; i < files.length; i++) {
            if (files[i] != null && files[i].exists()) {
                files[i].delete();
            }
        }
    }

}
