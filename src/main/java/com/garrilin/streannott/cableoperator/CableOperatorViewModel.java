/*
 * Drives the cable operator sign-in form. The user picks a country, then an operator from that
 * country's list, and the operator's redirect URL is fetched. A token then arrives through
 * setToolboxToken, and getToolboxUserData exchanges it for the user record. Operator lists are
 * cached per country in allCableOperators, which starts with an entry for every listed country but
 * no operators. Network calls run on the io scheduler, are observed on the main thread and are all
 * tracked in one CompositeDisposable. Choosing a new country or operator clears the loaded user.
 */
package com.garrilin.streannott.cableoperator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiBasicInterface;
import com.garrilin.streannott.cableoperator.model.CableOperatorCountry;
import com.garrilin.streannott.cableoperator.model.CableOperatorDTO;
import com.garrilin.streannott.cableoperator.model.CableOperatorInfoDTO;
import com.garrilin.streannott.cableoperator.model.ToolboxError;
import com.garrilin.streannott.cableoperator.model.ToolboxUserDTO;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SingleLiveEvent;
import com.garrilin.streannott.util.views.dropdownfield.DropdownItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CableOperatorViewModel extends ViewModel {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Cache keyed by country; an entry whose idp list is null or empty means that country's
     * operators have not been loaded yet.
     */
    private HashMap<CableOperatorCountry, CableOperatorDTO> allCableOperators;
    private List<DropdownItem<?>> countriesDropdown = new ArrayList<>();

    private MutableLiveData<List<DropdownItem<?>>> operatorsDropdown = new MutableLiveData<>();
    public LiveData<List<DropdownItem<?>>> operatorsDropdownState = operatorsDropdown;


    /**
     * Emits the operator's redirect URL, or null when the request failed.
     */
    private SingleLiveEvent<String> redirectUrl = new SingleLiveEvent<>();
    public LiveData<String> redirectUrlState = redirectUrl;

    private MutableLiveData<CableOperatorCountry> pickedCountry = new MutableLiveData<>();
    public LiveData<CableOperatorCountry> pickedCountryState = pickedCountry;

    private MutableLiveData<CableOperatorInfoDTO> pickedOperator = new MutableLiveData<>();
    public LiveData<CableOperatorInfoDTO> pickedOperatorState = pickedOperator;

    private MutableLiveData<Boolean> isFormComplete = new MutableLiveData<>();
    public LiveData<Boolean> issFormCompleteState = isFormComplete;

    private MutableLiveData<String> toolboxToken = new MutableLiveData<>();
    public LiveData<String> toolboxTokenState = toolboxToken;

    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public LiveData<Boolean> isLoadingState = isLoading;

    private SingleLiveEvent<ToolboxError> error = new SingleLiveEvent<>();
    public LiveData<ToolboxError> errorState = error;

    private MutableLiveData<ToolboxUserDTO> _toolboxUser = new MutableLiveData<>();
    public LiveData<ToolboxUserDTO> toolboxUser = _toolboxUser;

    private SingleLiveEvent<Boolean> showPin = new SingleLiveEvent<>();
    public LiveData<Boolean> showPinState = showPin;

    /**
     * Each country gets a dropdown item with its name and a placeholder CableOperatorDTO built
     * from its name and code, so the cache has a key for it before any request. Loading and form
     * completeness start as false.
     */
    public CableOperatorViewModel() {
        allCableOperators = new HashMap<>();
        List<CableOperatorCountry> cableOperatorCountries = CableOperatorCountry.getCableOperatorCountries();
        for (CableOperatorCountry country : cableOperatorCountries) {
            countriesDropdown.add(new DropdownItem(country.getCountry(), country));
            allCableOperators.put(country, new CableOperatorDTO(country.getCountry(), country.getCountryCode()));
        }
        isLoading.setValue(false);
        isFormComplete.setValue(false);
    }

    /**
     * Must run on the main thread because setValue is used. The country is set synchronously, so
     * pickedCountry.getValue() in the request below already returns selectedCountry.
     */
    public void updateCurrentCountrySelection(final CableOperatorCountry selectedCountry) {
        _toolboxUser.postValue(null);

        pickedCountry.setValue(selectedCountry);
        // Fetches only when the cached entry exists and holds no operators. Picking a country the
        // first time requests its providers and stores the reply; picking it again builds the list
        // from the cache. A country missing from the map falls to the else branch and yields an
        // empty list.
        if (allCableOperators.get(selectedCountry) != null && (allCableOperators.get(selectedCountry).getIdp() == null || allCableOperators.get(selectedCountry).getIdp().size() == 0)) {
            compositeDisposable.add(AppController.getInstance().getApiBasicInterface()
                    .getCableProviders("YOUR_API_KEY", pickedCountry.getValue().getCountryCode(), Config.RESELLER_ID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dto -> {
                        allCableOperators.put(selectedCountry,dto);
                        List<DropdownItem<?>> operators = new ArrayList<>();
                        for (CableOperatorInfoDTO cableOperatorInfoDTO : dto.getIdp()) {
                            operators.add(new DropdownItem(cableOperatorInfoDTO.getDescription(), cableOperatorInfoDTO));
                        }
                        operatorsDropdown.postValue(operators);
                    }, throwable -> {
                        // On failure an empty list is posted and the placeholder stays in the
                        // cache, so the next selection of this country requests again.
                        List<DropdownItem<?>> operators = new ArrayList<>();
                        operatorsDropdown.postValue(operators);
                    }));
        } else {
            List<DropdownItem<?>> operators = new ArrayList<>();
            if (allCableOperators.get(selectedCountry) != null) {
                for (CableOperatorInfoDTO cableOperatorInfoDTO : allCableOperators.get(selectedCountry).getIdp()) {
                    operators.add(new DropdownItem(cableOperatorInfoDTO.getDescription(), cableOperatorInfoDTO));
                }
            }
            operatorsDropdown.postValue(operators);
        }
    }

    /**
     * The result goes only to redirectUrl; this call sets no loading state.
     */
    public void getRedirectUrlForOperator(final String selectedOperatorId) {
        ApiBasicInterface apiInterface = AppController.getInstance().getApiBasicInterface();
        compositeDisposable.add(
                apiInterface.getCableOperatorRedirect("YOUR_API_KEY", selectedOperatorId, Config.RESELLER_ID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(cableOperatorRedirectDTO -> {
                            redirectUrl.postValue(cableOperatorRedirectDTO.getUrl());
                        }, throwable -> {
                            redirectUrl.postValue(null);
                        })
        );
    }

    /**
     * Sets loading on the calling thread, which therefore must be the main thread; both outcomes
     * reset it to false.
     */
    public void getToolboxUserData(String token) {
        isLoading.setValue(true);
        ApiBasicInterface apiInterface = AppController.getInstance().getApiBasicInterface();
        compositeDisposable.add(apiInterface.getToolboxUser("YOUR_API_KEY", token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDTO -> {
                    isLoading.setValue(false);
                    if(userDTO != null) {
                        // The token is stored on the user object, so it travels with the record to
                        // toolboxUser observers; publishing the user is followed by showPin true.
                        userDTO.setTokenX(token);
                        _toolboxUser.setValue(userDTO);
                        showPin.setValue(true);
                    }else{
                        error.setValue(ToolboxError.GENERAL);
                    }
                }, throwable -> {
                    isLoading.setValue(false);
                    error.setValue(ToolboxError.GENERAL);
                }));
    }

    /**
     * pickedOperator is posted and arrives later, while isFormComplete is set at once. Observers
     * may see the form complete before the new operator, and getPickedOperatorValue can still
     * return the previous operator right after this call. A null operator marks the form
     * incomplete.
     */
    public void updatePickedOperator(CableOperatorInfoDTO selectedOperator) {
        _toolboxUser.postValue(null);
        pickedOperator.postValue(selectedOperator);
        if(selectedOperator != null && pickedCountry != null){
            isFormComplete.setValue(true);
        }else{
            isFormComplete.setValue(false);
        }
    }

    public CableOperatorInfoDTO getPickedOperatorValue(){
        return pickedOperator.getValue();
    }

    /**
     * Returns the cache map itself, so changes made by callers alter what
     * updateCurrentCountrySelection reads.
     */
    public HashMap<CableOperatorCountry, CableOperatorDTO> getAllCableOperators() {
        return allCableOperators;
    }

    public List<DropdownItem<?>> getCountriesDropdown() {
        return countriesDropdown;
    }

    public void setToolboxToken(String token){
        toolboxToken.setValue(token);
    }

    public void showPin(Boolean neShowPin){
        showPin.setValue(neShowPin);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // dispose() cancels pending requests; anything added to a disposed CompositeDisposable
        // afterwards is disposed at once.
        compositeDisposable.dispose();
    }


}
