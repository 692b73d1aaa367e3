package com.syvovel.toktokkpop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovel.toktokkpop.Data.SentenceSet;
import com.syvovel.toktokkpop.R;
import com.syvovel.toktokkpop.util.DBManager;

import java.util.ArrayList;

/**
 * Favorites of every category. The list is read again each time the tab is shown, so changes made
 * on the card screen appear on return.
 */
public class Tab2 extends Fragment implements AdapterView.OnItemClickListener {

	private ListAdapter listAdapter;
	private ArrayList<SentenceSet> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.tab_list, container, false);
		// -1: favorites span categories, so there is no bookmark slot to show.
		listAdapter = new ListAdapter(getActivity(), -1);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onResume() {
		super.onResume();
		list = new ArrayList<SentenceSet>();
		new DBManager(getActivity()).getData(list);
		listAdapter.getData().clear();
		listAdapter.getData().addAll(list);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), CardActivity.class);
		intent.putExtra("category", 0);
		intent.putExtra("dataList", list);
		intent.putExtra("position", position);
		startActivity(intent);
	}
}
