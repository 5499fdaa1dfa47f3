/*
 * Groups three ColorVal values for background, foreground and top bar into one scheme. The
 * constructor takes them in that order, each setter can replace one later, and no null checks are
 * made.
 */
package com.garrilin.streannott.model.misc;

public class ColorScheme {

    private ColorVal background;
    private ColorVal foreground;
    private ColorVal topBar;

    public ColorScheme(ColorVal background, ColorVal foreground, ColorVal topBar) {
        this.background= background;
        this.foreground= foreground;
        this.topBar = topBar;
    }

    public ColorVal getBackground() {
        return background;
    }

    public void setBackground(ColorVal background) {
        this.background = background;
    }

    public ColorVal getForeground() {
        return foreground;
    }

    public void setForeground(ColorVal foreground) {
        this.foreground = foreground;
    }

    public ColorVal getTopBar() {
        return topBar;
    }

    public void setTopBar(ColorVal topBar) {
        this.topBar = topBar;
    }
}
