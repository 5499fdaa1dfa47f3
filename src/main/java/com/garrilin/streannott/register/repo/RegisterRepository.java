/*
 * Gives the registration screen its reseller data, form layout and server calls. The constructor
 * reads the reseller and color settings once from their data sources and keeps them in fields, and
 * every getter answers from those stored values. getFormFieldBuilder picks the compact or extended
 * layout from the reseller's screen type, and registerUser sends the sign-up request and turns any
 * HTTP reply into a RegistrationResult.
 */
package com.garrilin.streannott.register.repo;

import android.text.TextUtils;

import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiAuthInterface;
import com.garrilin.streannott.background.retrofit.CustomError;
import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.register.model.RegistrationResult;
import com.garrilin.streannott.storage.app.dataSource.BasicResellerDataSource;
import com.garrilin.streannott.storage.app.dataSource.RegisterColorsDataSource;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class RegisterRepository {

    private final BasicResellerDataSource resellerDataSource;
    private RegisterColorsDataSource colorsDataSource;
    private ApiAuthInterface apiAuthInterface;
    private BasicResellerDTO basicResellerDTO;
    private RegisterColors colorsConfig;

    public RegisterRepository(BasicResellerDataSource resellerDataSource,
                              RegisterColorsDataSource colorsDataSource,
                              ApiAuthInterface apiAuthInterface) {
        this.resellerDataSource = resellerDataSource;
        this.colorsDataSource = colorsDataSource;
        this.apiAuthInterface = apiAuthInterface;
        // Fetched once here; later getters return these stored references and do not query the
        // data sources again.
        basicResellerDTO = resellerDataSource.getBasicReseller();
        colorsConfig = colorsDataSource.getRegisterColors();

    }

    public BasicResellerDTO getReseller() {
        return basicResellerDTO;
    }

    /**
     * getLogo and the other reseller getters assume the data source returned a non-null reseller.
     */
    public String getLogo() {
        return basicResellerDTO.getLogo();
    }

    /**
     * Missing terms or privacy URLs come back as an empty string, never null.
     */
    public String getTerms() {
        if (!TextUtils.isEmpty(basicResellerDTO.getTermsOfUseURL()))
            return basicResellerDTO.getTermsOfUseURL();
        return "";
    }

    public String getPrivacyPolicy() {
        if (!TextUtils.isEmpty(basicResellerDTO.getPrivacyURL()))
            return basicResellerDTO.getPrivacyURL();
        return "";
    }

    public RegisterColors getColorConfig() {
        return colorsConfig;
    }

    public String getScreenType() {
        if (!TextUtils.isEmpty(basicResellerDTO.getScreenType()))
            return basicResellerDTO.getScreenType();
        // No screen type means the extended layout.
        return "extended";
    }

    public List<RegisterField> getFormFieldConfiguration() {
        // Builds a fresh builder on every call rather than reusing one.
        return getFormFieldBuilder().getRegisterFields();
    }

    public RegistrationFormBuilder getFormFieldBuilder() {
        String type = getScreenType();
        RegistrationFormBuilder registrationFormBuilder ;

        // Only the exact string "compact" selects the compact form; "extended", any other value
        // and the empty-type default all fall through to the extended one.
        switch (type) {
            case "compact":
                registrationFormBuilder = CompactRegistrationForm.create(basicResellerDTO).build();
                break;
            case "extended":
            default:
                // The extended form is keyed on Config.RESELLER_ID, not on an id taken from the
                // reseller DTO.
                registrationFormBuilder = ExtendedRegistrationForm.create(
                        Config.RESELLER_ID,
                        basicResellerDTO).build();
        }
        return registrationFormBuilder;
    }

    public Single<RegistrationResult> registerUser(RegisterUser postRegisterUser) {
        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // the flatMap below, including error-body parsing, runs on the main thread.
        return apiAuthInterface.registerUser("YOUR_API_KEY", postRegisterUser, true, Helper.getCountryCode(), basicResellerDTO.isSendConfirmMail())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    // A reply counts as success only with a success status and a non-null body; a
                    // success status with an empty body goes to the failure branch.
                    if (response.isSuccessful() && response.body() != null) {
                        UserDTO user = response.body();
                        RegistrationResult result = new RegistrationResult();
                        result.setUser(user);
                        result.setPreRegisterUser(postRegisterUser);
                        result.setSuccess(true);
                        // Mirrors the reseller's send-confirmation flag, the same value sent with
                        // the request.
                        result.setRequiresConfirmation(basicResellerDTO.isSendConfirmMail());
                        //ANALYTICS
                        new FirebaseAnalyticsBundleBuilder().sendSegmentRegisterEvent(user);

                        return Single.just(result);
                    } else {
                        RegistrationResult result = new RegistrationResult();
                        result.setSuccess(false);
                        // Any exception while converting or reading the error body, such as a
                        // missing body or a null parsed error, leaves the code at -1.
                        try {
                            Converter<ResponseBody, CustomError> converter =
                                    AppController.getInstance().
                                            getApiInterfaceRetrofit().
                                            responseBodyConverter(CustomError.class, new Annotation[0]);
                            CustomError error = converter.convert(response.errorBody());
                            result.setCode(error.getCode());
                            Logger.log(error.toString());

                        } catch (Exception e) {
                            result.setCode(-1);
                        }
                        // Server-side failures are emitted as a normal result with success false;
                        // only failures of the request itself reach subscribers as errors.
                        return Single.just(result);
                    }
                });


    }

    public Single<UserDTO> resendConfirmEmail(String email) {
        // Passes the server reply through unchanged with the same io-to-main-thread scheduling as
        // registerUser.
        return apiAuthInterface.resendEmailConfirmation("YOUR_API_KEY", email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
