/*
 * Displays one sentence card: init packs the position, item id and the Korean, English and tip
 * texts into the fragment's arguments, onCreate reads them back, and onCreateView fills the text
 * views and sets their fonts. The visibility of each text is read from AppSharedPreferences
 * sections 0 to 2 every time the view is created, which is why CardActivity rebuilds its pages
 * after changing a hide flag. The context is held in a static field that the most recent init call
 * sets.
 */
package com.syvovel.toktokkpop.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovel.toktokkpop.Data.AppSharedPreferences;
import com.syvovel.toktokkpop.R;
import com.syvovel.toktokkpop.util.FontManager;

import java.util.ArrayList;

public class CardFragment extends Fragment {
	private int fragmentPosition;
	private int itemId;
	private String mTextKorean;
	private String mTextEnglish;
	private String mTextTips;
	private static Context mContext;
	private static final String FRAGMENT_POSITION = "position";
	private static final String ITEM_ID = "item_id";
	private static final String TEXT_KOREAN = "text_korean";
	private static final String TEXT_ENGLISH = "text_english";
	private static final String TEXT_TIPS = "text_tips";
	private static ArrayList<String> mTips;

	private static LinearLayout linearLayout;
	private static ListView listView;
	private static ListAdapterForSimpleText listAdapter;

	/**
	 * Stores the context statically for onCreateView and clears the static layout, list and
	 * adapter references before building the argument bundle.
	 */
	static CardFragment init(Context context, int position, int itemId, String korean, String english, String tips) {
		mContext = context;
		CardFragment truitonFrag = new CardFragment();

		Bundle args = new Bundle();
		linearLayout = null;
		listView = null;
		listAdapter = null;
		args.putInt(FRAGMENT_POSITION, position);
		args.putInt(ITEM_ID, itemId);
		args.putString(TEXT_KOREAN, korean);
		args.putString(TEXT_ENGLISH, english);
		args.putString(TEXT_TIPS, tips);

		truitonFrag.setArguments(args);
		return truitonFrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments the fragment falls back to position 1, id 0 and empty texts.
		fragmentPosition = getArguments() != null ? getArguments().getInt(FRAGMENT_POSITION) : 1;
		itemId = getArguments() != null ? getArguments().getInt(ITEM_ID) : 0;
		mTextKorean = getArguments() != null ? getArguments().getString(TEXT_KOREAN) : "";
		mTextEnglish = getArguments() != null ? getArguments().getString(TEXT_ENGLISH) : "";
		mTextTips = getArguments() != null ? getArguments().getString(TEXT_TIPS) : "";
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FontManager fm = new FontManager(mContext);

		// Inflate list_item_card.xml to be the layout of this fragment
		View view = inflater.inflate(R.layout.list_item_card, container, false);

		// Set text views
		final TextView textKorean = (TextView) view.findViewById(R.id.textKorean);
		TextView textEnglish = (TextView) view.findViewById(R.id.textEnglish);
		TextView textRoman = (TextView) view.findViewById(R.id.title_roman);
		final TextView textTips = (TextView) view.findViewById(R.id.tip);

		// Set transition names of the textviews
		ViewCompat.setTransitionName(textKorean, CardActivity.VIEW_TEXT_KOR);
		ViewCompat.setTransitionName(textEnglish, CardActivity.VIEW_TEXT_ENG);
		ViewCompat.setTransitionName(textTips, CardActivity.VIEW_TEXT_TIP);

		textKorean.setText(mTextKorean);
		textEnglish.setText(mTextEnglish);
		textTips.setText(mTextTips);

		// Change font of the textviews
		fm.setFont(textKorean, "textkorean2.ttf");
		fm.setFont(textEnglish, "montserrat.ttf");
		fm.setFont(textRoman, "montserrat.ttf");
		fm.setFont(textTips, "montserrat.ttf");

		// set visibility of texts (0: korean, 1: english, 2: romanization)
		LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.title);
		AppSharedPreferences sharedPreferences = new AppSharedPreferences(mContext);
		// Hidden views use INVISIBLE rather than GONE, so the card layout keeps its spacing.
		if (sharedPreferences.getValue(0, false)) {
			textKorean.setVisibility(View.INVISIBLE);
		} else textKorean.setVisibility(View.VISIBLE);

		if (sharedPreferences.getValue(1, false)) {
			textEnglish.setVisibility(View.INVISIBLE);
		} else textEnglish.setVisibility(View.VISIBLE);

		// The romanization flag hides the whole title layout together with the tip text.
		if (sharedPreferences.getValue(2, false)) {
			titleLayout.setVisibility(View.INVISIBLE);
			textTips.setVisibility(View.INVISIBLE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
			textTips.setVisibility(View.VISIBLE);
		}

		return view;
	}

}
