/*
 * Builds view animations from a fixed set of type codes through a lazily created shared instance.
 * Each call loads a fresh Animation from a resource, then sets its fill-after, start offset and
 * duration by type. Every type gets a BounceInterpolator. The last built animation stays in one
 * static field.
 */
package com.syvovel.toktokkpop.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import com.syvovel.toktokkpop.R;

public class AnimationControl {
    private static AnimationControl s_instance;
    /**
     * Each call overwrites this field, so it only ever holds the most recent result.
     */
    private static Animation slideAnimation;

    /**
     * The type codes are instance fields, so callers read them through getInstance(), for example
     * getInstance().slideUp.
     */
    public final int slideLeftIn = 0;
    public final int slideRightIn = 1;
    public final int slideUp = 2;
    public final int scaleInflate = 3;

    public static AnimationControl getInstance() {
        if (s_instance == null) {
            s_instance = new AnimationControl();
        }
        return s_instance;
    }

    public Animation getAnimationControl(Context context, int animationType) {
        if (animationType == slideLeftIn) {
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_in_fast);
            // Fill-after keeps the view at the animation's end state when it stops.
            slideAnimation.setFillAfter( true );
            slideAnimation.setStartOffset(500);
            slideAnimation.setDuration(800);

        } else if (animationType == slideRightIn) {
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_in_fast);
            slideAnimation.setFillAfter( true );
            slideAnimation.setStartOffset(500);
            slideAnimation.setDuration(800);

        } else if (animationType == slideUp) {
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_in);
            slideAnimation.setFillAfter(true);
            slideAnimation.setStartOffset(500);
            slideAnimation.setDuration(500);

        } else if (animationType == scaleInflate) {
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_inflate);
            // Without fill-after, the view goes back to its original scale once the 200 ms inflate
            // ends.
            slideAnimation.setFillAfter(false);
            slideAnimation.setStartOffset(100);
            slideAnimation.setDuration(200);
        }

        // This replaces any interpolator set in the XML resource.
        slideAnimation.setInterpolator(new BounceInterpolator());

        return slideAnimation;
    }
}
