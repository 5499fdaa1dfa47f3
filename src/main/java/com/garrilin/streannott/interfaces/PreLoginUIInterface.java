package com.garrilin.streannott.interfaces;

/**
 * Screens shown before sign-in set up their own action bar.
 */
public interface PreLoginUIInterface {
    void setupActionBar();
}
