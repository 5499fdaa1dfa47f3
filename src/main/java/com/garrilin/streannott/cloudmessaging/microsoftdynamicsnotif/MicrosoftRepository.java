/*
 * Turns stored configuration and a device record into one registration call, and reports the
 * outcome as a boolean. getMicrosoftDynamicsConfig loads the settings. syncDeviceWithMicrosoft
 * checks each needed value, fills the URL template from MicrosoftApi, and posts the FCM token
 * together with the API token. A missing value or a failed request ends as false rather than as an
 * error.
 */
package com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif;

import android.text.TextUtils;

import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.DeviceContract;
import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDeviceInfo;
import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDynamicsDetails;
import com.garrilin.streannott.cloudmessaging.model.DeviceResult;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class MicrosoftRepository {

    private static MicrosoftRepository instance;

    private MicrosoftRepository() {
    }

    public static MicrosoftRepository getInstance() {
        if (instance == null) {
            instance = new MicrosoftRepository();
        }
        return instance;
    }

    public Single<Boolean> syncDeviceWithMicrosoft(DeviceResult deviceResult, MicrosoftDynamicsDetails config) {
        if (deviceResult == null || config == null || TextUtils.isEmpty(config.getId())) {
            return Single.just(false);
        }

        String urlToExecuteString = MicrosoftApi.parametrizedUrl;

        String domain = config.getPublicUrl();

        if(TextUtils.isEmpty(domain))
            return Single.just(false);

        urlToExecuteString = urlToExecuteString.replace("{domain}", domain);

        String orgId = config.getOrgId();

        if(TextUtils.isEmpty(orgId))
            return Single.just(false);

        urlToExecuteString = urlToExecuteString.replace("{orgId}", orgId);

        String appId = config.getAppId();

        if(TextUtils.isEmpty(appId))
            return Single.just(false);


        urlToExecuteString = urlToExecuteString.replace("{appId}", appId);


        String contactId = deviceResult.getDevice().getMicrosoftContactId();

        if(TextUtils.isEmpty(contactId))
            return Single.just(false);

        urlToExecuteString = urlToExecuteString.replace("{contactId}", contactId);


        String apiToken = config.getToken();

        if(TextUtils.isEmpty(apiToken))
            return Single.just(false);

        // With Gson's default naming this becomes a body shaped like {FcmDeviceContract:
        // {FcmToken: ...}, ApiToken: ...}.
        DeviceContract deviceContract = new DeviceContract(deviceResult.getFcmToken());

        MicrosoftDeviceInfo microsoftDeviceInfo = new MicrosoftDeviceInfo();
        microsoftDeviceInfo.setFcmDeviceContract(deviceContract);
        microsoftDeviceInfo.setApiToken(apiToken);

        // The request runs on the io scheduler. Any response body maps to true without being read,
        // and any network or HTTP error maps to false.
        return MicrosoftApi.getInstance()
                .connectMicrosoftDynamics(urlToExecuteString, microsoftDeviceInfo)
                .subscribeOn(Schedulers.io())
                .flatMap(responseBody -> Single.just(true)).onErrorReturn(throwable -> false);
    }



    /**
     * The enabled flag is read when this method is called, while the stored details are read on
     * subscription. A disabled flag, absent details or a failing lookup inside flatMap each yield
     * a new empty MicrosoftDynamicsDetails.
     */
    public Single<MicrosoftDynamicsDetails> getMicrosoftDynamicsConfig() {
        return Single.just(AppDatabaseProvider.provideBasicResellerDataSource().isMicrosoftDynamicsEnabled())
                .flatMap(enabled -> {
                    if (enabled) {
                        MicrosoftDynamicsDetails microsoftDynamicsDetails = AppDatabaseProvider.provideMicrosoftDynamicsSource().get();
                        if (microsoftDynamicsDetails != null) {
                            return Single.just(microsoftDynamicsDetails);
                        } else {
                            return Single.just(new MicrosoftDynamicsDetails());
                        }
                    } else {
                        return Single.just(new MicrosoftDynamicsDetails());
                    }
                })
                .onErrorReturn(throwable -> new MicrosoftDynamicsDetails());
    }
}
