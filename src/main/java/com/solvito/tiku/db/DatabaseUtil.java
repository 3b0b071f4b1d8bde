/*
 * Stores one row per recording download in SQLite, keyed by vod id, with a status and a local
 * path. queryByVodId copies a matching row into a new LiveVod, whose fields stay empty strings
 * when no row matches, and closes its cursor in a finally block. UpdateVodId writes the row with
 * replace, so saving the same id twice leaves only the newer values.
 */
package com.solvito.tiku.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvito.tiku.json.LiveVod;

/**
 * 应用的数据库
 */
public class DatabaseUtil extends SQLiteOpenHelper
{
	private static final String DB_NAME = "tiku.db";
	private static final int DB_VERSION = 1;

	// 直播录制件
	private static final String TABLE_LIVE_VOD = "live_vod";

	public DatabaseUtil(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Making vod_id the primary key is what lets replace overwrite a row; a LiveVod with a
		// null status or path breaks the NOT NULL rule and is not stored.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LIVE_VOD + " (vod_id TEXT PRIMARY KEY, status TEXT NOT NULL, local_path TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/**
	 * 查询录制件的记录，没有记录时状态和路径为空
	 */
	public LiveVod queryByVodId(String vodId)
	{
		LiveVod vod = new LiveVod();
		Cursor cursor = getReadableDatabase().query(TABLE_LIVE_VOD, new String[] { "status", "local_path" }, "vod_id = ?", new String[] { vodId }, null, null, null);
		try
		{
			if (cursor.moveToFirst())
			{
				vod.status = cursor.getString(0);
				vod.localPath = cursor.getString(1);
			}
		}
		finally
		{
			cursor.close();
		}
		return vod;
	}

	/**
	 * 保存录制件的状态和本地路径，没有记录时新增
	 */
	public void UpdateVodId(LiveVod vod, String vodId)
	{
		ContentValues values = new ContentValues();
		values.put("vod_id", vodId);
		values.put("status", vod.status);
		values.put("local_path", vod.localPath);
		// replace catches SQL errors, logs them and returns -1 instead of throwing, and that
		// return value is dropped here.
		getWritableDatabase().replace(TABLE_LIVE_VOD, null, values);
	}
}
