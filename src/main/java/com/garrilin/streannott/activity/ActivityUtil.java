/*
 * Static helpers that build custom activity transition options from the application context. The
 * sideways slides swap their animations when the current locale is right-to-left, so "start" and
 * "end" follow reading direction. Most return a Bundle from ActivityOptions.toBundle(); the two
 * Compat-style ones return ActivityOptionsCompat objects.
 */
package com.garrilin.streannott.activity;

import android.app.ActivityOptions;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.LocaleHelper;

public class ActivityUtil {

    /**
     * "End" is the right edge in a left-to-right locale: the new screen slides in from the right
     * while the old one slides out to the left; both are mirrored in right-to-left locales.
     */
    public static ActivityOptionsCompat getSlideFromEndAnimOptions() {

        if (!LocaleHelper.isCurrentRTL()) {
            return ActivityOptionsCompat.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            return ActivityOptionsCompat.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    /**
     * Same animations as getSlideFromEndAnimOptions, but returned as a Bundle for calls that take
     * one.
     */
    public static Bundle getSlideFromEndAnim() {

        if (!LocaleHelper.isCurrentRTL()) {
            return ActivityOptions.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
        } else {
            return ActivityOptions.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_from_left, R.anim.slide_to_right).toBundle();
        }
    }

    /**
     * The mirror of getSlideFromEndAnim: in a left-to-right locale the new screen enters from the
     * left.
     */
    public static Bundle getSlideFromStartAnim() {

        if (!LocaleHelper.isCurrentRTL()) {
            return ActivityOptions.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_from_left, R.anim.slide_to_right).toBundle();
        } else {
            return ActivityOptions.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
        }
    }

    public static Bundle getFallDownAnim() {
        return ActivityOptions.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.item_fall_down, R.anim.slide_down).toBundle();
    }

    /**
     * The exit animation is R.anim.nothing here, as in the bottom-slide helpers below, so only the
     * entering screen animates.
     */
    public static Bundle getFadeInAnim() {
        return ActivityOptions.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.fade_in, R.anim.nothing).toBundle();
    }


    public static Bundle getSlideFromBottom() {
        return ActivityOptions.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_from_bottom, R.anim.nothing).toBundle();
    }

    /**
     * Same animations as getSlideFromBottom, returned as ActivityOptionsCompat instead of a
     * Bundle.
     */
    public static ActivityOptionsCompat getSlideFromBottomCompat() {
        return ActivityOptionsCompat.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_from_bottom, R.anim.nothing);
    }

    /**
     * Uses slide_to_bottom as the enter animation, paired with R.anim.nothing for the exiting
     * screen.
     */
    public static Bundle getSlideTiBottom() {
        return ActivityOptions.makeCustomAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_to_bottom, R.anim.nothing).toBundle();
    }
}
