/*
 * Binds SentenceSet rows to list_item_text views, showing the Korean and English text in asset
 * fonts along with three icons: favorited, marked and, for a category list, the bookmark. The
 * adapter owns its list, which callers fill and change through getData, add and remove, then call
 * notifyDataSetChanged. Each row view keeps its child views in a Holder tag, so recycled views
 * skip the lookups.
 */
package com.syvovel.toktokkpop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovel.toktokkpop.Data.AppSharedPreferences;
import com.syvovel.toktokkpop.Data.SentenceSet;
import com.syvovel.toktokkpop.R;
import com.syvovel.toktokkpop.util.FontManager;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
	private ArrayList<SentenceSet> mList;
	private Context m_context;
	/**
	 * Category of the rows; any value above -1 turns on the bookmark icon, which is read from that
	 * category's preference.
	 */
	private int categoryId = 0;

	public ListAdapter(Context context, int categoryId) {
		this.m_context = context;
		this.categoryId = categoryId;
		mList = new ArrayList<SentenceSet>();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, not SentenceSet ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textViewKorean;
		TextView textViewEnglish;
		ImageView imageViewChecked;
		ImageView imageViewFavorited;
		ImageView imageViewBookmarked;
		Holder holder;

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) m_context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.list_item_text, parent, false);

			textViewKorean = (TextView) convertView
					.findViewById(R.id.textKorean);
			textViewEnglish = (TextView) convertView
					.findViewById(R.id.textEnglish);
			imageViewChecked = (ImageView) convertView
					.findViewById(R.id.checked);
			imageViewFavorited = (ImageView) convertView
					.findViewById(R.id.favorited);
			imageViewBookmarked = (ImageView) convertView
					.findViewById(R.id.bookmarked);

			holder = new Holder();
			holder.textViewKorean = textViewKorean;
			holder.textViewEnglish = textViewEnglish;
			holder.imageViewChecked = imageViewChecked;
			holder.imageViewFavorited = imageViewFavorited;
			holder.imageViewBookmarked = imageViewBookmarked;

			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
			textViewKorean = holder.textViewKorean;
			textViewEnglish = holder.textViewEnglish;
			imageViewChecked = holder.imageViewChecked;
			imageViewFavorited = holder.imageViewFavorited;
			imageViewBookmarked = holder.imageViewBookmarked;
		}

		// A new FontManager is made on every bind, and both fonts are set again on recycled views
		// as well.
		FontManager fm = new FontManager(m_context);
		fm.setFont(textViewKorean, "textkorean2.ttf");
		fm.setFont(textViewEnglish, "montserrat.ttf");

		textViewKorean.setText((mList.get(position)).getKorean());
		textViewEnglish.setText((mList.get(position)).getEnglish());

		// A flag of 0 hides its icon and any other value shows it; INVISIBLE keeps the icon's
		// space, so row layouts do not shift.
		if (mList.get(position).getIsFavorited() == 0) {
			imageViewFavorited.setVisibility(View.INVISIBLE);
		} else {
			imageViewFavorited.setVisibility(View.VISIBLE);
		}

		if (mList.get(position).getIsMarked() == 0) {
			imageViewChecked.setVisibility(View.INVISIBLE);
		} else {
			imageViewChecked.setVisibility(View.VISIBLE);
		}

		// Categories start at 1 here, so categoryId 2 reads preference slot 1. The stored value is
		// a SentenceSet id, and the icon shows only on the row whose getId matches it; a stored -1
		// hides it on every row. When categoryId is -1 or below, the icon keeps whatever
		// visibility the view already had.
		if (categoryId > -1) {
			int bookmarked = new AppSharedPreferences(m_context).getValue(
					AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[categoryId - 1],
					-1);
			if (bookmarked >= 0
					&& bookmarked == mList.get(position).getId()) {
				imageViewBookmarked.setVisibility(View.VISIBLE);
			} else {
				imageViewBookmarked.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	public ArrayList<SentenceSet> getData() {
		return mList;
	}

	public void add(SentenceSet ss) {
		mList.add(ss);
	}

	public void remove(int position) {
		mList.remove(position);
	}

	private class Holder {
		TextView textViewEnglish;
		TextView textViewKorean;
		ImageView imageViewChecked;
		ImageView imageViewFavorited;
		ImageView imageViewBookmarked;
	}
}
