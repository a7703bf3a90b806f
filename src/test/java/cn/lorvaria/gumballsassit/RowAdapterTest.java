package cn.lorvaria.gumballsassit;

import static cn.lorvaria.gumballsassit.ArticleScreensTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.lorvaria.gumballsassit.adapter.LoveAdapter;
import cn.lorvaria.gumballsassit.adapter.MyGiftAdapter;
import cn.lorvaria.gumballsassit.adapter.NewsRaidersAdapter;
import cn.lorvaria.gumballsassit.data.GiftData;
import cn.lorvaria.gumballsassit.data.LoveData;
import cn.lorvaria.gumballsassit.data.NewsRaiders;
import cn.lorvaria.gumballsassit.view.DropDownListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The row adapters that the app offers, each through its own getView and clicks. */
public class RowAdapterTest extends AppTestBase {

	/** A screen showing only the list, laid out so that its rows are attached. */
	static <T extends ListView> T shown(T list) {
		Activity screen = (Activity) list.getContext();
		screen.setContentView(list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	static Activity screen() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	static LoveData love(String type, String number, String nick, String sex, String introduce, String senddata) {
		LoveData data = new LoveData();
		data.setType(type);
		data.setNumber(number);
		data.setNick(nick);
		data.setSex(sex);
		data.setIntroduce(introduce);
		data.setSenddata(senddata);
		return data;
	}

	static int resource(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void loveRowsShowWeChatAndQqContactsWithFallbacks() throws Exception {
		Activity screen = screen();
		final DropDownListView list = new DropDownListView(screen);
		list.setAdapter(new LoveAdapter(screen, Arrays.asList(
				love("1", "wx_abc", "小明", "1", "爱冒险", "1481600000"),
				love("2", "10001", null, "2", "null", "soon"),
				love("2", "99999", "", "2", "", "1481600000")), list));
		shown(list);
		View wechat = list.getChildAt(0);
		assertEquals("微信号：wx_abc", rowText(list, 0, R.id.number));
		assertEquals(R.drawable.love_weixin, resource(((ImageView) wechat.findViewById(R.id.img)).getDrawable()));
		assertEquals("游戏昵称:小明", rowText(list, 0, R.id.name));
		assertEquals("个人介绍：爱冒险", rowText(list, 0, R.id.desc));
		assertTrue(rowText(list, 0, R.id.time).startsWith("2016-12-1"));
		assertEquals(R.drawable.nan, resource(wechat.findViewById(R.id.sex).getBackground()));
		assertEquals("QQ号：10001", rowText(list, 1, R.id.number));
		assertEquals("无昵称", rowText(list, 1, R.id.name));
		assertEquals("个人介绍：暂无介绍", rowText(list, 1, R.id.desc));
		assertEquals("", rowText(list, 1, R.id.time));
		assertEquals(R.drawable.nv, resource(list.getChildAt(1).findViewById(R.id.sex).getBackground()));
		assertEquals("无昵称", rowText(list, 2, R.id.name));
		// the avatar comes from the API stand-in; an unknown number falls back to the QQ icon
		waitUntil(() -> list.findViewWithTag("10001") != null && ((ImageView) list.findViewWithTag("10001"))
				.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) list.findViewWithTag("10001")).getDrawable()).getBitmap() != null);
		waitUntil(() -> ((ImageView) list.getChildAt(2).findViewById(R.id.img)).getDrawable() != null
				&& resource(((ImageView) list.getChildAt(2).findViewById(R.id.img)).getDrawable()) == R.drawable.love_qq);
		wechat.findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("wx_abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void giftRowsShowTitleAndCardNumberInRecycledViews() {
		Activity screen = screen();
		ListView list = new ListView(screen);
		GiftData first = new GiftData(), second = new GiftData();
		first.setTitle("新手礼包");
		first.setCardNo("CARD-0001");
		second.setTitle("节日礼包");
		second.setCardNo("CARD-0002");
		MyGiftAdapter adapter = new MyGiftAdapter(screen, Arrays.asList(first, second), list);
		View row = adapter.getView(0, null, list);
		assertEquals("新手礼包", text(row, R.id.my_gift_item_name_tv));
		assertEquals("CARD-0001", text(row, R.id.my_gift_item_validity_tv));
		assertSame(row, adapter.getView(1, row, list));
		assertEquals("节日礼包", text(row, R.id.my_gift_item_name_tv));
		assertEquals("CARD-0002", text(row, R.id.my_gift_item_validity_tv));
	}

	static NewsRaiders article(String aid, String title, String shortTitle) {
		NewsRaiders news = new NewsRaiders();
		news.setAid(aid);
		news.setTitle(title);
		news.setShortTitle(shortTitle);
		news.setPubdate("1481600000");
		return news;
	}

	@Test
	public void articleRowsShowTitleByTypeAndOpenPastTheHeader() {
		Activity screen = screen();
		ListView list = new ListView(screen);
		list.addHeaderView(new View(screen));
		list.setAdapter(new NewsRaidersAdapter(screen, Arrays.asList(article("1001", "新手入门攻略：第一天", "新手入门"),
				article("1002", "副本通关技巧：首领打法", "首领打法")), list, 2));
		shown(list);
		assertEquals("首领打法", rowText(list, 2, R.id.tv_newsraiders_title));
		assertTrue(rowText(list, 2, R.id.tv_newsraiders_date).matches("2016-12-1\\d"));
		assertEquals("1001", click(screen, list, 1).getStringExtra("aid"));
		assertNull(click(screen, list, 0));
		ListView full = new ListView(screen);
		full.setAdapter(new NewsRaidersAdapter(screen, Arrays.asList(article("1001", "新手入门攻略：第一天", "新手入门")), full, 1));
		assertEquals("新手入门攻略：第一天", rowText(full, 0, R.id.tv_newsraiders_title));
	}
}
