/*
 * Opens the bundled SQLite database through one shared helper. init creates the instance once, and
 * createDataBase reads the asset script into memory before opening the database. onCreate runs
 * that script only when the database file does not exist yet.
 */
package cn.lorvaria.gumballsassit.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 随应用附带的题库（答题表 tp_bsymg_dtq、秘籍指令表 datiqidat），第一次使用时由 assets 里的
 * SQL 脚本建立。
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DBNAME = "gumballsdata.db";
	private static final String SCRIPT = "gumballsdata.sql";
	private static final int VERSION = 1;
	private static DBHelper helper;
	private final Context context;
	private String script;

	public static void init(Context context) {
		if (helper == null)
			helper = new DBHelper(context);
	}

	/**
	 * Null until init has been called.
	 */
	public static DBHelper getInstance() {
		return helper;
	}

	private DBHelper(Context context) {
		super(context, DBNAME, null, VERSION);
		this.context = context;
	}

	/**
	 * 读出建库脚本并打开数据库；库还不存在时 onCreate 用脚本建立它。
	 */
	public void createDataBase() throws IOException {
		InputStream in = context.getAssets().open(SCRIPT);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop; with a non-empty buffer
		// it never returns 0.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		script = out.toString("UTF-8");
		// onCreate reads script, so this call must come after script is set.
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// one statement a line
		for (String sql : script.split("\n")) {
			if (sql.trim().length() > 0)
				db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
