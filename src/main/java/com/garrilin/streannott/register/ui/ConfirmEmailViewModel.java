/*
 * Backs the confirm-email dialog: it loads the register colors from a repository at construction,
 * runs resend requests and records when the user chooses to continue. Results go out through
 * read-only LiveData views of private mutable holders. Subscriptions are collected so that
 * onCleared can dispose them.
 */
package com.garrilin.streannott.register.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

import io.reactivex.disposables.CompositeDisposable;

public class ConfirmEmailViewModel extends ViewModel {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * A failed resend is posted as null, so observers treat null as an error rather than as no
     * result.
     */
    private MutableLiveData<UserDTO> _resendEmail = new MutableLiveData<>();
    public LiveData<UserDTO> resendEmail = _resendEmail;

    private MutableLiveData<RegisterColors> _colors = new MutableLiveData<>();
    public LiveData<RegisterColors> colors = _colors;

    private MutableLiveData<Boolean> _isConfirmed = new MutableLiveData<>();
    public LiveData<Boolean> isConfirmed = _isConfirmed;

    private RegisterRepository repository;

    public ConfirmEmailViewModel() {
        repository = new RegisterRepository(AppDatabaseProvider.provideBasicResellerDataSource(),
                AppDatabaseProvider.provideRegisterColorSource(),
                AppController.getInstance().getAuthApiInterface());
        // postValue queues delivery to the main thread, so observers receive the colors after
        // construction has finished.
        _colors.postValue(repository.getColorConfig());
    }

    public void resendConfirmEmail(String id) {
        // Kept in the composite so that clearing it in onCleared stops a pending request from
        // posting a result.
        compositeDisposable.add(
                repository.resendConfirmEmail(id)
                        .subscribe(userDTO -> _resendEmail.postValue(userDTO),
                                throwable -> _resendEmail.postValue(null))
        );
    }

    public void confirm() {
        // setValue must run on the main thread. That holds here because the dialog calls this from
        // a click listener.
        _isConfirmed.setValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
