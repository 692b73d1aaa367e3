/*
 * Shows the tips of AppData as a list with one row per tip and no click handling.
 */
package com.syvovel.toktokkpop.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovel.toktokkpop.Data.AppData;
import com.syvovel.toktokkpop.R;

import java.util.Arrays;

/**
 * Tips tab, one row per entry of AppData.tips.
 */
public class Tab3 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.tab_list, container, false);
		ListAdapterForSimpleText listAdapter = new ListAdapterForSimpleText(getActivity());
		listAdapter.getData().addAll(Arrays.asList(AppData.tips));
		listView.setAdapter(listAdapter);
		return listView;
	}
}
