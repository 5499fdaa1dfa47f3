/*
 * Click callback that receives an app package name string.
 */
package com.garrilin.streannott.interfaces;

public interface PurchaseLinksListener {
    void onClick(String appPackage);
}
