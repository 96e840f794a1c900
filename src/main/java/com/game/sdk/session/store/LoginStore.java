/*
 * Remembers accounts that have logged in: each username and password is encoded with Crypto and
 * stored in the SQLite table userlogin, and an integer login flag is kept per game in
 * SharedPreferences named after the game id. Usernames are encoded before every lookup, so queries
 * match the stored encoded form. Passwords are stored with an "@" in front of the encoded text,
 * and every read strips the first character before decoding. saveUser deletes any row for the
 * username and inserts a fresh one, and the readers treat the last row the query returns as the
 * most recent.
 */
package com.game.sdk.session.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sdk.domain.UserInfo;
import com.game.sdk.session.DbHelper;
import com.game.sdk.util.crypto.Crypto;

import java.util.ArrayList;
import java.util.List;

public class LoginStore {
	public static final String TABLE_NAME = "userlogin";
	public static final String KEY_USERNAME = "username";
	public static final String KEY_PASSWORD = "password";

	private static final String KEY_LOGIN_FLAG = "loginFlag";

	private static LoginStore instance;

	public static LoginStore getInstance(Context context) {
		if (instance == null)
			instance = new LoginStore(context);
		return instance;
	}

	private DbHelper dbHelper = null;
	private Context context = null;
	
	/**
	 * Returns 0 when no flag has been set for this game id.
	 */
	public static int getLoginFlag(Context context, String gameId) {
		//context.getSharedPreferences(String name, int mode)第一个参数是xml的名字，第二个代表mode，0为私有模式
		SharedPreferences preferences = context.getSharedPreferences(gameId, Context.MODE_PRIVATE);
		return preferences.getInt(KEY_LOGIN_FLAG, 0);
	}
	
	public static void setLoginFlag(Context context, String gameId, int loginFlag) {
		SharedPreferences preferences = context.getSharedPreferences(gameId, Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before this method returns.
		preferences.edit().putInt(KEY_LOGIN_FLAG, loginFlag).commit();
	}
	
	private LoginStore(Context context) {
		this.context = context;
		dbHelper = new DbHelper(context, null, 2);
	}

	/**
	 * Reads from the last row back to the first, so the list is newest-first under the query's row
	 * order; it returns null when the database is not open. Only the last row is inside the try,
	 * where a failure is printed and that row left out, while an exception in the loop below
	 * reaches the caller.
	 */
	public List<UserInfo> getUsers() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<UserInfo> list = null;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			list = new ArrayList<UserInfo>();
			try {

				if (cursor.moveToLast()) {
					UserInfo info = new UserInfo();
					String username = cursor
							.getString(cursor.getColumnIndex(KEY_USERNAME));
					String password = cursor
							.getString(cursor.getColumnIndex(KEY_PASSWORD));

					info.username = username;
					info.password = password;

					// stored passwords carry a one-character prefix
					info.password = info.password.substring(1,
							info.password.length());

					info.username = Crypto.decode(info.username);
					info.password = Crypto.decode(info.password);
					list.add(info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Continues from where moveToLast left the cursor, so the last row is not added twice;
			// on an empty table this returns false at once.
			while (cursor.moveToPrevious()) {
				UserInfo info = new UserInfo();
				String username = cursor
						.getString(cursor.getColumnIndex(KEY_USERNAME));
				String password = cursor
						.getString(cursor.getColumnIndex(KEY_PASSWORD));

				info.username = username;
				info.password = password;

				info.password = info.password.substring(1,
						info.password.length());

				info.username = Crypto.decode(info.username);
				info.password = Crypto.decode(info.password);
				list.add(info);
			}

			cursor.close();
		}
		db.close();
		return list;
	}

	/**
	 * The plain username is passed because deleteUser encodes it itself, and encoding here first
	 * would encode it twice and miss the stored row.
	 */
	public void saveUser(String username, String password) {
		deleteUser(username);

		username = Crypto.encode(username);
		password = Crypto.encode(password);

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		if (db.isOpen()) {
			// The "@" written here is the single character every reader removes with substring(1)
			// before decoding.
			db.execSQL("insert into " + TABLE_NAME
					+ "(username,password) values(?,?)", new Object[] {
					username, "@" + password });
		}
		db.close();
	}

	/**
	 * Matching depends on Crypto.encode giving the same output for the same input, since the
	 * lookup compares encoded forms.
	 */
	public boolean hasUser(String username) {
		boolean result = false;
		username = Crypto.encode(username);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
					+ " where " + KEY_USERNAME + "=?",
					new String[] { username });
			if (cursor.moveToNext()) {
				result = true;
			}
			cursor.close();
		}
		db.close();
		return result;
	}

	public void deleteUser(String username) {
		username = Crypto.encode(username);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("delete from " + TABLE_NAME + " where " + KEY_USERNAME
					+ "=?", new String[] { username });
		}
		db.close();
	}

	/**
	 * When no row matches or the database is not open, the empty default is still passed to
	 * Crypto.decode, so the caller gets whatever that returns.
	 */
	public String getPassword(String username) {
		username = Crypto.encode(username);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String password = "";
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
					+ " where " + KEY_USERNAME + " =?",
					new String[] { username });

			if (cursor.moveToNext()) {
				password = cursor
						.getString(cursor.getColumnIndex(KEY_PASSWORD));
				password = password.substring(1, password.length());
			}
			cursor.close();
		}

		db.close();

		password = Crypto.decode(password);

		return password;
	}

	/**
	 * Never returns null: with an empty table or a closed database, the UserInfo comes back with
	 * its fields unset.
	 */
	public UserInfo getLastUser() {
		UserInfo info = new UserInfo();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from  " + TABLE_NAME, null);
			if (cursor.moveToLast()) {
				String username = cursor
						.getString(cursor.getColumnIndex(KEY_USERNAME));
				String password = cursor
						.getString(cursor.getColumnIndex(KEY_PASSWORD));
				info.username = username;
				info.password = password;

				info.password = info.password.substring(1,
						info.password.length());

				info.username = Crypto.decode(info.username);
				info.password = Crypto.decode(info.password);
			}
			cursor.close();
		}
		db.close();
		return info;
	}
}
