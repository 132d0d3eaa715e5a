/*
 * SQLite helper for records.db, version 1, holding two tables. read_record marks which topics a
 * user has read, and buy_record keeps a counter per token and product. Each table's primary key is
 * a pair of text columns, which lets INSERT OR IGNORE create a row at most once. Every public
 * method synchronizes on the helper, so calls from different threads run one at a time.
 */
package com.valrabex.bt;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.androidex.util.TextUtil;

public class RecordDb extends SQLiteOpenHelper {

	RecordDb(Context context) {
		super(context, "records.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE read_record (user_id TEXT NOT NULL, topic_id TEXT NOT NULL, PRIMARY KEY (user_id, topic_id))");
		db.execSQL("CREATE TABLE buy_record (token TEXT NOT NULL, product_id TEXT NOT NULL, count INTEGER NOT NULL, PRIMARY KEY (token, product_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Builds the two bind arguments in placeholder order: the first value binds to the first ? of
	 * each query below.
	 */
	private static String[] key(String a, String b) {
		return new String[] { TextUtil.filterNull(a), TextUtil.filterNull(b) };
	}

	/**
	 * Calling again with the same pair changes nothing, because the primary key makes the repeat
	 * insert be ignored.
	 */
	public synchronized void saveRead(String userId, String topicId) {
		getWritableDatabase().execSQL("INSERT OR IGNORE INTO read_record (user_id, topic_id) VALUES (?, ?)", key(userId, topicId));
	}

	public synchronized boolean isRead(String userId, String topicId) {
		try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM read_record WHERE user_id = ? AND topic_id = ?",
				key(userId, topicId))) {
			return c.moveToFirst();
		}
	}

	/**
	 * In one transaction, inserts a zero row if none exists, increments it, and reads it back.
	 * Returns the new count: the first call for a pair returns 1, the next returns 2. If any step
	 * throws, the transaction ends without being marked successful and is rolled back.
	 */
	public synchronized int addBuyCount(String token, String productId) {
		String[] args = key(token, productId);
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL("INSERT OR IGNORE INTO buy_record (token, product_id, count) VALUES (?, ?, 0)", args);
			db.execSQL("UPDATE buy_record SET count = count + 1 WHERE token = ? AND product_id = ?", args);
			int count;
			try (Cursor c = db.rawQuery("SELECT count FROM buy_record WHERE token = ? AND product_id = ?", args)) {
				count = c.moveToFirst() ? c.getInt(0) : 0;
			}
			db.setTransactionSuccessful();
			return count;
		} finally {
			db.endTransaction();
		}
	}
}
