/*
 * Static helpers that start backend calls and route their outcome. Rx chains subscribe on
 * Schedulers.io() and observe on the main thread where they touch the UI. Plain Calls are
 * enqueued, and their callbacks reach the main thread through RetrofitManager's callback executor.
 * Fire-and-forget refreshes go through refresh(), which only logs errors, while the fetch helpers
 * store what they receive before passing it on. Most calls use the main API interface and send the
 * stored full access token, read when the call is built.
 */
package com.garrilin.streannott.background.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalvomex.insidechat.model.AWSKey;
import com.garrilin.streannott.OptionsManager;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.tasks.CheckAccessTask;
import com.garrilin.streannott.background.retrofit.tasks.RetrieveSearchCategoriesTask;
import com.garrilin.streannott.background.retrofit.tasks.RetrieveSeriesTask;
import com.garrilin.streannott.background.retrofit.tasks.SearchHistoryTask;
import com.garrilin.streannott.background.retrofit.tasks.VodInCategoryTask;
import com.garrilin.streannott.campaign.model.Campaign;
import com.garrilin.streannott.interfaces.GetNotificationInterface;
import com.garrilin.streannott.interfaces.OnAdReceivedInterface;
import com.garrilin.streannott.interfaces.SearchCallback;
import com.garrilin.streannott.listener.OnImageUploadCallback;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.model.AWSKeyRequest;
import com.garrilin.streannott.model.content.ProgramDTO;
import com.garrilin.streannott.model.reseller.ApplicationLayoutDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.NotificationDTO;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserServicesDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The backend calls that several screens share. Results are stored where the app reads them
 * (SharedPreferencesHelper, the app database) and answered on the main thread.
 */
public class RetrofitTasks {

    /**
     * Sent as the key argument of putInsideAdImpression.
     */
    private static final String API_KEY = "YOUR_API_KEY";

    /**
     * Untyped callback: onResponse gets whatever the task produced, true from sendStreamEndRequest
     * or an AWSKey from getAWSKey, so receivers must cast it.
     */
    public interface ApiCallback {
        void onResponse(Object object);

        void onError(Throwable t);
    }

    private static ApiInterface api() {
        return RetrofitManager.getInstance().getMainApiInterface();
    }

    /**
     * Read each time a call is built, so calls made after the stored token changes send the new
     * value.
     */
    private static String token() {
        return SharedPreferencesHelper.getFullAccessToken();
    }

    /**
     * Turns a non-2xx Response or an empty body into an HttpException, so inside fromCallable or
     * map the failure reaches the subscriber's error path instead of emitting a null.
     */
    private static <T> T body(Response<T> response) {
        if (!response.isSuccessful() || response.body() == null) {
            throw new HttpException(response);
        }
        return response.body();
    }

    private static void toast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static Observable<UserDTO> fetchUser(boolean excludePurchasedVods) {
        // doOnNext stores the user before it is emitted downstream.
        return api().getUser(token(), excludePurchasedVods).doOnNext(SharedPreferencesHelper::putUser);
    }

    private static Observable<UserServicesDTO> fetchUserServices() {
        // The services request carries this device's id. map stores the body before emitting it,
        // and body() turns an error status into an exception.
        return api().getUserServices(token(), DeviceUtil.getDeviceId()).map(response -> {
            UserServicesDTO services = body(response);
            SharedPreferencesHelper.putUserServices(services);
            return services;
        });
    }

    private static Observable<ResellerDTO> fetchReseller() {
        // fromCallable defers the blocking execute() until subscription, so it runs on the
        // subscribeOn scheduler and not on the thread that builds the chain.
        return Observable.fromCallable(() -> {
            ResellerDTO reseller = body(api().getResellerFull(token(), Config.RESELLER_ID,
                    LocationRepository.getInstance().getCachedCountryCode()).execute());
            SharedPreferencesHelper.setFullReseller(reseller);
            return reseller;
        });
    }

    private static Observable<ApplicationLayoutDTO> fetchApplicationLayout() {
        return Observable.fromCallable(() -> {
            ApplicationLayoutDTO layout = body(api().getApplicationLayout(token(),
                    LocationRepository.getInstance().getCachedCountryCode()).execute());
            // blockingAwait waits for the database insert, so the layout is emitted only once it
            // is stored, and an insert error fails the whole fetch.
            AppDatabaseProvider.provideApplicationLayoutDataSource().insertApplicationLayout(layout).blockingAwait();
            return layout;
        });
    }

    private static <T> void refresh(Observable<T> call, String tag) {
        // The success handler is empty because callers want only the storing side effects. The
        // Disposable is dropped, so nothing cancels the call.
        call.subscribeOn(Schedulers.io()).subscribe(result -> {
        }, error -> Logger.logError(tag, error));
    }

    public static void getOnlyUser(boolean excludePurchasedVods) {
        refresh(fetchUser(excludePurchasedVods), "getOnlyUser");
    }

    public static void getOnlyUserServices(Context context) {
        refresh(fetchUserServices(), "getOnlyUserServices");
    }

    public static void getOnlyReseller(Context context) {
        refresh(fetchReseller(), "getOnlyReseller");
    }

    /**
     * Refreshes everything a signed-in start-up shows; the splash screen goes on by itself.
     */
    public static void getUserAndUserServicesAndResellerAndAppLayout(Context context) {
        // zip emits only after all four sources have emitted. One failure disposes the others and
        // goes to the error log. The combined value is the user, which refresh ignores.
        refresh(Observable.zip(fetchUser(true), fetchUserServices(), fetchReseller(), fetchApplicationLayout(),
                (user, services, reseller, layout) -> user), "getUserAndUserServicesAndResellerAndAppLayout");
    }

    /**
     * Ends a sign-in whose token is stored: stores the user, services and full reseller, then opens
     * the profile chooser or the main screen (with the install referrer link, if any).
     * "SkipLogin" marks the reseller's auto sign-in user. A first sign-in right after a
     * registration was tracked as a registration, so it sends no login event.
     */
    public static void getUserAndUserServicesAndResellerOnLogin(Context context, ProgressDialog pd, String referrerId,
                                                                boolean isNewUser, String loginType) {
        // The next screen opens only after all three fetches have succeeded and stored their
        // results.
        Observable.zip(fetchUser(true), fetchUserServices(), fetchReseller(), (user, services, reseller) -> user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    if (pd != null && pd.isShowing()) pd.dismiss();
                    // Set before the next screen starts, so that screen sees the signed-in state.
                    AppController.isUserLoggedIn = true;
                    if ("SkipLogin".equals(loginType)) SharedPreferencesHelper.putLoggedWithSkip(true);
                    // The login event carries the user just fetched and the login type.
                    if (!isNewUser) new FirebaseAnalyticsBundleBuilder().sendSegmentLoginEvent(user, loginType);

                    // This reads the reseller that fetchReseller has just stored. Such an auto
                    // sign-in user, like one signed in with skip, goes straight to the main
                    // screen.
                    boolean autoSignInUser = SharedPreferencesHelper.ismIsAutoLogin() && SharedPreferencesHelper.getUsername()
                            .equals(SharedPreferencesHelper.getFullReseller().getAutoSignInUsername());
                    boolean chooseProfile = OptionsManager.supportsAccountProfiles()
                            && !SharedPreferencesHelper.getLoggedWithSkip() && !autoSignInUser;
                    Intent intent = new Intent(context, chooseProfile ? AccountProfileChooserActivity.class : MainLayoutActivity.class);
                    // These flags start the target in a new task and clear the existing one, so
                    // Back cannot return to earlier screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The referrer id is passed as the intent's data URI for the opened screen to
                    // read.
                    if (!TextUtils.isEmpty(referrerId)) intent.setData(Uri.parse(referrerId));
                    context.startActivity(intent);
                    // A non-activity context, such as the application, has nothing to finish.
                    if (context instanceof Activity) ((Activity) context).finish();
                }, error -> {
                    Logger.logError("getUserAndUserServicesAndResellerOnLogin", error);
                    if (pd != null && pd.isShowing()) pd.dismiss();
                    // On any failure the user stays on the current screen and sees only a retry
                    // toast.
                    toast(context, R.string.server_error_try_again);
                });
    }

    /**
     * With updateUnread the unread count is stored from the list as well.
     */
    public static void getUserNotifications(Context context, GetNotificationInterface listener, boolean updateUnread) {
        api().getUserNotifications(token()).enqueue(new Callback<List<NotificationDTO>>() {
            @Override
            public void onResponse(Call<List<NotificationDTO>> call, Response<List<NotificationDTO>> response) {
                if (response.isSuccessful()) {
                    // A 2xx with no body, such as a 204, gives null here, which is passed on
                    // unchanged.
                    if (updateUnread) SharedPreferencesHelper.setUnreadNotifications(response.body());
                    listener.getNotificationsResponse(response.body());
                } else {
                    // An error status produces only a toast; the listener is not called, so it
                    // must not wait for a response.
                    toast(context, R.string.server_error_try_again);
                }
            }

            @Override
            public void onFailure(Call<List<NotificationDTO>> call, Throwable t) {
                Logger.logError("getUserNotifications", t);
                toast(context, R.string.server_error_try_again);
            }
        });
    }

    /**
     * A campaign comes to onAdReceived; no campaign or a failed call to onCampaignRequestUnsupported.
     */
    public static void getActiveCampaign(Context context, String dataType, String dataId, String screen, String userId,
                                         OnAdReceivedInterface listener, int gender, long dateOfBirth) {
        // Uses the basic client, without token or authenticator. The reseller id, current time in
        // ms, platform "android", cached country code, gender and birth date go with the screen
        // data.
        RetrofitManager.getInstance().getApiBasicInterface().getActiveCampaign(dataType, dataId, screen, userId,
                Config.RESELLER_ID, System.currentTimeMillis(), "android",
                LocationRepository.getInstance().getCachedCountryCode(), gender, dateOfBirth).enqueue(new Callback<Campaign>() {
            @Override
            public void onResponse(Call<Campaign> call, Response<Campaign> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onAdReceived(response.body());
                } else {
                    listener.onCampaignRequestUnsupported();
                }
            }

            @Override
            public void onFailure(Call<Campaign> call, Throwable t) {
                // A network failure is handled like no campaign, so the caller has one fallback
                // path.
                listener.onCampaignRequestUnsupported();
            }
        });
    }

    public static void putInsideAdImpression(String insideAdId) {
        // fromCallable runs the blocking execute() on the io scheduler. The response is emitted
        // even when it is not 2xx, because body() is not applied, so only exceptions such as
        // network failures are logged.
        refresh(Observable.fromCallable(() -> RetrofitManager.getInstance().getApiBasicInterface()
                .putInsideAdImpression(API_KEY, insideAdId, SharedPreferencesHelper.getUserId()).execute()), "putInsideAdImpression");
    }

    private static MultipartBody.Part imagePart(File image) {
        // Sent as form part "file", typed image/png, with the file's own name as the filename.
        return MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(MediaType.parse("image/png"), image));
    }

    public static void uploadAvatar(File image, OnImageUploadCallback callback) {
        api().uploadAvatar(token(), imagePart(image)).enqueue(new Callback<UserDTO>() {
            @Override
            public void onResponse(Call<UserDTO> call, Response<UserDTO> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The returned user replaces the stored one before the callback runs, so later
                    // readers see the updated user.
                    SharedPreferencesHelper.putUser(response.body());
                    callback.uploaded(response.body());
                } else {
                    // Uses the application context because the caller passes none.
                    toast(AppController.getInstance(), R.string.uploading_error);
                }
            }

            @Override
            public void onFailure(Call<UserDTO> call, Throwable t) {
                toast(AppController.getInstance(), R.string.uploading_error);
            }
        });
    }

    public static void uploadAccountProfileImage(File image, OnImageUploadCallback callback) {
        api().uploadAccountProfileImage(token(), imagePart(image)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The JSON is passed on as received; nothing is stored here.
                    callback.uploadedAccountProfileImage(response.body());
                } else {
                    toast(AppController.getInstance(), R.string.uploading_error);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                toast(AppController.getInstance(), R.string.uploading_error);
            }
        });
    }

    public static void toggleLike(String contentId, boolean like) {
        // The Completable is turned into an Observable so that refresh can run it; it completes
        // without emitting a value.
        refresh((like ? api().like(token(), contentId) : api().unlike(token(), contentId)).toObservable(), "toggleLike");
    }

    public static void toggleDislike(String contentId, boolean dislike) {
        refresh((dislike ? api().dislike(token(), contentId) : api().undislike(token(), contentId)).toObservable(), "toggleDislike");
    }

    /**
     * Tells the backend that this device stopped playing; the callback, if any, hears the outcome.
     */
    public static void sendStreamEndRequest(ApiCallback callback) {
        // The stop request carries the device kind, the current time in ms, the device id and the
        // active account profile id.
        api().sendStopActivePlayerCompletable(token(), Helper.getDeviceKind(AppController.getInstance()),
                        System.currentTimeMillis(), DeviceUtil.getDeviceId(), SharedPreferencesHelper.getAccountProfileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The callback may be null; the outcome is then dropped.
                    if (callback != null) callback.onResponse(true);
                }, error -> {
                    if (callback != null) callback.onError(error);
                });
    }

    /**
     * Shared callback for actions whose only feedback is a toast: success on 2xx, the retry
     * message on an error status or a failure.
     */
    private static <T> Callback<T> toastOutcome(Context context) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                toast(context, response.isSuccessful() ? R.string.string_success : R.string.server_error_try_again);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                toast(context, R.string.server_error_try_again);
            }
        };
    }

    public static void addProgramToReminder(ProgramDTO program, Context context) {
        // program must not be null, because its id is read before the call is made.
        api().addProgramToReminder(token(), program.getId()).enqueue(toastOutcome(context));
    }

    public static void scheduleProgramForRecording(ProgramDTO program, Context context) {
        api().addProgramToRecordings(token(), program.getId()).enqueue(toastOutcome(context));
    }

    /**
     * The AWSKey of the inside chat, from services/user/sts-json.
     */
    public static void getAWSKey(ApiCallback callback) {
        // The request body is a new AWSKeyRequest built with no arguments.
        api().getAWSKeyJson(token(), new AWSKeyRequest()).enqueue(new Callback<AWSKey>() {
            @Override
            public void onResponse(Call<AWSKey> call, Response<AWSKey> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onResponse(response.body());
                } else {
                    // A non-2xx or empty answer reaches onError as an HttpException, so callers
                    // handle every failure through one path.
                    callback.onError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<AWSKey> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    /**
     * The key a device registration carries: the user's access token.
     */
    public static String getKey() {
        // Reads getAccessToken, not getFullAccessToken as the calls above do.
        return SharedPreferencesHelper.getAccessToken();
    }

    public static void search(String query, SearchCallback callback) {
        // The active account profile id is sent with the query. Results and errors reach the
        // callback on the main thread.
        api().search(token(), query, SharedPreferencesHelper.getAccountProfileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResponse, callback::onError);
    }

    /**
     * The content type is "vod" for a VOD, otherwise the given type.
     */
    public static void checkAccess(String contentId, String type, boolean isVod, CheckAccessTask.Listener listener) {
        CheckAccessTask.execute(contentId, isVod ? "vod" : type, listener);
    }

    public static void getSearchCategories(RetrieveSearchCategoriesTask.Listener listener) {
        // These methods delegate to task classes, which run the calls and report to their
        // listeners themselves.
        RetrieveSearchCategoriesTask.execute(listener);
    }

    public static void getSeries(RetrieveSeriesTask.Listener listener) {
        RetrieveSeriesTask.execute(listener);
    }

    public static void getVodsInCategory(String categoryId, Boolean viewAllPage, VodInCategoryTask.Listener listener) {
        VodInCategoryTask.execute(categoryId, viewAllPage, listener);
    }

    public static void getSearchHistory(SearchHistoryTask.Listener listener) {
        SearchHistoryTask.execute(listener);
    }
}
