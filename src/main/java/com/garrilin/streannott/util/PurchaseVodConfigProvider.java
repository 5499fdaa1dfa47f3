package com.garrilin.streannott.util;

import com.garrilin.streannott.R;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

/**
 * Whether the reseller sells VODs outright or rents them: a player setting tagged
 * "buyVodPurchase" makes it buy, anything else rent.
 */
public class PurchaseVodConfigProvider {

    public static final String BUY = "buyVodPurchase";
    public static final String RENT = "rentVodPurchase";

    public static String getLabel() {
        return AppDatabaseProvider.providePlayerSettingsDataSource().getFullPlayerSetting(BUY) != null ? BUY : RENT;
    }

    public static int getLabelResId() {
        return BUY.equals(getLabel()) ? R.string.buy : R.string.rent;
    }
}
