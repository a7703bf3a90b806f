/*
 * Fills SecrectOrderActivity's search page with quiz rows from AnswerDao instead of secret orders.
 * The parent's first load and its search button both call this showList, so only the row source
 * and the two-line layout differ.
 */
package cn.lorvaria.gumballsassit;

import android.widget.SimpleAdapter;

import cn.lorvaria.gumballsassit.dao.AnswerDao;
import cn.lorvaria.gumballsassit.data.AnswerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题助手：每道题和它的答案，可按关键字搜索题目。
 */
public class AnswerActivity extends SecrectOrderActivity {

	@Override
	protected void showList(String keyword) {
		AnswerDao dao = AnswerDao.getInstance(this);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// An empty keyword lists every question, and any other text goes to the keyword query; the
		// caller has already trimmed it.
		for (AnswerData data : keyword.length() == 0 ? dao.getAnswerData() : dao.getAnswerData(keyword)) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("question", data.getQuestion());
			row.put("opt1", "答案：" + data.getOpt1());
			rows.add(row);
		}
		listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "question", "opt1" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
