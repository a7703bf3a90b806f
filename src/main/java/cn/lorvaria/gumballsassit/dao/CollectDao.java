/*
 * Stores and reads CollectData rows in the collect table of the shared CollectDBHelper database.
 * It can list all rows, save one, delete one by aid, and look one up by aid. Every method borrows
 * a connection through openHelper.getDataBase and returns it with closeDataBase using the same
 * ReadDB or WritDB type, which keeps the helper's write flag and reader count paired. Errors are
 * caught inside the methods, so reads return the rows gathered so far and a failed write is rolled
 * back.
 */
package cn.lorvaria.gumballsassit.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.lorvaria.gumballsassit.data.CollectData;
import cn.lorvaria.gumballsassit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectDao {

	private final Context context;
	private static CollectDao collectDao;
	/**
	 * Static, and set only once. CollectDBHelper.init builds its instance only once, so AddDataDao
	 * works on this same helper and the same write flag.
	 */
	private static CollectDBHelper openHelper;

	public CollectDao(Context context) {
		this.context = context;
		// 实例化数据操作
		if (openHelper == null) {
			CollectDBHelper.init(context);
			openHelper = CollectDBHelper.getInstance();
		}
	}

	/**
	 * The first call's context is kept; later arguments are ignored.
	 */
	public static CollectDao getInstance(Context context) {
		if (collectDao == null)
			collectDao = new CollectDao(context);
		return collectDao;
	}

	/**
	 * Reads every collect row. The query has no ORDER BY, so the order is whatever SQLite returns,
	 * and an empty table gives an empty list.
	 */
	@SuppressLint("NewApi")
	public List<CollectData> getCollectList() {
		List<CollectData> datalist = new ArrayList<CollectData>();
		try {
			SQLiteDatabase db = openHelper.getDataBase(CollectDBHelper.ReadDB);
			db.beginTransaction();
			Cursor cursor = db
					.rawQuery(
							"select aid, title, shorttitle, desc, pubdate, litpic, arcurl from collect ",
							new String[] {});
			while (cursor.moveToNext()) {
				CollectData collectData = new CollectData();
				collectData.setAid(cursor.getInt(cursor.getColumnIndex("aid")));
				collectData.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				collectData.setShortTitle(cursor.getString(cursor
						.getColumnIndex("shorttitle")));
				collectData.setDesc(cursor.getString(cursor
						.getColumnIndex("desc")));
				collectData.setPubdate(cursor.getString(cursor
						.getColumnIndex("pubdate")));
				collectData.setLitpic(cursor.getString(cursor
						.getColumnIndex("litpic")));
				collectData.setArcurl(cursor.getString(cursor
						.getColumnIndex("arcurl")));
				datalist.add(collectData);
			}
			cursor.close();
			db.setTransactionSuccessful();
			db.endTransaction();
			// Returning the connection as ReadDB undoes the reader count that getDataBase added.
			openHelper.closeDataBase(CollectDBHelper.ReadDB, db);
		} catch (Exception e) {
			e.toString();
		}
		return datalist;
	}

	/**
	 * Inserts one row built from all seven fields of collectData. Because aid is the primary key,
	 * saving an aid already present throws SQLException, which is caught, so the old row stays and
	 * nothing is added.
	 */
	@SuppressLint("NewApi")
	public synchronized void saveCollectData(CollectData collectData) {
		try {
			SQLiteDatabase db = openHelper.getDataBase(CollectDBHelper.WritDB);
				db.beginTransaction();
				try {
					db.execSQL(
							"insert into collect(aid, title, shorttitle, desc, pubdate, litpic, arcurl) values(?,?,?,?,?,?,?) ",
							new Object[] { collectData.getAid(),
									collectData.getTitle(),
									collectData.getShortTitle(),
									collectData.getDesc(),
									collectData.getPubdate(),
									collectData.getLitpic(), collectData.getArcurl() });
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
					openHelper.closeDataBase(CollectDBHelper.WritDB, db);
				}
		} catch (SQLException e) {
			e.toString();
		}
	}

	public void delete(int aid) {
		try {
			SQLiteDatabase db = openHelper.getDataBase(CollectDBHelper.WritDB);
			db.beginTransaction();
			try {
				// The int aid is written straight into the statement, so 7 gives "delete from
				// collect where aid = 7". An aid with no matching row removes nothing.
				db.execSQL("delete from collect where aid = " + aid);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			openHelper.closeDataBase(CollectDBHelper.WritDB, db);
		} catch (SQLException e) {
			LogUtil.error(e);
		}
	}

	/**
	 * Since aid is the primary key, the list holds at most one row, and it is empty when that aid
	 * is not stored.
	 */
	public List<CollectData> queryCollectData(int aid) {
		List<CollectData> datalist = new ArrayList<CollectData>();
		try {
			SQLiteDatabase db = openHelper.getDataBase(CollectDBHelper.ReadDB);
			db.beginTransaction();
			Cursor cursor = db
					.rawQuery(
							"select aid, title, shorttitle, desc, pubdate, litpic, arcurl from collect where aid="
									+ aid, new String[] {});
			while (cursor.moveToNext()) {
				CollectData collectData = new CollectData();
				collectData.setAid(cursor.getInt(cursor.getColumnIndex("aid")));
				collectData.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				collectData.setShortTitle(cursor.getString(cursor
						.getColumnIndex("shorttitle")));
				collectData.setDesc(cursor.getString(cursor
						.getColumnIndex("desc")));
				collectData.setPubdate(cursor.getString(cursor
						.getColumnIndex("pubdate")));
				collectData.setLitpic(cursor.getString(cursor
						.getColumnIndex("litpic")));
				collectData.setArcurl(cursor.getString(cursor
						.getColumnIndex("arcurl")));
				datalist.add(collectData);
			}
			cursor.close();
			db.setTransactionSuccessful();
			db.endTransaction();
			openHelper.closeDataBase(CollectDBHelper.ReadDB, db);
		} catch (Exception e) {
			e.toString();
		}
		return datalist;
	}

}
