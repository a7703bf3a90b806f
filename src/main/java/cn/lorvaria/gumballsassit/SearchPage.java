/*
 * Reuses NewsListPage with a search layout. It makes no first load and hides the spinner, and it
 * loads the column only when the search button is pressed. The trimmed text goes through
 * KZTJPage.initEncode, since loadList expects an encoded keyword.
 */
package cn.lorvaria.gumballsassit;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * 在一个栏目（typeid）里按关键字搜索文章，结果列表与 NewsListPage 相同。
 */
public class SearchPage extends NewsListPage {
	private EditText searched;

	@Override
	protected int getLayout() {
		return R.layout.search_page;
	}

	@Override
	protected void initHeader(Bundle b) {
		searched = (EditText) findViewById(R.id.searched);
		findViewById(R.id.progress_list).setVisibility(View.GONE);
		findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing only empties the box; the current results stay.
				searched.setText("");
			}
		});
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadList(KZTJPage.initEncode(searched.getText().toString().trim()));
			}
		});
	}
}
