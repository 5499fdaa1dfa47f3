/*
 * Supplies a colour scheme in two ways: a fixed DEFAULT built from black, white and black, and a
 * default method that returns the scheme held by the ColorSchemeRepository singleton.
 */
package com.garrilin.streannott.interfaces;

import com.garrilin.streannott.ColorSchemeRepository;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.misc.ColorVal;

public interface ColorSchemeDefiner {
    ColorScheme DEFAULT = new ColorScheme(ColorVal.BLACK, ColorVal.WHITE, ColorVal.BLACK);

    default ColorScheme defineColorScheme() {
        return ColorSchemeRepository.getInstance().getColorScheme();
    }
}
