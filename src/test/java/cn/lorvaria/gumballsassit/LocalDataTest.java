/*
 * Checks the screens backed by the bundled database, secret orders and quiz answers with keyword
 * search, then the favourites and ad DAOs that write through CollectDBHelper, and the favourites
 * adapter. Rows are read through the adapter with rowText, so they need not be on screen. Reads
 * after writes go through sizeWithin5s, which bounds the wait and then closes the helper's write
 * database.
 */
package cn.lorvaria.gumballsassit;

import static cn.lorvaria.gumballsassit.ArticleScreensTest.click;
import static cn.lorvaria.gumballsassit.MenuTest.intent;
import static cn.lorvaria.gumballsassit.MenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.gumballsassit.adapter.CollectAdapter;
import cn.lorvaria.gumballsassit.dao.AddDataDao;
import cn.lorvaria.gumballsassit.dao.CollectDBHelper;
import cn.lorvaria.gumballsassit.dao.CollectDao;
import cn.lorvaria.gumballsassit.data.CollectData;
import cn.lorvaria.gumballsassit.data.GGData;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The bundled database's screens, and the favourites and ad records on CollectDBHelper's database. */
public class LocalDataTest extends AppTestBase {

	/**
	 * Returns the screen's list after the search so the caller reads its adapter as it stands
	 * after filtering.
	 */
	static ListView search(Activity screen, String keyword) throws Exception {
		((EditText) screen.findViewById(R.id.searched)).setText(keyword);
		tap(screen, R.id.btn_search);
		return (ListView) screen.findViewById(R.id.listview);
	}

	@Test
	public void secretOrdersListSearchAndCopy() throws Exception {
		SecrectOrderActivity page = start(SecrectOrderActivity.class, intent(SecrectOrderActivity.class));
		ListView list = (ListView) page.findViewById(R.id.listview);
		// The bundled data holds six secret orders; row 0 shows the order with a "密令：" prefix, its
		// answer and the reward label.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("密令：芝麻开门", rowText(list, 0, R.id.tv_secret_order));
		assertEquals("打开隐藏宝库", rowText(list, 0, R.id.tv_answer));
		assertEquals("奖励：", rowText(list, 0, R.id.txt_reward));
		// "金" matches two entries, and row 1 is "点石成金".
		list = search(page, "金");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("密令：点石成金", rowText(list, 1, R.id.tv_secret_order));
		// Copy puts the bare order text, without the prefix, on the clipboard and shows a custom
		// toast ending in "已拷贝".
		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("点石成金", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
		assertEquals("点石成金 已拷贝", toast.getText().toString());
		assertEquals(0, search(page, "没有这个").getAdapter().getCount());
		// An empty keyword brings back all six entries.
		assertEquals(6, search(page, "").getAdapter().getCount());
		// Back finishes the screen.
		tap(page, R.id.btn_back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void answersListWithTheirAnswersAndFilter() throws Exception {
		AnswerActivity page = start(AnswerActivity.class, intent(AnswerActivity.class));
		ListView list = (ListView) page.findViewById(R.id.listview);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("迷宫第一层的守门者是谁？", rowText(list, 0, android.R.id.text1));
		assertEquals("答案：石像守卫", rowText(list, 0, android.R.id.text2));
		// "金币" matches two questions, and each answer row carries the "答案：" prefix.
		list = search(page, "金币");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("答案：旅行背包", rowText(list, 1, android.R.id.text2));
	}

	/**
	 * Builds a favourite whose picture URL follows its aid, the same pattern assertOpensDetail
	 * expects.
	 */
	static CollectData favourite(int aid, String title) {
		CollectData data = new CollectData();
		data.setAid(aid);
		data.setTitle(title);
		data.setPubdate("2016-12-01 10:00:00");
		data.setLitpic("http://img.assistsite.example/uploads/a" + aid + ".png");
		return data;
	}

	/**
	 * Reads on another thread, so that a read left waiting on the write lock fails instead of
	 * hanging; the lock is then let go, as the helper outlives the test.
	 */
	static int sizeWithin5s(Callable<List<?>> read) throws Exception {
		// The read runs on its own thread, so a read blocked on the write lock makes task.get
		// throw TimeoutException after 5 s instead of hanging the run.
		FutureTask<List<?>> task = new FutureTask<List<?>>(read);
		new Thread(task).start();
		try {
			return task.get(5, TimeUnit.SECONDS).size();
		} finally {
			// Runs after a success or a timeout alike, since the CollectDBHelper instance outlives
			// this test.
			CollectDBHelper.getInstance().closeDataBase(CollectDBHelper.WritDB, null);
		}
	}

	@Test
	public void favouritesSaveQueryAndDelete() throws Exception {
		CollectDao dao = CollectDao.getInstance(RuntimeEnvironment.getApplication());
		dao.saveCollectData(favourite(1001, "新手入门攻略"));
		dao.saveCollectData(favourite(1002, "副本通关技巧"));
		// Saving aid 1002 a second time adds no row, so the list holds two favourites.
		dao.saveCollectData(favourite(1002, "副本通关技巧")); // saved already: the insert fails
		assertEquals(2, sizeWithin5s(dao::getCollectList));
		assertEquals("副本通关技巧", dao.queryCollectData(1002).get(0).getTitle());
		// delete removes only the given aid; 1001 stays.
		dao.delete(1002);
		assertEquals(0, dao.queryCollectData(1002).size());
		assertEquals(1, dao.getCollectList().size());
	}

	@Test
	public void adRecordsSaveByPictureAndDelete() throws Exception {
		AddDataDao dao = AddDataDao.getInstance(RuntimeEnvironment.getApplication());
		GGData ad = new GGData();
		ad.setAid(7);
		ad.setUrl("http://www.assistsite.example/ad/7");
		ad.setLitpic("ad7.png");
		ad.setName("广告");
		dao.saveAdverData(ad, 1);
		// The same holds for ads: a second save of aid 7 leaves one record.
		dao.saveAdverData(ad, 1); // saved already: the insert fails
		assertEquals(1, sizeWithin5s(() -> dao.getCollectList("ad7.png")));
		List<GGData> saved = dao.getCollectList("ad7.png");
		// The status passed to saveAdverData, 1, is stored and read back; records are looked up by
		// picture name, so "other.png" finds none.
		assertEquals(1, saved.get(0).getStatus());
		assertEquals("http://www.assistsite.example/ad/7", saved.get(0).getUrl());
		assertEquals(0, dao.getCollectList("other.png").size());
		// delete takes the aid, not the picture name.
		dao.delete(7);
		assertEquals(0, dao.getCollectList("ad7.png").size());
	}

	@Test
	public void favouritesAdapterShowsEntriesAndOpensThemPastTheHeader() {
		// A plain activity hosts a ListView with one header, so list position 2 is favourite index
		// 1.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(screen);
		screen.setContentView(list);
		list.addHeaderView(new TextView(screen));
		List<CollectData> favourites = java.util.Arrays.asList(favourite(1001, "新手入门攻略"), favourite(1002, "副本通关技巧"));
		list.setAdapter(new CollectAdapter(screen, favourites, list, 0));
		assertEquals("副本通关技巧", rowText(list, 2, R.id.tv_newsraiders_title));
		// The adapter shows only the date part of pubdate "2016-12-01 10:00:00".
		assertEquals("2016-12-01", rowText(list, 2, R.id.tv_newsraiders_date));
		// Laying the list out creates its child views, which click needs for getChildAt(2).
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		// Clicking list position 2 opens the second favourite, so the adapter's click handling
		// accounts for the header.
		Intent started = click(screen, list, 2);
		assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1002", started.getStringExtra("aid"));
		assertEquals("副本通关技巧", started.getStringExtra("title"));
	}
}
