/*
 * Asks an implementer to let the user pick from a list of purchase links.
 */
package com.garrilin.streannott.interfaces;

import com.garrilin.streannott.model.content.PurchaseLink;

import java.util.List;

public interface PurchaseLinksDetector {
    void showPurchaseLinksPicker(List<PurchaseLink> links);
}
