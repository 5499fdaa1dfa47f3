/*
 * Notifies an implementer that an in-app PackagePlan was canceled.
 */
package com.garrilin.streannott.interfaces;

import com.garrilin.streannott.model.reseller.PackagePlan;

public interface ShopPurchasedInterface {

    void itemInAppPlanCanceled(PackagePlan plan);
}
