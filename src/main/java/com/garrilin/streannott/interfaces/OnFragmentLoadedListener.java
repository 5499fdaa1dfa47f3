/*
 * Single no-argument callback, loaded, that implementers receive with no data attached.
 */
package com.garrilin.streannott.interfaces;

public interface OnFragmentLoadedListener {
    void loaded();
}
