/*
 * Reads quiz entries from the tp_bsymg_dtq table through the shared DBHelper, either all of them
 * or only those whose question contains a keyword. Each row's id, question and opt1 are mapped
 * into AnswerData objects, ordered by id. The constructor calls createDataBase and opens a
 * readable connection. Each query then reopens a readable connection into the db field, reads
 * inside a transaction and closes it.
 */
package cn.lorvaria.gumballsassit.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.lorvaria.gumballsassit.data.AnswerData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnswerDao {

	private final Context mContext;
	private SQLiteDatabase db;
	private static AnswerDao answer;
	private static DBHelper openHelper;
	public AnswerDao(Context mContext) {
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
	 * Returns the instance built on the first call; later calls ignore their context argument.
	 */
	public static AnswerDao getInstance(Context context) {
		if(answer == null)
			answer = new AnswerDao(context);
		return answer;
	}
	
	/**
	 * 获取答题列表数据
	 * 
	 * @return
	 */
	public List<AnswerData> getAnswerData() {
		db = openHelper.getReadableDatabase();
		db.beginTransaction();
		List<AnswerData> datalist = new ArrayList<AnswerData>();
		try {
			Cursor cursor = db.rawQuery(
					"select * from tp_bsymg_dtq order by id", new String[] {});
			while (cursor.moveToNext()) {
				AnswerData data = new AnswerData();
				data.setId(cursor.getInt(cursor.getColumnIndex("id")));
				data.setQuestion(cursor.getString(cursor
						.getColumnIndex("question")));
				data.setOpt1(cursor.getString(cursor.getColumnIndex("opt1")));
				datalist.add(data);
			}
			cursor.close();
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		} catch (Exception e) {
		}
		// If the read fails partway, the rows mapped before the failure are still returned.
		return datalist;
	}

	/**
	 * 根据关键字搜索答题列表
	 * 
	 * @return
	 */
	public List<AnswerData> getAnswerData(String keyword) {
		db = openHelper.getReadableDatabase();
		db.beginTransaction();
		List<AnswerData> datalist = new ArrayList<AnswerData>();
		try {
			// The keyword is wrapped for a substring LIKE match, so "cat" becomes "%cat%" and
			// matches any question containing it. An empty keyword gives "%%", which matches every
			// non-null question.
			Cursor cursor = db
					.rawQuery(
							"select * from tp_bsymg_dtq where question like ? order by id",
							new String[] { "%" + keyword + "%" });
			while (cursor.moveToNext()) {
				AnswerData data = new AnswerData();
				data.setId(cursor.getInt(cursor.getColumnIndex("id")));
				data.setQuestion(cursor.getString(cursor
						.getColumnIndex("question")));
				data.setOpt1(cursor.getString(cursor.getColumnIndex("opt1")));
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
