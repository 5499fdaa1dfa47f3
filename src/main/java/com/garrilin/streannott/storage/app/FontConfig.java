/*
 * Looks up the optional typeface for category titles and returns null when no font resource is
 * configured.
 */
package com.garrilin.streannott.storage.app;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.ResUtil;

public class FontConfig {
    public static Typeface getCategoryFont(){
        int fontId = ResUtil.getCategoryTitleFont();
        Typeface font = null;
        // Resource id 0 is never a valid resource, so it marks that no font is set.
        if(fontId != 0){
            font = ResourcesCompat.getFont(AppController.getInstance().getApplicationContext(),fontId);
        }
        return font;
    }
}
