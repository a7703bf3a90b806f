/*
 * Plain holder pairing a gift's title with its card number, both kept as text so any leading zeros
 * stay.
 */
package cn.lorvaria.gumballsassit.data;

/**
 * 我的礼包：礼包名和卡号。
 */
public class GiftData {
	private String title;
	private String cardNo;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
