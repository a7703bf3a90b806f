/*
 * Plain mutable holder: every field has only a getter and a setter, and setters store values as
 * given with no checks.
 */
package cn.lorvaria.gumballsassit.data;

/**
 * 专辑里的一个应用：名字、图标地址和下载用的 token。
 */
public class AppListItemData {
	private int id;
	private String name;
	private String imageUrl;
	private String token;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
