/*
 * Lists the distinct user names stored with saved designs. Tapping one opens HistoryShowActivity
 * for that name and closes this list. The list rows and historynamelist are built in the same
 * order, so a row position indexes the stored names directly. The database helper is closed in
 * onDestroy.
 */
package com.calvazo.poetry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.calvazo.database.Database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 历史设计
 * 
 * 
 */
public class HistoryActivity extends FCActivity implements AdapterView.OnItemClickListener {

	private Database db = new Database(this);
	private ListView listView = null;
	private List<Map<String, Object>> list;
	private ArrayList<HashMap<String, Object>> historynamelist = null;
	private ArrayList<String> imagelist = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		listView = (ListView) findViewById(R.id.historylistView);
		listView.setAdapter(new SimpleAdapter(this, getData(),
				R.layout.history_list_item, new String[] { "name" },
				new int[] { R.id.textViewHistoryListItem1 }));
		listView.setOnItemClickListener(this);
	}

	// 查询名字
	private List<Map<String, Object>> getData() {
		// Copies each name into a fresh map under the same "name" key that the SimpleAdapter binds
		// to textViewHistoryListItem1.
		list = new ArrayList<Map<String, Object>>();
		historynamelist = db.onSelectAllNames();
		Iterator<HashMap<String, Object>> it = historynamelist.iterator();

		while (it.hasNext()) {
			String name = (String) it.next().get("name");
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("name", name);
			list.add(map1);
		}
		return list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.Close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row highlight is set just before leaving. finish then removes this screen, so Back
		// from the image viewer does not return to the list.
		view.setBackgroundResource(R.drawable.history_item_bg_checked);
		String name = (String) historynamelist.get(position).get("name");
		Intent intent = new Intent();
		intent.setClass(this, HistoryShowActivity.class);
		intent.putExtra("name", name);
		startActivity(intent);
		finish();

	}

}
