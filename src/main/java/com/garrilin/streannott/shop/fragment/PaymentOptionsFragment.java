/*
 * Shows the payment choices for one package plan and turns a tapped choice into a payment request.
 * When the view is created, the fragment binds the ShopViewModel that belongs to the activity,
 * reads the plan from its arguments, resolves the reseller currency, and then sets up each payment
 * row; the setup methods shown hide all four rows. The in-app, iDEAL and card handlers pass the
 * choice to the shared view model, and the iDEAL and card ones ask it for a Stripe URL for the
 * plan. The third-party handler opens a web view for a formatted buy URL and waits for a result.
 */
package com.garrilin.streannott.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.PackagePlan;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.shop.viewmodel.ShopViewModel;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class PaymentOptionsFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the plan; clickThirdPartyBtn also passes this
     * key string itself to WebViewActivity.createIntent.
     */
    private static final String PACKAGE_PLAN = "package_plan";
    /**
     * Request code that identifies the web view launch made through startActivityForResult.
     */
    private static final int WEBPAGE_REQUEST_CODE = 567;

    /**
     * Stays null when the fragment comes from the no-argument newInstance, yet the iDEAL and card
     * handlers dereference it.
     */
    private PackagePlan packagePlan;
    private RelativeLayout paymentInAppWrapper;
    private RelativeLayout paymentIdealWrapper;
    private RelativeLayout paymentThirdPartyWrapper;
    private RelativeLayout paymentCCWrapper;
    private TextView txtThirdParty;
    private ShopViewModel shopViewModel;
    /**
     * Set in setCurrency and stays an empty string when neither reseller source has data.
     */
    private String currency;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_options, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the view model to the activity lets this fragment share the selection and Stripe
        // requests with the other fragments of that activity.
        shopViewModel = new ViewModelProvider(requireActivity()).get(ShopViewModel.class);
        // The plan and currency are read before the rows are set up because the click handlers
        // read packagePlan and currency.
        setupIntentParams();
        setCurrency();
        setupInAppBtn();
        setupCCBtn();
        setupIdealBtn();
        setupThirdPartyBtn();
    }


    /**
     * The plan goes into the Bundle through putSerializable, so it survives re-creation of the
     * fragment.
     */
    public static PaymentOptionsFragment newInstance(PackagePlan packagePlan) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(PACKAGE_PLAN, packagePlan);
        paymentOptionsFragment.setArguments(args);
        return paymentOptionsFragment;
    }

    /**
     * Sets no arguments, so setupIntentParams leaves packagePlan null.
     */
    public static PaymentOptionsFragment newInstance() {
        return new PaymentOptionsFragment();
    }

    private void findViews(View v) {
        paymentInAppWrapper = v.findViewById(R.id.payment_in_app_wrapper);
        paymentIdealWrapper = v.findViewById(R.id.payment_ideal_wrapper);
        paymentThirdPartyWrapper = v.findViewById(R.id.payment_third_party_wrapper);
        paymentCCWrapper = v.findViewById(R.id.payment_cc_wrapper);
        txtThirdParty = v.findViewById(R.id.payment_third_party_text);
    }

    private void setupIntentParams() {
        // Both checks are needed: the arguments may be missing entirely, or they may lack the plan
        // key.
        if (getArguments() != null && getArguments().getSerializable(PACKAGE_PLAN) != null) {
            packagePlan = (PackagePlan) getArguments().getSerializable(PACKAGE_PLAN);
        }
    }

    /**
     * The full reseller from preferences wins over the basic reseller from the database, although
     * both are always read; when both exist, the full reseller's currency is used.
     */
    private void setCurrency() {
        currency = "";
        ResellerDTO resellerDTO = SharedPreferencesHelper.getFullReseller();
        BasicResellerDTO basicResellerDTO = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        if (resellerDTO != null) {
            currency = resellerDTO.getCurrency();
        } else if (basicResellerDTO != null) {
            currency = basicResellerDTO.getCurrency();
        }
    }

    private void onInAppBtnClicked(View v) {
        clickInAppBtn();
    }

    private void setupInAppBtn() {
        paymentInAppWrapper.setVisibility(View.GONE);
    }

    private void clickInAppBtn() {
        // Only records the string "inapp" as the chosen method and leaves the rest of the flow to
        // the view model.
        shopViewModel.selectPayment("inapp");
    }

    private void onIdealBtnClicked(View v) {
        clickIdealBtn();
    }

    private void setupIdealBtn() {
        paymentIdealWrapper.setVisibility(View.GONE);
    }

    private void clickIdealBtn() {
        // The third argument is true for iDEAL and false for card (see clickCCBtn); the last
        // argument is the inverse of the plan's isVodX flag.
        shopViewModel.getStripeUrl(AppController.getStripeUrls(), packagePlan.getId(), true, !packagePlan.isVodX());
    }

    private void onCCBtnClicked(View v) {
        clickCCBtn();
    }

    private void setupCCBtn() {
        paymentCCWrapper.setVisibility(View.GONE);
    }

    private void clickCCBtn() {
        shopViewModel.getStripeUrl(AppController.getStripeUrls(), packagePlan.getId(), false, !packagePlan.isVodX());
    }

    private void onThirdPartyBtnClicked(View v) {
        clickThirdPartyBtn();
    }

    private void setupThirdPartyBtn() {
        paymentThirdPartyWrapper.setVisibility(View.GONE);
    }

    private void clickThirdPartyBtn() {
        String url = AppController.getBuyWebUrl();
        // A null or empty buy URL makes the click do nothing.
        if (!TextUtils.isEmpty(url)) {
            // The format string takes the access token first and then the lowercased selected
            // language, in that order.
            url = String.format(url,
                    SharedPreferencesHelper.getAccessToken(),
                    SharedPreferencesHelper.getSelectedLanguage().toLowerCase());
            // The activity gets the formatted URL plus the token, currency, language and a fixed
            // "hyperpay" tag as separate extras.
            Intent intent = WebViewActivity.createIntent(requireContext(), url, PACKAGE_PLAN, SharedPreferencesHelper.getAccessToken(), currency, SharedPreferencesHelper.getSelectedLanguage().toLowerCase(), "hyperpay");
            startActivityForResult(intent, WEBPAGE_REQUEST_CODE);
            // The transition is overridden after the launch so the web view slides up from the
            // bottom.
            requireActivity().overridePendingTransition(R.anim.slide_in_from_bottom_alpha, R.anim.item_fall_down);
        }
    }
}
