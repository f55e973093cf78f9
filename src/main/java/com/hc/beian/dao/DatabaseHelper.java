/*
 * Opens the app's SQLite file and defines two tables: assis, a keyword-to-value store, and
 * records, a list of names. On first creation both tables are built. On a version change both are
 * dropped and rebuilt, so every stored row is lost.
 */
package com.hc.beian.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.hc.beian.R;
import com.hc.beian.util.UtilManager;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DBNAME = "hcleague.db";
	private static final String TAG = "DatabaseHelper";

	public DatabaseHelper(Context ctx) {
		// The schema version is a string resource parsed to an int, so raising that resource
		// triggers onUpgrade the next time the database opens.
		super(ctx, DBNAME, null, UtilManager.String2Int(ctx.getString(R.string.databaseversion)));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "SQLite onCreate!");
		db.execSQL(sql_assis);
		db.execSQL(sql_record);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(TAG, oldVersion + "，SQLite UpGrade!" + newVersion);
		db.execSQL(del_assis);
		db.execSQL(sql_assis);
		db.execSQL(del_record);
		db.execSQL(sql_record);
	}

	// 辅助表
	private String sql_assis = "CREATE TABLE IF NOT EXISTS assis (id integer primary key autoincrement,"
			+ "keyword text not null,value text )";
	private String del_assis = "drop table IF EXISTS  assis";


	private String sql_record = "CREATE TABLE IF NOT EXISTS records (id integer primary key autoincrement,name text not null,value text )";
	private String del_record = "drop table IF EXISTS  records";
}
