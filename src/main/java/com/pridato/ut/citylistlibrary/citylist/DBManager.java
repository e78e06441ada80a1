/*
 * Copies the bundled city database out of assets on first use and opens it with SQLite. The
 * constructor sets the static DB_PATH, so it must run before openDateBase. A missing file is
 * copied first, and a failed copy deletes the partial file so the next call tries again.
 * closeDatabase releases the handle.
 */
package com.pridato.ut.citylistlibrary.citylist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 城市数据库：应用自带的 assets/china_city_name.db（表 T_City：CityName、NameSort、CityCode、
 * ProvinceName、ProvinceCode、Latitude、Longitude），第一次打开时复制到应用的数据库目录 {@link #DB_PATH}
 */
public class DBManager {

    public static final String DB_NAME = "china_city_name.db";

    /**
     * 数据库所在目录，创建 DBManager 时确定
     */
    public static String DB_PATH;

    private final Context mContext;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        mContext = context;
        // Static, so every new DBManager overwrites it.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent();
    }

    /**
     * 确保数据库文件已复制到位并打开
     */
    public void openDateBase() {
        database = openDateBase(DB_PATH + "/" + DB_NAME);
    }

    private SQLiteDatabase openDateBase(String dbFile) {
        File file = new File(dbFile);
        // An existing file is opened as is, so a newer bundled copy is not picked up while the old
        // file remains.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = mContext.getAssets().open(DB_NAME);
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The partial file is removed and null is returned, so database stays null and no
                // SQLite open is tried.
                file.delete();
                return null;
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
