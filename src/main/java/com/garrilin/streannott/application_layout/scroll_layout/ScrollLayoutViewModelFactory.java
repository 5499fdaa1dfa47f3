/*
 * Lets ViewModelProvider build ScrollLayoutViewModel, whose constructor is package-private, with a
 * given repository.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ScrollLayoutViewModelFactory implements ViewModelProvider.Factory {

    private ScrollLayoutRepository repository;

    public ScrollLayoutViewModelFactory(ScrollLayoutRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores modelClass and always returns ScrollLayoutViewModel through an unchecked cast.
        return (T) new ScrollLayoutViewModel(repository);
    }
}
