/*
 * Carries display options into the EPG screen. The constructor is private, so instances come only
 * from Builder.build, which copies the builder's three strings into a new bundle. Options that
 * were never set stay null.
 */
package com.garrilin.streannott.epg.model;

public class EpgViewBundle {

    private String backgroundColor;
    private String openedFrom;
    private String type;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getOpenedFrom() {
        return openedFrom;
    }

    public String getType() {
        return type;
    }

    private EpgViewBundle() {
    }

    /**
     * Setters return the builder so calls can be chained; one builder may call build repeatedly,
     * and each call gives a separate bundle.
     */
    public static class Builder {

        private String backgroundColor;
        private String openedFrom;
        private String type;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public Builder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public String getOpenedFrom() {
            return openedFrom;
        }

        public Builder setOpenedFrom(String openedFrom) {
            this.openedFrom = openedFrom;
            return this;
        }

        public String getType() {
            return type;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public EpgViewBundle build() {
            EpgViewBundle pdb = new EpgViewBundle();
            pdb.openedFrom = this.openedFrom;
            pdb.backgroundColor = this.backgroundColor;
            pdb.type = this.type;
            return pdb;
        }
    }
}
