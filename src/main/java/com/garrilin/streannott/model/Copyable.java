/*
 * Declares one method, copy(), whose result is typed only as Object, so callers must cast it.
 */
package com.garrilin.streannott.model;

public interface Copyable {
    Object copy();
}
