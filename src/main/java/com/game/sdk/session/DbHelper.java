/*
 * Opens the SQLite file huosdk_session.db at the version the caller gives. The file holds two
 * tables of two text columns each. Any upgrade drops both tables and recreates them empty, so
 * stored accounts and contacts are lost.
 */
package com.game.sdk.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.game.sdk.session.store.ContactStore;
import com.game.sdk.session.store.LoginStore;

/**
 * The SDK's database: remembered accounts (LoginStore) and contacts (ContactStore).
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "huosdk_session.db";

    /**
     * The version must be at least 1, or SQLiteOpenHelper rejects it. Passing a higher version
     * than the file has triggers onUpgrade.
     */
    public DbHelper(Context context, CursorFactory factory, int version) {
        super(context, DB_NAME, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With "if not exists", a table already present is left as it is rather than causing an
        // error.
        db.execSQL("create table if not exists " + LoginStore.TABLE_NAME + "("
                + LoginStore.KEY_USERNAME + " text, " + LoginStore.KEY_PASSWORD + " text)");
        db.execSQL("create table if not exists " + ContactStore.TABLE_NAME + "("
                + ContactStore.COLUMN_TYPE + " text, " + ContactStore.COLUMN_INFO + " text)");
    }

    /** Drops both tables and creates them anew. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + LoginStore.TABLE_NAME);
        db.execSQL("drop table if exists " + ContactStore.TABLE_NAME);
        onCreate(db);
    }
}
