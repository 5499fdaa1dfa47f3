/*
 * Lazily created singleton that broadcasts navigation requests (tab change, view all, item click)
 * through LiveData. Callers post an Event and observers read the read-only event view of the same
 * holder.
 */
package com.garrilin.streannott.application_layout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class AppLayoutNavigator {

    private static AppLayoutNavigator instance;

    public LiveData<Event> event;

    private MutableLiveData<Event> _event = new MutableLiveData<>();

    AppLayoutNavigator() {
        event = _event;
    }

    public static AppLayoutNavigator getInstance() {
        if (instance == null) {
            instance = new AppLayoutNavigator();
        }
        return instance;
    }

    public void changeTab() {
        // postValue hands the value to the main thread, so if several posts arrive before
        // dispatch, observers see only the last one.
        _event.postValue(Event.TAB_CHANGE);
    }

    public void viewAll() {
        _event.postValue(Event.VIEW_ALL);
    }

    public void contentClickRedirect() {
        _event.postValue(Event.ITEM_CLICK);
    }

    public enum Event {
        TAB_CHANGE,
        VIEW_ALL,
        ITEM_CLICK
    }
}
