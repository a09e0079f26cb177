package com.brinoria.bestenglishgrammar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The content database: lessons, questions, topics, results and the received notifications.
 * It ships as an asset and is copied into the app's databases folder on the first run
 * (and again by MainActivity on each new version code).
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "englishgrammar.db";

    private final Context myContext;

    public DataBaseHelper(Context context) {
        // With version 1 and an empty onCreate and onUpgrade, this helper never builds or migrates
        // tables. The schema comes only from the copied asset.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    /** Copies the bundled database from the assets when the app has none yet. */
    public void createDataBase() throws IOException {
        // This checks the file rather than opening the helper, so no empty database is created
        // ahead of the copy.
        if (!myContext.getDatabasePath(DB_NAME).exists()) {
            copyDataBase();
        }
    }

    /** Copies the bundled database over the app's database. */
    public void copyDataBase() throws IOException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        // On a fresh install the databases folder may not exist yet.
        dbFile.getParentFile().mkdirs();
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        OutputStream myOutput = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, and the loop also stops on 0.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            // Both streams are closed even when the copy fails part way.
            myOutput.close();
            myInput.close();
        }
    }

    /** Opens the copied database through this helper's own connection. */
    public void openDataBase() throws SQLException {
        getWritableDatabase();
    }

    public Cursor getQry(String sql) {
        // The caller must close the cursor; rawQuery is meant for statements that return rows.
        return getWritableDatabase().rawQuery(sql, null);
    }

    /** A SELECT on the content database (App_search_Activity's quick links). */
    public Cursor runQuery(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    /** A SELECT on the content database (Stories, Thired_, Points_view). */
    public Cursor getCursor(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    /** A SELECT on the content database (Show_story). */
    public Cursor query(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    /** Stores a received push message as a GCM_Data row. */
    public void insertGCM_Message(String title, String message, String date, String type, String isRead, int nott) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        values.put("date", date);
        values.put("type", type);
        values.put("isRead", isRead);
        values.put("nott", nott);
        getWritableDatabase().insert("GCM_Data", null, values);
    }

    /** Marks the GCM_Data row with this id as read. */
    public void update_byNotificationId(int id) {
        // The id is bound as an argument rather than pasted into the SQL text.
        getWritableDatabase().execSQL("UPDATE GCM_Data SET isRead=1 WHERE id=?", new Object[]{id});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
