/*
 * Adapter that shows one line of text per row in list_item_simple_text. The row count comes from
 * the list returned by getData, but the shown text comes from AppData.tips at the same position.
 * That list therefore decides how many rows appear and must have no more entries than
 * AppData.tips.
 */
package com.syvovel.toktokkpop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvovel.toktokkpop.Data.AppData;
import com.syvovel.toktokkpop.R;

import java.util.ArrayList;

public class ListAdapterForSimpleText extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> list;

	public ListAdapterForSimpleText(Context context) {
		this.mContext = context;
		list = new ArrayList<String>();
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
		TextView tv;

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = li.inflate(R.layout.list_item_simple_text, parent,
					false);

			tv = (TextView) convertView.findViewById(R.id.text);

			Holder holder = new Holder();
			holder.textView = tv;

			convertView.setTag(holder);

		} else {
			Holder holder = (Holder) convertView.getTag();
			tv = holder.textView;
		}

		// The list's contents are never read; position 0 shows AppData.tips[0] whatever the list
		// holds.
		tv.setText(AppData.tips[position]);

		return convertView;
	}

	public ArrayList<String> getData() {
		return this.list;
	}

	private class Holder {
		TextView textView;
	}

}
