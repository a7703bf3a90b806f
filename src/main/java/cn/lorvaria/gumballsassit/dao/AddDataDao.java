/*
 * Stores and reads GGData records in the adverdata table of the shared CollectDBHelper database,
 * and also reads rows from its collect table. Each method borrows a connection with
 * openHelper.getDataBase and wraps its work in a transaction. It then hands the connection back
 * with closeDataBase, passing the same ReadDB or WritDB type, so the helper's write flag is raised
 * and lowered in pairs. Errors are caught inside each method: reads return whatever rows were
 * mapped, and a failed write is rolled back.
 */
package cn.lorvaria.gumballsassit.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.lorvaria.gumballsassit.data.CollectData;
import cn.lorvaria.gumballsassit.data.GGData;
import cn.lorvaria.gumballsassit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AddDataDao {

	private final Context context;
	private static AddDataDao addDataDao;
	/**
	 * Static, so every AddDataDao shares one helper. CollectDBHelper.init builds its instance only
	 * once, so CollectDao uses this same helper and the same write flag.
	 */
	private static CollectDBHelper openHelper;

	public AddDataDao(Context context) {
		this.context = context;
		// 实例化数据操作
		if (openHelper == null) {
			CollectDBHelper.init(context);
			openHelper = CollectDBHelper.getInstance();
		}
	}

	/**
	 * Returns the instance built on the first call; later calls ignore their context argument.
	 */
	public static AddDataDao getInstance(Context context) {
		if (addDataDao == null)
			addDataDao = new AddDataDao(context);
		return addDataDao;
	}

	/**
	 * Returns every adverdata row whose litpic equals path exactly. The path is bound as a query
	 * argument, and when nothing matches the list is empty.
	 */
	@SuppressLint("NewApi")
	public List<GGData> getCollectList(String path) {
		List<GGData> datalist = new ArrayList<GGData>();
		try {
			SQLiteDatabase db = openHelper.getDataBase(CollectDBHelper.ReadDB);
			db.beginTransaction();
			Cursor cursor = db
					.rawQuery(
							"select aid, url, litpic, name, token,status from adverdata where litpic=?",
							new String[] { path });
			while (cursor.moveToNext()) {
				GGData adverData = new GGData();
				adverData.setAid(cursor.getInt(cursor.getColumnIndex("aid")));//广告id
				adverData.setUrl(cursor.getString(cursor.getColumnIndex("url")));//跳转地址
				adverData.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
				adverData.setName(cursor.getString(cursor.getColumnIndex("name")));//广告名字
				adverData.setToken(cursor.getString(cursor.getColumnIndex("token")));
				adverData.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
				datalist.add(adverData);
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

	/**
	 * Inserts one adverdata row from adverData, but stores the status argument in place of
	 * adverData's own status. Because aid is the primary key, saving an aid that already exists
	 * throws SQLException, which is caught, and the existing row is kept.
	 */
	@SuppressLint("NewApi")
	public synchronized void saveAdverData(GGData adverData,int status) {
		try {
			SQLiteDatabase db = openHelper.getDataBase(CollectDBHelper.WritDB);
				db.beginTransaction();
				try {
					db.execSQL(
							"insert into adverdata(aid, url, litpic, name, token,status) values(?,?,?,?,?,?) ",
							new Object[] { adverData.getAid(),
									adverData.getUrl(),adverData.getLitpic(),adverData.getName(),adverData.getToken(),status});
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
					openHelper.closeDataBase(CollectDBHelper.WritDB, db);
				}
		} catch (SQLException e) {
			e.toString();
		}
	}

	/**
	 * The int aid is written into the statement text, so aid 5 gives "delete from adverdata where
	 * aid = 5". An aid with no row removes nothing.
	 */
	public void delete(int aid) {
		try {
			SQLiteDatabase db = openHelper.getDataBase(CollectDBHelper.WritDB);
			db.beginTransaction();
			try {
				db.execSQL("delete from adverdata where aid = " + aid);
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
	 * Reads from the collect table, not adverdata. Since aid is that table's primary key, the list
	 * holds the one matching row or is empty.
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
