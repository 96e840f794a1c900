/*
 * Keeps contact details keyed by a short type code in the SQLite table contact, reached through a
 * DbHelper created once by getInstance. Each method gets a database from the helper, runs one
 * statement and closes it again, so no connection is held between calls. saveContact replaces
 * rather than appends by deleting that type's rows before inserting, which keeps at most one row
 * per type as long as writes go through it.
 */
package com.game.sdk.session.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sdk.session.DbHelper;

import java.util.HashMap;

public class ContactStore {
	public static final String TABLE_NAME = "contact";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_INFO = "info";

	public static final String TYPE_QQ = "qq";
	public static final String TYPE_WX = "wx";
	public static final String TYPE_TEL = "tel";
	public static final String TYPE_QQ_GROUP = "qqg";

	private static ContactStore instance;

	/**
	 * Every call after the first returns the same instance, and the context passed to those later
	 * calls is ignored.
	 */
	public static ContactStore getInstance(Context context) {
		if (instance == null)
			instance = new ContactStore(context);
		return instance;
	}

	private DbHelper dbHelper = null;

	private ContactStore(Context context) {
		dbHelper = new DbHelper(context, null, 2);
	}
	
	/**
	 * Returns null, not an empty map, when the database is not open; if several rows share a type,
	 * the row read last overwrites the earlier ones in the map.
	 */
	public HashMap<String, String> getContacts() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		HashMap<String, String> map = null;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			map = new HashMap<String, String>();
			while (cursor.moveToNext()) {
				String type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE));
				String info = cursor.getString(cursor.getColumnIndex(COLUMN_INFO));
				map.put(type, info);
			}
			cursor.close();
		}
		db.close();
		return map;
	}
	
	/**
	 * deleteContact opens and closes its own database before this method opens a writable one.
	 */
	public void saveContact(String type, String info) {
		deleteContact(type);

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		if (db.isOpen()) {
			db.execSQL("insert into " + TABLE_NAME
					+ "(type,info) values(?,?)", new Object[] {
					type, info });
		}
		db.close();
	}
	
	public void deleteContact(String type) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("delete from " + TABLE_NAME + " where " + COLUMN_TYPE
					+ "=?", new String[] { type });
		}
		db.close();
	}

	/**
	 * Returns the empty string when no row matches or the database is not open; only the first
	 * matching row is read.
	 */
	public String getContact(String type) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String info = "";
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
					+ " where " + COLUMN_TYPE + " =?",
					new String[] { type });

			if (cursor.moveToNext()) {
				info = cursor.getString(cursor.getColumnIndex(COLUMN_INFO));
			}
			cursor.close();
		}
		db.close();

		return info;
	}
}
