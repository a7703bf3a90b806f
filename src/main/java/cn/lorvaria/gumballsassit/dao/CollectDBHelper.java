/*
 * Opens the local gumballsassit.db and creates the adverdata and collect tables on first use. init
 * creates one shared instance, which getInstance returns. Callers obtain connections with
 * getDataBase and hand them back with closeDataBase, passing the same ReadDB or WritDB type both
 * times. A write sets a flag that holds back new readers until the matching closeDataBase clears
 * it.
 */
package cn.lorvaria.gumballsassit.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏表
 */
public class CollectDBHelper extends SQLiteOpenHelper {

	private static final String DBNAME = "gumballsassit.db";
	private static final int VERSION = 1;
	public static final int ReadDB = 1;// 只读
	public static final int WritDB = 2;// 读写
	/**
	 * Set while a write connection is out and cleared when it is closed. It is volatile so the
	 * reader wait loop, which runs under getConnKey, sees the change made under closeConnKey.
	 */
	private volatile boolean isLockByExec = false;// 排他操作。
	private int isLockByQuery = 0;// 共享操作。
	// 获取连接时候，使用的锁key。
	public byte[] getConnKey = new byte[0];
	// 关闭连接时候，用同步的key。
	public byte[] closeConnKey = new byte[0];
	private static CollectDBHelper helper;

	/**
	 * Creates the helper only on the first call; getInstance returns null until init has run.
	 */
	public static void init(Context context) {
		if (helper == null)
			helper = new CollectDBHelper(context);

	}

	public static CollectDBHelper getInstance() {
		return helper;
	}

	// 构造函数
	private CollectDBHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建广告数据表和收藏表
		db.execSQL("CREATE TABLE IF NOT EXISTS adverdata (aid integer primary key , url varchar(200), litpic varchar(200), name varchar(100), token varchar(100),status integer)");
		db.execSQL("CREATE TABLE IF NOT EXISTS collect (aid integer primary key , title varchar(100), shorttitle varchar(100), desc varchar(100), pubdate varchar(100), litpic varchar(100), arcurl varchar(100))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * 增加同步锁,对数据库连接的控制。
	 * 
	 * @param type
	 *            类型。
	 * @return
	 */
	public SQLiteDatabase getDataBase(int type) {
		synchronized (getConnKey) {
			SQLiteDatabase db = null;
			switch (type) {
			case ReadDB:
				// The loop checks every 100 ms while still holding getConnKey, so any other
				// getDataBase call also blocks until the writer's closeDataBase lowers the flag.
				while (isLockByExec) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
				isLockByQuery++;
				db = super.getReadableDatabase();
				break;
			case WritDB:
				isLockByExec = true;
				db = super.getWritableDatabase();
				break;
			default:
				break;
			}
			getConnKey.notifyAll();
			return db;
		}
	}

	/**
	 * 关闭连接，和同步机制。
	 * 
	 * @param type
	 * @param db
	 */
	public void closeDataBase(int type, SQLiteDatabase db) {
		synchronized (closeConnKey) {
			switch (type) {
			case ReadDB:
				isLockByQuery--;
				break;
			case WritDB:
				isLockByExec = false;
				break;
			default:
				break;
			}
			closeConnKey.notifyAll();
		}

	}

	@Override
	public synchronized void close() {
		super.close();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
}
