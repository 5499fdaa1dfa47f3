/*
 * Tells the user a subscription is needed and offers a button that opens the shop, plus an exit
 * icon that closes the dialog. onCreateView finds the views and then fills the description and
 * button, which relies on the fields already being set. onResume sizes the window to 90% of the
 * screen width with a transparent background.
 */
package com.garrilin.streannott.dialogs;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.garrilin.streannott.R;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.util.ViewBackgroundHelper;

public class SubscriptionDialog extends DialogFragment {

    public static String TAG = SubscriptionDialog.class.getSimpleName();

    ConstraintLayout parent;
    TextView txtSubscribeDesc, btnSubscribe;
    ImageView btnSubscribeExit;

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null
                && getDialog().getWindow() != null
                && getDialog().getWindow().getAttributes() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            Rect mDisplaySize = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
            // With a 1080 px wide display this gives 972 px.
            params.width = (int) (mDisplaySize.width() * 0.9f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_subscription, container);

        btnSubscribe = (TextView) view.findViewById(R.id.dialogSubscribeBtn);
        btnSubscribeExit = view.findViewById(R.id.dialogSubscribeImg);
        txtSubscribeDesc = (TextView) view.findViewById(R.id.dialogSubscribeDesc);
        parent = view.findViewById(R.id.dialogSubscribeParentLayout);

        // Both helpers write into the fields found above, so they must run after the lookups.
        setDescription();
        setSubscribeBtn();

        btnSubscribeExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    private void setDescription() {
        txtSubscribeDesc.setText(getString(R.string.subscription_disclaimer));
    }

    private void setSubscribeBtn() {
        btnSubscribe.setText(getString(R.string.view_plans));
        ViewBackgroundHelper.applyDefaultDialogBtnStyle(btnSubscribe);
        btnSubscribe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed only while attached to a context, but the shop is
                // started in either case.
                if (getContext() != null) {
                    SubscriptionDialog.this.dismissAllowingStateLoss();
                }
                startActivity(new Intent(getContext(), ShopActivity.class));
            }
        });
    }
}
