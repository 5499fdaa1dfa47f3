/*
 * Lazily builds a single shared ColorScheme from the stored tab layout's top bar color, pairing
 * that color with a black-or-white contrast color. updateColorScheme rebuilds it from newer
 * content, and reset returns to the default. A failure while building a color falls back to the
 * default scheme.
 */
package com.garrilin.streannott;

import android.text.TextUtils;

import com.garrilin.streannott.interfaces.ColorSchemeDefiner;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class ColorSchemeRepository {
    private static ColorSchemeRepository instance;

    private ColorScheme colorScheme;

    private ColorSchemeRepository() {
    }

    private static ColorSchemeRepository createInstance() {
        ColorSchemeRepository repository = new ColorSchemeRepository();
        TabLayoutContent tabLayoutContent = SharedPreferencesHelper.getTabLayoutContent();
        ColorScheme scheme = ColorSchemeDefiner.DEFAULT;
        ColorVal white = ColorVal.WHITE;
        ColorVal black = ColorVal.BLACK;
        // This if has no braces and governs only the try block; with no stored content or an empty
        // color, scheme stays DEFAULT.
        if (tabLayoutContent != null && !TextUtils.isEmpty(tabLayoutContent.getTopBarColor()))
            try {
                ColorVal mainColor = new ColorVal(tabLayoutContent.getTopBarColor());
                // The contrast color is derived from the main color's value, and the main color
                // fills both the first and third ColorScheme slots.
                ColorVal black$white = new ColorVal(com.garrilin.streannott.util.TextUtils.getContrastColorBW(mainColor.getVal()));

                scheme = new ColorScheme(mainColor, black$white, mainColor);
            } catch (Exception ignored) {
                scheme = ColorSchemeDefiner.DEFAULT;
            }
        repository.colorScheme = scheme;
        return repository;
    }

    public static ColorSchemeRepository getInstance() {
        if (instance == null) {
            instance = createInstance();
        }
        return instance;
    }

    public void updateColorScheme(TabLayoutContent content) {
        // A null or empty color leaves the current scheme unchanged, while a failed parse below
        // resets it to DEFAULT.
        if (content == null || TextUtils.isEmpty(content.getTopBarColor())) {
            return;
        }
        try {
            ColorVal mainColor = new ColorVal(content.getTopBarColor());
            ColorVal black$white = new ColorVal(com.garrilin.streannott.util.TextUtils.getContrastColorBW(mainColor.getVal()));

            colorScheme = new ColorScheme(mainColor, black$white, mainColor);
        } catch (Exception ignored) {
            colorScheme = ColorSchemeDefiner.DEFAULT;
        }
    }

    /**
     * Holds only until the next updateColorScheme; getInstance never rebuilds an existing
     * instance.
     */
    public void reset() {
        colorScheme = ColorSchemeDefiner.DEFAULT;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }
}
