/*
 * Adapter for a popup menu whose rows are plain strings, each shown in list_item_popupmenu with
 * the Montserrat font. Items are appended one at a time through setName in display order, and each
 * row's position also serves as its item id.
 */
package com.syvovel.toktokkpop.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvovel.toktokkpop.R;
import com.syvovel.toktokkpop.util.FontManager;

import java.util.ArrayList;

public class ListAdapterForPopupMenu extends BaseAdapter {
	private Activity activity;
	private ArrayList<String> list;

	/**
	 * Package-private, so only classes in this package can create it.
	 */
	ListAdapterForPopupMenu(Activity activity) {
		this.activity = activity;
		list = new ArrayList<String>();
	}

	public void setName(String itemName) {
		list.add(itemName);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;

		// A new row caches its TextView in a ListViewHolder tag so recycled rows can reuse it;
		// views are inflated through the activity's application context.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) activity
					.getApplicationContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);

			convertView = li.inflate(R.layout.list_item_popupmenu, parent,
					false);

			name = (TextView) convertView
					.findViewById(R.id.popupmenu_item_text);

			ListViewHolder holder = new ListViewHolder();
			holder.name = name;

			convertView.setTag(holder);
			name.setVisibility(View.VISIBLE);

		} else {
			ListViewHolder holder = (ListViewHolder) convertView.getTag();
			name = holder.name;
		}

		name.setText(list.get(position));

		FontManager fm = new FontManager(activity.getApplicationContext());
		fm.setFont(name, "montserrat.ttf");

		return convertView;
	}

	private class ListViewHolder {
		TextView name;
	}

}
