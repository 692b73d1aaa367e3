package com.syvovel.toktokkpop.ui;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Gravity;

import com.syvovel.toktokkpop.R;

/**
 * Base of the screens with a toolbar: the layout's toolbar becomes the support action bar once the
 * content is set.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
	protected Toolbar toolbar;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
	}

	// From API 21 the screen slides in by a window transition; older versions use
	// overridePendingTransition instead.
	protected void setupWindowAnimations() {
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setEnterTransition(new Slide(Gravity.BOTTOM));
			getWindow().setReturnTransition(new Slide(Gravity.END));
		}
	}

	// Called before finishActivity, so a screen can set its result first.
	public void prepareFinish() {
	}

	public void finishActivity() {
		finish();
		overridePendingTransition(R.anim.hold, R.anim.slide_right_out);
	}
}
