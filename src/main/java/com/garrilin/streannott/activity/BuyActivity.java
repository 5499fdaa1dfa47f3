package com.garrilin.streannott.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garrilin.streannott.util.SharedPreferencesHelper;

/**
 * Buys one item (a VOD or a package plan): it opens the buy web page with what was bought, its
 * price and the buyer's token. googleInAppProductId is kept for an in-app purchase; this build
 * buys on the web page.
 */
public class BuyActivity extends BaseActivity {

    public static Intent createIntent(Context context, String dataType, String dataId, String name, String amount,
                                      String token, String currency, String googleInAppProductId, String paymentType) {
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("datatype", dataType);
        intent.putExtra("dataId", dataId);
        intent.putExtra("name", name);
        intent.putExtra("amount", amount);
        intent.putExtra("token", token);
        intent.putExtra("currency", currency);
        intent.putExtra("googleInAppProductId", googleInAppProductId);
        intent.putExtra("paymentType", paymentType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        // An empty URL makes WebViewActivity load the buy page with these values as headers.
        startActivity(WebViewActivity.createIntent(this, "", in.getStringExtra("datatype"), in.getStringExtra("dataId"),
                in.getStringExtra("name"), in.getStringExtra("paymentType"), in.getStringExtra("amount"),
                in.getStringExtra("token"), in.getStringExtra("currency"), SharedPreferencesHelper.getSelectedLanguage(), null));
        finish();
    }
}
