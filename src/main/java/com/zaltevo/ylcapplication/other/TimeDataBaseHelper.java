/*
 * Opens an SQLite database whose only table, time, holds an auto-increment id and an integer time
 * value. Android calls onCreate to build that table the first time the database is opened and no
 * file exists yet.
 */
package com.zaltevo.ylcapplication.other;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TimeDataBaseHelper extends SQLiteOpenHelper {

    /**
     * With AUTOINCREMENT, SQLite does not hand out an id again after its row is deleted.
     */
    public static final String CREATE_TIME =
            "create table time(" +
            "id integer primary key autoincrement," +
            "time integer)";

    private Context mContext;
    private static final String TAG = "TimeDataBaseHelper";

    public TimeDataBaseHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TIME);
        Log.i(TAG, "onCreate: 数据库创建成功");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
