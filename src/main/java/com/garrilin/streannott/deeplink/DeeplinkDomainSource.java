/*
 * Supplies the host domain Deeplink accepts, read on each classification.
 */
package com.garrilin.streannott.deeplink;

@FunctionalInterface
public interface DeeplinkDomainSource {
    String getResellerDomain();
}
