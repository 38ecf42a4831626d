/*
 * Keeps chosen names in the app's SQLite file babyname.db. Every call opens it, creates kept_names
 * if missing, runs one statement and closes it, so nothing stays open between calls.
 */
package com.lantavan.analysis.babyname.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantavan.analysis.babyname.bean.nameBean;

import java.util.ArrayList;
import java.util.List;

/** The kept candidate names, one row a full name. */
public class DbTools {

	private static SQLiteDatabase open(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("babyname.db", Context.MODE_PRIVATE, null);
		// The key (xingshi, name_) makes keeping the same full name again replace its row, with
		// the newer field values, instead of adding a second one.
		db.execSQL("create table if not exists kept_names (xingshi text, name_ text, gender_ text, birthday_ text,"
				+ " score_ integer, birth_type integer, primary key (xingshi, name_))");
		return db;
	}

	public static void insertKeptName(nameBean bean, Context context) {
		SQLiteDatabase db = open(context);
		// Values go in column order: xingshi, name_, gender_, birthday_, score_, birth_type.
		db.execSQL("insert or replace into kept_names values (?, ?, ?, ?, ?, ?)", new Object[] { bean.xingshi,
				bean.name_, bean.gender_, bean.birthday_, bean.score_, bean.birth_type });
		db.close();
	}

	public static void delKeptName(Context context, nameBean bean) {
		SQLiteDatabase db = open(context);
		// Matches on the key only; the bean's other fields are ignored.
		db.execSQL("delete from kept_names where xingshi = ? and name_ = ?", new Object[] { bean.xingshi, bean.name_ });
		db.close();
	}

	public static List<nameBean> getKeptNames(Context context) {
		SQLiteDatabase db = open(context);
		// There is no order by, so row order is whatever SQLite returns; an empty table gives an
		// empty list.
		Cursor cursor = db.rawQuery("select xingshi, name_, gender_, birthday_, score_, birth_type from kept_names", null);
		List<nameBean> list = new ArrayList<nameBean>();
		while (cursor.moveToNext()) {
			nameBean bean = new nameBean();
			bean.xingshi = cursor.getString(0);
			bean.name_ = cursor.getString(1);
			bean.gender_ = cursor.getString(2);
			bean.birthday_ = cursor.getString(3);
			bean.score_ = cursor.getInt(4);
			bean.birth_type = cursor.getInt(5);
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}
}
