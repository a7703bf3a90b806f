package cn.lorvaria.gumballsassit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher's menu tiles, the category page, the search bars and the web page. */
public class MenuTest extends AppTestBase {

	/** Taps a view (after its press animation) and returns what it started, or null. */
	static Intent tap(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		for (int i = 0; i < 20; i++)
			shadowOf(android.os.Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	@Test
	public void menuTileStartsItsScreenWithExtras() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		Intent started = tap(main, R.id.layout_zxxw);
		assertEquals(NewsListPage.class.getName(), started.getComponent().getClassName());
		assertEquals(38943, started.getIntExtra("typeid", 0));
		assertEquals("typeid", started.getStringExtra("type"));
		assertEquals("每日更新", started.getStringExtra("title"));
	}

	@Test
	public void everyTileWithABranchStartsItsScreen() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		Object[][] tiles = { { R.id.layout_jyjq, KZTJPage.class, "title", "冈布奥" },
				{ R.id.layout_lthd, KZTJPage.class, "title", "药剂大全" },
				{ R.id.layout_kztj, GGWebActivity.class, "webtitle", "每日密令" },
				{ R.id.layout_mxms, SecrectOrderActivity.class, null, null },
				{ R.id.layout_ttgl, AnswerActivity.class, null, null },
				{ R.id.layout_zhsp, VideoListPage.class, "sid", 38951 },
				{ R.id.layout_dzsp, NewsListPage.class, "typeid", 38949 },
				{ R.id.layout_fttj, PetsCollectPage.class, "sid", 39940 },
				{ R.id.layout_sldzz, NewsListPage.class, "typeid", 39336 },
				{ R.id.layout_dwdld, NewsListPage.class, "typeid", 39338 },
				{ R.id.layout_wxhl, NewsListPage.class, "typeid", 39340 },
				{ R.id.layout_zych, ProfessionActivity.class, null, null } };
		for (Object[] tile : tiles) {
			Intent started = tap(main, (Integer) tile[0]);
			assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
			if (tile[2] != null)
				assertEquals(tile[3], started.getExtras().get((String) tile[2]));
		}
	}

	@Test
	public void tilesWithoutABranchStartNothing() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		for (int id : new int[] { R.id.layout_ssbd, R.id.layout_kptj, R.id.layout_yxtj, R.id.layout_tjdq })
			assertNull(tap(main, id));
	}

	@Test
	public void categoryPageOpensItsEntriesAndSearch() throws Exception {
		ProfessionActivity page = start(ProfessionActivity.class, intent(ProfessionActivity.class));
		Intent web = tap(page, R.id.soldier);
		assertEquals(GGWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("战斗系", web.getStringExtra("webtitle"));
		assertEquals("http://www.assistsite.example/games/a/2086249.html", web.getStringExtra("weburl"));
		Intent search = tap(page, R.id.btn_search);
		assertEquals(SearchPage.class.getName(), search.getComponent().getClassName());
		assertEquals(38943, search.getIntExtra("typeid", 0));
		assertEquals("typeid", search.getStringExtra("type"));
		EditText box = (EditText) page.findViewById(R.id.searched);
		box.setText("副本");
		tap(page, R.id.cancle);
		assertEquals("", box.getText().toString());
		assertEquals("", box.getHint().toString());
		tap(page, R.id.btn_back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void searchBarsOpenSearchPageWithTheirOwnExtras() throws Exception {
		KZTJPage kz = start(KZTJPage.class, intent(KZTJPage.class).putExtra("title", "药剂大全"));
		Intent search = tap(kz, R.id.btn_search);
		assertEquals(SearchPage.class.getName(), search.getComponent().getClassName());
		assertEquals(38943, search.getIntExtra("typeid", 0));
		assertEquals(1, search.getIntExtra("no_key_word", 0));
		tap(kz, R.id.btn_back);
		assertTrue(kz.isFinishing());
		RoleListPage role = start(PetsCollectPage.class, intent(PetsCollectPage.class).putExtra("sid", 39940));
		search = tap(role, R.id.searched);
		assertEquals(39940, search.getIntExtra("typeid", 0));
		assertEquals("typeid", search.getStringExtra("type"));
	}

	@Test
	public void webPageShowsTitleAndLoadsUrl() throws Exception {
		GGWebActivity web = start(GGWebActivity.class, intent(GGWebActivity.class).putExtra("webtitle", "每日密令")
				.putExtra("weburl", "http://www.assistsite.example/gift/"));
		assertEquals("每日密令", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://www.assistsite.example/gift/",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		tap(web, R.id.btn_back);
		assertTrue(web.isFinishing());
	}

	@Test
	public void everyScreenResumesAndPausesWithItsAnalytics() throws Exception {
		Intent[] screens = { intent(MainActivity.class), intent(KZTJPage.class).putExtra("title", "冈布奥"),
				intent(NewsListPage.class).putExtra("typeid", 38943).putExtra("type", "typeid"),
				intent(SearchPage.class).putExtra("typeid", 38943).putExtra("type", "typeid"),
				intent(NewsDetailActivity.class).putExtra("aid", "1001"), intent(GGWebActivity.class),
				intent(RoleListPage.class), intent(ProfessionActivity.class), intent(PhoneassistCollection.class),
				intent(SecrectOrderActivity.class), intent(AnswerActivity.class) };
		for (Intent screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(screen.getComponent().getClassName());
			Robolectric.buildActivity(c, screen).setup().pause().resume().pause().stop().destroy();
		}
	}
}
