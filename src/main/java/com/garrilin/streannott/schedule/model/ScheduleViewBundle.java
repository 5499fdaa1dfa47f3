/*
 * Holds five colour strings for the schedule screen; these fields change only inside build().
 * Builder gathers the values through chained setters, and build() copies them into a new instance
 * through the private constructor. The strings are passed on as given, with no parsing or check of
 * their format here. One Builder can be reused: each build() gives a separate bundle carrying the
 * values the Builder held at that moment.
 */
package com.garrilin.streannott.schedule.model;

import java.io.Serializable;

/**
 * Colours of the schedule screen, taken from the layout that opens it. Instances come only from
 * Builder; any colour left unset stays null and the screen keeps its default. Serializable
 * because it is passed in the fragment arguments.
 */
public class ScheduleViewBundle implements Serializable {

    private String backgroundColor;
    private String fontActiveColor;
    private String fontStandardColor;
    private String selectorColor;
    private String tabColor;

    /**
     * Private, so an instance can only be made by Builder.build().
     */
    private ScheduleViewBundle() {
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontActiveColor() {
        return fontActiveColor;
    }

    public String getFontStandardColor() {
        return fontStandardColor;
    }

    public String getSelectorColor() {
        return selectorColor;
    }

    public String getTabColor() {
        return tabColor;
    }

    /**
     * Its fields mirror the bundle's one for one; adding a colour means adding it here, in a
     * setter and in build().
     */
    public static class Builder {
        private String backgroundColor;
        private String fontActiveColor;
        private String fontStandardColor;
        private String selectorColor;
        private String tabColor;

        public Builder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setFontActiveColor(String fontActiveColor) {
            this.fontActiveColor = fontActiveColor;
            return this;
        }

        public Builder setFontStandardColor(String fontStandardColor) {
            this.fontStandardColor = fontStandardColor;
            return this;
        }

        public Builder setSelectorColor(String selectorColor) {
            this.selectorColor = selectorColor;
            return this;
        }

        public Builder setTabColor(String tabColor) {
            this.tabColor = tabColor;
            return this;
        }

        /**
         * Copies the values at call time, so later setter calls on this Builder do not change a
         * bundle already built.
         */
        public ScheduleViewBundle build() {
            ScheduleViewBundle bundle = new ScheduleViewBundle();
            bundle.backgroundColor = backgroundColor;
            bundle.fontActiveColor = fontActiveColor;
            bundle.fontStandardColor = fontStandardColor;
            bundle.selectorColor = selectorColor;
            bundle.tabColor = tabColor;
            return bundle;
        }
    }
}
