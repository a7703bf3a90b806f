/*
 * Exercises the screens that fetch from the local ApiServer: the tabbed article grid, the album
 * grid, the news list, search, article detail and the app album. Each test starts an activity,
 * runs the main looper until content arrives, and checks what is shown and which activity a tap
 * starts. Failure cases point the proxy at a closed port with closeProxy and restore it in
 * finally, so later tests reach the server again. The paging helpers read the screen's private
 * pageNo and scroll listener by reflection.
 */
package cn.lorvaria.gumballsassit;

import static cn.lorvaria.gumballsassit.MenuTest.intent;
import static cn.lorvaria.gumballsassit.MenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.gumballsassit.data.NewsRaiders;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The screens that load articles and apps from the API stand-in. */
public class ArticleScreensTest extends AppTestBase {

	/**
	 * Reads 0 while no adapter is set, so waitUntil can poll before the first response.
	 */
	static int count(AdapterView<?> list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Clicks a loaded row (its view laid out) and returns what it started. */
	static Intent click(Activity screen, AdapterView<?> list, int position) {
		// The row view is taken by child index, which matches the position only while the list is
		// at its top; the started intent is read from the screen's shadow.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * Each article's picture URL is built from its aid, so aid "1026" expects ".../a1026.png", and
	 * the detail screen must receive both extras.
	 */
	static void assertOpensDetail(Intent started, String aid) {
		assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(aid, started.getStringExtra("aid"));
		assertEquals("http://img.assistsite.example/uploads/a" + aid + ".png", started.getStringExtra("litpic"));
	}

	/** Shows the grid's last item and tells its scroll listener, as a fling to the end does. */
	static void scrollToEnd(AbsListView grid) {
		// Selecting the last item does not lay the grid out by itself, so it is measured and laid
		// out in a 480 x 8000 area, and then the screen's scroll listener, read from AbsListView's
		// private field, is told the scroll went idle.
		grid.setSelection(grid.getCount() - 1);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 8000);
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(grid, "mOnScrollListener");
		listener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/**
	 * Reads the private int field pageNo of a fragment or activity by reflection, so the field
	 * name in the screen must stay pageNo.
	 */
	static int pageNo(Object screen) {
		return ReflectionHelpers.getField(screen, "pageNo");
	}

	/**
	 * The next page fails and the list stays in view; the next scroll asks for that page again,
	 * and a scroll before its answer asks for nothing more.
	 */
	static void nextPageFailsThenLoads(Object screen, AbsListView grid, View noResult, int total) throws Exception {
		// With the proxy on a closed port the page request fails at once; the finally restores the
		// saved port even if the wait times out.
		String port = closeProxy();
		try {
			scrollToEnd(grid);
			waitUntil(() -> pageNo(screen) == 1);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// Running the looper to idle lets the failure finish being handled before the check that a
		// failed later page keeps the list visible and the no-result view hidden.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, noResult.getVisibility());
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Two scrolls in a row: the first asks for the failed page again and moves pageNo to 2,
		// and the second comes before the answer and must leave pageNo at 2.
		scrollToEnd(grid);
		scrollToEnd(grid);
		assertEquals(2, pageNo(screen));
		// total is the full count, 20 from the first page plus the rest, e.g. 22 for typeid 39222.
		waitUntil(() -> count(grid) == total);
	}

	@Test
	public void kzTabLoadsPagesUntilTheLastAndOpensDetail() throws Exception {
		// The title "冈布奥" chooses the three-tab set checked in the next test.
		KZTJPage page = start(KZTJPage.class, intent(KZTJPage.class).putExtra("title", "冈布奥"));
		// the first tab is typeid 39222: 22 articles
		final AbsListView grid = (AbsListView) page.findViewById(R.id.grid_tongyong);
		waitUntil(() -> count(grid) == 20);
		// The loading footer sits in the grid's parent and is visible while more pages may follow.
		View footer = ((View) grid.getParent()).findViewById(R.id.layout_loading);
		assertEquals(View.VISIBLE, footer.getVisibility());
		// The paging state belongs to the first tab's fragment, so that fragment, not the
		// activity, is passed in for pageNo.
		nextPageFailsThenLoads(page.getSupportFragmentManager().getFragments().get(0), grid,
				page.findViewById(R.id.tongyong_none_result_layout), 22);
		// Once all 22 articles are in, the footer is hidden.
		assertEquals(View.GONE, footer.getVisibility());
		// A scroll past the last page: after 300 ms and an idle the count is still 22, so no
		// further page is added.
		scrollToEnd(grid);
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(22, count(grid));
		assertOpensDetail(click(page, grid, 0), "1026");
	}

	static LinearLayout tabs(Activity page) {
		// The strip's first child holds one view per tab, the same layout updateTabTextColors
		// relies on.
		return (LinearLayout) ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(0);
	}

	static int colour(LinearLayout tabs, int i) {
		return ((TextView) tabs.getChildAt(i)).getCurrentTextColor();
	}

	@Test
	public void titleChoosesKzOrYjTabsAndSelectedTabTakesItsColour() {
		// Gold is expected on the selected tab and white on the others.
		int gold = Color.parseColor("#ffCFA972");
		KZTJPage kz = start(KZTJPage.class, intent(KZTJPage.class).putExtra("title", "冈布奥"));
		LinearLayout tabs = tabs(kz);
		assertEquals(3, tabs.getChildCount());
		assertEquals("战斗系", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals(gold, colour(tabs, 0));
		assertEquals(Color.WHITE, colour(tabs, 2));
		((ViewPager) kz.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals(Color.WHITE, colour(tabs, 0));
		assertEquals(gold, colour(tabs, 2));
		// The title "药剂大全" chooses a four-tab set whose last tab is "四阶".
		tabs = tabs(start(KZTJPage.class, intent(KZTJPage.class).putExtra("title", "药剂大全")));
		assertEquals(4, tabs.getChildCount());
		assertEquals("四阶", ((TextView) tabs.getChildAt(3)).getText().toString());
	}

	@Test
	public void emptyOrFailedFirstPageOrAlbumShowsNoResult() throws Exception {
		// sid 1 returns an empty album, so the screen shows the no-result layout and hides the
		// grid.
		final RoleListPage empty = start(RoleListPage.class, intent(RoleListPage.class).putExtra("sid", 1));
		waitUntil(() -> empty.findViewById(R.id.tongyong_none_result_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.findViewById(R.id.grid_tongyong).getVisibility());
		// With the proxy closed, a failed first page shows the no-result layout and hides the
		// loading hint on KZTJPage and the progress view on the app album.
		String port = closeProxy();
		try {
			final KZTJPage failed = start(KZTJPage.class, intent(KZTJPage.class).putExtra("title", "冈布奥"));
			waitUntil(() -> failed.findViewById(R.id.tongyong_none_result_layout).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, failed.findViewById(R.id.loading_tishi).getVisibility());
			final PhoneassistCollection album = start(PhoneassistCollection.class, intent(PhoneassistCollection.class));
			waitUntil(() -> album.findViewById(R.id.tongyong_none_result_layout).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, album.findViewById(R.id.progress_list).getVisibility());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void albumGridShowsSidAndOpensDetail() throws Exception {
		// sid 39940 has 21 articles: a full first page of 20, then one more once the failed next
		// page is asked for again.
		final PetsCollectPage page = start(PetsCollectPage.class, intent(PetsCollectPage.class).putExtra("sid", 39940));
		final AbsListView grid = (AbsListView) page.findViewById(R.id.grid_tongyong);
		waitUntil(() -> count(grid) == 20);
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_loading).getVisibility());
		nextPageFailsThenLoads(page, grid, page.findViewById(R.id.tongyong_none_result_layout), 21);
		assertEquals(View.GONE, page.findViewById(R.id.layout_loading).getVisibility());
		assertOpensDetail(click(page, grid, 0), "1048");
	}

	@Test
	public void newsListShowsTypeidWithPicturesAndOpensDetail() throws Exception {
		// These are the three extras GuideFragmentTwo's news tiles send; the title is shown in the
		// header.
		NewsListPage page = start(NewsListPage.class, intent(NewsListPage.class).putExtra("typeid", 38949)
				.putExtra("type", "typeid").putExtra("title", "游戏攻略"));
		assertEquals("游戏攻略", text(page, R.id.tv_title));
		final ListView list = (ListView) page.findViewById(R.id.listview);
		waitUntil(() -> count(list) == 3);
		final ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.iv_icon);
		// Row pictures arrive after the rows, so the test waits until the first row's icon holds a
		// BitmapDrawable.
		waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable);
		assertOpensDetail(click(page, list, 0), "1069");
	}

	@Test
	public void searchListsMatchingArticlesOrSaysNothingFound() throws Exception {
		// typeid 38943 scopes the search; "副本" matches five titles, and each is checked to contain
		// the keyword.
		SearchPage page = start(SearchPage.class, intent(SearchPage.class).putExtra("typeid", 38943)
				.putExtra("type", "typeid"));
		final ListView list = (ListView) page.findViewById(R.id.listview);
		((EditText) page.findViewById(R.id.searched)).setText("副本");
		tap(page, R.id.btn_search);
		waitUntil(() -> count(list) == 5);
		for (int i = 0; i < 5; i++)
			assertTrue(((NewsRaiders) list.getAdapter().getItem(i)).getTitle().contains("副本"));
		assertOpensDetail(click(page, list, 0), "1002");
		((EditText) page.findViewById(R.id.searched)).setText("没有这个词");
		tap(page, R.id.btn_search);
		// A keyword with no match empties the list and shows tv_no_result.
		waitUntil(() -> count(list) == 0);
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_result).getVisibility());
	}

	@Test
	public void detailShowsTheFetchedArticle() throws Exception {
		// The article is fetched by aid; the test waits for the opening words of its content, then
		// checks the header text.
		final NewsDetailActivity page = start(NewsDetailActivity.class, intent(NewsDetailActivity.class)
				.putExtra("aid", "1002").putExtra("title", "第三章首领打法"));
		waitUntil(() -> text(page, R.id.tv_content).startsWith("首领在血量降到一半时"));
		assertEquals("副本通关技巧：第三章首领打法", text(page, R.id.tv_title));
	}

	@Test
	public void albumListsAppsAndOpensTheirDownloads() throws Exception {
		PhoneassistCollection page = start(PhoneassistCollection.class, intent(PhoneassistCollection.class));
		final ListView list = (ListView) page.findViewById(R.id.listview);
		waitUntil(() -> count(list) == 3);
		// Tapping a row opens the app's download URL with ACTION_VIEW, carrying its aid and token;
		// the download button on row 1 does the same for that app.
		Intent row = click(page, list, 0);
		assertEquals(Intent.ACTION_VIEW, row.getAction());
		assertEquals("https://marketapi.assistsite.example/index.php?m=android&a=download&aid=501&token=tk501f3a9c",
				row.getDataString());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		list.getChildAt(1).findViewById(R.id.download_btn_xiazai).performClick();
		assertEquals("https://marketapi.appstore.example/index.php?m=android&a=download&aid=502&token=tk502b7e41",
				shadowOf(page).getNextStartedActivity().getDataString());
		assertEquals("截图小帮手", ((TextView) list.getChildAt(1).findViewById(R.id.app_list_item_name_text1)).getText()
				.toString());
	}
}
