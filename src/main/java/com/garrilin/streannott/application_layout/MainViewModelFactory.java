/*
 * Supplies a MainViewModel built from the scroll-layout storage source and the screen height given
 * at construction. create ignores the requested class and always returns that type through an
 * unchecked cast, so it serves only requests for MainViewModel or one of its supertypes.
 */
package com.garrilin.streannott.application_layout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutStorageSource;
import com.garrilin.streannott.view_models.MainViewModel;

public class MainViewModelFactory implements ViewModelProvider.Factory {
    private ScrollLayoutStorageSource scrollLayoutStorageSource;
    private int screenHeight;


    public MainViewModelFactory(ScrollLayoutStorageSource scrollLayoutStorageSource, int screenHeight) {
        this.scrollLayoutStorageSource = scrollLayoutStorageSource;
        this.screenHeight = screenHeight;

    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new MainViewModel(scrollLayoutStorageSource, screenHeight);
    }
}
