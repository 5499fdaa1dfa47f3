/*
 * Persists all scroll layouts as one JSON map in the private "layouts" SharedPreferences file,
 * under the key "scrollLayouts"; the repository looks entries up by passport id. Reads parse the
 * whole map and writes replace it. The Gson used records each ScrollItem's concrete class in a
 * "type" field, so the mixed item list can be rebuilt. The async methods wrap the same preference
 * access in a Single subscribed on io.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelsScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.util.RuntimeTypeAdapterFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ScrollLayoutStorage implements ScrollLayoutStorageSource {

    private static ScrollLayoutStorage instance;
    /**
     * Stored JSON carries these labels in its "type" field, so changing a label or subtype affects
     * data already saved.
     */
    private static RuntimeTypeAdapterFactory<ScrollItem> runtimeTypeAdapterFactory
            = RuntimeTypeAdapterFactory
            .of(ScrollItem.class, "type")
            .registerSubtype(PlayerScrollItem.class, "player")
            .registerSubtype(LiveChannelsScrollItem.class, "liveChannels")
            .registerSubtype(LiveChannelScrollItem.class, "liveChannel")
            .registerSubtype(CategoryScrollItem.class, "category");

    private static RuntimeTypeAdapterFactory<AppLayout> appLayoutTypeAdapterFactory
            = RuntimeTypeAdapterFactory
            .of(AppLayout.class, "appLayout");

    private static Gson gson = new GsonBuilder()
            .enableComplexMapKeySerialization()
            .registerTypeAdapterFactory(runtimeTypeAdapterFactory)
            .create();

    ScrollLayoutStorage() {

    }

    public static ScrollLayoutStorage getInstance() {
        if (instance == null) {
            instance = new ScrollLayoutStorage();
        }
        return instance;
    }

    @Override
    public HashMap<String, ScrollLayout> getScrollLayouts() {
        // Runs on the calling thread. Without a stored value, the JSON of an empty map is parsed,
        // so the result is an empty map rather than null.
        SharedPreferences sp = AppController.getInstance().getSharedPreferences("layouts", MODE_PRIVATE);
        String json = sp.getString("scrollLayouts", new Gson().toJson(new HashMap<String, ScrollLayout>()));
        // TypeToken captures the generic map type so Gson builds ScrollLayout values rather than
        // plain maps.
        Type type = new TypeToken<HashMap<String, ScrollLayout>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public Single<Boolean> deleteScrollLayouts() {
        return Single
                .fromCallable(
                        () -> {
                            SharedPreferences sp = AppController.getInstance().getSharedPreferences("layouts", MODE_PRIVATE);
                            return sp.edit().clear().commit();
                        }
                )
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<HashMap<String, ScrollLayout>> getScrollLayoutsAsync() {
        return Single
                .fromCallable(this::getScrollLayouts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Boolean> putScrollLayouts(HashMap<String, ScrollLayout> scrollLayouts) {
        Type type = new TypeToken<HashMap<String, ScrollLayout>>() {
        }.getType();

        return Single
                .fromCallable(
                        () -> {
                            SharedPreferences sp = AppController.getInstance().getSharedPreferences("layouts", MODE_PRIVATE);
                            return sp
                                    .edit()
                                    .putString("scrollLayouts", gson.toJson(scrollLayouts, type))
                                    .commit();
                        }
                )
                .onErrorReturn(throwable -> {
                    return false;
                })
                .subscribeOn(Schedulers.io());

    }
}
