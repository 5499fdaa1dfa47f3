/*
 * Data holder for one subscribed service. It records the active period, the plan id and plan
 * object, a status flag, cancellation details, the trial period, plan info entries, a payment
 * result id and a free tag. Time values are kept as raw longs, and this class does no date
 * arithmetic or checks on them. Most accessors read or write a field directly; the exceptions are
 * the boxed cancellation accessors, the chaining tag setter and toString.
 */
package com.garrilin.streannott.model.user;

import com.garrilin.streannott.model.reseller.PackagePlan;
import com.garrilin.streannott.model.reseller.PackagePlanInfoDTO;

import java.util.List;

public class ServiceDTO {

    /**
     * A new instance reports "1" as its id until setId is called, rather than null.
     */
    private String id = "1";
    private long activeFrom;
    private long activeTo;
    private String packagePlanId;
    private boolean status;
    private String cancelingReason;
    private boolean cancelingAtPeriodEnd;
    private long cancelingDate;
    private long trialStart;
    private long trialEnd;
    private PackagePlan packagePlan;
    /**
     * The setter stores the list reference it is given, and the getter returns that same
     * reference.
     */
    private List<PackagePlanInfoDTO> packagePlanInfos;

    //payment result ID
    private String paymentResultId;

    private String tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getActiveFrom() {
        return activeFrom;
    }

    public void setActiveFrom(long activeFrom) {
        this.activeFrom = activeFrom;
    }

    public long getActiveTo() {
        return activeTo;
    }

    public void setActiveTo(long activeTo) {
        this.activeTo = activeTo;
    }

    public String getPackagePlanId() {
        return packagePlanId;
    }

    public void setPackagePlanId(String packagePlanId) {
        this.packagePlanId = packagePlanId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCancelingReason() {
        return cancelingReason;
    }

    public void setCancelingReason(String cancelingReason) {
        this.cancelingReason = cancelingReason;
    }

    /**
     * The primitive field is boxed on return, so this getter never returns null.
     */
    public Boolean getCancelingAtPeriodEnd() {
        return cancelingAtPeriodEnd;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public void setCancelingAtPeriodEnd(Boolean cancelingAtPeriodEnd) {
        this.cancelingAtPeriodEnd = cancelingAtPeriodEnd;
    }

    public long getCancelingDate() {
        return cancelingDate;
    }

    public void setCancelingDate(long cancelingDate) {
        this.cancelingDate = cancelingDate;
    }

    public long getTrialStart() {
        return trialStart;
    }

    public void setTrialStart(long trialStart) {
        this.trialStart = trialStart;
    }

    public long getTrialEnd() {
        return trialEnd;
    }

    public void setTrialEnd(long trialEnd) {
        this.trialEnd = trialEnd;
    }

    public PackagePlan getPackagePlan() {
        return packagePlan;
    }

    public void setPackagePlan(PackagePlan packagePlan) {
        this.packagePlan = packagePlan;
    }

    public List<PackagePlanInfoDTO> getPackagePlanInfos() {
        return packagePlanInfos;
    }

    public void setPackagePlanInfos(List<PackagePlanInfoDTO> packagePlanInfos) {
        this.packagePlanInfos = packagePlanInfos;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns this so the call can be chained, for example new ServiceDTO().setTag("x").
     */
    public ServiceDTO setTag(String tag) {
        this.tag = tag;
        return this;
    }


    /**
     * Leaves out packagePlanInfos, paymentResultId and tag. packagePlan is printed through its own
     * toString.
     */
    @Override
    public String toString() {
        return "ServiceDTO{" +
                "id='" + id + '\'' +
                ", activeFrom=" + activeFrom +
                ", activeTo=" + activeTo +
                ", packagePlanId='" + packagePlanId + '\'' +
                ", status=" + status +
                ", cancelingReason='" + cancelingReason + '\'' +
                ", cancelingAtPeriodEnd=" + cancelingAtPeriodEnd +
                ", cancelingDate=" + cancelingDate +
                ", trialStart=" + trialStart +
                ", trialEnd=" + trialEnd +
                ", packagePlan=" + packagePlan +
                '}';
    }

    public String getPaymentResultId() {
        return paymentResultId;
    }

    public void setPaymentResultId(String paymentResultId) {
        this.paymentResultId = paymentResultId;
    }
}
