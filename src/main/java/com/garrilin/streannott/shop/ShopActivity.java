/*
 * Lays out, in code, the plan list above a fragment container and drives everything through
 * ShopViewModel, whose LiveData results come back to the observers set in observe(). The normal
 * path runs getAllPackagePlans, then packagePlansState, then getViablePackagePlans, then
 * viablePackagePlansState, which fills the list and may request purchasedPackagePlansState to show
 * the owned plans. A tapped plan goes through checkPurchaseRequestValidity and
 * purchaseValidateState before buy(); the voucher row goes through submitCode and
 * codeStateLiveData. Fragments are shown by replacing the container, and showShop removes them
 * again. The observers are registered before the first request is made.
 */
package com.garrilin.streannott.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.activity.BuyActivity;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.model.reseller.PackagePlan;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.shop.fragment.PaymentOptionsFragment;
import com.garrilin.streannott.shop.fragment.PurchasedPlansFragment;
import com.garrilin.streannott.shop.viewmodel.ShopViewModel;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop: the reseller's plans for sale (plus a voucher code row where the reseller allows
 * codes) and the user's own plans in PurchasedPlansFragment. A plan is bought, once the user is
 * eligible for it, the way the reseller sells: "inapp" through BuyActivity, "stripe" through
 * PaymentOptionsFragment. Nothing is granted here: owned plans are what the backend reports.
 * Extras: ARG_FROM_DETAILS (a VOD id) goes straight to the payment options of that VOD;
 * "services" (Settings' Services row) shows the user's own plans first; createIntent's fromDetails
 * makes the screen close after a redeemed code, back to the details that opened it.
 */
public class ShopActivity extends BaseActivity implements PurchasedPlansFragment.Interactor {

    public static final String ARG_FROM_DETAILS = "shopFromDetailsVodId";
    /**
     * Whether the VOD of ARG_FROM_DETAILS may be paid with iDEAL; the payment options offer no
     * iDEAL route in this app.
     */
    public static final String ARG_HAS_IDEAL = "shopHasIdeal";
    /**
     * Read only when a code is redeemed, to decide between closing the screen and reloading the
     * plans.
     */
    private static final String ARG_FROM_DETAILS_SCREEN = "shopFromDetailsScreen";
    /**
     * Only the extra's presence is checked; its value is ignored.
     */
    private static final String ARG_SERVICES = "services";
    /**
     * The label of the voucher code row (the resources hold no such text).
     */
    private static final String VOUCHER_ROW = "Voucher code";

    private ShopViewModel shopViewModel;
    private ListView plansList;
    /**
     * Mirrors the list rows position by position, with null marking the voucher row; the click
     * handler indexes it by row position, so rows must be built from it in the same order.
     */
    private final List<PackagePlan> viablePlans = new ArrayList<>();

    /**
     * fromDetails is stored under ARG_FROM_DETAILS_SCREEN, not under ARG_FROM_DETAILS, so this
     * intent does not open the VOD payment path.
     */
    public static Intent createIntent(Context context, boolean fromDetails) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra(ARG_FROM_DETAILS_SCREEN, fromDetails);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        plansList = new ListView(this);
        // Height 0 with weight 1 makes the list take whatever space the wrap-content container
        // below leaves free.
        root.addView(plansList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout container = new FrameLayout(this);
        // show() and showShop() both find the container by this id.
        container.setId(R.id.container);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        // With no saved reseller the flag is false.
        boolean supportsVoucherCode = reseller != null && reseller.isEnableVoucherCodeANDROID();
        // ViewModelProvider returns the existing model after a configuration change, so this
        // factory runs only the first time, and the voucher flag read then is the one the model
        // keeps.
        shopViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new ShopViewModel(supportsVoucherCode));
            }
        }).get(ShopViewModel.class);
        observe();

        plansList.setOnItemClickListener((parent, view, position, id) -> {
            PackagePlan plan = viablePlans.get(position);
            // A null entry is the voucher row, so tapping it asks for a code instead of checking a
            // plan.
            if (plan == null) {
                askVoucherCode();
            } else {
                // The plan is bought only after purchaseValidateState reports it valid.
                shopViewModel.checkPurchaseRequestValidity(plan);
            }
        });

        String vodId = getIntent().getStringExtra(ARG_FROM_DETAILS);
        if (!TextUtils.isEmpty(vodId)) {
            // A minimal plan carrying only the VOD id and the vodX flag; on this path the list is
            // hidden and the plan catalogue is never loaded.
            PackagePlan vodPlan = new PackagePlan();
            vodPlan.setId(vodId);
            vodPlan.setVodX(true);
            plansList.setVisibility(View.GONE);
            show(PaymentOptionsFragment.newInstance(vodPlan));
        } else {
            shopViewModel.getAllPackagePlans();
        }
    }

    private void observe() {
        shopViewModel.packagePlansState.observe(this, response -> {
            // A failed load or missing plan list shows an error and leaves the current rows
            // unchanged.
            if (response.success && response.plans != null) {
                shopViewModel.getViablePackagePlans(response.plans);
            } else {
                Toast.makeText(this, R.string.server_error_try_again, Toast.LENGTH_SHORT).show();
            }
        });
        shopViewModel.viablePackagePlansState.observe(this, response -> {
            // Rebuilt from scratch on each result so positions keep matching the rows.
            viablePlans.clear();
            viablePlans.addAll(response.viablePlans);
            List<String> rows = new ArrayList<>();
            for (PackagePlan plan : viablePlans) {
                rows.add(plan == null ? VOUCHER_ROW : planRow(plan));
            }
            plansList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
            // With no "services" extra and 3 viable plans, owned plans are not fetched. With 0
            // viable and 2 owned, the owned plans are shown. With 0 and 0, the "no services"
            // message appears.
            boolean servicesFirst = getIntent().hasExtra(ARG_SERVICES) || viablePlans.isEmpty();
            if (!response.purchasedPlans.isEmpty() && servicesFirst) {
                shopViewModel.getPurchasedPlansFullData(response.purchasedPlans);
            } else if (viablePlans.isEmpty()) {
                Toast.makeText(this, R.string.not_user_services_text, Toast.LENGTH_SHORT).show();
            }
        });
        shopViewModel.purchasedPackagePlansState.observe(this, response -> {
            plansList.setVisibility(View.GONE);
            // The second argument tells the fragment whether any plans are left to buy.
            show(PurchasedPlansFragment.newInstance(new ArrayList<>(response.plans), !viablePlans.isEmpty()));
        });
        shopViewModel.purchaseValidateState.observe(this, validator -> {
            // The three-state result: TRUE buys, FALSE means the plan is not available to this
            // user, and null means the check itself failed.
            if (Boolean.TRUE.equals(validator.getValid())) {
                buy(validator.getPlan());
            } else if (Boolean.FALSE.equals(validator.getValid())) {
                Toast.makeText(this, R.string.item_not_available, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.server_error_try_again, Toast.LENGTH_SHORT).show();
            }
        });
        shopViewModel.codeStateLiveData.observe(this, state -> {
            switch (state) {
                case VALID:
                    Toast.makeText(this, R.string.code_active, Toast.LENGTH_SHORT).show();
                    // The result is set before any finish() so the opener sees RESULT_OK. When
                    // opened from details the screen closes; otherwise the plans are reloaded so a
                    // newly granted plan shows.
                    setResult(RESULT_OK);
                    if (getIntent().getBooleanExtra(ARG_FROM_DETAILS_SCREEN, false)) {
                        finish();
                    } else {
                        shopViewModel.getAllPackagePlans();
                    }
                    break;
                case INVALID:
                    Toast.makeText(this, R.string.coupon_is_not_exist_text, Toast.LENGTH_SHORT).show();
                    break;
                // Any other state is treated as a server error.
                default:
                    Toast.makeText(this, R.string.server_error_try_again, Toast.LENGTH_SHORT).show();
            }
        });
        shopViewModel.stripePaymentState.observe(this, payment -> {
            if (payment != null) {
                // A non-null payment opens its URL in WebViewActivity; null is treated as a failed
                // payment.
                startActivity(WebViewActivity.createIntent(this, payment.getUrl()));
            } else {
                Toast.makeText(this, R.string.payment_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String planRow(PackagePlan plan) {
        String name = plan.getPackagePlanInfo() != null ? plan.getPackagePlanInfo().getName() : "";
        // Gives the name, two spaces, the converted currency and the price, or the name alone when
        // there is no price; missing plan info gives an empty name. The same text is used as the
        // title sent to BuyActivity.
        return plan.getPrice() != null ? name + "  " + Helper.convertCurrency(plan.getCurrency()) + plan.getPrice() : name;
    }

    /**
     * The reseller's purchase type picks the route; without one nothing can be bought.
     */
    private void buy(PackagePlan plan) {
        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        String type = reseller != null ? reseller.getPurchaseTypeAndroid() : null;
        // The constant is compared first so a null type falls through to the "not available"
        // message.
        if ("inapp".equals(type)) {
            startActivity(BuyActivity.createIntent(this, "package_plan", plan.getId(), planRow(plan),
                    String.valueOf(plan.getPrice()), SharedPreferencesHelper.getAccessToken(), plan.getCurrency(),
                    plan.getGoogleInAppProductId(), plan.getPaymentType()));
        } else if ("stripe".equals(type)) {
            show(PaymentOptionsFragment.newInstance(plan));
        } else {
            Toast.makeText(this, R.string.purchases_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    private void askVoucherCode() {
        EditText code = new EditText(this);
        code.setInputType(InputType.TYPE_CLASS_TEXT);
        // The text is trimmed before it is submitted; the dialog's title reuses the voucher row
        // label.
        new AlertDialog.Builder(this)
                .setTitle(VOUCHER_ROW)
                .setView(code)
                .setPositiveButton(R.string.ok, (dialog, which) -> shopViewModel.submitCode(null, code.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void show(Fragment fragment) {
        // commitAllowingStateLoss lets this run from LiveData callbacks after the state is saved,
        // at the cost that the change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void showShop() {
        // Removes whatever fragment sits in the container and shows the list again; the plans are
        // not reloaded.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current != null) {
            getSupportFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
        }
        plansList.setVisibility(View.VISIBLE);
    }
}
