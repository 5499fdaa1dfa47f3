/*
 * Storage contract for the layout map: a synchronous read plus asynchronous read, write and
 * delete.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import io.reactivex.Single;

import java.util.HashMap;

public interface ScrollLayoutStorageSource {

    HashMap<String, ScrollLayout> getScrollLayouts();

    Single<Boolean> deleteScrollLayouts();

    Single<HashMap<String, ScrollLayout>> getScrollLayoutsAsync();

    Single<Boolean> putScrollLayouts(HashMap<String, ScrollLayout> scrollLayouts);
}
