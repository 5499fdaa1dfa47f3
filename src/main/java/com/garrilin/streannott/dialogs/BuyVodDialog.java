/*
 * Shows a purchase or rental offer for one VOD and starts the matching checkout when the buy
 * button is tapped. newInstance puts the VideoOnDemand in the arguments and onCreate reads it
 * back. onCreateView then builds the title, price label, disclaimer and currency from it and from
 * the reseller saved in shared preferences. The reseller's Android purchase type picks the route:
 * in-app purchase through BuyActivity, a plan lookup for series rentals, or the Stripe shop.
 * Network work is held in compositeDisposable and cleared in onStop.
 */
package com.garrilin.streannott.dialogs;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BuyActivity;
import com.garrilin.streannott.analytics.FacebookAnalytics;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.content.Currency;
import com.garrilin.streannott.model.content.SerieName;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.PackagePlanInfoDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.PurchaseVodConfigProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.util.VodUitls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BuyVodDialog extends DialogFragment implements View.OnClickListener {


    public static final String ARG_PARAM1 = "param1";

    /**
     * onActivityResult handles results with this request code. A result of 1 reports success and 0
     * reports failure, and both close the dialog; any other result leaves it open.
     */
    private static final int BUY_REQUEST_CODE = 222;

    ConstraintLayout constraintLayout;

    private TextView rentDisclaimerTv, rentTitleTv, rentInfoTv, buyBtn;

    private ResellerDTO mFullReseller;

    /**
     * Starts as USD and is replaced in init by the VOD's currency, or else the reseller's. It is
     * passed to BuyActivity on both in-app routes.
     */
    private String mCurrency = "USD";

    Currency currency;
    String currencyValue, name;
    double price;
    private BasicResellerDTO mBasicReseller;

    private CompositeDisposable compositeDisposable;

    private VideoOnDemand videoOnDemand;

    public static BuyVodDialog newInstance(VideoOnDemand videoOnDemand) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, videoOnDemand);
        BuyVodDialog fragment = new BuyVodDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public BuyVodDialog() {
        // Created once per instance. onStop only clears it, so it still accepts subscriptions
        // after the fragment restarts.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoOnDemand = (VideoOnDemand) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null
                && getDialog().getWindow() != null
                && getDialog().getWindow().getAttributes() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Resources.getSystem() reports the whole display, so the dialog takes 90% of the
            // screen width; a 1080 px display gives 972 px. The height fits the content, and the
            // transparent background lets the layout's own shape show.
            Rect mDisplaySize = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
            params.width = (int) (mDisplaySize.width() * 0.9f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_vod, container);
        return init(view);
    }

    /**
     * Needs videoOnDemand from onCreate. findViews must run first because every later step writes
     * into the found views.
     */
    private View init(View view) {
        findViews(view);

        mFullReseller = SharedPreferencesHelper.getFullReseller();

        setDialogTitle();
        if (mFullReseller != null && !TextUtils.isEmpty(mFullReseller.getSupportEmail())) {
            rentDisclaimerTv.setText(String.format(getString(R.string.rent_disclaimer), mFullReseller.getSupportEmail()));
            rentDisclaimerTv.setVisibility(View.VISIBLE);
        } else {
            rentDisclaimerTv.setVisibility(View.GONE);
        }
        // The displayed price comes from the currency entry for the device's country, while the
        // checkout routes pass the VOD's own price instead.
        currency = Helper.getCurrencyForCountry(Helper.getCountryCode(), videoOnDemand);
        price = Helper.convertPrice(currency.getPrice());
        currencyValue = Helper.convertCurrency(currency.getCurrency());
        // A series rental is labelled with the series name when one is found and non-empty.
        // Otherwise, and for single titles, the VOD title is used, and this name also goes to
        // BuyActivity in navigateToBuy.
        if (videoOnDemand.isSeriesRental() && videoOnDemand.getSerieNames() != null && !videoOnDemand.getSerieNames().isEmpty()) {
            SerieName serieName = VodUitls.findSerieNameInfo(videoOnDemand.getSerieNames());
            if (serieName != null && !TextUtils.isEmpty(serieName.getName())) {
                name = serieName.getName();
            } else {
                name = videoOnDemand.getVideoOnDemandInfo().getTitle();
            }
        } else {
            name = videoOnDemand.getVideoOnDemandInfo().getTitle();
        }
        buyBtn.setText(name + " " + currencyValue + price);

        if (videoOnDemand.getCurrency() != null) {
            mCurrency = videoOnDemand.getCurrency();
        } else {
            if (mFullReseller != null && mFullReseller.getCurrency() != null) {
                mCurrency = mFullReseller.getCurrency();
            }
        }
        // Clearing the transformation method removes any style-applied change such as all caps, so
        // the label shows exactly as built.
        buyBtn.setTransformationMethod(null);
        buyBtn.setOnClickListener(this);
        view.findViewById(R.id.closeBuyVodDialog).setOnClickListener(this);
        setDialogRentBtn();
        setDialogDesc();
        return view;
    }

    private void findViews(View view) {
        rentDisclaimerTv = (TextView) view.findViewById(R.id.rentDisclaimerVodDialog);
        rentTitleTv = (TextView) view.findViewById(R.id.rentTitleVodDialog);
        rentInfoTv = (TextView) view.findViewById(R.id.rentInfoVodDialog);
        buyBtn = (TextView) view.findViewById(R.id.buyBtnVodDialog);
        constraintLayout = view.findViewById(R.id.parent_constraint_layout);
    }

    private void setDialogRentBtn() {
        ViewBackgroundHelper.applyDefaultDialogBtnStyle(buyBtn);
    }

    private void setDialogTitle() {
        String buy = getString(PurchaseVodConfigProvider.getLabelResId());
        rentTitleTv.setText(buy);
    }

    private void setDialogDesc() {
        // Only buyVodPurchase selects the buy text; rentVodPurchase and any other label show the
        // rental text.
        switch (PurchaseVodConfigProvider.getLabel()) {
            case "buyVodPurchase":
                rentInfoTv.setText(getString(R.string.vod_buy_info));
                break;
            case "rentVodPurchase": {
                rentInfoTv.setText(getString(R.string.vod_rent_info));
                break;
            }
            default: {
                rentInfoTv.setText(getString(R.string.vod_rent_info));
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buyBtnVodDialog) {
            onBuyBtnClick();
        } else if (id == R.id.closeBuyVodDialog) {
            // Dismissing with state loss allowed lets the close work even after the host activity
            // has saved its state.
            dismissAllowingStateLoss();
        }
    }

    private boolean usesStripe() {
        return false;
    }

    /**
     * Uses mFullReseller as loaded in init. A missing reseller or an empty purchase type shows a
     * message and closes the dialog. A type other than "inapp" or "stripe" does nothing. An in-app VOD without a Google
     * product id cannot be bought.
     */
    private void onBuyBtnClick() {
        if (mFullReseller != null && !TextUtils.isEmpty(mFullReseller.getPurchaseTypeAndroid())) {
            if (mFullReseller.getPurchaseTypeAndroid().equals("inapp")) {
                // Series rentals go through the plan lookup, so they do not need the VOD's own
                // Google product id.
                if (videoOnDemand.isSeriesRental()) {
                    getPlanInfo();
                } else if (videoOnDemand.getGoogleInAppProductId() == null || videoOnDemand.getGoogleInAppProductId().isEmpty()) {
                    Toast.makeText(getContext(), getString(R.string.item_not_available), Toast.LENGTH_SHORT).show();
                } else {
                    navigateToBuy();
                }
            } else if (mFullReseller.getPurchaseTypeAndroid().equals("stripe")) {
                navigateToStripe(videoOnDemand.getId(), videoOnDemand.supportsIdeal());
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.purchases_not_available), Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        }
    }

    private void getPlanInfo() {
        // Fetches the package plan for this VOD and reseller. On success the dialog closes before
        // BuyActivity opens with the plan's id, product id and payment type, along with the VOD's
        // price and a single space as the name when plan info is missing. Errors are ignored,
        // leaving the dialog open with no message.
        compositeDisposable.add(AppController.getInstance().getApiInterface().getPlanInfo(
                SharedPreferencesHelper.getFullAccessToken(),
                videoOnDemand.getId(),
                Config.RESELLER_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packagePlan -> {
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                    if (packagePlan != null) {
                        PackagePlanInfoDTO packagePlanInfoDTO = packagePlan.getPackagePlanInfo();
                        startActivity(BuyActivity.createIntent(getActivity(), "package_plan", packagePlan.getId(), (packagePlanInfoDTO != null) ? packagePlanInfoDTO.getName() : " ", String.valueOf(Helper.convertPrice(videoOnDemand.getPrice())), SharedPreferencesHelper.getAccessToken(), mCurrency, packagePlan.getGoogleInAppProductId(), packagePlan.getPaymentType()));
                    }
                }, throwable -> {
                }));
    }

    private void navigateToBuy() {
        try {
            // The price is cast to int, so 4.99 is logged as 4. A failure here is only logged and
            // does not stop the checkout.
            FacebookAnalytics.logInitiateCheckoutEvent("vod", videoOnDemand.getId(), (int) videoOnDemand.getPrice());
        } catch (Exception e) {
            Log.e("FacebookAnalytics", "logInitiateCheckoutEvent: ", e);
        }
        // Unlike getPlanInfo, this route leaves the dialog open behind BuyActivity.
        startActivity(BuyActivity.createIntent(getActivity(), "vod", videoOnDemand.getId(), name, String.valueOf(Helper.convertPrice(videoOnDemand.getPrice())), SharedPreferencesHelper.getAccessToken(), mCurrency, videoOnDemand.getGoogleInAppProductId(), "onetime"));
    }

    private void navigateToStripe(String videoOnDemandId, boolean canPayWithIdeal) {
        // Stripe checkout is handed to ShopActivity with the VOD id and the ideal-support flag,
        // and this dialog stays open.
        Intent intent = new Intent(getContext(), ShopActivity.class);
        intent.putExtra(ShopActivity.ARG_FROM_DETAILS, videoOnDemandId);
        intent.putExtra(ShopActivity.ARG_HAS_IDEAL, canPayWithIdeal);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BUY_REQUEST_CODE) {
            if (resultCode == 1) {
                Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.string_success), Snackbar.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
            } else if (resultCode == 0) {
                Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.payment_failed), Snackbar.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onStop() {
        // Clearing cancels a pending plan request, so its callbacks do not run after the fragment
        // stops.
        compositeDisposable.clear();
        super.onStop();
    }
}
