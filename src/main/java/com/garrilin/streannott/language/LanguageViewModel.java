/*
 * Keeps one flag, set after a language change, that LanguageActivity reads to reroute back and up
 * navigation; the flag survives activity recreation.
 */
package com.garrilin.streannott.language;

import androidx.lifecycle.ViewModel;

public class LanguageViewModel extends ViewModel {

    private boolean hasLanguageChanged = false;

    public LanguageViewModel() {

    }

    public void setHasLanguageChanged(boolean hasLanguageChanged) {
        this.hasLanguageChanged = hasLanguageChanged;
    }

    public boolean shouldReset() {
        return hasLanguageChanged;
    }
}
