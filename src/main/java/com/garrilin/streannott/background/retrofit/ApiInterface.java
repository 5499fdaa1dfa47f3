/*
 * Declares the app's backend HTTP calls as a Retrofit service interface, one annotated method per
 * request, with no bodies and no shared state. Retrofit builds a proxy from it; each method
 * resolves its relative path against the base URL given when Retrofit was built, except the one
 * that takes a full @Url. Most methods take the Authorization header value as a plain argument, so
 * the caller supplies the token on every request. The return type sets how the request runs: Call
 * must be executed or enqueued, RxJava types start the request on subscription, and
 * retrofit2.Response wrappers hand back non-2xx replies instead of failing. Nothing in the
 * interface enforces an order of calls.
 */
package com.garrilin.streannott.background.retrofit;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.zalvomex.exo2player.model.TritonInfo;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.insideqa.model.InsideQaDTO;
import com.garrilin.streannott.model.AWSKeyRequest;
import com.garrilin.streannott.model.ServerUrl;
import com.garrilin.streannott.model.SleepTimerScreen;
import com.garrilin.streannott.model.content.Avatars;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.DislikesInfo;
import com.garrilin.streannott.model.content.FollowUser;
import com.garrilin.streannott.model.content.InsideLiveEvent;
import com.garrilin.streannott.model.content.LikesInfo;
import com.garrilin.streannott.model.content.LiveChannelDTO;
import com.garrilin.streannott.model.content.MovieTabLayoutContent;
import com.garrilin.streannott.model.content.ProgramDTO;
import com.garrilin.streannott.model.content.SearchedItemDTO;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.content.TicketReservation;
import com.garrilin.streannott.model.content.TicketReservationWrapper;
import com.garrilin.streannott.model.content.Triton;
import com.garrilin.streannott.model.content.TvListChannel;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.content.VodIndexDTO;
import com.garrilin.streannott.model.post.LoginInitiator;
import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.reseller.ApplicationLayoutDTO;
import com.garrilin.streannott.model.reseller.Brand;
import com.garrilin.streannott.model.reseller.Event;
import com.garrilin.streannott.model.reseller.EventQRCode;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.PackagePlan;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.reseller.StripePaymentDTO;
import com.garrilin.streannott.model.user.CashoutRequest;
import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.model.user.LoginCode;
import com.garrilin.streannott.model.user.NotificationDTO;
import com.garrilin.streannott.model.user.PayPalAccount;
import com.garrilin.streannott.model.user.PaymentAccount;
import com.garrilin.streannott.model.user.PaymentCard;
import com.garrilin.streannott.model.user.ReminderDTO;
import com.garrilin.streannott.model.user.SelfieAdDTO;
import com.garrilin.streannott.model.user.ServiceDTO;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserServicesDTO;
import com.garrilin.streannott.model.user.UserVideoDTO;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit reads these annotations when a method is first invoked, unless validation is eager, so
 * a malformed declaration fails at its first call rather than at build time. Methods that share a
 * path differ only in their parameters or in their return type.
 */
public interface ApiInterface {

    /**
     * Metadata travels in request headers, not as multipart parts. allowUnsafeNonAsciiValues lets
     * non-ASCII file names, brands, user names or locations through, where OkHttp would otherwise
     * reject the header. The file part carries no name in its annotation, so the caller must build
     * it with its own form-data name.
     */
    @Multipart
    @POST("services/user/selfie-ads")
    Completable uploadSelfieAd(@Header("Authorization") String authToken,
                               @Header(value = "selfie-ad-file-name", allowUnsafeNonAsciiValues = true) String fileName,
                               @Header(value = "selfie-ad-brand", allowUnsafeNonAsciiValues = true) String brand,
                               @Header(value = "selfie-ad-user-name", allowUnsafeNonAsciiValues = true) String userName,
                               @Header(value = "selfie-ad-user-location", allowUnsafeNonAsciiValues = true) String userLocation,
                               @Part MultipartBody.Part file);

    /**
     * Sends the token set as form fields and completes on any 2xx reply, discarding the body. A
     * non-2xx reply surfaces as an HttpException error.
     */
    @FormUrlEncoded
    @POST("services/user/smartTv-login-user")
    Completable loginDevice(@Header("Authorization") String authToken,
                       @Field("deviceId") String deviceId,
                       @Field("expiresIn") String expiresIn,
                       @Field("refreshToken") String refreshToken,
                       @Field("accessToken") String accessToken,
                       @Field("accountProfileId") String accountProfileId
    );

    @FormUrlEncoded
    @POST("services/user/smartTv-login-user")
    Completable loginDevice(@Header("Authorization") String authToken,
                       @Field("deviceId") String deviceId,
                       @Field("expiresIn") String expiresIn,
                       @Field("refreshToken") String refreshToken,
                       @Field("accessToken") String accessToken,
                       @Field("accountProfileId") String accountProfileId,
                       @Field("code") String code
    );

    /**
     * Posts a step, a planId and free-text log as form fields. As a Completable, it reports only
     * success or failure.
     */
    @FormUrlEncoded
    @POST("services/user/android-transaction-audit")
    Completable logInApp(@Header("Authorization") String authToken,
                            @Field("step") String step,
                            @Field("planId") String planId,
                            @Field("log") String log);

    /**
     * Shares its endpoint with confirmRokuLogin. Sending only the id yields a LoginInitiator body,
     * while the other form adds tokens and ignores the reply. A Call object runs once, so a retry
     * needs clone().
     */
    @FormUrlEncoded
    @POST("services/user/roku-login-confirm")
    Call<LoginInitiator> getRokuLoginData(@Header("Authorization") String authToken, @Field("id") String checkCode);

    /**
     * Posts the caller's access and refresh tokens together with the same id used by
     * getRokuLoginData.
     */
    @FormUrlEncoded
    @POST("services/user/roku-login-confirm")
    Completable confirmRokuLogin(@Header("Authorization") String authToken,
                                          @Field("accessToken") String accessToken,
                                          @Field("refreshToken") String refreshToken,
                                          @Field("id") String checkCode);

    /**
     * Sends the device and notification id as form fields and returns the updated notification
     * list in the same response.
     */
    @FormUrlEncoded
    @POST("services/user/read-notification-all")
    Call<List<NotificationDTO>> readNotificationAll(@Header("Authorization") String authToken, @Field("device") String deviceId, @Field("id") String notificationId);

    /**
     * Because the Single carries a retrofit2.Response, it emits for every HTTP status. The caller
     * has to check isSuccessful() or code() itself, and only network or conversion failures end in
     * onError.
     */
    @DELETE("services/user/remove-my-account")
    Single<retrofit2.Response<Object>> removeMyAccount(@Header("Authorization") String authToken);

    @GET
    Call<UserDTO> registerUserWitMiniOrange(@Url String url);

    /**
     * Reads the value that putLastWatched writes on the same path.
     */
    @GET("services/user/last-watched")
    Call<FeaturedContentDTO> getLastWatched(@Header("Authorization") String authToken);

    /**
     * Uses the same path as getLastWatched but as a form POST carrying dataType and dataId. It
     * returns the stored item.
     */
    @FormUrlEncoded
    @POST("services/user/last-watched")
    Call<FeaturedContentDTO> putLastWatched(@Header("Authorization") String authToken,
                                            @Field("dataType") String dataType,
                                            @Field("dataId") String dataId);

    /**
     * Hits the same path as getUser and adds a deviceId query. A null device leaves the query out,
     * so the request matches getUser's.
     */
    @GET("services/user")
    Observable<UserDTO> getNotificationSettingsForDevice(@Header("Authorization") String authToken,
                                                         @Query("deviceId") String device,
                                                         @Query("excludePurchasedVods") boolean excludePurchasedVods);

    /**
     * excludePurchasedVods is a primitive boolean, so it is always sent as true or false.
     * Retrofit's Observable emits one item and then completes.
     */
    @GET("services/user")
    Observable<UserDTO> getUser(@Header("Authorization") String authToken,
                                @Query("excludePurchasedVods") boolean excludePurchasedVods);

    /**
     * Same request as getUser, but the response wrapper lets the caller see status codes and
     * headers. A non-2xx reply does not error.
     */
    @GET("services/user")
    Observable<retrofit2.Response<UserDTO>> getUserResponse(@Header("Authorization") String authToken,
                                                            @Query("excludePurchasedVods") boolean excludePurchasedVods);

    /**
     * Sends both passwords as form fields. The body is parsed only as Object, so callers can rely
     * on the status rather than a typed result.
     */
    @FormUrlEncoded
    @POST("services/user/change-user-password")
    Call<Object> changeUserPassword(@Header("Authorization") String authToken, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * The RegisterUser object is serialized by the configured converter as the request body. The
     * server returns the resulting UserDTO.
     */
    @POST("services/user/update")
    Call<UserDTO> updateUser(@Header("Authorization") String authToken, @Body RegisterUser registerUser);

    @GET("services/user/notifications/user")
    Call<List<NotificationDTO>> getUserNotifications(@Header("Authorization") String authToken);

    /**
     * Call<Void> discards any response body; only the status matters. This deletes all
     * notifications, while removeNotification targets one by path.
     */
    @DELETE("services/user/notifications")
    Call<Void> removeNotifications(@Header("Authorization") String authToken);

    @DELETE("services/user/notifications/{notificationId}")
    Call<Void> removeNotification(@Header("Authorization") String authToken, @Path("notificationId") String notificationId);

    /**
     * Uploads the image as a single multipart part and returns the user with the new avatar
     * applied.
     */
    @Multipart
    @POST("services/user/upload-image")
    Call<UserDTO> uploadAvatar(@Header("Authorization") String authToken, @Part MultipartBody.Part file);

    /**
     * The parameter named from is sent as the Authorization header value. resellerId becomes the
     * id query, which is dropped when null.
     */
    @GET("services/configurations")
    Call<ServerUrl> getServerUrl(@Header("Authorization") String from, @Query("id") String resellerId);

    /**
     * Returns every service the user holds, as the list that cancelSubscription also returns.
     */
    @GET("services/user/services-all")
    Call<List<ServiceDTO>> getUserSubscriptions(@Header("Authorization") String authToken);

    /**
     * Returns the raw ResponseBody, which the caller must read or close to release the connection.
     */
    @FormUrlEncoded
    @POST("services/user/subscription/cancel-razorpay")
    Call<ResponseBody> cancelRazorSubscription(@Header("Authorization") String authToken,
                                                 @Field("serviceId") String serviceID);

    /**
     * Posts a single serviceId and gets back the refreshed service list.
     */
    @FormUrlEncoded
    @POST("services/user/subscription/cancel")
    Call<List<ServiceDTO>> cancelSubscription(@Header("Authorization") String authToken, @Field("serviceId") String serviceID);

    /**
     * Posts only the planId, with no payment data in the request.
     */
    @FormUrlEncoded
    @POST("services/user/buy-plan")
    Call<Object> buyFreePlan(@Header("Authorization") String authToken, @Field("planId") String planId);

    /**
     * Mixes form fields with a query on one POST. checkForCouponAvailability is primitive, so it
     * is always present in the URL, while a null code or packagePlanId is left out of the body.
     */
    @FormUrlEncoded
    @POST("services/user-v2/coupon-codes")
    Call<UserServicesDTO> setCouponCode(@Header("Authorization") String authToken,
                                        @Field("code") String couponCode,
                                        @Field("packagePlanId") String packagePlanId,
                                        @Query("checkForCouponAvailability") boolean checkForCouponAvailability);

    /**
     * Lists the accounts that the two POSTs below modify; both return this same list shape after
     * the change.
     */
    @GET("services/user/payment-accounts")
    Call<List<PaymentAccount>> getAllPaymentAccounts(@Header("Authorization") String authToken);

    /**
     * PaymentCard is serialized as the request body, and the reply is the full account list.
     */
    @POST("services/user/payment-accounts")
    Call<List<PaymentAccount>> postSetPaymentCard(@Header("Authorization") String authToken, @Body PaymentCard payment);

    @POST("services/user/payment-accounts/{id}/default")
    Call<List<PaymentAccount>> postSetDefaultCard(@Header("Authorization") String authToken, @Path("id") String accountId);

    /**
     * Returns the list of cashout requests that postCreateCashoutRequest adds to.
     */
    @GET("services/user/cashout-requests")
    Call<List<CashoutRequest>> getCashoutRequests(@Header("Authorization") String authToken);

    /**
     * Serializes the CashoutRequest as the body; the reply is untyped.
     */
    @POST("services/user/cashout-requests")
    Call<Object> postCreateCashoutRequest(@Header("Authorization") String authToken, @Body CashoutRequest cashoutRequest);

    /**
     * Serializes the PayPalAccount as the body and completes on success without reading a reply.
     */
    @POST("services/user/payment-accounts/paypal")
    Completable postUpdatePaypal(@Header("Authorization") String authToken, @Body PayPalAccount payPalAccount);

    // Notification approval

    @FormUrlEncoded
    @POST("services/user/toggle-allowed-notifications-for-device")
    Observable<JsonObject> toggleAllowedNotificationsForDevice(@Header("Authorization") String authToken, @Field("deviceId") String deviceId);

    /**
     * Combines a path id with a form field whose name contains a hyphen, device-id. A null
     * insideLiveId throws when the request is built.
     */
    @FormUrlEncoded
    @POST("services/user/send-inside-live-notifications/{insideLiveId}")
    Completable sendInsideLiveNotifications(@Header("Authorization") String authToken, @Path("insideLiveId") String insideLiveId, @Field("device-id") String deviceId);

    /**
     * Sends dataId and dataType in the form body and the profile and tab flag in the query. The
     * reply stays a raw JsonObject, so the caller reads its fields by name.
     */
    @FormUrlEncoded
    @POST("services/user-v2/check-access")
    Observable<JsonObject> checkAccess(@Header("Authorization") String authToken, @Field("dataId") String dataId, @Field("dataType") String dataType, @Query("accountProfileId") String accountProfileId, @Query("isFromTabLayout") boolean isFromTabLayout);

    /**
     * Validates a code and returns the PackagePlan it applies to.
     */
    @FormUrlEncoded
    @POST("services/user/check-coupon-code")
    Observable<PackagePlan> checkCouponCode(@Header("Authorization") String authToken, @Field("code") String couponCode);

    /**
     * The form carries only device-id; the InsideLiveEvent that comes back supplies the id that
     * stoppedStreaming later sends.
     */
    @FormUrlEncoded
    @POST("services/user/start-inside-live-event-without-notification")
    Observable<InsideLiveEvent> getStreamingId(@Header("Authorization") String authToken, @Field("device-id") String deviceId);

    /**
     * Needs the id taken from the event returned by getStreamingId, plus the same device-id.
     */
    @FormUrlEncoded
    @POST("services/user/stop-inside-live-event")
    Call<InsideLiveEvent> stoppedStreaming(@Header("Authorization") String authToken, @Field("id") String id, @Field("device-id") String deviceId);

    /**
     * Like, unlike, dislike and undislike each post one contentId. Each returns the updated
     * counters as a Single that emits once.
     */
    @FormUrlEncoded
    @POST("services/user/like")
    Single<LikesInfo> like(@Header("Authorization") String authToken, @Field("contentId") String id);

    @FormUrlEncoded
    @POST("services/user/unlike")
    Single<LikesInfo> unlike(@Header("Authorization") String authToken, @Field("contentId") String id);

    @FormUrlEncoded
    @POST("services/user/dislike")
    Single<DislikesInfo> dislike(@Header("Authorization") String authToken, @Field("contentId") String id);

    @FormUrlEncoded
    @POST("services/user/undislike")
    Single<DislikesInfo> undislike(@Header("Authorization") String authToken, @Field("contentId") String id);

    /**
     * Same request as getAllEvents, offered as an Observable instead of a Call.
     */
    @GET("services/user/events")
    Observable<List<Event>> getAllEventsObservable(@Header("Authorization") String authToken);

    /**
     * Shares its endpoint with getAllEventsObservable but is returned as a Call.
     */
    @GET("services/user/events")
    Call<List<Event>> getAllEvents(@Header("Authorization") String authToken);

    /**
     * Fetches the brand list with the token alone.
     */
    @GET("services/user/brands")
    Call<List<Brand>> getAllBrands(@Header("Authorization") String authToken);

    // RECORDINGS
    @GET("services/user/recorded-tvprograms")
    Call<List<TvListChannel>> getRecordedTVPrograms(@Header("Authorization") String authToken);

    /**
     * The argument named userId is sent as the accountProfileId query.
     */
    @GET("services/user/watch-history")
    Call<List<FeaturedContentDTO>> getWatchHistory(@Header("Authorization") String authToken, @Query("accountProfileId") String userId);

    /**
     * Adds a program by form field tvProgramId, and returns the whole recordings list after the
     * change.
     */
    @FormUrlEncoded
    @POST("services/user/user-videos")
    Call<List<UserVideoDTO>> addProgramToRecordings(@Header("Authorization") String authToken, @Field("tvProgramId") String id);

    /**
     * Deletes by path id and returns the remaining recordings.
     */
    @DELETE("services/user/user-videos/{id}")
    Call<List<UserVideoDTO>> deleteProgramFromRecordings(@Header("Authorization") String authToken, @Path("id") String contentId);

    // REMINDERS
    @FormUrlEncoded
    @POST("services/user/reminders")
    Call<List<ReminderDTO>> addProgramToReminder(@Header("Authorization") String authToken, @Field("tvProgramId") String id);

    /**
     * Deletes by path id and returns the remaining reminders, matching addProgramToReminder's
     * return type.
     */
    @DELETE("services/user/reminders/{id}")
    Call<List<ReminderDTO>> deleteReminder(@Header("Authorization") String authToken, @Path("id") String reminderId);
    // LIVE CHANNELS
    @GET("services/user/channel-lineup")
    Observable<List<FeaturedContentDTO>> getChannelLineup(@Header("Authorization") String authToken);

    /**
     * Sends resellerId as r and the argument named timeZone as cc.
     */
    @GET("services/v3/user/reseller")
    Call<ResellerDTO> getResellerFull(@Header("Authorization") String userToken,
                                      @Query("r") String resellerId,
                                      @Query("cc") String timeZone);

    /**
     * The customPageId argument fills the categoryId path segment.
     */
    @GET("services/user/featured-content/category/{categoryId}")
    Call<List<FeaturedContentDTO>> getContentByCategories(@Header("Authorization") String authToken,
                                                          @Path("categoryId") String customPageId,
                                                          @Query("accountProfileId") String accountProfileId);

    /**
     * The channel and radio lists share the FeaturedContentDTO item type.
     */
    @GET("services/user/channels-v2")
    Observable<List<FeaturedContentDTO>> getChannels(@Header("Authorization") String authToken);

    /**
     * Returns radios in the same item type as getChannels.
     */
    @GET("services/user/radios-v2")
    Observable<List<FeaturedContentDTO>> getRadios(@Header("Authorization") String authToken);

    /**
     * Takes only the token; no profile or reseller is sent.
     */
    @GET("services/user/avatars")
    Observable<List<Avatars>> getAvatars(@Header("Authorization") String authToken);

    /**
     * Same endpoint as hasActiveSubscription, but as an Observable; the body is parsed as a single
     * Boolean.
     */
    @GET("services/user/has-active-subscription")
    Observable<Boolean> getUserHasSubscription(@Header("Authorization") String authToken);

    /**
     * The Single variant of getUserHasSubscription; it emits the Boolean once or errors.
     */
    @GET("services/user/has-active-subscription")
    Single<Boolean> hasActiveSubscription(@Header("Authorization") String authToken);

    // INSIDE-LIVE
    @GET("services/user/inside-live-users/{insideLiveUserId}/follow")
    Call<FollowUser> followUser(@Header("Authorization") String authToken,
                                @Path("insideLiveUserId") String insideLiveUserId);

    /**
     * Unfollowing is a GET like followUser, differing only in its last path segment.
     */
    @GET("services/user/inside-live-users/{insideLiveUserId}/unfollow")
    Call<FollowUser> unfollowUser(@Header("Authorization") String authToken,
                                  @Path("insideLiveUserId") String insideLiveUserId);

    /**
     * The follow state comes back as a raw JsonObject.
     */
    @GET("services/user/follow-status/{insideLiveUserId}")
    Call<JsonObject> followStatus(@Header("Authorization") String authToken,
                                  @Path("insideLiveUserId") String insideLiveUserId);

    // INSIDE-LIVE

    @POST("services/user/sts-json")
    Call<com.zalvomex.insidechat.model.AWSKey> getAWSKeyJson(
            @Header("Authorization") String authToken,
            @Body AWSKeyRequest requestBody);

    /**
     * orderID is sent as the vodId field. A null coupon or currency is omitted from the form.
     */
    @FormUrlEncoded
    @POST("services/user/razorpay-checkoutId")
    Observable<JsonObject> getOrderId(@Header("Authorization") String authToken, @Field("vodId") String orderID, @Field("currencyId") String currency, @Field("coupon") String coupon);

    /**
     * Same endpoint as getOrderId, but sends a planId field instead of vodId, currencyId and
     * coupon.
     */
    @FormUrlEncoded
    @POST("services/user/razorpay-checkoutId")
    Observable<JsonObject> getOrderIdPlan(@Header("Authorization") String authToken, @Field("planId") String orderID);

    /**
     * Posts only a planId and returns the reply as a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("services/user/razorpay-subscriptionId")
    Observable<JsonObject> getSubscriptionId(@Header("Authorization") String authToken, @Field("planId") String subId);

    /**
     * Posts three ids; the argument named payId is sent under the field name razorPaymentId.
     */
    @FormUrlEncoded
    @POST("services/user/razorpay-validate-signature")
    Observable<JsonObject> validateRazorSignature(@Header("Authorization") String authToken, @Field("orderId") String orderId, @Field("razorPaymentId") String payId, @Field("signature") String signature);



    /**
     * Both userId and accountProfileId go in the query, and either is omitted when null.
     */
    @GET("services/user/search-history")
    Observable<List<SearchedItemDTO>> getSearchHistory(@Header("Authorization") String authToken, @Query("userId") String userId, @Query("accountProfileId") String accountProfileId);

    /**
     * One POST carries a caller-built JsonObject, so the body's shape is entirely up to the
     * caller.
     */
    @POST("services/user/account-profile")
    Completable createUpdateAccountProfile(@Header("Authorization") String authToken, @Body JsonObject body);

    /**
     * A null accountProfileId throws when the path is built.
     */
    @DELETE("services/user/account-profile/{accountProfileId}")
    Completable deleteAccountProfile(@Header("Authorization") String authToken, @Path("accountProfileId") String accountProfileId);

    /**
     * A GET whose reply comes back as a raw JsonObject.
     */
    @GET("services/user/forgot-pin")
    Observable<JsonObject> profileForgotPin(@Header("Authorization") String authToken, @Query("accountProfileId") String accountProfileId);

    /**
     * Single-part multipart upload, with the reply left as a raw JsonObject.
     */
    @Multipart
    @POST("services/user/upload-account-profile-image")
    Call<JsonObject> uploadAccountProfileImage(@Header("Authorization") String authToken, @Part MultipartBody.Part file);

    /**
     * The argument costumFieldValue is sent as the vanityCode query.
     */
    @GET("services/user/get-vods-by-vanity")
    Single<VideoOnDemand> getVodByVanityCode(@Header("Authorization") String authToken, @Query("vanityCode") String costumFieldValue);

    /**
     * Same request as searchContent, as an Observable; the query text goes in the form body, not
     * the URL.
     */
    @FormUrlEncoded
    @POST("services/user/search/content")
    Observable<List<FeaturedContentDTO>> search(@Header("Authorization") String authToken, @Field("query") String query,
                                                @Query("accountProfileId") String accountProfileId);

    /**
     * The Call form of search, using the same body and query.
     */
    @FormUrlEncoded
    @POST("services/user/search/content")
    Call<List<FeaturedContentDTO>> searchContent(@Header("Authorization") String authToken, @Field("query") String query,
                                                 @Query("accountProfileId") String accountProfileId);

    /**
     * Fetched with the token only.
     */
    @GET("services/user/sleeptimer")
    Observable<SleepTimerScreen> getSleepTimerScreen(@Header("Authorization") String authToken);

    /**
     * Takes the token alone and returns the category list.
     */
    @GET("services/user/reseller-categories")
    Observable<List<Category>> getCategories(@Header("Authorization") String authToken);

    /**
     * viewAllPage is a boxed Boolean, so null drops it from the URL, while true or false is sent.
     */
    @GET("services/user/vods/category/{categoryId}")
    Observable<List<FeaturedContentDTO>> getVodsInCategory(@Header("Authorization") String authToken, @Path("categoryId") String categoryId, @Query("viewAllPage") Boolean viewAllPage, @Query("device-type") String deviceType);

    /**
     * A null id throws when the path is built.
     */
    @GET("services/user/movies/{id}")
    Observable<VideoOnDemand> getVodById(@Header("Authorization") String authToken, @Path("id") String id);

    /**
     * Takes the token alone and returns the list.
     */
    @GET("services/user/tritons")
    Observable<List<FeaturedContentDTO>> getTritons(@Header("Authorization") String authToken);

    /**
     * The reply is a raw JsonObject, since the item can be either kind.
     */
    @GET("services/user/random-content")
    Observable<JsonObject> getRandomChannelOrRadio(@Header("Authorization") String authToken);

    /**
     * resellerId is sent as the id field. isAutoLoginUser is boxed, so null leaves it out of the
     * form.
     */
    @FormUrlEncoded
    @POST("services/user/triton-song")
    Observable<TritonInfo> getTritonInfo(@Header("Authorization") String authToken, @Field("id") String resellerId, @Field("artist") String artist, @Field("song") String song, @Field("isAutoLoginUser") Boolean isAutoLoginUser);

    /**
     * The list of Bundles is handed to the converter as the body, and the reply is decoded into
     * the same type. The Flowable emits that single result.
     */
    @POST("services/user/triton-song-history")
    Flowable<List<Bundle>> getTritonHistory(@Header("Authorization") String authToken, @Body List<Bundle> songs);

    /**
     * Uses the same four fields as getTritonInfo on its own path.
     */
    @FormUrlEncoded
    @POST("services/user/triton-song/like")
    Observable<TritonInfo> likeTritonSong(@Header("Authorization") String authToken, @Field("id") String resellerId, @Field("artist") String artist, @Field("song") String song, @Field("isAutoLoginUser") Boolean isAutoLoginUser);

    /**
     * The mirror of likeTritonSong, with identical fields.
     */
    @FormUrlEncoded
    @POST("services/user/triton-song/dislike")
    Observable<TritonInfo> dislikeTritonSong(@Header("Authorization") String authToken, @Field("id") String resellerId, @Field("artist") String artist, @Field("song") String song, @Field("isAutoLoginUser") Boolean isAutoLoginUser);

    /**
     * Takes the token alone.
     */
    @GET("services/user/random-triton")
    Observable<Triton> getRandomTriton(@Header("Authorization") String authToken);

    /**
     * A null countryCode omits the country query.
     */
    @GET("services/user/app-layout")
    Call<ApplicationLayoutDTO> getApplicationLayout(@Header("Authorization") String authToken, @Query("country") String countryCode);

    /**
     * Both checkWithUserServices and paymentType are sent as query parameters; the boolean is
     * always present.
     */
    @GET("services/user/package-plans")
    Call<List<PackagePlan>> getPackagePlans(@Header("Authorization") String authToken, @Query("checkWithUserServices") boolean checkWithUserServices, @Query("paymentType") String paymentType);

    /**
     * The argument planId fills the vodId path segment, and resellerId is sent as r.
     */
    @GET("services/user/package-plans-in-details-screen-app/{vodId}")
    Observable<PackagePlan> getPlanInfo(@Header("Authorization") String authToken, @Path("vodId") String planId, @Query("r") String resellerId);

    /**
     * The argument named user is sent as the accountProfileId query, alongside a caller-built JSON
     * body.
     */
    @POST("services/user/wishlists")
    Completable addToWishList(@Header("Authorization") String authToken, @Body JsonObject content, @Query("accountProfileId") String user);

    /**
     * The argument userId fills the contentId path segment, and accountProfileId is sent as a
     * query.
     */
    @DELETE("services/user/wishlists/{contentId}")
    Completable removeFromWishList(@Header("Authorization") String authToken, @Path("contentId") String userId, @Query("accountProfileId") String accountProfileId);

    /**
     * The argument itemsType is sent as the channelId query.
     */
    @GET("services/v3/user/currentTvProgramInfo")
    Single<ProgramDTO> getCurrentProgramForChannel(@Header("Authorization") String authToken, @Query("r") String resellerId, @Query("cc") String country, @Query("ln") String language, @Query("channelId") String itemsType);

    /**
     * All three values are sent as single-letter-style query keys matching their parameter names.
     */
    @GET("services/v3/user/live_category/channels/epg")
    Single<List<LiveChannelDTO>> getChannelsInLiveCategory(@Header("Authorization") String authToken,
                                                             @Query("r") String resellerId,
                                                             @Query("cc") String cc,
                                                             @Query("ln") String ln);

    /**
     * Two path segments (user, categoryId) are required, so a null in either throws.
     */
    @GET("services/v3/user/cw/{user}/ct/{categoryId}")
    Observable<List<FeaturedContentDTO>> getContinueWatchingContent(@Header("Authorization") String authToken,
                                                                    @Path("user") String user,
                                                                    @Path("categoryId") String category,
                                                                    @Query("r") String resellerId,
                                                                    @Query("it") String itemsType);

    /**
     * Fetches a user's list with the same query keys as getRecommended.
     */
    @GET("services/v3/user/my-list/{user}")
    Observable<List<FeaturedContentDTO>> getWishList(@Header("Authorization") String authToken,
                                                     @Path("user") String user,
                                                     @Query("r") String resellerId,
                                                     @Query("it") String itemsType);

    /**
     * Uses the same path as getWishList plus a categories segment, and sends no item type.
     */
    @GET("services/v3/user/my-list/{user}/categories")
    Observable<List<Category>> getMyListCategories(@Header("Authorization") String authToken,
                                                   @Path("user") String user,
                                                   @Query("r") String resellerId);

    /**
     * Same parameter set as getWishList.
     */
    @GET("services/v3/user/recommendation/{user}")
    Observable<List<FeaturedContentDTO>> getRecommended(@Header("Authorization") String authToken,
                                                        @Path("user") String user,
                                                        @Query("r") String resellerId,
                                                        @Query("it") String itemsType);

    /**
     * Returns full VideoOnDemand objects rather than FeaturedContentDTO items.
     */
    @GET("services/user/related-content/vod/{id}")
    Observable<List<VideoOnDemand>> getRelatedContent(@Header("Authorization") String authToken,
                                                      @Path("id") String vodId);

    /**
     * dm is a primitive boolean and always present. categoryIds is sent as one string, so any
     * joining of several ids is left to the caller.
     */
    @GET("services/v3/user/vods/category-layout/filter")
    Single<List<FeaturedContentDTO>> getContentForCategory(@Header("Authorization") String authToken,
                                                           @Query("r") String resellerId,
                                                           @Query("categoryIds") String categoryIds,
                                                           @Query("device-type") String deviceType,
                                                           @Query("aId") String accountProfileId,
                                                           @Query("dm") boolean isDefaultMode);

    /**
     * The argument named timeZone is sent as r and the argument named accountProfileId as
     * channelId.
     */
    @GET("services/user/reseller/channels/epg")
    Single<List<Channel>> getEpgForChannel(@Header("Authorization") String authToken,
                                           @Query("r") String timeZone,
                                           @Query("channelId") String accountProfileId);

    /**
     * Same path as getEpgForChannel without channelId, and declared to return an ArrayList.
     */
    @GET("services/user/reseller/channels/epg")
    Observable<ArrayList<Channel>> getEpg(@Header("Authorization") String authToken,
                                          @Query("r") String timeZone);

    /**
     * The response wrapper exposes status and headers. dm here is a boxed Boolean, so null omits
     * it.
     */
    @GET("services/v3/user/tab-layout")
    Observable<retrofit2.Response<TabLayoutContent>> getTabLayout(@Header("Authorization") String authToken,
                                             @Query("r") String timeZone,
                                             @Query("cc") String country,
                                             @Query("dt") String deviceType,
                                             @Query("aId") String accountProfileId,
                                             @Query("ln") String languageCodeGoogleSyntax,
                                             @Query("dm") Boolean isDefaultMode);


    /**
     * excludevod is primitive and always sent; a null device or profile value drops that query.
     */
    @GET("services/user/vod-in-tab/vod/{id}")
    Observable<retrofit2.Response<MovieTabLayoutContent>> getMovieTabLayout(@Header("Authorization") String authToken,
                                                                            @Path("id") String vodId,
                                                                            @Query("device-type") String deviceName,
                                                                            @Query("device-id") String deviceId,
                                                                            @Query("accountProfileId") String userId,
                                                                            @Query("excludevod") boolean excludeVod);

    /**
     * Registers the device with its push registration id and the key field, all as form fields.
     * The wrapped response lets the caller inspect the status.
     */
    @FormUrlEncoded
    @POST("services/user/devices")
    Single<retrofit2.Response<Device>> sendDevice(@Header("Authorization") String authToken,
                                                  @Field("deviceId") String deviceId,
                                                  @Field("regId") String registrationId,
                                                  @Field("name") String deviceName,
                                                  @Field("type") String deviceType,
                                                  @Field("os") String deviceOS,
                                                  @Field("osVersion") String deviceOSVersion,
                                                  @Field("key") String accessToken);

    /**
     * Replaces oldRegId with newRegId for the device named in the path.
     */
    @FormUrlEncoded
    @POST("services/user/devices/{deviceId}")
    Single<retrofit2.Response<Device>> sendUpdateDeviceFCM(@Header("Authorization") String authToken,
                                                           @Path("deviceId") String deviceId,
                                                           @Field("oldRegId") String oldRegId,
                                                           @Field("newRegId") String newRegId);

    /**
     * Sends the same form fields as sendDevice plus appVersion and appIdentifier, returned as a
     * Call.
     */
    @FormUrlEncoded
    @POST("services/user/devices-full")
    Call<Device> sendDeviceFull(@Header("Authorization") String authToken,
                            @Field("deviceId") String uniqueIdentifier,
                            @Field("regId") String token,
                            @Field("name") String deviceName,
                            @Field("type") String deviceType,
                            @Field("os") String deviceOs,
                            @Field("osVersion") String deviceOSVersion,
                            @Field("appVersion") String appVersion,
                            @Field("appIdentifier") String deviceIdentifier,
                            @Field("key") String accessToken);

    /**
     * Looks an event up by its own id.
     */
    @GET("services/user/events/{eventId}")
    Call<Event> getEventById(@Header("Authorization") String authToken, @Path("eventId") String eventId);

    /**
     * Shares the response type with getEventById but resolves through a referrer path.
     */
    @GET("services/user/events/referrer/{eventId}")
    Call<Event> getEventByReferrerId(@Header("Authorization") String authToken, @Path("eventId") String eventId);

    /**
     * quantity is a primitive int and always sent. The reply lists the reservations created.
     */
    @FormUrlEncoded
    @POST("services/user/events/{eventId}/ticket-types/{ticketTypeId}/reservations")
    Call<List<TicketReservation>> reserveTickets(@Header("Authorization") String authToken,
                                                 @Path("eventId") String eventId,
                                                 @Path("ticketTypeId") String ticketTypeId,
                                                 @Field("quantity") int quantity);

    /**
     * Sends the quantity, referrer and token in the form; a null referrer is omitted.
     */
    @FormUrlEncoded
    @POST("services/user/events/{eventId}/ticket-types/{ticketTypeId}/buy")
    Call<Object> buyTickets(@Header("Authorization") String authToken,
                                             @Path("eventId") String eventId,
                                             @Path("ticketTypeId") String ticketTypeId,
                                             @Field("quantity") int quantity,
                                             @Field("referrer") String referrer,
                                             @Field("token") String token);

    /**
     * The argument named token is sent as the emails field, as one string.
     */
    @FormUrlEncoded
    @POST("services/user/events/{eventId}/sharing-info")
    Call<Object> postShareEventToEmails(@Header("Authorization") String authToken,
                                        @Path("eventId") String eventId,
                                        @Field("emails") String token);

    /**
     * Lists the tickets the user has bought.
     */
    @GET("services/user/bought-tickets")
    Call<List<TicketReservation>> getAllBoughtTickets(@Header("Authorization") String authToken);

    /**
     * A GET on the same sharing-info path that postShareEventToEmails posts to.
     */
    @GET("services/user/events/{eventId}/sharing-info")
    Call<EventQRCode> getEventQRCode(@Header("Authorization") String authToken, @Path("eventId") String eventId);

    /**
     * POST and DELETE on the same reservation path; both return a TicketReservationWrapper.
     */
    @POST("services/warder/reservations/{reservationId}")
    Call<TicketReservationWrapper> invalidateTicket(@Header("Authorization") String authToken,
                                                    @Path("reservationId") String reservationId);

    /**
     * The DELETE counterpart of invalidateTicket.
     */
    @DELETE("services/warder/reservations/{reservationId}")
    Call<TicketReservationWrapper> revalidateTicket(@Header("Authorization") String authToken,
                                                    @Path("reservationId") String reservationId);

    /**
     * Lists the selfie ads that the upload methods add to.
     */
    @GET("services/user/selfie-ads")
    Call<List<SelfieAdDTO>> getAllSelfieAds(@Header("Authorization") String authToken);

    // selfie ad
    @Multipart
    @POST("services/user/selfie-ads-upload")
    Completable uploadSelfieAdv2(@Header("Authorization") String authToken,
                               @Header(value = "selfie-ad-file-name", allowUnsafeNonAsciiValues = true) String fileName,
                               @Header(value = "selfie-ad-brand", allowUnsafeNonAsciiValues = true) String brand,
                               @Query(value = "selfie-ad-user-name", encoded = false) String userName,
                               @Query(value = "selfie-ad-user-location", encoded = false) String userLocation,
                               @Part MultipartBody.Part file);

    /**
     * Any object given as body is serialized by the converter as it is.
     */
    @POST("services/user/selfie-ads/{id}/share")
    Call<Object> selfieShare(@Header("Authorization") String authToken,
                             @Path("id") String selfieAdId,
                             @Body Object body);

    /**
     * The argument selfieTimestampId fills the id path segment, and the remaining list is
     * returned.
     */
    @DELETE("services/user/selfie-ads/{id}")
    Call<List<SelfieAdDTO>> removeSelfieAdVideo(@Header("Authorization") String authToken,
                               @Path("id") String selfieTimestampId);

    /**
     * A POST with no body parameter, so an empty body is sent.
     */
    @POST("services/user/selfie-ads/terms-and-conditions/accept")
    Call<Object> selfieTermsAccept(@Header("Authorization") String authToken);

    /**
     * The argument pokeId fills the pollId path segment.
     */
    @GET("services/user/poll-results/{pollId}")
    Observable<Poll> getInsidePollResults(@Header("Authorization") String authToken, @Path("pollId") String pokeId);

    /**
     * Both ids travel as query parameters on a POST with an empty body.
     */
    @POST("services/user/vote")
    Observable<Poll> voteInsidePoll(@Header("Authorization") String authToken, @Query("pollAnswerId") String answerId, @Query("pollId") String pokeId);

    /**
     * Fetches one ad by path id.
     */
    @GET("services/user/inside-ad-by-id/{insideAdId}")
    Call<InsideAd> getInsideAdById(@Header("Authorization") String authToken, @Path("insideAdId") String insideAdId);

    /**
     * device-id travels as a request header, which Retrofit skips when null. The response wrapper
     * keeps non-2xx replies from erroring.
     */
    @GET("services/user-v2/user-services")
    Observable<retrofit2.Response<UserServicesDTO>> getUserServices(@Header("Authorization") String authToken,
                                             @Header("device-id") String deviceId);

    /**
     * Retrofit repeats the vodIds field once per list element, for example two ids produce
     * vodIds=a&vodIds=b. An empty list sends no such field.
     */
    @FormUrlEncoded
    @POST("services/v3/user/cw/{user}/tl")
    Observable<List<VodIndexDTO>> getLastWatchedIndexForVods(@Header("Authorization") String authToken,
                                                             @Path("user") String user,
                                                             @Field("vodIds") List<String> vodIds);

    /**
     * Returns all favorites in one list; the pairs below add and remove per content kind.
     */
    @GET("services/user/favorites")
    Observable<List<FeaturedContentDTO>> getFavorites(@Header("Authorization") String authToken);

    /**
     * Each add sends the item id as form field id with the profile in the query. Each remove puts
     * the id in the path. Both return the resulting id list.
     */
    @POST("services/user/favorite-vods")
    @FormUrlEncoded
    Call<List<String>> addVodToFavorites(@Header("Authorization") String authToken,
                                         @Query("accountProfileId") String accountProfileId,
                                         @Field("id") String vodId);

    /**
     * A null id throws when the path is built.
     */
    @DELETE("services/user/favorite-vods/{id}")
    Call<List<String>> removeVodFromFavorites(@Header("Authorization") String authToken,
                                              @Path("id") String id,
                                              @Query("accountProfileId") String accountProfileId);

    /**
     * Same add pattern as addVodToFavorites, on the station path.
     */
    @POST("services/user/favorite-triton-stations")
    @FormUrlEncoded
    Call<List<String>> addTritonStationIdToFavorites(@Header("Authorization") String authToken,
                                                     @Query("accountProfileId") String accountProfileId,
                                                     @Field("id") String id);

    /**
     * Same remove pattern as removeVodFromFavorites.
     */
    @DELETE("services/user/favorite-triton-stations/{id}")
    Call<List<String>> removeTritonStationIdFromFavorites(@Header("Authorization") String authToken,
                                                          @Path("id") String id,
                                                          @Query("accountProfileId") String accountProfileId);

    /**
     * Same add pattern, for channels.
     */
    @POST("services/user/favorite-channels")
    @FormUrlEncoded
    Call<List<String>> addChannelToFavorites(@Header("Authorization") String authToken,
                                             @Query("accountProfileId") String accountProfileId,
                                             @Field("id") String channelId);

    /**
     * Same remove pattern, for channels.
     */
    @DELETE("services/user/favorite-channels/{id}")
    Call<List<String>> removeChannelFromFavorites(@Header("Authorization") String authToken,
                                                  @Path("id") String id,
                                                  @Query("accountProfileId") String accountProfileId);

    /**
     * Same add pattern, for radios.
     */
    @POST("services/user/favorite-radios")
    @FormUrlEncoded
    Call<List<String>> addRadioToFavorites(@Header("Authorization") String authToken,
                                           @Query("accountProfileId") String accountProfileId,
                                           @Field("id") String radioId);

    /**
     * Same remove pattern, for radios.
     */
    @DELETE("services/user/favorite-radios/{id}")
    Call<List<String>> removeRadioFromFavorites(@Header("Authorization") String authToken,
                                                @Path("id") String id,
                                                @Query("accountProfileId") String accountProfileId);

    /**
     * A POST with no body and an untyped reply.
     */
    @POST("services/user/revert-user-info")
    Call<Object> revertUserInfo(@Header("Authorization") String authToken);

    /**
     * The long timeStamp is sent as the stop-index field. This form returns the raw body, which
     * the caller must close.
     */
    @FormUrlEncoded
    @POST("services/user/stop-active-player")
    Call<ResponseBody> sendStopActivePlayer(@Header("Authorization") String authToken,
                                            @Field("deviceType") String deviceType,
                                            @Field("stop-index") long timeStamp,
                                            @Field("deviceId") String deviceId,
                                            @Query("accountProfileId") String accountProfileId);

    /**
     * Same request as sendStopActivePlayer, but the reply is ignored and only success or failure
     * is reported.
     */
    @FormUrlEncoded
    @POST("services/user/stop-active-player")
    Completable sendStopActivePlayerCompletable(@Header("Authorization") String authToken,
                                            @Field("deviceType") String deviceType,
                                            @Field("stop-index") long timeStamp,
                                            @Field("deviceId") String deviceId,
                                            @Query("accountProfileId") String accountProfileId);


    /**
     * The argument insideLiveId fills the pollId path segment, alongside userId.
     */
    @GET("services/v3/user/poll-results/{pollId}/user/{userId}")
    Observable<Poll> getPollInfoForUser(@Header("Authorization") String authToken,
                                        @Path("pollId") String insideLiveId,
                                        @Path("userId") String userId,
                                        @Query("r") String resellerId);

    /**
     * Takes the token alone.
     */
    @GET("services/user-v2/inside-qa-configurations")
    Observable<InsideQaDTO> getInsideQAConfig(@Header("Authorization") String authToken);

    /**
     * The argument questionId is sent as the dataId field.
     */
    @FormUrlEncoded
    @POST("services/user-v2/send-mail-with-question")
    Completable sendQuestion(@Header("Authorization") String auth,
                             @Field("question") String question,
                             @Field("dataId") String questionId,
                             @Field("dataType") String dataType);

    /**
     * encoded=true puts the URL values into the query exactly as given, so the caller must
     * percent-encode them first. idealPayment is always sent.
     */
    @GET("services/user/stripe-payment-url")
    Single<StripePaymentDTO> getStripePaymentUrl(@Header("Authorization") String authToken,
                                                 @Query("r") String resellerId,
                                                 @Query("planId") String packagePlanId,
                                                 @Query(value = "welcomePageUrl", encoded = true) String welcomeUrl,
                                                 @Query(value = "cancelPageUrl", encoded = true) String cancelUrl,
                                                 @Query("idealPayment") boolean isIdeal);

    /**
     * Same endpoint as getStripePaymentUrl, but sends vodId where that method sends planId.
     */
    @GET("services/user/stripe-payment-url")
    Single<StripePaymentDTO> getStripeVodPaymentUrl(@Header("Authorization") String authToken,
                                                 @Query("r") String resellerId,
                                                 @Query("vodId") String vodId,
                                                 @Query(value = "welcomePageUrl", encoded = true) String welcomeUrl,
                                                 @Query(value = "cancelPageUrl", encoded = true) String cancelUrl,
                                                 @Query("idealPayment") boolean isIdeal);

    /**
     * Takes the token alone.
     */
    @GET("services/user/reseller-series")
    Observable<List<FeaturedContentDTO>> getSeries(@Header("Authorization") String authToken);

    /**
     * All purchase details go in the form, and restore goes in the query as a primitive. A null
     * field, for example postalCode, is simply left out.
     */
    @POST("services/user-v2/in-app-purchase-plan-android")
    @FormUrlEncoded
    Observable<UserServicesDTO> inAppPurchasePlan(@Header("Authorization") String authToken,
                                        @Field("planId") String packagePlanId,
                                        @Field("deviceId") String deviceId,
                                        @Field("deviceType") String deviceType,
                                        @Field("deviceOs") String deviceOs,
                                        @Field("postalCode") String postalCode,
                                        @Field("timeZone") String timeZone,
                                        @Field("packageName") String packageName,
                                        @Field("productId") String productId,
                                        @Field("token") String token,
                                        @Query("restore") boolean restore);

    /**
     * Same fields as inAppPurchasePlan with vodId instead of planId, and with no restore flag.
     */
    @POST("services/user-v2/in-app-purchase-vod-android")
    @FormUrlEncoded
    Observable<UserServicesDTO> inAppPurchaseVod(@Header("Authorization") String authToken,
                                                  @Field("vodId") String vodId,
                                                  @Field("deviceId") String deviceId,
                                                  @Field("deviceType") String deviceType,
                                                  @Field("deviceOs") String deviceOs,
                                                  @Field("postalCode") String postalCode,
                                                  @Field("timeZone") String timeZone,
                                                  @Field("packageName") String packageName,
                                                  @Field("productId") String productId,
                                                  @Field("token") String token);

    /**
     * A null resellerId leaves the query out.
     */
    @GET("services/user/login-code")
    Call<LoginCode> getLoginCode(@Header("Authorization") String authToken, @Query("resellerId") String resellerId);

}
