/*
 * Lists the category names and opens ListActivity when one is tapped, passing the tapped
 * category's id in the "category" extra.
 */
package com.syvovel.toktokkpop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvovel.toktokkpop.R;

/**
 * Category tab. Rows follow AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY, so row + 1 is the
 * category id.
 */
public class Tab1 extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The row order must match the category ids in AppData.category, because a row index plus one
	 * is sent as the id: K-Pop at row 0 is id 1 and Internet at row 4 is id 5.
	 */
	private static final String[] CATEGORIES = { "K-Pop", "Drama", "Movies", "Quotes", "Internet" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.tab_list, container, false);
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_item_simple_text, R.id.text, CATEGORIES));
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ListActivity.class);
		// Positions start at 0 and category ids start at 1, so tapping Drama at row 1 sends
		// category 2.
		intent.putExtra("category", position + 1);
		startActivity(intent);
	}
}
