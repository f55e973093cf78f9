/*
 * Wraps the app database for two jobs: a keyword-to-value settings store in the assis table and a
 * search history in the records table. Public methods get database handles from the shared
 * DatabaseHelper on each call and close them afterwards, so callers need no setup beyond
 * construction. updateUserinfo saves the cached login user as one assis row per field plus a
 * userid flag, and queryUserinfo rebuilds it from the same keys. The first-login flag is another
 * assis row: initData writes it, clearinitData or clearAssisData removes it, and isFirstLogin
 * tests it.
 */
package com.hc.beian.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hc.beian.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class MobileDao extends ContextWrapper {
	private static final String TAG = "MobileDao";
	/**
	 * Built once in the constructor; each method asks it for a fresh handle per call.
	 */
	private DatabaseHelper databaseHelper;
	private Context context = null;

	public MobileDao(Context context) {
		super(context);
		this.context = context;
		this.databaseHelper = new DatabaseHelper(this.context);
		Log.e("20178_4","dao方法里的构造方法");
	}

	/**
	 * A plain insert with no keyword check, so two calls leave two firstlogin rows. isFirstLogin
	 * only tests that at least one exists, and clearinitData deletes them all.
	 */
	public void initData() {
		Log.e("20178_4","dao方法里的initData方法");
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getWritableDatabase();

			db.execSQL("insert into assis (keyword,value) values (?,?)", new Object[] { "firstlogin", "1" });

		} catch (Exception e) {
			Log.e(TAG, "initData() error:" + e.toString());
		} finally {
			closeDB(db);
		}
	}

	/**
	 * Returns the value of the first row the query yields, or null in four cases: the keyword is
	 * null, no row matches, the query throws, or the stored value itself is null.
	 */
	public String queryAssisValue(String keyword) {
		if (!checkString(keyword)) {
			return null;
		}
		String value = null;
		SQLiteDatabase db = null;
		Cursor mCursor = null;
		try {
			db = databaseHelper.getReadableDatabase();
			mCursor = db.rawQuery("select value from assis where keyword=?", new String[] { keyword });
			if (mCursor != null && mCursor.moveToFirst()) {
				value = mCursor.getString(0);
			}
		} catch (Exception e) {
			
			Log.d(TAG, "queryAssisValue() error:" + e.toString());
		} finally {
			closeDB(db);
			closeCursor(mCursor);
		}
		return value;
	}

	/**
	 * Returns 1 when existing rows were updated, 2 when a new row was inserted, and -1 on a null
	 * argument or an error. An update changes every row with that keyword; a null value removes
	 * the keyword's rows, so nothing stored before outlives it.
	 */
	public int updateAssisValue(String keyword, String value) {
		// With a null keyword the delete inside returns at once without touching the table, so the
		// call only returns -1.
		if (!checkString(keyword) || !checkString(value)) {
			delAssisValue(keyword);
			return -1;
		}
		SQLiteDatabase db = null;
		
		try {
			db = databaseHelper.getWritableDatabase();

			ContentValues initialValues = new ContentValues();
			// Both the update and the insert below store the trimmed value.
			initialValues.put("value", value.trim());

			// Updates first and inserts only when no row matched. For example, the first save of
			// "tel" inserts and returns 2, and the next save updates and returns 1.
			int rows = db.update("assis", initialValues, "keyword=?", new String[] { keyword });
			if (rows > 0) {
				return 1;
			}
			db.execSQL("insert into assis (keyword,value) values (?,?)", new Object[] { keyword, value.trim() });

		} catch (Exception e) {
			Log.e(TAG, "updateAssisValue() error:" + e.toString());
			return -1;
		} finally {
			closeDB(db);
		}

		return 2;

	}

	/**
	 * Removes every row with this keyword; a null keyword returns without opening the database.
	 */
	public void delAssisValue(String keyword) {
		if (!checkString(keyword)) {
			return;
		}
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getWritableDatabase();
			db.execSQL("delete from assis where keyword=?", new Object[] { keyword });

		} catch (Exception e) {
			Log.d(TAG, "delAssisValue() error:" + e.toString());
		} finally {
			closeDB(db);
		}
	}

	/**
	 * Deletes only the first-login rows, so isFirstLogin reports true again while all other
	 * settings stay.
	 */
	public void clearinitData() {
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getWritableDatabase();
			db.execSQL("delete from assis where keyword='firstlogin'");

		} catch (Exception e) {
			Log.d(TAG, "clearinitData() error:" + e.toString());
		} finally {
			closeDB(db);
		}
	}
	
	/**
	 * Empties the whole assis table, including the first-login flag and the cached user fields;
	 * queryUserinfo then returns null because userid is gone.
	 */
	public void clearAssisData() {
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getWritableDatabase();
			db.execSQL("delete from assis ");

		} catch (Exception e) {
			Log.d(TAG, "clearinitData() error:" + e.toString());
		} finally {
			closeDB(db);
		}
	}

	/**
	 * Defaults to true, so a read error also reports a first login. Any firstlogin row makes it
	 * false, whatever its value.
	 */
	public boolean isFirstLogin() {
		Cursor mCursor = null;
		SQLiteDatabase db = null;
		boolean isFirstLogin = true;
		try {
			db = databaseHelper.getReadableDatabase();

			mCursor = db.rawQuery("select keyword from assis where keyword='firstlogin'", null);

			if (mCursor != null && mCursor.moveToFirst()) {
				isFirstLogin = false;
			}
		} catch (Exception e) {
			Log.d(TAG, "isFirstLogin() error:" + e.toString());
		} finally {
			closeDB(db);
			closeCursor(mCursor);
		}
		return isFirstLogin;
	}

	// 关闭游标
	private void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	// 关闭数据库
	private void closeDB(SQLiteDatabase db) {
		if (db != null) {
			db.close();
		}
	}

	// 检测String类型数据处理
	private boolean checkString(String word) {
		// Only null fails here; empty or blank strings pass and get stored.
		if (word == null) {
			return false;
		}
		return true;
	}
	/**
	 * A null bean only sets userid to "0", which makes queryUserinfo return null. The other cached
	 * fields are left as they were. A null field of a bean removes the value stored for it, so no
	 * earlier user's value survives.
	 */
	public void updateUserinfo(UserBean.DataBean userbean){
       	if(userbean!=null){
       	   // userid holds the flag "1", separate from the user's own id. queryUserinfo treats any
       	   // value other than "0" or empty as a logged-in user.
       	   updateAssisValue("userid", "1");
           	updateAssisValue("remark", userbean.remark);
           	updateAssisValue("status", userbean.status);
           	updateAssisValue("volunteerNum", userbean.volunteerNum);
           	updateAssisValue("adminStatus",userbean.adminStatus);
           	updateAssisValue("tel",userbean.tel);
           	updateAssisValue("volunteerUnit", userbean.volunteerUnit);
           	updateAssisValue("volunteerPhone",userbean.volunteerPhone);
           	updateAssisValue("type",userbean.type);
           	updateAssisValue("volunteerService",userbean.volunteerService);
           	updateAssisValue("companyName",userbean.companyName);
           	updateAssisValue("lockedState",userbean.lockedState);
           	updateAssisValue("id",userbean.id);
           	updateAssisValue("volunteerPerson",userbean.volunteerPerson);
           	updateAssisValue("username",userbean.username);
           	updateAssisValue("createUser", userbean.createUser);
           	updateAssisValue("address", userbean.address);
           	updateAssisValue("email",userbean.email);
           	updateAssisValue("continuousFailureTimes",userbean.continuousFailureTimes);
           	updateAssisValue("name",userbean.name);
           	updateAssisValue("createDate",userbean.createDate);
           	updateAssisValue("lockingTime",userbean.lockingTime);
           	updateAssisValue("da",userbean.da);
       	}else{
       	   updateAssisValue("userid", "0");
       	}
       	
       }
       /**
        * Returns null unless the userid flag exists and is neither "0" nor empty. Each field costs
        * its own query and database open. Several keys are read twice and the later read wins, so
        * id ends up with the "id" row rather than the "1" flag.
        */
       public UserBean.DataBean queryUserinfo(){
    	   String id = queryAssisValue("userid");
           	if(id!=null){
           		if(!id.equalsIgnoreCase("0") && !id.equalsIgnoreCase("")){
           			UserBean.DataBean userbean = new UserBean.DataBean();
		           	userbean.id=queryAssisValue("userid");
		           	userbean.username=queryAssisValue("username");
		           	userbean.status=queryAssisValue("status");
		           	userbean.email=queryAssisValue("email");
		           	userbean.address=queryAssisValue("address");
		           	userbean.continuousFailureTimes=queryAssisValue("continuousFailureTimes");
		           	userbean.adminStatus=queryAssisValue("adminStatus");
		           	userbean.tel=queryAssisValue("tel");
		           	userbean.name=queryAssisValue("name");
		           	userbean.remark=queryAssisValue("remark");
		           	userbean.status=queryAssisValue("status");
		           	userbean.volunteerNum=queryAssisValue("volunteerNum");
		           	userbean.adminStatus=queryAssisValue("adminStatus");
		           	userbean.tel=queryAssisValue("tel");
		           	userbean.volunteerUnit=queryAssisValue("volunteerUnit");
		           	userbean.volunteerPhone=queryAssisValue("volunteerPhone");
		           	userbean.type=queryAssisValue("type");
		           	userbean.volunteerService=queryAssisValue("volunteerService");
		           	userbean.companyName=queryAssisValue("companyName");
		           	userbean.lockedState=queryAssisValue("lockedState");
		           	userbean.id=queryAssisValue("id");
		           	userbean.volunteerPerson=queryAssisValue("volunteerPerson");
		           	userbean.username=queryAssisValue("username");
		           	userbean.createUser=queryAssisValue("createUser");
		           	userbean.address=queryAssisValue("address");
		           	userbean.email=queryAssisValue("email");
		           	userbean.continuousFailureTimes=queryAssisValue("continuousFailureTimes");
		           	userbean.name=queryAssisValue("name");
		           	userbean.createDate=queryAssisValue("createDate");
		           	userbean.lockingTime=queryAssisValue("lockingTime");
		           	userbean.da=queryAssisValue("da");
		           	return userbean;
           		}else{
           			return null;
           		}
           	}else{
           		return null;
           	}
           	
           }
       /**
        * Adds the search text at most once: isHasRecord scans the table first, and the insert runs
        * only when no equal name exists. Only name is set, so value stays null.
        */
       public void addRecords(String search){
           if(!isHasRecord(search)){
       		   SQLiteDatabase db = databaseHelper.getReadableDatabase();
       		   ContentValues cv = new ContentValues();
       		   cv.put("name", search);
       		   db.insert("records", null, cv);
       		   db.close();
           }
       		 
           }
           /**
            * Reads every row of records and compares names exactly and case-sensitively. The loop
            * keeps scanning after a match, so its cost grows with the whole table.
            */
           public boolean isHasRecord(String record){
       		SQLiteDatabase db = databaseHelper.getReadableDatabase();
       		Cursor cursor = db.query("records", null, null, null, null, null, null);
       		boolean flag = false;
       		while (cursor.moveToNext()) {
       			String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
       			if (record.equals(name)) {
       				flag = true;
       			}
       		}
       		db.close();
       		cursor.close();
       		return flag;
           }
           
           /**
            * Returns every stored name. The query has no ORDER BY, so the list comes back in
            * whatever order SQLite returns.
            */
           public List<String> getRecordsList(){
       	    	List<String> list = new ArrayList<String>();
       	    	SQLiteDatabase db = databaseHelper.getReadableDatabase();
       	    	Cursor cursor = db.query("records", null, null, null, null, null, null);
       	    	while (cursor.moveToNext()) {
       				String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
       				list.add(name);
       			}
       	    	db.close();
       	    	cursor.close();
       	    	return list;
           }
         /**
          * 匹配类似搜索
          */
           public List<String> querySimlarRecord(String spelling) {
       		
       		// The pattern puts % on both sides of the text, so "ab" matches "ab", "xab" and "abc".
       		// A % or _ in the input also acts as a wildcard, and SQLite's LIKE ignores case for
       		// ASCII letters. Results come sorted by name.
       		String  sql = "select * from records where name like ? order by name ";
       		List<String> recordList = new ArrayList<String>();
       		SQLiteDatabase db = databaseHelper.getReadableDatabase();
       		Cursor cursor = db.rawQuery(sql, new String[] { "%" + spelling + "%" });
       		while (cursor.moveToNext()) {
       			String name = cursor.getString(cursor
       					.getColumnIndexOrThrow("name"));
       			 
       			recordList.add(name);
       			
       		}
       		cursor.close();
       		db.close();
       		return recordList;
       	}
       /**
        * 清空records表中的全部记录
        */
       public void deleteAllRecords(){
       	// Clears only the search history; assis settings and the cached user stay untouched.
       	SQLiteDatabase db = databaseHelper.getWritableDatabase();
       	db.execSQL("delete from records");
       	db.close();
       }
	
}
