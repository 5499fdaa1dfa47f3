/*
 * Static helpers for the content screens: sharing a featured item as text, formatting a playback
 * duration as clock text, tinting a TextView's compound drawables, and briefly disabling a view.
 * The share path reads the stored reseller and derives a title from the item. It then reports the
 * share to Firebase and Lotame analytics, fills either the reseller's message template or a
 * default text, and opens the system chooser. The other helpers are independent of each other.
 */
package com.garrilin.streannott.application_layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class AppLayoutUtils {
    /**
     * Builds the share text in one of two ways. With no reseller template it uses a default
     * sentence plus optional web and store links; with a non-empty template it fills the
     * template's placeholders. In both cases the category parameters are appended before the
     * chooser opens.
     */
    public static void share(Context context, FeaturedContentDTO featuredContentDTO, String categoryId) {
        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        String shareUrl = "";
        // Links are collected only when a reseller exists and its share message is null or empty.
        // With a template they would be thrown away anyway, because the template replaces the
        // whole default text.
        if (reseller != null && (reseller.getShareMessage() == null || reseller.getShareMessage().equals(""))) {
            // A web URL value W gives shareUrl " - W".
            if (reseller.getWebURL() != null && !reseller.getWebURL().equals(""))
                shareUrl = " - " + reseller.getWebURL();

            // The store block adds a blank line and a heading only when at least one store link is
            // non-empty. Each present link then goes on its own line, with the Play Store link
            // first.
            if ((reseller.getPlayStoreLink() != null && !reseller.getPlayStoreLink().isEmpty()) || (reseller.getAppStoreLink() != null && !reseller.getAppStoreLink().isEmpty())) {
                shareUrl += "\n\n";
                shareUrl += context.getString(R.string.get_app_on) + "\n";
                if (reseller.getPlayStoreLink() != null && !reseller.getPlayStoreLink().isEmpty()) {
                    shareUrl += context.getString(R.string.playstore) + " " + reseller.getPlayStoreLink() + "\n";
                }

                if (reseller.getAppStoreLink() != null && !reseller.getAppStoreLink().isEmpty()) {
                    shareUrl += context.getString(R.string.appstore) + " " + reseller.getAppStoreLink();
                }
            }
        }

        VideoOnDemand vod = new VideoOnDemand(featuredContentDTO);

        String titleName = "";

        // The fallback to the item name happens only when the VOD info exists and its title is
        // null. If the info itself is null, titleName stays the empty string.
        if (vod.getVideoOnDemandInfo() != null) {
            titleName = vod.getVideoOnDemandInfo().getTitle();
        }
        if (titleName == null) {
            titleName = featuredContentDTO.getName();
        }

        // Any analytics failure is caught and only printed, so the share still goes ahead.
        try {
            new FirebaseAnalyticsBundleBuilder()
                    .appendUserId(SharedPreferencesHelper.getUserId())
                    .appendContentType("VOD")
                    .appendContentID(vod.getId())
                    .appendContentName(titleName)
                    .buildAndSend("ShareContent");

        } catch (Exception e) {
            e.printStackTrace();
        }

        LotameAnalytics.getInstance().sendShare(titleName);

        String shareMessage = "";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        // This default text is kept only when the reseller has no share message. Any non-empty
        // template below replaces it, along with shareUrl.
        shareMessage = context.getString(R.string.watch) + " " + titleName + " " + context.getString(R.string.on) + " " + context.getString(R.string.app_name) + shareUrl;


        // Each placeholder is replaced at every occurrence with String.replace, and bracketed
        // tokens not listed here stay as they are. A missing content type becomes an empty string.
        if (reseller != null && reseller.getShareMessage() != null && !reseller.getShareMessage().isEmpty()) {
            shareMessage = reseller.getShareMessage();

            if (shareMessage.contains("[contentName]"))
                shareMessage = shareMessage.replace("[contentName]", titleName);

            if (shareMessage.contains("[contentId]"))
                shareMessage = shareMessage.replace("[contentId]", vod.getId());

            if (shareMessage.contains("[contentType]")) {
                if (!TextUtils.isEmpty(featuredContentDTO.getType())) {
                    shareMessage = shareMessage.replace("[contentType]", featuredContentDTO.getType());
                } else {
                    shareMessage = shareMessage.replace("[contentType]", "");
                }
            }

            // The language code is the stored selected language in lower case.
            if (shareMessage.contains("[languageCode]"))
                shareMessage = shareMessage.replace("[languageCode]", SharedPreferencesHelper.getSelectedLanguage().toLowerCase());
        }
        // These parameters are appended in both branches, so the text ends with
        // &isPlayerCategory=true&categoryId= followed by the given id, or the text null for a null
        // id.
        shareMessage += "&isPlayerCategory=" + true;
        shareMessage += "&categoryId=" + categoryId;
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, titleName);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The subject carries the title and the body the full message; the chooser lets the user
        // pick the target app.
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via)));
    }

    /**
     * Returns mm:ss, or hh:mm:ss when the whole hours are above zero; hours wrap modulo 24.
     * Example: 3,725,000 ms is 3725 s, giving s=5, m=2, h=1 and "01:02:05", while 90,000 ms gives
     * "01:30". Anything under one second also reaches "00:00" through the normal path.
     */
    public static String convertMillisecondsToHMmSs(long milliseconds) {
        if (milliseconds == 0) {
            return "00:00";
        }
        long seconds = milliseconds / 1000;
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = (seconds / (60 * 60)) % 24;
        String sString = String.valueOf(s);
        String mString = String.valueOf(m);
        String hString = h + ":";

        if (sString.length() == 1) {
            sString = "0" + sString;
        }

        if (mString.length() == 1) {
            mString = "0" + mString;
        }

        if (h > 0) {
            // hString already includes the colon, so a length of 2 means a single-digit hour that
            // needs a leading zero.
            if (hString.length() == 2) {
                hString = "0" + hString;
            }
        } else {
            hString = "";
        }

        return hString + mString + ":" + sString;
    }

    /**
     * SRC_IN paints each drawable's visible pixels in the given color and keeps its alpha shape.
     * Empty slots among the four compound positions are skipped.
     */
    public static void setTextViewDrawableColor(TextView textView, int color) {
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Disables the view at once and re-enables it five seconds later through a runnable posted to
     * the view, so repeated taps in that window do nothing.
     */
    public static void disableButtonCoupleSeconds(View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 5000);
    }
}
