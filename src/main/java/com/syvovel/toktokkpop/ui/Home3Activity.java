/*
 * Sets up the home screen: it makes sure the sentence database is present before any tab reads it,
 * then fills the pager with one tab per title.
 */
package com.syvovel.toktokkpop.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.syvovel.toktokkpop.R;
import com.syvovel.toktokkpop.util.DBManager;

/**
 * Home screen: categories, favorites and tips in three tabs.
 */
public class Home3Activity extends AppCompatActivity {

	private final CharSequence[] titles = { "Categories", "Favorites", "Tips" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home3);

		// DB 검사
		DBManager dbManager = new DBManager(this);
		// The copy runs only when dbExists reports no database, so a database that is already in
		// place is left alone on later launches.
		if (!dbManager.dbExists())
			dbManager.copyDB(this);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ViewPagerAdapterForTab(getSupportFragmentManager(), titles, titles.length));
	}
}
