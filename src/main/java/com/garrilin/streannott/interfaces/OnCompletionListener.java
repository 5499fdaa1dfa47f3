/*
 * Single no-argument callback, onComplete, that carries no data to the implementer.
 */
package com.garrilin.streannott.interfaces;

public interface OnCompletionListener {
    void onComplete();
}
