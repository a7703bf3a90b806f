/*
 * Plain mutable holder for one friend-finding post, with every field, the time included, kept as
 * text.
 */
package cn.lorvaria.gumballsassit.data;

/**
 * 交友信息。type 为 "1" 是微信号，其他是 QQ 号；senddata 是发布时间的秒数文本。
 */
public class LoveData {
	private String number;
	private String type;
	/**
	 * Callers must parse this string before doing time arithmetic, because text order differs from
	 * numeric order when the lengths differ.
	 */
	private String senddata;
	private String nick;
	private String sex;
	private String introduce;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSenddata() {
		return senddata;
	}

	public void setSenddata(String senddata) {
		this.senddata = senddata;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
}
