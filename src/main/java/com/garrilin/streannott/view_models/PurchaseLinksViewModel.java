/*
 * Shares a purchase-link list and a show-links toggle with its observers through LiveData.
 * setPurchaseLinks posts, so it can be called from any thread and is delivered later. setShowLinks
 * uses setValue and must run on the main thread.
 */
package com.garrilin.streannott.view_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.model.content.PurchaseLink;
import com.garrilin.streannott.util.SingleLiveEvent;

import java.util.List;

public class PurchaseLinksViewModel extends ViewModel {
    private MutableLiveData<List<PurchaseLink>> purchaseLinksMutable = new MutableLiveData<>();
    public LiveData<List<PurchaseLink>> purchaseLinksState = purchaseLinksMutable;

    private SingleLiveEvent<Boolean> showLinks = new SingleLiveEvent<>();
    public LiveData<Boolean> showLinksState = showLinks;

    public void setPurchaseLinks(List<PurchaseLink> links){
        purchaseLinksMutable.postValue(links);
    }

    public void setShowLinks(Boolean show){
        showLinks.setValue(show);
    }
}
