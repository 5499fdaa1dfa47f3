/*
 * Backs a shop screen: it loads plans, splits them into buyable and owned plans, adds expiry dates
 * to owned plans, redeems voucher codes, checks whether a plan may be bought, and requests a
 * Stripe payment page. Each operation writes to its own private MutableLiveData, and a public
 * LiveData field points at that same object for observers. getViablePackagePlans takes a plan list
 * instead of reading packagePlans, and getPurchasedPlansFullData takes a list such as its
 * purchasedPlans, so the caller chains these steps. Results arrive through postValue from Retrofit
 * callbacks or io threads, except selectPayment, which sets its value directly.
 */
package com.garrilin.streannott.shop.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.model.misc.StripeConfig;
import com.garrilin.streannott.model.reseller.PackagePlan;
import com.garrilin.streannott.model.reseller.StripePaymentDTO;
import com.garrilin.streannott.model.user.ServiceDTO;
import com.garrilin.streannott.model.user.UserServicesDTO;
import com.garrilin.streannott.shop.model.PurchaseValidator;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopViewModel extends ViewModel {

    /**
     * Holds only the eligibility check started by checkPurchaseRequestValidity; the Retrofit calls
     * and the Stripe request are not registered here.
     */
    private CompositeDisposable compositeDisposabla = new CompositeDisposable();

    private final MutableLiveData<String> paymentType;
    public LiveData<String> paymentTypeState;

    private final MutableLiveData<PackagePlansResponse> packagePlans;
    public LiveData<PackagePlansResponse> packagePlansState;

    private final MutableLiveData<FilteredPlansResponse> validPackagePlans;
    public LiveData<FilteredPlansResponse> viablePackagePlansState;

    private final MutableLiveData<PackagePlansResponse> purchasedPackagePlans;
    public LiveData<PackagePlansResponse> purchasedPackagePlansState;

    private final MutableLiveData<CodeState> codeStateMutableLiveData;
    public LiveData<CodeState> codeStateLiveData;

    private final MutableLiveData<PurchaseValidator> purchaseValidateMutable;
    public LiveData<PurchaseValidator> purchaseValidateState;

    private final MutableLiveData<StripePaymentDTO> stripePaymentMutable;
    public LiveData<StripePaymentDTO> stripePaymentState;

    private final MutableLiveData<Boolean> progressVisibilityMutable;
    public LiveData<Boolean> progressVisibilityState;

    private boolean supportsVoucherCode = false;

    /**
     * supportsVoucherCode is fixed for the life of the ViewModel and read only by
     * getViablePackagePlans.
     */
    public ShopViewModel(boolean supportsVoucherCode) {
        paymentType = new MutableLiveData<>();
        paymentTypeState = paymentType;

        packagePlans = new MutableLiveData<>();
        packagePlansState = packagePlans;

        validPackagePlans = new MutableLiveData<>();
        viablePackagePlansState = validPackagePlans;

        purchasedPackagePlans = new MutableLiveData<>();
        purchasedPackagePlansState = purchasedPackagePlans;

        codeStateMutableLiveData = new MutableLiveData<>();
        codeStateLiveData = codeStateMutableLiveData;

        purchaseValidateMutable = new MutableLiveData<>();
        purchaseValidateState = purchaseValidateMutable;

        stripePaymentMutable = new MutableLiveData<>();
        stripePaymentState = stripePaymentMutable;

        progressVisibilityMutable = new MutableLiveData<>();
        progressVisibilityState = progressVisibilityMutable;

        this.supportsVoucherCode = supportsVoucherCode;
    }

    /**
     * Uses setValue rather than postValue, so it must be called on the main thread.
     */
    public void selectPayment(String type) {
        paymentType.setValue(type);
    }

    /**
     * success becomes true whenever any HTTP response arrives, including error codes, for which
     * Retrofit's body() is null, so observers can receive success true with null plans. Only a
     * transport or conversion failure reaching onFailure gives success false. The arguments true
     * and "inapp" are fixed for every request.
     */
    public void getAllPackagePlans() {
        PackagePlansResponse response = new PackagePlansResponse();
        Callback<List<PackagePlan>> packagePlansCallback = new Callback<List<PackagePlan>>() {
            @Override
            public void onResponse(Call<List<PackagePlan>> call, Response<List<PackagePlan>> response1) {
                response.plans = response1.body();
                response.success = true;
                packagePlans.postValue(response);
            }
            @Override
            public void onFailure(Call<List<PackagePlan>> call, Throwable t) {
                response.success = false;
                packagePlans.postValue(response);
            }
        };

        AppController
                .getInstance()
                .getApiInterface()
                .getPackagePlans(SharedPreferencesHelper.getFullAccessToken(), true, "inapp").enqueue(packagePlansCallback);
    }

    /**
     * Returns the same LiveData as packagePlansState, so a new observer gets the last posted plan
     * list without another request.
     */
    public LiveData<PackagePlansResponse> getCachedAllPlans() {
        return packagePlansState;
    }

    public boolean showViablePlansSubtitle() {
        return false;
    }

    /**
     * allPlans must be non-null and hold no null entries. Buyable means for sale, not owned and
     * supported by the reseller payment type; owned means purchased and not the default package.
     * The two rules exclude each other through the purchased flag, so a plan lands in at most one
     * list. Example: a purchased default plan goes to neither list, and a purchased non-default
     * plan goes only to owned. An empty input posts two empty lists.
     */
    public void getViablePackagePlans(List<PackagePlan> allPlans) {
        List<PackagePlan> viablePlans = new ArrayList<>();
        List<PackagePlan> purchasedPlans = new ArrayList<>();

        if (allPlans.size() > 0) {
            for (PackagePlan item : allPlans) {
                if (item.getIsForSale() && !item.isPurchasedByUser() && item.isSupportedByResellerPaymentType()) {
                    viablePlans.add(item);
                }

                if (item.isPurchasedByUser() && !item.isDefaultPackage()) {
                    purchasedPlans.add(item);
                }
            }

            // A trailing null entry stands for the voucher code item
            if (supportsVoucherCode) {
                // With no buyable plans the voucher entry is not added either, so the buyable list
                // stays empty.
                if (viablePlans.size() != 0) {
                    viablePlans.add(null);
                }
            }
        }

        FilteredPlansResponse response = new FilteredPlansResponse();
        response.viablePlans = viablePlans;
        response.purchasedPlans = purchasedPlans;
        validPackagePlans.postValue(response);
    }

    /**
     * Sets each plan's expiration date in place on the PackagePlan objects of the given list,
     * taking it from the first service whose package plan id matches. A non-2xx reply, an empty
     * body or a transport failure posts the same list unchanged with success false. Example: plans
     * [A, B] with services [one without a plan, one for B] give B that service's active-to date
     * and leave A untouched.
     */
    public void getPurchasedPlansFullData(final List<PackagePlan> filteredPlans) {
        PackagePlansResponse response = new PackagePlansResponse();
        AppController
                .getInstance()
                .getApiInterface()
                .getUserSubscriptions(SharedPreferencesHelper.getFullAccessToken())
                .enqueue(new Callback<List<ServiceDTO>>() {
                    @Override
                    public void onResponse(Call<List<ServiceDTO>> call, retrofit2.Response<List<ServiceDTO>> responseServices) {
                        if (responseServices.isSuccessful() && responseServices.body() != null) {
                            List<ServiceDTO> servicesList = responseServices.body();
                            for (int i = 0; i < filteredPlans.size(); i++) {
                                PackagePlan item = filteredPlans.get(i);
                                for (int j = 0; j < servicesList.size(); j++) {
                                    ServiceDTO service = servicesList.get(j);
                                    // Services without a package plan are skipped, and break keeps
                                    // the first match when several services point at the same
                                    // plan.
                                    if (service.getPackagePlan() != null && service.getPackagePlan().getId().equals(item.getId())) {
                                        filteredPlans.get(i).setExpiration_date(service.getActiveTo());
                                        break;
                                    }
                                }
                            }

                            response.plans = filteredPlans;
                            response.success = true;
                            purchasedPackagePlans.postValue(response);
                        } else {
                            response.plans = filteredPlans;
                            response.success = false;
                            purchasedPackagePlans.postValue(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ServiceDTO>> call, Throwable t) {
                        response.plans = filteredPlans;
                        response.success = false;
                        purchasedPackagePlans.postValue(response);
                    }
                });
    }

    /**
     * item may be null; then an empty plan id is sent and no plan is marked purchased. A 2xx reply
     * with a body yields VALID, any other HTTP reply INVALID, and a transport failure ERROR.
     */
    public void submitCode(PackagePlan item, String code) {
        Callback<UserServicesDTO> responseCallback = new Callback<UserServicesDTO>() {
            @Override
            public void onResponse(Call<UserServicesDTO> call, Response<UserServicesDTO> response) {
                Logger.log("setCouponCode response ");
                if (response.isSuccessful() && response.body() != null) {
                    // Services and the account profile are refreshed before VALID is posted, so
                    // observers reacting to VALID read the updated data.
                    SharedPreferencesHelper.putUserServices(response.body());
                    SharedPreferencesHelper.refreshLoggedAccountProfile();
                    if (item != null) {
                        item.setPurchased(true);
                    }
                    codeStateMutableLiveData.postValue(CodeState.VALID);
                } else {
                    codeStateMutableLiveData.postValue(CodeState.INVALID);
                }
            }

            @Override
            public void onFailure(Call<UserServicesDTO> call, Throwable throwable) {
                Logger.logError("setCouponCode ", throwable);
                codeStateMutableLiveData.postValue(CodeState.ERROR);
            }
        };

        AppController
                .getInstance()
                .getApiInterface()
                .setCouponCode(SharedPreferencesHelper.getFullAccessToken(), code, item != null ? item.getId() : "", true)
                .enqueue(responseCallback);
    }

    /**
     * clear() disposes an earlier check still in flight, so only the latest request posts a
     * result. Single.just(item) only moves the work onto an io thread; its value is ignored by
     * flatMap. Every error lands in the second handler as a validator whose valid is null,
     * including the case where onErrorReturn yields null, which RxJava 2 rejects and turns into an
     * error.
     */
    public void checkPurchaseRequestValidity(PackagePlan item) {
        compositeDisposabla.clear();
        compositeDisposabla.add(Single.just(item)
                .subscribeOn(Schedulers.io())
                .flatMap((success) -> isUserEligibleForPlan(item))
                .subscribe((success) -> {
                    purchaseValidateMutable.postValue(success);
                }, (error) -> {
                    PurchaseValidator purchaseValidator = new PurchaseValidator(item);
                    purchaseValidator.setValid(null);
                    purchaseValidateMutable.postValue(purchaseValidator);
                })
        );
    }

    /**
     * Only payment type "subscription" needs a server check: the plan is valid only when the user
     * has no active subscription, so a server true gives valid false and false gives valid true.
     * Every other payment type is valid at once. getPaymentType() must be non-null.
     */
    private Single<PurchaseValidator> isUserEligibleForPlan(PackagePlan plan) {
        if (plan.getPaymentType().equals("subscription")) {
            return checkIfUserHasActiveSubs()
                    .flatMap((result) -> {
                        PurchaseValidator purchaseValidator = new PurchaseValidator(plan);
                        if (result != null) {
                            purchaseValidator.setValid(!result);
                            return Single.just(purchaseValidator);
                        }

                        purchaseValidator.setValid(null);
                        return Single.just(purchaseValidator);
                    })
                    .onErrorReturn((error) -> {
                        return null;
                    });
        }

        PurchaseValidator purchaseValidator = new PurchaseValidator(plan);
        purchaseValidator.setValid(true);
        return Single.just(purchaseValidator);
    }

    /**
     * Both the request and its downstream run on io threads, so the flatMap in
     * isUserEligibleForPlan also stays off the main thread.
     */
    private Single<Boolean> checkIfUserHasActiveSubs() {
        return AppController.getInstance()
                .getApiInterface()
                .hasActiveSubscription(SharedPreferencesHelper.getFullAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Progress is shown first and hidden only on an empty result or an error; on success the
     * payment object is posted and progress stays visible. isPackagePlan selects the package
     * endpoint or the VOD endpoint, which take the same arguments including the welcome URL from
     * stripeConfig.
     */
    public void getStripeUrl(StripeConfig stripeConfig, String packageId, boolean isCollection, boolean isPackagePlan) {
        progressVisibilityMutable.postValue(true);
        Single<StripePaymentDTO> request;
        ApiInterface apiInterface = AppController
                .getInstance()
                .getApiInterface();

        if (isPackagePlan) {
            request = apiInterface
                    .getStripePaymentUrl(
                            SharedPreferencesHelper.getFullAccessToken(),
                            Config.RESELLER_ID,
                            packageId,
                            stripeConfig.getWelcomeUrl(),
                            null,
                            isCollection
                    );

        } else {
            request = apiInterface
                    .getStripeVodPaymentUrl(
                            SharedPreferencesHelper.getFullAccessToken(),
                            Config.RESELLER_ID,
                            packageId,
                            stripeConfig.getWelcomeUrl(),
                            null,
                            isCollection
                    );
        }

        request
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSuccess((success) -> {
                    // A reply without a URL is handled like a failure: null is posted and progress
                    // hidden, so observers of stripePaymentState must accept null.
                    if (success != null && !TextUtils.isEmpty(success.getUrl())) {
                        stripePaymentMutable.postValue(success);
                    } else {
                        stripePaymentMutable.postValue(null);
                        progressVisibilityMutable.postValue(false);
                    }
                })
                .doOnError((error) -> {
                    progressVisibilityMutable.postValue(false);
                    stripePaymentMutable.postValue(null);
                })
                .subscribe((success) -> { }, (error) -> Logger.logError("getStripeUrl ", error));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels a pending eligibility check so it cannot post after the ViewModel is cleared.
        compositeDisposabla.dispose();
    }

    /**
     * Posted by submitCode: VALID for an accepted code, INVALID for any other HTTP reply, ERROR
     * when the request itself failed.
     */
    public enum CodeState {
        VALID, INVALID, ERROR
    }

    /**
     * Result shape shared by getAllPackagePlans and getPurchasedPlansFullData; in the latter,
     * plans is the caller's list even when success is false.
     */
    public static class PackagePlansResponse {
        public List<PackagePlan> plans;
        public boolean success;
    }

    /**
     * viablePlans may end with the null voucher entry; purchasedPlans never holds one.
     */
    public static class FilteredPlansResponse {
        public List<PackagePlan> viablePlans;
        public List<PackagePlan> purchasedPlans;
    }
}
