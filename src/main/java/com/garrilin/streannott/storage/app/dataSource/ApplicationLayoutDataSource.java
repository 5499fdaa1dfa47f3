/*
 * Reads, writes, replaces and clears the stored application layout, with writes returned as
 * Completables.
 */
package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.reseller.ApplicationLayoutDTO;

import io.reactivex.Completable;

/**
 * The single stored application layout. The getter is synchronous.
 */
public interface ApplicationLayoutDataSource {

    ApplicationLayoutDTO getApplicationLayout();

    Completable insertApplicationLayout(ApplicationLayoutDTO applicationLayout);

    /**
     * Replaces the stored layout rather than adding one beside it.
     */
    Completable updateApplicationLayout(ApplicationLayoutDTO applicationLayout);

    Completable deleteApplicationLayout();
}
