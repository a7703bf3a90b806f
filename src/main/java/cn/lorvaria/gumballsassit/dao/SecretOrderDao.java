/*
 * Reads command entries from the datiqidat table through the shared DBHelper, either all rows or
 * only those whose question contains a keyword. Each row's id, type, question and answer are
 * mapped into SecretOrderData objects, ordered by id. The constructor runs createDataBase and
 * opens a readable connection. Each query then reopens a readable connection into the db field,
 * reads inside a transaction and closes it.
 */
package cn.lorvaria.gumballsassit.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.lorvaria.gumballsassit.data.SecretOrderData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SecretOrderDao {

	private final Context mContext;
	private SQLiteDatabase db;
	private static SecretOrderDao secretOrderDao;
	/**
	 * Static, so every instance shares the DBHelper set up by the first constructor call.
	 */
	private static DBHelper openHelper;
	public SecretOrderDao(Context mContext) {
		this.mContext = mContext;
		 // 实例化数据操作  
		if (openHelper == null) {
			DBHelper.init(mContext);
			openHelper = DBHelper.getInstance();
		}
		try {
			openHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		db = openHelper.getReadableDatabase();
	}
	/**
	 * Later calls return the first instance and ignore their context.
	 */
	public static SecretOrderDao getInstance(Context context) {
		if(secretOrderDao == null)
			secretOrderDao = new SecretOrderDao(context);
		return secretOrderDao;
	}
	
	/**
	 *获取秘笈指令数据 
	 * @return
	 */
	public List<SecretOrderData> getSecretOrderData(){
		db = openHelper.getReadableDatabase();
		db.beginTransaction();
		List<SecretOrderData> datalist = new ArrayList<SecretOrderData>();
		try {
			Cursor cursor = db
					.rawQuery("select * from datiqidat order by id", new String[] {});
			while (cursor.moveToNext()) {
				SecretOrderData data = new SecretOrderData();
				data.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				data.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				data.setQuestion(cursor.getString(cursor
						.getColumnIndex("question")));
				data.setAnswer(cursor.getString(cursor
						.getColumnIndex("answer")));
				datalist.add(data);
			}
			cursor.close();
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		} catch (Exception e) {
		}
		// An error during the read leaves the list holding only the rows mapped before it.
		return datalist;
	}
	/**
	 * 根据关键字搜索秘笈指令
	 * @param keyword
	 * @return
	 */
	public List<SecretOrderData> getSecretOrderData(String keyword){
		db = openHelper.getReadableDatabase();
		db.beginTransaction();
		List<SecretOrderData> datalist = new ArrayList<SecretOrderData>();
		try {
			// The keyword becomes a LIKE pattern with % on both sides, so "fly" matches any
			// question containing "fly". A null keyword becomes the text "null" through string
			// concatenation.
			Cursor cursor = db
					.rawQuery("select * from datiqidat where question like ? order by id", new String[] { "%" + keyword + "%" });
			while (cursor.moveToNext()) {
				SecretOrderData data = new SecretOrderData();
				data.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				data.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				data.setQuestion(cursor.getString(cursor
						.getColumnIndex("question")));
				data.setAnswer(cursor.getString(cursor
						.getColumnIndex("answer")));
				datalist.add(data);
			}
			cursor.close();
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		} catch (Exception e) {
		}
		return datalist;
	}

}
