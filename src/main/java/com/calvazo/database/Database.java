/*
 * Wraps a SQLite file on external storage that holds saved designs (user name, design type, image
 * path) and a single-row settings table. onCreate seeds that row, onUpdateSetting rewrites one
 * column across the table, and onSelectSetting reads one column from the first row. Together these
 * treat the settings as one record of paired code and label columns. The design queries return
 * user names or image paths for the history screens.
 */
package com.calvazo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class Database extends SQLiteOpenHelper {

	public Database(Context context) {
		// The path is built from the external storage root, so the database file lives outside
		// app-private storage; the version is 1 and onUpgrade does nothing.
		super(context, Environment.getExternalStorageDirectory()+"/poetry/poetryDb.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists designs (_id integer primary key autoincrement,username text,designtype text,imagesrc text);";
		db.execSQL(sql);
		sql = "create table if not exists settings (_id integer primary key autoincrement,item text,itemstr text,yanshu text,yanshustr text,song text,songstr text);";
		db.execSQL(sql);
		sql = "select * from settings;";
		Cursor cursor = db.rawQuery(sql, null);
		// The row is seeded only when the table is empty, so running onCreate again adds no second
		// row. The seeded item and yanshu codes are among those SettingDialog emits for codeid 1
		// and 2.
		if (cursor.getCount() == 0) {
			db.execSQL("insert into settings  (item,itemstr,yanshu,yanshustr,song,songstr) values ('sqhy','诗情画意','5','五言','1','送自己');");
		}
		cursor.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Closes the database returned by getWritableDatabase; the history activities call this from
	 * onDestroy.
	 */
	public void Close() {
		this.getWritableDatabase().close();
	}

	public void onInsertDesignRecord(String name,String designtype,
			String imagesrc) {
		String sql = "insert into designs  (username,designtype,imagesrc) values (?,?,?);";
		this.getWritableDatabase().execSQL(sql, new Object[] { name, designtype, imagesrc });
	}

	/**
	 * Each map holds one key, "name", with a distinct user name; an empty table gives an empty
	 * list.
	 */
	public ArrayList<HashMap<String, Object>> onSelectAllNames() {
		ArrayList<HashMap<String, Object>> arraylist=new ArrayList<HashMap<String,Object>>();
		String sql="select distinct(username) from designs ";
		Cursor cursor=this.getWritableDatabase().rawQuery(sql, null);
		while(cursor.moveToNext()){
			HashMap<String, Object> map=new HashMap<String, Object>();
			String name=cursor.getString(0);
			map.put("name", name);
			arraylist.add(map);
		}
		cursor.close();
		return arraylist;
		
	}

	
	/**
	 * Returns the image paths stored for that user in query order; an unknown name gives an empty
	 * list.
	 */
	public ArrayList<String> onSelectImagesByName(String name) {
		ArrayList<String> arraylist=new ArrayList<String>();
		String sql="select imagesrc from designs where username=?";
		Cursor cursor=this.getWritableDatabase().rawQuery(sql, new String[]{name});
		while(cursor.moveToNext()){
			String username=cursor.getString(0);
			arraylist.add(username);
		}
		cursor.close();
		return arraylist;
		
	}

	public void onUpdateSetting(String settingname, String settingvalue) {
		Log.d("222","");
		// settingname is joined into the SQL as a column name, so it must be one of the settings
		// columns. With no WHERE clause every row is updated, which fits the single seeded row.
		String sql="update   settings set "+settingname+"=?;";
		this.getWritableDatabase().execSQL(sql, new Object[] { settingvalue });
		Log.d("更新设置数据库操作","");
	}

	public String onSelectSetting(String settingname) {
		String value = null;
		String sql = "select item,itemstr,yanshu,yanshustr,song,songstr from  settings;";
		Cursor cursor = this.getWritableDatabase().rawQuery(sql, null);
		this.getWritableDatabase().rawQuery(sql, null).close();
		// Reads the first row, relying on the row seeded in onCreate; a settingname that matches
		// none of the six columns returns null.
		cursor.moveToFirst();
		if ("item".equals(settingname)) {
			value = cursor.getString(0);
		} else if ("itemstr".equals(settingname)) {
			value = cursor.getString(1);
		} else if ("yanshu".equals(settingname)) {
			value = cursor.getString(2);
		} else if ("yanshustr".equals(settingname)) {
			value = cursor.getString(3);
		} else if ("song".equals(settingname)) {
			value = cursor.getString(4);
		} else if ("songstr".equals(settingname)) {
			value = cursor.getString(5);
		}
		cursor.close();
		return value;
	}

}
