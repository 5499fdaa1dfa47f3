package com.garrilin.streannott.shop.model;

import com.garrilin.streannott.model.reseller.PackagePlan;

/**
 * Whether the user may buy a plan: true or false once known, null when the check failed and
 * eligibility is unknown.
 */
public class PurchaseValidator {
    private final PackagePlan plan;
    private Boolean valid;

    public PurchaseValidator(PackagePlan plan) {
        this.plan = plan;
    }

    public PackagePlan getPlan() {
        return plan;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }
}
