/*
 * Shows the user's purchased plans, building every row in getView instead of inflating a layout
 * resource. Each row is a new vertical LinearLayout holding the plan name, an expiry line when a
 * date is set, and a cancel button for Google Play subscriptions. The click is passed to the
 * listener given at construction, and the adapter does not change its own items.
 */
package com.garrilin.streannott.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrilin.streannott.R;
import com.garrilin.streannott.interfaces.ShopPurchasedInterface;
import com.garrilin.streannott.model.reseller.PackagePlan;
import com.garrilin.streannott.util.DateTimeParser;

/**
 * The user's purchased plans: name and expiry date. Plans bought as Google Play subscriptions get
 * a cancel button, which hands the plan to the ShopPurchasedInterface.
 */
public class PurchasedPlansAdapter extends ArrayAdapter<PackagePlan> {

    private final ShopPurchasedInterface listener;

    public PurchasedPlansAdapter(Context context, ShopPurchasedInterface listener) {
        // Resource id 0 is used because getView is overridden, so the default inflation is never
        // used.
        super(context, 0);
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        PackagePlan plan = getItem(position);
        // Each call builds a new row and does not use convertView.
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(getContext());
        name.setText(plan.getPackagePlanInfo() != null ? plan.getPackagePlanInfo().getName() : "");
        row.addView(name);
        // An expiration of 0 or less shows no date line.
        if (plan.getExpiration_date() > 0) {
            TextView expiry = new TextView(getContext());
            expiry.setText(getContext().getString(R.string.expire) + " " + DateTimeParser.parseStartTimeyyyyMMdd(plan.getExpiration_date()));
            row.addView(expiry);
        }
        // Both checks must pass: a subscription without a Play product id, or a product id on a
        // one-time plan, gets no button.
        if ("subscription".equals(plan.getPaymentType()) && plan.getGoogleInAppProductId() != null && !plan.getGoogleInAppProductId().isEmpty()) {
            Button cancel = new Button(getContext());
            cancel.setText(R.string.cancel_subscription);
            // Only the listener is told; the row stays until the adapter's items are changed.
            cancel.setOnClickListener(v -> listener.itemInAppPlanCanceled(plan));
            row.addView(cancel);
        }
        return row;
    }
}
