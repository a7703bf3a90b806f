/*
 * Plain mutable holder for one article-list entry; NetAddress.getTujianData builds lists of these
 * from the article API, and the list and grid adapters show them.
 */
package cn.lorvaria.gumballsassit.data;

/**
 * 文章列表的一项（资讯、攻略、图鉴）。pubdate 是接口给的秒数文本。
 */
public class NewsRaiders {
	private String aid;
	private String title;
	private String shortTitle;
	/**
	 * May be null; TongYongList2Adapter then clears the cell's picture.
	 */
	private String litpic;
	private String pubdate;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}
}
