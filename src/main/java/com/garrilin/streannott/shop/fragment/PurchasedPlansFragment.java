/*
 * Lists the plans the user has bought and gives a way to switch to the shop and to restore Google
 * Play purchases. The host activity must implement Interactor because onAttach casts the context
 * to it. When the restore control is tapped, it is disabled and the BillingClient built in
 * onActivityCreated connects. On a successful setup the fragment queries subscription purchases,
 * matches each purchase's product IDs against the plans cached in the activity-scoped
 * ShopViewModel, and asks PurchasedPlansViewModel to restore each match. The result LiveData of
 * that view model handles errors and enables the control again.
 */
package com.garrilin.streannott.shop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.interfaces.ShopPurchasedInterface;
import com.garrilin.streannott.model.reseller.PackagePlan;
import com.garrilin.streannott.shop.adapter.PurchasedPlansAdapter;
import com.garrilin.streannott.shop.viewmodel.PurchasedPlansViewModel;
import com.garrilin.streannott.shop.viewmodel.ShopViewModel;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.util.views.WrappedListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchasedPlansFragment extends Fragment implements ShopPurchasedInterface, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Implemented by the host activity, which switches to the shop when the button is tapped.
     */
    public interface Interactor {
        void showShop();
    }

    private static final String ARG_PLANS_PURCHASED = "userPurchasedPlansFragmentArg";
    private static final String ARG_HAS_SHOP_PLANS = "hasPlansInShopArg";

    private WrappedListView lvPurchasedPlans;
    /**
     * Stays null if the arguments do not carry the list; it is still passed to the adapter.
     */
    private List<PackagePlan> purchasedPlans;
    private Interactor interactor;
    private Button btnShowShop;
    private LinearLayout restorePurchasesView;
    private ShopViewModel shopViewModel;
    private PurchasedPlansViewModel purchasedPlansViewModel;
    private boolean hasPlansInShop;
    private TextView tvPurchasesTitle;
    /**
     * Built in onActivityCreated but connected only when the restore control is tapped; this
     * fragment is its listener for both setup and purchase updates.
     */
    private BillingClient mBillingClient;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_purchased_plans, container, false);
        findViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so the client exists before the user can tap restore.
        setupBillingConnection();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read before the title, list and shop button are set up, because
        // those read purchasedPlans and hasPlansInShop.
        initViewModels();
        setupIntentParams();
        setupPurchasesTitle();
        setupPlansListView(purchasedPlans);
        setupShowShopBtn();
        setupRestorePurchasesView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Interactor.
        interactor = (Interactor) context;
    }

    public static PurchasedPlansFragment newInstance(List<PackagePlan> purchasedPlans, boolean hasPlansInShop) {
        PurchasedPlansFragment purchasedPlansFragment = new PurchasedPlansFragment();
        Bundle args = new Bundle();
        // The cast succeeds only if the runtime list type is Serializable, as ArrayList is.
        args.putSerializable(ARG_PLANS_PURCHASED, (Serializable) purchasedPlans);
        args.putBoolean(ARG_HAS_SHOP_PLANS, hasPlansInShop);
        purchasedPlansFragment.setArguments(args);
        return purchasedPlansFragment;
    }

    private void findViews(View v) {
        lvPurchasedPlans = v.findViewById(R.id.plans_purchased_listview);
        btnShowShop = v.findViewById(R.id.plans_purchased_switch_view);
        restorePurchasesView = v.findViewById(R.id.plans_purchased_restore);
        tvPurchasesTitle = v.findViewById(R.id.plans_purchased_title);
    }

    private void initViewModels() {
        shopViewModel = new ViewModelProvider(requireActivity()).get(ShopViewModel.class);

        purchasedPlansViewModel = new ViewModelProvider(this).get(PurchasedPlansViewModel.class);
        // Bound to the view lifecycle, so results reach only a live view; values other than the
        // two handled cases simply enable the control again.
        purchasedPlansViewModel.restorePurchasesResult.observe(getViewLifecycleOwner(), i -> {
            switch (i) {
                case ERROR_504:
                    // A 504 result starts a reload of the user's services with the application
                    // context, so the reload does not hold on to this activity.
                    RetrofitTasks.getOnlyUserServices(requireActivity().getApplicationContext());
                    break;
                case ERROR_GENERAL:
                    // A general error marks the activity result as cancelled and shows a snackbar
                    // whose OK action finishes the activity.
                    requireActivity().setResult(Activity.RESULT_CANCELED);
                    ((BaseActivity) requireActivity())
                            .showSnackbarMessageWithAction(R.string.something_went_wrong_refund,
                                    R.string.ok,
                                    v -> ((BaseActivity) requireActivity()).finish());
                    break;
            }
            // Undoes the disabling done in clickOnRestorePurchasesView once any result arrives.
            restorePurchasesView.setClickable(true);
            restorePurchasesView.setEnabled(true);
        });
    }

    private void setupIntentParams() {
        if (getArguments() != null) {
            if (getArguments().getSerializable(ARG_PLANS_PURCHASED) != null)
                purchasedPlans = (List<PackagePlan>) getArguments().getSerializable(ARG_PLANS_PURCHASED);
            // Defaults to false, which hides the shop button.
            hasPlansInShop = getArguments().getBoolean(ARG_HAS_SHOP_PLANS, false);
        }
    }

    private void setupPlansListView(List<PackagePlan> plans) {
        // Passing this fragment as the ShopPurchasedInterface lets adapter rows call
        // itemInAppPlanCanceled.
        PurchasedPlansAdapter adapter = new PurchasedPlansAdapter(requireContext(), this);
        adapter.addAll(plans);
        lvPurchasedPlans.setAdapter(adapter);
    }

    private void setupBillingConnection() {
        // The billing library builder requires enablePendingPurchases; setListener routes purchase
        // updates to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(requireContext())
                .enablePendingPurchases().setListener(this).build();
    }

    private void setupShowShopBtn() {
        if (hasPlansInShop) {
            ViewBackgroundHelper.setDefaultButtonView(btnShowShop, requireContext());
            btnShowShop.setVisibility(View.VISIBLE);
            btnShowShop.setOnClickListener(v -> clickShowShopBtn());
        } else {
            btnShowShop.setVisibility(View.GONE);
        }
    }

    private void clickShowShopBtn() {
        interactor.showShop();
    }

    private void setupRestorePurchasesView() {
        // The control shows only when the full reseller exists and its Android purchase type
        // equals "inapp" exactly; a null reseller or an empty type hides it.
        if (SharedPreferencesHelper.getFullReseller() != null &&
                !TextUtils.isEmpty(SharedPreferencesHelper.getFullReseller().getPurchaseTypeAndroid()) &&
                SharedPreferencesHelper.getFullReseller().getPurchaseTypeAndroid().equals("inapp")) {
            restorePurchasesView.setVisibility(View.VISIBLE);
            restorePurchasesView.setOnClickListener(v -> clickOnRestorePurchasesView());
        } else {
            restorePurchasesView.setVisibility(View.GONE);
        }
    }

    private void clickOnRestorePurchasesView() {
        // Disabled so repeated taps cannot start more connections while a restore is in progress.
        restorePurchasesView.setClickable(false);
        restorePurchasesView.setEnabled(false);
        mBillingClient.startConnection(this);
    }

    /**
     * Returns the first cached plan, in cache order, whose Google product ID matches any of the
     * given IDs; plans with an empty ID are skipped, and the result is null when the cache is
     * empty or nothing matches. For example, with IDs ["a","b"] and plans P1 (ID "b") and P2 (ID
     * "a"), P1 is returned because the outer loop runs over the plans.
     */
    private PackagePlan findByStoreId(List<String> storeIds) {
        List<PackagePlan> plansList = new ArrayList<>();
        if (shopViewModel.getCachedAllPlans().getValue() != null) {
            plansList.addAll(shopViewModel.getCachedAllPlans().getValue().plans);
        }
        for (PackagePlan plan : plansList) {
            for (String storeId : storeIds) {
                if (!TextUtils.isEmpty(plan.getGoogleInAppProductId()) && plan.getGoogleInAppProductId().equals(storeId))
                    return plan;
            }
        }
        return null;
    }

    private void setupPurchasesTitle() {
        tvPurchasesTitle.setText(getString(R.string.plans));
    }

    /*
     *   ShopPurchasedInterface
     * */

    @Override
    public void itemInAppPlanCanceled(PackagePlan packagePlan) {
        // Opens the Play subscriptions page through a chooser with an empty title, then finishes
        // the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
        startActivity(Intent.createChooser(intent, ""));
        requireActivity().finish();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response codes other than OK end the restore flow here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Only the subscription product type is queried.
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
            mBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                    // Each purchase is matched on its own, so several matching purchases each
                    // start a separate restore request.
                    for (Purchase item : list) {
                        PackagePlan packagePlan = findByStoreId(item.getSkus());
                        if (packagePlan != null) {
                            purchasedPlansViewModel.restorePurchases(packagePlan, item);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

    }
}
