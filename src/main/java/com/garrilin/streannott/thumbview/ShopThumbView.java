package com.garrilin.streannott.thumbview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.garrilin.streannott.R;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

/**
 * The main screen's shortcut to the shop ("View plans"). It shows only when the reseller has a
 * shop and the user is not signed in with the skip or auto sign-in account.
 */
public class ShopThumbView extends AppCompatButton {

    public ShopThumbView(Context context) {
        super(context);
    }

    public ShopThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context) {
        boolean hasShop = AppDatabaseProvider.provideAppSettingsDataSource().getAppSetting("shop") != null;
        boolean registered = SharedPreferencesHelper.getFullReseller() != null && !ResellerProvider.isLoggedWithSkipAutoUser();
        setVisibility(hasShop && registered ? VISIBLE : GONE);
        setText(R.string.view_plans);
        setOnClickListener(v -> context.startActivity(new Intent(context, ShopActivity.class)));
    }
}
