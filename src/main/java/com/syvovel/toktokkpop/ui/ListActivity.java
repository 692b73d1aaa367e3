/*
 * Lists one category's sentences from the bundled database and opens CardActivity on the tapped
 * row. The category from the launching intent selects the rows and also the bookmark preference
 * that sets the first visible row. Rows live in the static list and are copied into the adapter.
 * CardActivity gets that list and returns an edited one, which then replaces both copies. A banner
 * ad shows in a box that hides when loading fails.
 */
package com.syvovel.toktokkpop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syvovel.toktokkpop.Data.AppSharedPreferences;
import com.syvovel.toktokkpop.Data.SentenceSet;
import com.syvovel.toktokkpop.R;
import com.syvovel.toktokkpop.util.DBManager;

import java.util.ArrayList;

public class ListActivity extends ToolbarActivity implements
		AdapterView.OnItemClickListener {

	final Context context = this;
	private static int category;
	private ListAdapter listAdapter;
	private ListView listView;
	DBManager dbManager;
	private static ArrayList<SentenceSet> list;
	private AdView mAdView;
	private final int REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		setupWindowAnimations();

		Intent intent = getIntent();
		// The intent must carry extras, or getExtras returns null and this throws; when extras
		// exist without a "category" key the value is -1.
		category = intent.getExtras().getInt("category", -1);
		dbManager = new DBManager(this);// DB 검사
		if (!dbManager.dbExists())
			dbManager.copyDB(this);

		listAdapter = new ListAdapter(this, category);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);

		list = new ArrayList<SentenceSet>();
		dbManager.getData(list, category);

		listAdapter.getData().addAll(list);

		// Set to Bookmarked Position
		AppSharedPreferences asp = new AppSharedPreferences(this);

		// Preference keys are indexed from 0 while categories start at 1, so category 3 reads
		// PREP_BOOKMARK_FOR_CATEGORY[2].
		int bookmarked = asp
				.getValue(
						AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[(category - 1)],
						-1);

		if (bookmarked >= 0) {
			listView.setSelection(indexOfItem(bookmarked));
		}

		loadAd();
	}

	private void loadAd() {

		// AdView assign
		mAdView = (AdView) findViewById(R.id.adView);

		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load Banner from AdRequest
		mAdView.loadAd(adRequest);

		// Set AdListener to AdView
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				toggleAdLayout(false);
				// A failed load hides the ad box and starts a new request at once through loadAd,
				// which sets a fresh listener on the same AdView.
				loadAd();
			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLoaded() {
				toggleAdLayout(true);
			}
		});

	}

	private void toggleAdLayout(boolean isVisible) {

		LinearLayout ll = (LinearLayout) findViewById(R.id.adBox);

		if (isVisible) {
			ll.setVisibility(View.VISIBLE);
		} else {
			ll.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns the position of the row whose id equals _id, or 0 when none matches, so a bookmark
	 * for a missing row scrolls to the top.
	 */
	private int indexOfItem(int _id) {
		int index = 0;

		int size = list.size();

		for (int i = 0; i < size; i++) {
			if (_id == list.get(i).getId()) {
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(context, CardActivity.class);
		intent.putExtra("category", category);
		intent.putExtra("isCard", true);
		// CardActivity gets the whole list, and position picks the first card to show. The index
		// matches because the adapter holds a copy of list in the same order.
		intent.putExtra("dataList", list);
		intent.putExtra("position", position);
		startActivityForResult(intent, REQUEST_CODE);

		if (Build.VERSION.SDK_INT < 21) {
			overridePendingTransition(R.anim.slide_up_in, R.anim.hold);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {

			int updatedCardPosition = data.getIntExtra("currentItem", 0);
			boolean updated = data.getBooleanExtra("hasPageMoved", false);

			// The returned list replaces the activity's copy first, because reloadData then reads
			// list to refill the adapter.
			updateList(data);
			reloadData();
			listAdapter.notifyDataSetChanged();

			if (updated) {
				listView.setSelection(updatedCardPosition);
			}
		}
	}

	private void updateList(Intent data) {
		// Remove previous data (list)
		list.clear();

		// Refresh from updated data
		list = (ArrayList<SentenceSet>) data.getSerializableExtra("dataList");
	}

	private void reloadData() {
		listAdapter.getData().clear();
		listAdapter.getData().addAll(list);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.hold, R.anim.slide_right_out);
	}

	@Override
	protected void onDestroy() {
		dbManager.close();
		super.onDestroy();
	}

}
