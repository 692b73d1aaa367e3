/*
 * Applies typefaces loaded from the app's assets to text views; FONT_KOREAN and FONT_ENGLISH are
 * the asset file names to pass as familyName.
 */
package com.syvovel.toktokkpop.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontManager {

    public static final String FONT_KOREAN = "textkorean2.ttf";
    public static final String FONT_ENGLISH = "montserrat.ttf";

    Context context;

    public FontManager(Context context) {
        this.context = context;
    }

    public void setFont(TextView view, String familyName) {
        // The font file is loaded again on every call, since nothing is kept between calls.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), familyName));
    }
}
