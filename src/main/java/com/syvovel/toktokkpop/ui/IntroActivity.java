/*
 * Shows a splash screen: it plays the "knock" sound, sets the Montserrat asset font on the title
 * text and slides it in, then after two seconds replaces itself with Home3Activity. A single
 * Handler runnable makes that switch, and onDestroy cancels it.
 */
package com.syvovel.toktokkpop.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.syvovel.toktokkpop.R;
import com.syvovel.toktokkpop.util.AudioPlayer;

public class IntroActivity extends Activity {

	private final Context mContext = this;
	private AnimationControl ac = AnimationControl.getInstance();
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		AudioPlayer.getInstance(mContext).play("knock");

		handler = new Handler();
		// mRun is a field initialized when the activity is constructed, so it is already set by
		// the time onCreate posts it here.
		handler.postDelayed(mRun, 2000);

		Typeface typefaceBold = Typeface
				.createFromAsset(getAssets(), "montserrat.ttf");

		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setTypeface(typefaceBold);
		textView.startAnimation(ac.getAnimationControl(mContext, ac.slideLeftIn));
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the 2000 ms pass must not open the home screen afterwards.
		handler.removeCallbacks(mRun);
		super.onDestroy();
	}

	Runnable mRun = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(mContext, Home3Activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			// Called after finish so the fade pair replaces the default close and open animations.
			overridePendingTransition(R.anim.fade, R.anim.fade_out);
		}
	};
}
