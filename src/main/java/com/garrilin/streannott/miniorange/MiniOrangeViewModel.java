package com.garrilin.streannott.miniorange;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.user.UserDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the miniOrange callback URL into the platform user: the backend registers (or finds) the
 * user behind the URL. userState gets that user, or null when the exchange failed.
 */
public class MiniOrangeViewModel extends ViewModel {

    private final MutableLiveData<UserDTO> user = new MutableLiveData<>();
    public LiveData<UserDTO> userState = user;

    private Call<UserDTO> call;

    public void loginWithMiniOrange(String url) {
        call = AppController.getInstance().getApiInterface().registerUserWitMiniOrange(url);
        call.enqueue(new Callback<UserDTO>() {
            @Override
            public void onResponse(Call<UserDTO> call, Response<UserDTO> response) {
                user.postValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<UserDTO> call, Throwable t) {
                if (!call.isCanceled()) {
                    user.postValue(null);
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (call != null) {
            call.cancel();
        }
    }
}
