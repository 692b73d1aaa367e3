/*
 * Shows a swipeable deck of sentence cards passed in through the launching intent, starting at a
 * given position, with previous/next buttons, a favorite toggle, audio playback, sharing and, for
 * categories above 0, a bookmark and toolbar menu. The page index, start index, moved flag and
 * list are static and kept in step by the page listener and onClick, and every icon update reads
 * the list entry at that index. Favorites are written both to the database and to the in-memory
 * list, and prepareFinish hands the current index, moved flag and updated list back to the caller
 * as the result. Sound, text visibility and bookmarks are stored in AppSharedPreferences, and a
 * receiver registered between onResume and onPause resets the play icon when playback ends.
 */
package com.syvovel.toktokkpop.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syvovel.toktokkpop.Data.AppData;
import com.syvovel.toktokkpop.Data.AppSharedPreferences;
import com.syvovel.toktokkpop.Data.SentenceSet;
import com.syvovel.toktokkpop.R;
import com.syvovel.toktokkpop.util.AudioPlayer;
import com.syvovel.toktokkpop.util.CaptureManager;
import com.syvovel.toktokkpop.util.DBManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CardActivity extends ToolbarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	final Context context = this;
	private Activity activity;
	/**
	 * Static, so it is shared by every CardActivity instance; replaced from the intent in each
	 * onCreate and handed back to the caller in prepareFinish.
	 */
	private static ArrayList<SentenceSet> list;
	private AppSharedPreferences sharedPreferences;
	ViewPagerAdapterForCard adapter;
	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	ViewPager pager;
	ImageButton btnFav;
	ImageView play, share;
	DBManager dbManager;
	/**
	 * True while the play button shows the stop icon; set by playAudioFile and stopAudioFile, and
	 * cleared by the playback-finished broadcast.
	 */
	private static boolean isAudioPlaying;
	private static AnimationControl ac;
	int category;
	int position;
	/**
	 * Index into list of the page on screen; every item-id lookup (bookmark, audio, capture,
	 * share) goes through it.
	 */
	private static int currentItem;
	/**
	 * Starting position, used by prepareFinish to report whether the user ended on a different
	 * page.
	 */
	private static int firstItem;
	/**
	 * Set on any page selection, then cleared in prepareFinish if the user came back to the start
	 * page.
	 */
	private static boolean hasPageMoved;
	BroadcastReceiver receiver;
	private static AlertDialog dialog;

	// for popup listview
	public ListView listView;
	public ListAdapterForPopupMenu listAdapter;

	/**
	 * Transition names that CardFragment assigns to its text views, so the same views can be
	 * matched in shared-element transitions.
	 */
	public static final String VIEW_TEXT_KOR = "view_text_korean";
	public static final String VIEW_TEXT_ENG = "view_text_english";
	public static final String VIEW_TEXT_TIP = "view_text_tip";

	/**
	 * Both storage permissions are requested together whenever write access is missing.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	private static final int REQUEST_EXTERNAL_STORAGE = 1;

	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		// This method will be invoked when a new page becomes selected.
		@Override
		public void onPageSelected(int position) {
			// Keeps the static index in step with the pager before any list lookup below uses it.
			setCurrentItem(position);
			if (!getHasPageMoved()) setHasPageMoved(true);

			// update the favorite and bookmark icons according to the current fragment
			setFavButton(list.get(getCurrentItem()).getIsFavorited());
			// Bookmark calls index the per-category preference keys with category - 1, so they are
			// only made when category is above 0.
			if (category > 0) setBookmarkIcon(getCurrentItemId());
			// With sound on, a page change restarts playback for the newly shown card.
			if (isSoundOn()) {
				stopAudioFile();
				playAudioFile();
			}
		}

		// This method will be invoked when the current page is scrolled
		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
		}

		// Called when the scroll state changes:
		// SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card);

		setupWindowAnimations();
		this.activity = this;
		sharedPreferences = new AppSharedPreferences(this);

		// Get a fixed size of list data
		list = (ArrayList<SentenceSet>) getIntent().getSerializableExtra("dataList");


		// Set position value
		position = getIntent().getExtras().getInt("position");
		// Category 0 gets no bookmark icon and no toolbar menu handler; see the category > 0
		// checks below.
		category = getIntent().getExtras().getInt("category");
		// Current and start index both begin at the requested position, so an immediate close
		// reports that no page was moved.
		setCurrentItem(position);
		setFirstItem(position);

		// Instantiating FragmentManager
		fragmentManager = getSupportFragmentManager();

		// Instantiating FragmentTransaction
		transaction = fragmentManager.beginTransaction();
		transaction.commit();

		btnFav = (ImageButton) findViewById(R.id.favorite);
		play = (ImageView) findViewById(R.id.play);
		share = (ImageView) findViewById(R.id.share);

		// Creating an adapter containing all Items
		adapter = new ViewPagerAdapterForCard(context, fragmentManager, list, category);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(onPageChangeListener);
		// The adapter must be set before moving to the start position.
		pager.setCurrentItem(position);

		// using an animation
		ac = AnimationControl.getInstance();

		ImageButton btnPrev = (ImageButton) findViewById(R.id.navigate_previous);
		ImageButton btnNext = (ImageButton) findViewById(R.id.navigate_next);

		// Initial favorite icon for the starting card.
		setFavButton(list.get(position).getIsFavorited());

		btnPrev.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnFav.setOnClickListener(this);
		play.setOnClickListener(this);
		share.setOnClickListener(this);

		if (category > 0) {
			setBookmarkIcon(getCurrentItemId());
			addMenu();
		}

		// declare broadcast receiver
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// filter broadcast by action name
				if (intent.getAction().equals(AudioPlayer.BROADCAST_ACTION)) {
					// playback finished, reset the play icon
					isAudioPlaying = false;
					setPlayIcon(isAudioPlaying);
				}
			}
		};

		// the first page fires no page selection, so initialize its state here
		if(position==0) {

			setCurrentItem(position);
			if (!getHasPageMoved()) setHasPageMoved(true);

			// change the favorite and bookmark images according to the current fragment
			setFavButton(list.get(getCurrentItem()).getIsFavorited());
			if (category > 0) setBookmarkIcon(getCurrentItemId());
			if (isSoundOn()) {
				stopAudioFile();
				playAudioFile();
			}
		}

		// Back button
		ImageButton navButton = (ImageButton) findViewById(R.id.nav);
		// Tints the back arrow with the action bar text color so it matches the toolbar.
		Drawable drawable = getResources().getDrawable(R.drawable.back);
		drawable.setColorFilter(getResources().getColor(R.color.actionBarText), PorterDuff.Mode.SRC_ATOP);
		navButton.setImageDrawable(drawable);
		navButton.setVisibility(View.VISIBLE);
		navButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result must be set before the activity closes, so prepareFinish runs first.
				prepareFinish();
				finishActivity();
			}
		});

		loadAd();
	}

	/**
	 * Requests a banner for the ad view; on failure the listener calls loadAd again, so each
	 * failed load starts another request at once.
	 */
	private void loadAd() {

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				loadAd();
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdOpened() {
			}
		});

	}

	/**
	 * Builds the share popup from AppData.menuItemPopup in array order; the row positions must
	 * match the cases in onItemClick (0 save, 1 tweet, 2 image share). The dialog is kept in a
	 * static field so onItemClick can dismiss it.
	 */
	public void showShareMenu(){
		// this listAdapter is for the listview in the popup menu
		listAdapter = new ListAdapterForPopupMenu(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		View convertView = inflater.inflate(R.layout.popup_menu, null);
		listView = (ListView) convertView.findViewById(R.id.popuplistView);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);

		// add data to adapter
		int pos = 0;
		int len = AppData.menuItemPopup.length;
		for (; pos < len; pos++) {
			listAdapter.setName(AppData.menuItemPopup[pos]);
		}


		// build a popup menu to show share options
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(convertView);
		dialog = builder.show();
	}

	/**
	 * Only the write permission is checked, but both are requested; the request is asynchronous,
	 * so callers go on without waiting for the answer.
	 */
	public void verifyStoragePermissions(Activity activity) {
		// Check if we have write permission
		int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(
					activity,
					PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE
			);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Closes the popup before acting on the chosen row.
		dialog.dismiss();

		CaptureManager cm = CaptureManager.getInstance(context);
		verifyStoragePermissions(activity);

		switch (position) {
			case 0:

				// Images are keyed by item id, so a card already captured is not captured again.
				if (cm.fileExists(getCurrentItemId())) {
					Toast.makeText(context, "You've already saved this image.", Toast.LENGTH_SHORT).show();
				} else {
					cm.capture(pager, getCurrentItemId());
				}
				break;
			case 1:
				// send twitter
				String urlString = null;
				try {
					// The Korean line, English line and a promo text are joined with newlines and
					// URL-encoded as UTF-8 into the tweet intent's text parameter.
					urlString = String.format("http://twitter.com/intent/tweet?text=%s",
							URLEncoder.encode(list.get(getCurrentItem()).getKorean()+
									"\n"+list.get(getCurrentItem()).getEnglish()+
									"\n\nLearn Korean with K-Pop Lyrics!"+
									"\n\nhttps://play.google.com/store/apps/details?id=com.syvovel.toktokkpop", "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
				break;
			case 2:
				// send to instagram
				// First, if there's not such an image file, create one
				int currentItemId = getCurrentItemId();
				// Makes sure the file exists before sharing it; for item id 42 that is img42.jpg
				// in cm.getFilePath().
				if (!cm.fileExists(currentItemId)) cm.capture(pager, currentItemId);

				// share on Instagram
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");

				Uri uri = Uri.fromFile(new File(cm.getFilePath(),
						"img"+currentItemId+".jpg"));

				try {
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					shareIntent.putExtra(Intent.EXTRA_TEXT, "Text not supported!");
					// Restricting the intent to one package means it throws
					// ActivityNotFoundException when that app is missing, which is shown as a
					// toast below.
					shareIntent.setPackage("com.instagram.android");
					startActivity(shareIntent);

				} catch (ActivityNotFoundException ex) {
					Toast.makeText(context, "Instagram not installed.", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(context, "Error occurred.", Toast.LENGTH_SHORT).show();
				}
				break;
		}

	}

	@Override
	public void onClick(View v) {
		// Reads the index from the pager itself and re-syncs the static copy before acting.
		int index = pager.getCurrentItem();
		int count = pager.getAdapter().getCount(); // number of pages.
		setCurrentItem(index);

		switch (v.getId()) {
			case R.id.navigate_previous:
				// Navigation stops at either end with a toast instead of wrapping around.
				if (index == 0)
					Toast.makeText(this, "This is the first page.", Toast.LENGTH_SHORT).show();
				else {
					pager.setCurrentItem(index - 1, true);
				}
				break;
			case R.id.navigate_next:
				if (index == count - 1)
					Toast.makeText(this, "This is the last page.", Toast.LENGTH_SHORT).show();
				else {
					pager.setCurrentItem(index + 1, true);
				}
				break;
			case R.id.favorite:
				toggleFavorite(index);
				break;
			case R.id.play:
				// The play button acts as a toggle, based on the tracked playing state.
				if (isAudioPlaying) stopAudioFile();
				else playAudioFile();
				break;
			case R.id.share:
				showShareMenu();
			default:
				break;
		}
	}

	/* Change favorite of the list
	 *
	 * @param index		indicate which value to change
	 */
	public void toggleFavorite(int index) {
		// Flips a 0/1 flag: 0 becomes 1 and 1 becomes 0. The database is updated, then the
		// in-memory list so prepareFinish returns the change, then the icon; the animation plays
		// only when an item becomes a favorite.
		int value = 1 - (list.get(index).getIsFavorited());

		// update favorited ID to DB
		updateDB(list.get(index).getId(), "isfavorited", value);

		// update favorited ID to the current list
		updateList(index, "isfavorited", value);

		// change button image from the incomplete heart to complete one and play animation
		setFavButton(value);
		if(value==1) {
			setFavButtonAnimation();
		}
	}

	/* Update DB with the ID to favorite
	 *
	 * @param	id		the item id to be changed
	 */
	private void updateDB(int id, String columnName, int value) {
		// The database helper is created lazily on the first favorite change and then reused.
		if (dbManager == null) dbManager = new DBManager(this);
		dbManager.update(id, columnName, value);
	}

	/* Update the category list
	 *	@param	position
	 *	@param	columnName
	 *	@param	value
	 */
	private void updateList(int position, String columnName, int value) {
		// Only the favorite column is mirrored into the list; other column names are ignored.
		if (columnName.equalsIgnoreCase("isfavorited")) {
			list.get(position).setIsFavorited(value);
		}
	}

	/* Update the status of the favorite button
	 *
	 * @param		isFavorited
	 */
	private void setFavButton(int isFavorited) {
		// 0 shows the outline heart; any other value shows the filled one.
		int res = isFavorited == 0 ? R.drawable.heart : R.drawable.like;
		btnFav.setImageDrawable(getResources().getDrawable(res));
	}

	private void setFavButtonAnimation() {
		btnFav.startAnimation(ac.getAnimationControl(context, ac.scaleInflate));
	}

	private void playAudioFile() {

		// The sound table is indexed by item id minus 1, so ids are expected to start at 1; for
		// example, id 1 plays element 0.
		AudioPlayer.getInstance(context).play(AppData.soundResourceIdForAsset[list.get(getCurrentItem()).getId()-1]);

		isAudioPlaying = true;
		setPlayIcon(isAudioPlaying);

	}

	private void stopAudioFile() {
		AudioPlayer.getInstance(context).stop();

		isAudioPlaying = false;
		setPlayIcon(isAudioPlaying);
	}

	/**
	 * The parameter shadows the field of the same name; the icon follows the argument.
	 */
	private void setPlayIcon(boolean isAudioPlaying) {
		if (isAudioPlaying) {
			play.setImageDrawable(getResources().getDrawable(R.drawable.stop));
		} else {
			play.setImageDrawable(getResources().getDrawable(R.drawable.play_button));
		}
	}

	/**
	 * Returns the database id of the card on screen, not its pager index.
	 */
	public int getCurrentItemId() {
		return list.get(getCurrentItem()).getId();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int newData) {
		currentItem = newData;
	}

	public int getFirstItem() {
		return firstItem;
	}

	public void setFirstItem(int newData) {
		firstItem = newData;
	}

	public boolean getHasPageMoved() {
		return hasPageMoved;
	}

	public void setHasPageMoved(boolean newData) {
		hasPageMoved = newData;
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only a category's cards have a bookmark slot, so the favorites cards (category 0) get no menu.
		if (category <= 0) return false;
		getMenuInflater().inflate(R.menu.menu_card, menu);
		return true;
	}

	/**
	 * Titles are set by item position 0 to 4, so the order of items in menu_card must stay
	 * bookmark, sound, hide Korean, hide English, hide romanization. Sections 0, 1 and 2 are
	 * Korean, English and romanization, the same numbers CardFragment reads.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// menu bookmark
		if (isBookmarked(getCurrentItemId())) menu.getItem(0).setTitle("Remove Bookmark");
		else menu.getItem(0).setTitle("Add Bookmark");

		// menu sound
		if (isSoundOn()) menu.getItem(1).setTitle("Sound Off");
		else menu.getItem(1).setTitle("Sound On");

		// menu hide korean
		if (isTextHidden(0)) menu.getItem(2).setTitle("Show Korean");
		else menu.getItem(2).setTitle("Hide Korean");

		// menu hide english
		if (isTextHidden(1)) menu.getItem(3).setTitle("Show English");
		else menu.getItem(3).setTitle("Hide English");

		// menu hide romanization
		if (isTextHidden(2)) menu.getItem(4).setTitle("Show Romanization");
		else menu.getItem(4).setTitle("Hide Romanization");

		return true;
	}

	private void addMenu() {

		// Uses the toolbar from the parent class; each branch flips a stored setting and either
		// shows a toast or rebuilds the pages.
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {

				switch (item.getItemId()) {
					case R.id.action_bookmark:
						// Guards the category - 1 index used by the bookmark methods.
						if(category > 0) {
							String message;
							if (isBookmarked(getCurrentItemId())) {
								removeBookmark();
								message = getResources().getString(R.string.message_bookmark_removed);
							} else {
								setBookmark();
								message = getResources().getString(R.string.message_bookmarked);
							}
							Toast.makeText(CardActivity.this, message, Toast.LENGTH_SHORT).show();
						}
						break;
					case R.id.action_sound_settings:
						String message;
						if (isSoundOn()) {
							setSound(false);
							message = getResources().getString(R.string.message_sound_off);
						} else {
							setSound(true);
							message = getResources().getString(R.string.message_sound_on);
						}
						Toast.makeText(CardActivity.this, message, Toast.LENGTH_SHORT).show();
						break;
					case R.id.action_hide_korean:
						// Writing the inverse of the current flag; toggleText then rebuilds the
						// pages so every card picks up the change.
						if (isTextHidden(0))     toggleText(0, false);
						else toggleText(0, true);
						break;
					case R.id.action_hide_english:
						if (isTextHidden(1))     toggleText(1, false);
						else toggleText(1, true);
						break;
					case R.id.action_hide_roman:
						if (isTextHidden(2))     toggleText(2, false);
						else toggleText(2, true);
						break;
					case R.id.action_info:
						Intent intent = new Intent(context, InfoActivity.class);
						startActivity(intent);
						// Opens the info screen with a slide-up enter animation and no exit
						// animation.
						overridePendingTransition(R.anim.slide_up_in, 0);
						break;
					default:
						break;
				}

				return true;
			}
		});
	}

	public boolean isTextHidden(int section) {
		// Reads a hide flag by section number; a flag never stored counts as shown.
		return sharedPreferences.getValue(section, false);
	}

	public void toggleText(int section, boolean value) {
		// Maps section numbers to preference keys; any other section writes nothing but still
		// rebuilds the pages.
		switch (section) {
			case 0:
				sharedPreferences.put("PREP_TEXT_KOREAN_HIDDEN", value);
				break;
			case 1:
				sharedPreferences.put("PREP_TEXT_ENGLISH_HIDDEN", value);
				break;
			case 2:
				sharedPreferences.put("PREP_TEXT_ROMAN_HIDDEN", value);
				break;
			default:
				break;
		}
		// Setting the adapter again makes the pager populate its pages anew, so each CardFragment
		// rereads the hide flags; the pager is then moved back to the card that was showing.
		pager.setAdapter(adapter);
		pager.setCurrentItem(currentItem);

	}

	public boolean isSoundOn() {
		// Sound defaults to on when never stored.
		return sharedPreferences.getValue("PREP_SOUND_ONOFF", true);
	}

	public void setSound(boolean value) {
		sharedPreferences.put("PREP_SOUND_ONOFF", value);

		// Only turning sound on restarts playback for the current card.
		if (isSoundOn()) {
			stopAudioFile();
			playAudioFile();
		}
	}

	public void setBookmarkIcon(int id) {
		// The bookmark marker is visible only when this id is the one stored for the category.
		ImageView ivBookmark = (ImageView) findViewById(R.id.bookmark);

		if (isBookmarked(id)) ivBookmark.setVisibility(View.VISIBLE);
		else ivBookmark.setVisibility(View.INVISIBLE);
	}

	public void setBookmark() {
		int bookmarkId = getCurrentItemId();
		// Each category holds a single bookmark, so setting one replaces the previous; category 2,
		// for example, uses the key at index 1.
		sharedPreferences.put(AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[category - 1], bookmarkId);
		setBookmarkIcon(bookmarkId);
	}

	public void removeBookmark() {
		// -1 marks an empty slot, which never equals a card id, so no card shows as bookmarked.
		sharedPreferences.put(AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[category - 1], -1);
		setBookmarkIcon(getCurrentItemId());
	}

	public boolean isBookmarked(int id) {
		// -1 means no bookmark stored for this category
		int bookmarkId = sharedPreferences.getValue(AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[category - 1], -1);
		if (id == bookmarkId) return true;
		else return false;
	}

	@Override
	public void prepareFinish(){
		// This local shadows the static field but holds the same value.
		int currentItem = getCurrentItem();

		// Returning to the start page counts as not moved, even after swiping away and back.
		if (currentItem == getFirstItem()) setHasPageMoved(false);
		// The extras are added to the launching intent, which is then returned as the result.
		Intent intent = getIntent();
		intent.putExtra("currentItem", currentItem);
		intent.putExtra("hasPageMoved", getHasPageMoved());
		intent.putExtra("dataList", list);
		setResult(Activity.RESULT_OK, intent);
		// stop audio
		stopAudioFile();
	}

	/**
	 * Back button, back press and onDestroy all run prepareFinish, so it can run more than once
	 * while closing.
	 */
	public void finishCardActivity(){
		prepareFinish();
		finishActivity();
	}

	@Override
	protected void onResume() {
		// register broadcast receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction(AudioPlayer.BROADCAST_ACTION);
		// Registered here and unregistered in onPause, so play-icon resets only arrive while the
		// activity is in the foreground.
		registerReceiver(receiver, filter);

		super.onResume();
	}

	@Override
	protected void onPause() {
		// Audio is stopped whenever the activity leaves the foreground.
		stopAudioFile();
		unregisterReceiver(receiver);

		super.onPause();
	}


	@Override
	public void onDestroy() {
		prepareFinish();
		stopAudioFile();

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finishCardActivity();
	}


}
