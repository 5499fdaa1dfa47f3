/*
 * Shows the detail panel for one video-on-demand item inside a frame layout and wires up its
 * actions: play or buy, like and dislike, wishlist, offline download, sharing and external
 * purchase links. The host calls showView, which inflates the layout, looks up every child view
 * and then fills each section from the item, the cached reseller, the user options and the stored
 * detail colors. Later, updateAccess asks the server again and refreshes only the parts that
 * depend on access. Methods share the current item, its access flag and code, the fragment manager
 * used for dialogs, a polling handler and a disposable container, and pending work in the last two
 * is cancelled on detach. Language pickers, purchase-link pickers and the device-limit notice go
 * to detector objects that the host injects through the setters.
 */
package com.garrilin.streannott.application_layout.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.offline.Download;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.activity.DownloadsActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.dialogs.BuyVodDialog;
import com.garrilin.streannott.dialogs.SubscriptionDialog;
import com.garrilin.streannott.fragment.RegisterDialogFragment;
import com.garrilin.streannott.interfaces.MaxStreamingDevicesDetector;
import com.garrilin.streannott.interfaces.PurchaseLinksDetector;
import com.garrilin.streannott.interfaces.VodLanguagePickerDetector;
import com.garrilin.streannott.media.MediaDownload;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.Name;
import com.garrilin.streannott.model.content.PurchaseLink;
import com.garrilin.streannott.model.content.SerieName;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.content.VideoOnDemandInfo;
import com.garrilin.streannott.model.reseller.AppSetting;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.DetailColors;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserOptions;
import com.garrilin.streannott.offline.util.DownloadedMediaUtil;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.ImageUtil;
import com.garrilin.streannott.util.JsonParser;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.PurchaseVodConfigProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.util.VodUitls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MovieToolbarView extends FrameLayout {

    private static final String TAG = MovieToolbarView.class.getSimpleName();
    private static final int ACTION_MANAGE_CHOOSER = 2467;
    private ImageView mArtworkView, mUpView, mDownView, mWishList, mDownloadBtn, mLockIcon, mMovieShare;
    private TextView mTitleView, mDateView, mDescView, mSerieNameView, mMovieLikesInfo, mMovieDislikesInfo, mMovieReleasePending;
    private TextView movieInfoDirectorView, movieInfoStarringView, movieInfoGenreView, movieYearRatingDurationView, movieInfoSubtitlesView, movieInfoAudioView, playTextView;
    private TextView mPurchaseProductTextView;
    private LinearLayout mMovieLikesWrapper, mMovieDislikesWrapper, mContainer;
    private FrameLayout mMoviePlayWrapper, mPurchaseProductBtn;
    private ProgressBar mMovieProgressBar, mDownloadProgress;
    private View mPlayBtn;
    /**
     * findViews rebuilds both animators for the freshly inflated wishlist icon. oa1 squeezes the
     * icon horizontally from full width to zero and oa2 restores it. animateWishListImage chains
     * them so that cancelling oa1 starts oa2.
     */
    private ObjectAnimator oa1, oa2;
    private ResellerDTO mFullReseller;
    private VideoOnDemand mVod;
    /**
     * The access flag and server code start from showView's arguments, and updateAccess replaces
     * them. Together they decide the play label, the lock icon, whether voting works, whether
     * download controls update, and the device-limit callback.
     */
    private boolean mHasAccess;
    private int mAccessCode;
    /**
     * Detail color set loaded from the local database. Most setters read it inside try blocks, so
     * when it or an entry is missing they keep the inflated color or use a DetailsConstants
     * fallback.
     */
    private DetailColors detailsConfig;
    private MaxStreamingDevicesDetector maxDevicesDetector;
    private PurchaseLinksDetector purchaseLinksDetector;
    private TextView movieViews;
    private final Context mContext;
    private FragmentManager mFragmentManager;
    private VodLanguagePickerDetector playStreamInteractor;
    /**
     * Collects the wishlist and access-check requests so that onDetachedFromWindow can cancel them
     * all at once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private UserOptions mUserOptions;
    private InsideAd prerollAd;
    /**
     * Id of the last logged-in account profile, sent with wishlist requests. It stays null when no
     * profile was saved.
     */
    private String mAccountProfileId = null;
    /**
     * Layout key and display type passed to showView. They are forwarded unchanged to analytics
     * events, the player intent and the language picker.
     */
    private String fromLayout, fromCategory;
    private LinearLayout mToolbarBtnsWrapper, mToolbarInteractWrapper, mToolbarPlaybackWrapper;
    /**
     * Drives the download progress poll. It is created on the thread that builds the view, so its
     * posted callbacks run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Each constructor keeps the given context in mContext. It is used later to start activities,
     * read strings and measure the screen.
     */
    public MovieToolbarView(Context context) {
        super(context);
        mContext = context;
    }

    public MovieToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MovieToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the stored language and redraws every text built from localized strings, so
        // the panel matches the new configuration. The redraw is skipped until showView has set
        // both mVod and mFullReseller.
        super.onConfigurationChanged(newConfig);

        // The locale must change before the setters below read string resources, otherwise they
        // would render labels in the previous language.
        Helper.changeLocale(getContext(), SharedPreferencesHelper.getSelectedLanguage());

        if ( detailsConfig == null ) {
           detailsConfig = AppDatabaseProvider.provideDetailColorSource().getDetailColors();
        }

        if ( mVod != null && mFullReseller != null ) {
            setTitle(mVod);
            setDescription(mVod);
            setInfo(mVod);
            setPlayButtonText();
        }
    }

    public void showView(VideoOnDemand vod, FragmentManager fm, boolean hasAccess,
                         int accessCode, String layoutKey, String displayType, boolean assetExistsInWishlist, InsideAd prerollAd) {

        // Clearing first stops repeated showView calls from stacking a second copy of the layout.
        // Inflating must come before findViews, because every lookup searches this view's current
        // children.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.part_movie_toolbar, this);
        setLayoutDirection(getContext().getResources().getConfiguration().getLayoutDirection());

        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("VOD Details");

        fromLayout = layoutKey;
        fromCategory = displayType;
        this.prerollAd = prerollAd;
        mAccessCode = accessCode;
        mHasAccess = hasAccess;

        if ( SharedPreferencesHelper.getLastLoggedInAccountProfile() != null ) {
            mAccountProfileId = SharedPreferencesHelper.getLastLoggedInAccountProfile().getId();
        }

        // The reseller, colors and user options are read before any setter runs.
        // setupProductPurchaseBtn, setLikes, setDownload and the color helpers all depend on them.
        mFullReseller = SharedPreferencesHelper.getFullReseller();
        detailsConfig = AppDatabaseProvider.provideDetailColorSource().getDetailColors();
        mUserOptions = SharedPreferencesHelper.getUserOptions();
        mFragmentManager = fm;

        findViews();

        // mVod must be assigned before the setters below, because most of them read the field
        // rather than their parameter.
        mVod = vod;

        setToolbarLayout();
        setupProductPurchaseBtn();
        setTitle(vod);
        setDescription(vod);
        setDate(vod);
        setInfo(vod);
        setArtwork(vod);
        setMovieProgress(vod.getLastWatchedIndex(), vod.getDuration());
        setSerieName();
        setMovieViewCount(vod);
        setWishlist(assetExistsInWishlist);
        setContainer();
        // setLikes runs here and again inside setLockIcon with the same access flag. The second
        // call leaves the same state and reattaches the same listeners.
        setLikes(vod, hasAccess);
        setDownload();
        setPlayButton();
        setLockIcon(hasAccess);
        setPlayButtonText();
        setMovieShare();

        // Code 627 together with no access goes to the device-limit callback. updateAccess repeats
        // the same check after each server recheck.
        if ( !mHasAccess && accessCode == 627 ) {
            triggerNoAccessMaxUsers();
        }
    }

    /**
     * Must run after inflation. It also recreates the two wishlist animators, because the old ones
     * would target an icon that is no longer in the layout.
     */
    private void findViews() {
        mContainer = findViewById(R.id.movieContainer);
        mSerieNameView = findViewById(R.id.serieName);
        mTitleView = findViewById(R.id.movieTitle);
        movieYearRatingDurationView = findViewById(R.id.movieYearRatingDurationInfo);
        mDateView = findViewById(R.id.movieDate);
        mDescView = findViewById(R.id.movieDesc);
        movieInfoAudioView = findViewById(R.id.movieInfoAudio);
        movieInfoSubtitlesView = findViewById(R.id.movieInfoSubtitles);
        movieInfoDirectorView = findViewById(R.id.movieInfoDirector);
        movieInfoStarringView = findViewById(R.id.movieInfoStarring);
        movieInfoGenreView = findViewById(R.id.movieInfoGenre);
        mUpView = findViewById(R.id.movieUp);
        mDownView = findViewById(R.id.movieDown);
        mArtworkView = findViewById(R.id.movieArtwork);
        mMoviePlayWrapper = findViewById(R.id.moviePlay);
        mPlayBtn = findViewById(R.id.playButton);
        mLockIcon = findViewById(R.id.movieHasAccess);
        mMovieShare = findViewById(R.id.movieShare);
        playTextView = findViewById(R.id.playTextView);
        mWishList = findViewById(R.id.movieWishList);
        oa1 = ObjectAnimator.ofFloat(mWishList, "scaleX", 1f, 0f);
        oa2 = ObjectAnimator.ofFloat(mWishList, "scaleX", 0f, 1f);
        mDownloadBtn = findViewById(R.id.downloadMovie);
        mDownloadProgress = findViewById(R.id.downloadProgress);
        mMovieLikesInfo = findViewById(R.id.movieLikes);
        mMovieProgressBar = findViewById(R.id.movie_progress);
        mMovieDislikesInfo = findViewById(R.id.movieDislikes);
        mMovieLikesWrapper = findViewById(R.id.movie_likes_wrapper);
        mMovieDislikesWrapper = findViewById(R.id.movie_dislikes_wrapper);
        mMovieReleasePending = findViewById(R.id.movieReleasePendingInfo);
        movieViews = findViewById(R.id.movieViews);
        mToolbarBtnsWrapper = findViewById(R.id.movieToolbarBtnsWrapper);
        mToolbarInteractWrapper = findViewById(R.id.movieToolbarInteractWrapper);
        mToolbarPlaybackWrapper = findViewById(R.id.movieToolbarPlaybackWrapper);
        mPurchaseProductBtn = findViewById(R.id.movieProduct);
        mPurchaseProductTextView = findViewById(R.id.movieProductText);
    }

    /**
     * Only when the item has a non-empty purchase link string, the playback wrapper gets weight
     * 2.5 and the interaction wrapper 1.5. In their LinearLayout the playback area then takes 2.5
     * of every 4 weight units of shared space. Without a link, both keep the weights from the
     * layout file.
     */
    private void setToolbarLayout() {
        if ( !TextUtils.isEmpty(mVod.getPurchaseLink()) ) {
            LinearLayout.LayoutParams mToolbarPlaybackWrapperLayoutParams = (LinearLayout.LayoutParams) mToolbarPlaybackWrapper.getLayoutParams();

            mToolbarPlaybackWrapperLayoutParams.weight = 2.5f;
            mToolbarPlaybackWrapper.setLayoutParams(mToolbarPlaybackWrapperLayoutParams);

            LinearLayout.LayoutParams mToolbarInteractWrapperLayoutParams = (LinearLayout.LayoutParams) mToolbarInteractWrapper.getLayoutParams();

            mToolbarInteractWrapperLayoutParams.weight = 1.5f;
            mToolbarInteractWrapper.setLayoutParams(mToolbarInteractWrapperLayoutParams);
        }
    }

    /**
     * The product button appears only for a non-empty purchase link list. It is reshaped and
     * tinted with the reseller's button colors only when both the background and text colors are
     * set. Both strings must be formats that Color.parseColor accepts.
     */
    private void setupProductPurchaseBtn() {
        List<PurchaseLink> purchaseLinks = mVod.getPurchaseLinks();
        if ( purchaseLinks != null && purchaseLinks.size() != 0 ) {
            if ( mFullReseller != null ) {
                String appBtnsColor = mFullReseller.getAppButtonsColor();
                String appBtnsTextColor = mFullReseller.getAppButtonsTextColor();

                if ( !TextUtils.isEmpty(appBtnsColor) && !TextUtils.isEmpty(appBtnsTextColor)) {
                    mPurchaseProductBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.default_round_corners));
                    ViewBackgroundHelper.setBackgroundTint(mPurchaseProductBtn, Color.parseColor(appBtnsColor));
                    mPurchaseProductTextView.setTextColor(Color.parseColor(appBtnsTextColor));
                }
            }

            mPurchaseProductBtn.setVisibility(VISIBLE);
            // The listener captures this list, so a later change to mVod does not change which
            // links are offered until showView runs again.
            mPurchaseProductBtn.setOnClickListener(v -> clickPurchaseLink(purchaseLinks));
        } else {
            mPurchaseProductBtn.setVisibility(GONE);
        }
    }

    /**
     * A single link opens directly through an ACTION_VIEW intent. Two or more go to
     * purchaseLinksDetector, which the host must have set by then. The empty check also protects
     * direct calls with a null or empty list.
     */
    private void clickPurchaseLink(List<PurchaseLink> purchaseLinks) {
        if ( purchaseLinks == null || purchaseLinks.size() == 0 ) {
            return;
        }

        if ( purchaseLinks.size() == 1 ) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(purchaseLinks.get(0).getUrl()));
                getContext().startActivity(browserIntent);
            } catch (Exception e) {
                Logger.log(TAG, e.getMessage());
            }
        } else {
            purchaseLinksDetector.showPurchaseLinksPicker(purchaseLinks);
        }
    }

    /**
     * Users signed in as the skip-auto user never see the filled icon, and a tap opens the
     * register dialog instead of calling the wishlist API. The selected state set here is what
     * playlistClicked reads to choose between remove and add.
     */
    private void setWishlist(boolean assetExistsInWishlist) {
        boolean loggedAsSkip = ResellerProvider.isLoggedWithSkipAutoUser();

        if ( !loggedAsSkip && assetExistsInWishlist ) {
            Drawable my_list_on = setActiveWishlistDrawable();
            mWishList.setSelected(true);
            mWishList.setImageDrawable(my_list_on);
        }
        setWishlistColor();
        mWishList.setVisibility(VISIBLE);
        mWishList.setOnClickListener(v -> {
            if ( !loggedAsSkip ) {
                playlistClicked();
            } else {
                showRegisterWishlistDialog();
            }
        });
    }

    private void setWishlistColor() {
        try {
            // SRC_IN replaces the icon's own colors with the active color and keeps its alpha
            // shape. Any failure, including a null color set, leaves the icon untinted.
            mWishList.setColorFilter(detailsConfig.getActiveIconColor().getVal(),
                    PorterDuff.Mode.SRC_IN);
        } catch ( Exception e ) { }
    }

    /**
     * Both helpers only return the wrapped on or off drawable without displaying it. The caller
     * decides when it is shown, which the wishlist animation does at the end of its second half.
     */
    private Drawable setActiveWishlistDrawable() {
        Drawable myListOff = getResources().getDrawable(R.drawable.my_list_on);
        return DrawableCompat.wrap(myListOff);
    }

    private Drawable setInactiveWishlistDrawable() {
        Drawable myListOff = getResources().getDrawable(R.drawable.my_list_off);
        return DrawableCompat.wrap(myListOff);
    }

    /**
     * Any failure reading the background color, including a null detailsConfig, falls back to
     * DetailsConstants.BACKGROUND_COLOR_HEX.
     */
    private void setContainer() {
        try {
            mContainer.setBackgroundColor(detailsConfig.getBackgroundColor().getVal());
        } catch ( Exception e ) {
            mContainer.setBackgroundColor(Color.parseColor(DetailsConstants.BACKGROUND_COLOR_HEX));
        }
    }

    private void setMovieShare() {
        // The share icon is set up only when the player settings hold a "share" entry. Otherwise
        // it keeps its inflated visibility and gets no listener.
        if ( AppDatabaseProvider.providePlayerSettingsDataSource().getFullPlayerSetting("share") != null ) {
            setShareColor();

            mMovieShare.setVisibility(VISIBLE);
            mMovieShare.setOnClickListener(v -> {
                // Extra text with the web URL and store links is gathered only when a reseller
                // exists and has no custom share message. With a custom message this stays empty,
                // because the message replaces the whole text further down.
                String moreInfoAboutApp = "";

                if ( mFullReseller != null && TextUtils.isEmpty(mFullReseller.getShareMessage()) ) {
                    if ( mFullReseller.getWebURL() != null && !mFullReseller.getWebURL().equals("")) {
                        moreInfoAboutApp = moreInfoAboutApp + " - " + mFullReseller.getWebURL();
                    }

                    // Example: with only a Play Store link this adds two newlines, the get_app_on
                    // string and a newline, then the playstore label, a space, the link and a
                    // final newline.
                    if ((mFullReseller.getPlayStoreLink() != null && !mFullReseller.getPlayStoreLink().isEmpty())
                            || (mFullReseller.getAppStoreLink() != null && !mFullReseller.getAppStoreLink().isEmpty())) {
                        moreInfoAboutApp = moreInfoAboutApp + "\n\n";
                        moreInfoAboutApp = moreInfoAboutApp + (getResources().getString(R.string.get_app_on) + "\n");

                        if (mFullReseller.getPlayStoreLink() != null && !mFullReseller.getPlayStoreLink().isEmpty()) {
                            moreInfoAboutApp = moreInfoAboutApp + (getResources().getString(R.string.playstore) + " " + mFullReseller.getPlayStoreLink() + "\n");
                        }

                        if (mFullReseller.getAppStoreLink() != null && !mFullReseller.getAppStoreLink().isEmpty()) {
                            moreInfoAboutApp = moreInfoAboutApp + (getResources().getString(R.string.appstore) + " " + mFullReseller.getAppStoreLink());
                        }
                    }
                }

                String seriesTitle = "";

                // The share title comes from the single getVideoOnDemandInfo object, not the info
                // list used by setTitle. It stays empty when that object is null.
                if ( mVod.getVideoOnDemandInfo() != null ) {
                    seriesTitle = mVod.getVideoOnDemandInfo().getTitle();
                }


                // An analytics failure is only printed and does not stop the share.
                try {
                    new FirebaseAnalyticsBundleBuilder()
                            .appendUserId(SharedPreferencesHelper.getUserId())
                            .appendContentType("VOD")
                            .appendContentID(mVod.getId())
                            .appendContentName(seriesTitle)
                            .buildAndSend("ShareContent");
                } catch ( Exception e ) {
                    e.printStackTrace();
                }

                LotameAnalytics.getInstance().sendShare(seriesTitle);

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // Default text: the watch string, the title, the on string and the app name,
                // separated by spaces, followed by the extra text gathered above.
                String shareContent = getResources().getString(R.string.watch) + " " + seriesTitle + " " +
                        getResources().getString(R.string.on) + " " + getResources().getString(R.string.app_name) + moreInfoAboutApp;

                boolean hasDeeplinkMessage = false;

                // hasDeeplinkMessage is still false at this point, so only the two reseller checks
                // decide whether the custom message replaces the default text.
                if ( mFullReseller != null && !TextUtils.isEmpty(mFullReseller.getShareMessage()) && hasDeeplinkMessage == false ) {
                    shareContent = mFullReseller.getShareMessage();

                    // Each replace covers every occurrence of its placeholder. [contentName] and
                    // [contentId] leave the flag false, while [contentType] or [languageCode] mark
                    // the text as already carrying link parameters.
                    if ( shareContent.contains("[contentName]") ) {
                        shareContent = shareContent.replace("[contentName]", seriesTitle);
                    }

                    if ( shareContent.contains("[contentId]") ) {
                        shareContent = shareContent.replace("[contentId]", mVod.getId());
                    }

                    if ( shareContent.contains("[contentType]") ) {
                        shareContent = shareContent.replace("[contentType]", "vod");
                        hasDeeplinkMessage = true;
                    }

                    if ( shareContent.contains("[languageCode]") ) {
                        shareContent = shareContent.replace("[languageCode]",
                                SharedPreferencesHelper.getSelectedLanguage().toLowerCase());
                        hasDeeplinkMessage = true;
                    }
                }

                // Example: a custom message "see [contentName]" for title T, with the stored
                // language "EN", becomes "see T&languageCode=en". The default text has no
                // placeholders, so it always gets this suffix.
                if ( hasDeeplinkMessage == false ) {
                    shareContent +=  "&languageCode=" + SharedPreferencesHelper.getSelectedLanguage().toLowerCase();
                }

                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, seriesTitle);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                // A chooser titled with the share_via string is always shown, even when only one
                // app can receive plain text.
                mContext.startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_via)));
            });
        }
    }

    private void setShareColor() {
        try {
            // The one-argument setColorFilter uses SRC_ATOP, so the color is drawn over the icon.
            // A missing color set leaves the icon as inflated.
            mMovieShare.setColorFilter(detailsConfig.getActiveIconColor().getVal());
        } catch ( Exception e ) { }
    }

    private void setSerieName() {
        // The name view is hidden when the list is null or empty, or when
        // VodUitls.findSerieNameInfo returns no entry with a non-empty name.
        boolean serieNameListIsValid = mVod.getSerieNames() != null && !mVod.getSerieNames().isEmpty();

        if ( !serieNameListIsValid ) {
            mSerieNameView.setVisibility(GONE);
            return;
        }

        mSerieNameView.setVisibility(VISIBLE);

        SerieName serieNameInfo = VodUitls.findSerieNameInfo(mVod.getSerieNames());

        boolean serieNameInfoIsValid = serieNameInfo != null && !TextUtils.isEmpty(serieNameInfo.getName());

        if ( serieNameInfoIsValid ) {
            mSerieNameView.setText(serieNameInfo.getName());
        } else {
            mSerieNameView.setVisibility(GONE);
        }
    }

    private void setMovieProgress(int lastWatchedIndex, int duration) {
        // The bar's maximum is the duration and its progress is the last watched position, so 600
        // out of 1800 fills one third. A position of zero or less leaves the bar with whatever
        // visibility it already had.
        if ( lastWatchedIndex > 0 ) {
            mMovieProgressBar.setVisibility(VISIBLE);
            mMovieProgressBar.setMax(duration);
            mMovieProgressBar.setProgress(lastWatchedIndex);
        }
    }

    private void setPlayButton() {
        // A published item shows the play wrapper only when its show-play flag is set; otherwise
        // the wrapper keeps its inflated visibility. An unpublished item hides play and shows the
        // release date line.
        if ( mVod.isPublished() ) {
            if ( mVod.isShowPlayButton() ) {
                mMoviePlayWrapper.setVisibility(VISIBLE);
            }
        } else {
            mMoviePlayWrapper.setVisibility(GONE);
            mMovieReleasePending.setVisibility(VISIBLE);
            setReleasePendingInfo();
        }

        // Both the inner button and its wrapper start playMovie, so a tap anywhere on the play
        // area behaves the same.
        mPlayBtn.setOnClickListener(v -> {
            playMovie();
        });

        mMoviePlayWrapper.setOnClickListener(v -> playMovie());
    }

    private void setReleasePendingInfo() {
        String startDate;
        // The publish start year from parseStartTimeyyyy is compared, as a string, with the
        // device's current calendar year. A match uses parseStartTimeMMMd and anything else uses
        // parseStartTimeMMMMdyyyy. Either result gets its first character upper-cased and is then
        // inserted into the coming_date string.
        if ( DateTimeParser.parseStartTimeyyyy(mVod.getPublishStartDate()).equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))) ) {
            startDate = DateTimeParser.parseStartTimeMMMd(mVod.getPublishStartDate());
            startDate = startDate.substring(0, 1).toUpperCase() + startDate.substring(1);
        } else {
            startDate = DateTimeParser.parseStartTimeMMMMdyyyy(mVod.getPublishStartDate());
            startDate = startDate.substring(0, 1).toUpperCase() + startDate.substring(1);
        }

        String comingDate = String.format(mContext.getString(R.string.coming_date), startDate);
        mMovieReleasePending.setText(comingDate);
    }

    private void setLikes(VideoOnDemand vod, boolean hasAccess ) {
        // Wrapper visibility follows the reseller's like and dislike flags, and the counts are
        // always written.
        if ( mFullReseller != null ) {
            if ( mFullReseller.isShowLikeButton() ) {
                mMovieLikesWrapper.setVisibility(VISIBLE);
            }

            if ( mFullReseller.isShowDislikeButton() ) {
                mMovieDislikesWrapper.setVisibility(VISIBLE);
            }
        }

        mMovieLikesInfo.setText(roundNum(vod.getLikes()));
        mMovieDislikesInfo.setText(roundNum(vod.getDislikes()));

        // Without access, the icons are disabled and greyed and no listener is attached here.
        // Disabled views ignore taps, so listeners left over from an earlier call stay inert as
        // well.
        if ( !hasAccess ) {
            setLikesAsInactive();

            return;
        }

        setLikesAsActive();

        // If both user flags are set, the like wins, because it is checked first.
        if ( vod.isLikedByUser() ) {
            upVote();
        } else if ( vod.isDislikedByUser() ) {
            downVote();
        } else {
            removeVote();
        }

        // Use onClick listener and check false or true for setSelected and icon picture
        mUpView.setOnClickListener(view -> {
            rateClicked(true);
        });

        mDownView.setOnClickListener(view -> {
            rateClicked(false);
        });
    }

    /**
     * Disabling blocks clicks. The inactive color is drawn over the icons with SRC_ATOP and also
     * applied to both counts; a missing color leaves them as they are.
     */
    private void setLikesAsInactive() {
        mUpView.setEnabled(false);
        mDownView.setEnabled(false);

        try {
            int inactiveIconColor = detailsConfig.getInactiveIconColor().getVal();
            mUpView.setColorFilter(inactiveIconColor, PorterDuff.Mode.SRC_ATOP);
            mDownView.setColorFilter(inactiveIconColor, PorterDuff.Mode.SRC_ATOP);
            mMovieLikesInfo.setTextColor(inactiveIconColor);
            mMovieDislikesInfo.setTextColor(inactiveIconColor);
        } catch ( Exception e ) { }
    }

    /**
     * Reverses setLikesAsInactive: the icons become clickable again and the icons and counts take
     * the active color.
     */
    private void setLikesAsActive() {
        mUpView.setEnabled(true);
        mDownView.setEnabled(true);

        try {
            int activeIconColor = detailsConfig.getActiveIconColor().getVal();
            mUpView.setColorFilter(activeIconColor);
            mDownView.setColorFilter(activeIconColor);
            mMovieLikesInfo.setTextColor(activeIconColor);
            mMovieDislikesInfo.setTextColor(activeIconColor);
        } catch ( Exception e ) { }

        mUpView.invalidate();
        mDownView.invalidate();
    }

    /**
     * Values below 1000, including all negatives, print as they are. Larger values are divided by
     * 1000 and truncated with RoundingMode.DOWN: 1500 gives "1.5K", 12345 gives "12.3K" and 999999
     * gives "999.9K". From 1,000,000 on, the thousands are shown whole with grouping, so 1234567
     * gives "1,234K". Separators and digits follow the default locale.
     */
    private String roundNum(int num) {
        double abs = Math.abs(num);

        if ( num < 1000 ) {
            return String.format("%d", num);
        }

        abs = abs / 1000;

        if ( abs < 1000 ) {
            DecimalFormat format = new DecimalFormat("###.#");
            format.setRoundingMode(RoundingMode.DOWN);

            return String.format("%s", format.format(abs)) + "K";
        }

        DecimalFormat format = new DecimalFormat("#,###");
        format.setRoundingMode(RoundingMode.DOWN);

        return String.format("%s", format.format(abs)) +"K";
    }

    private void setArtwork(VideoOnDemand vod) {
        // When neither an image nor a poster URL exists, the artwork view is hidden. Otherwise the
        // URL is sized to the screen width when it is known, and Picasso loads it into the view
        // asynchronously.
        String image = getImage(vod);

        if ( !TextUtils.isEmpty(image) ) {
            int screenWidth = determineScreenWidth();
            image = transformImage(screenWidth, image);

            Picasso.get()
                    .load(image)
                    .into(mArtworkView);
        } else {
            mArtworkView.setVisibility(GONE);
        }
    }

    private String transformImage( int screenWidth, String imageLink ) {
        // A width of 0 means unknown, so the URL is returned unchanged instead of being resized.
        if ( screenWidth != 0 ) {
            return ImageUtil.getStandardWidthImageUrl(screenWidth, imageLink);
        }

        return imageLink;
    }

    /**
     * Prefers the main image, falls back to the poster, and returns null when both are empty.
     */
    private String getImage( VideoOnDemand vod ) {
        String image = null;

        if ( !TextUtils.isEmpty(vod.getImage()) ) {
            image =  vod.getImage();
        } else if ( !TextUtils.isEmpty(vod.getPosterImage()) ) {
            image = vod.getPosterImage();
        }

        return image;
    }

    /**
     * The width is read only when mContext is a ContextWrapper whose base context is a
     * BaseActivity. getRealMetrics reports the full display size, including system bars. In every
     * other case, including a failing cast, the method returns 0, which leaves the image URL
     * untouched.
     */
    private int determineScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int screenWidth = 0;

        try {
            if ( mContext instanceof ContextWrapper ) {
                BaseActivity base  = (BaseActivity) ((ContextWrapper) mContext).getBaseContext();
                base.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
            }
        } catch ( Exception e ) {  }

        return screenWidth;
    }

    private void setLockIcon(boolean hasAccess) {
        // The lock shows only for an item that is published, shows a play button, has no purchase
        // link string and is not accessible. A shown lock uses the lock color when one is present.
        boolean show = mVod != null && !hasAccess && mVod.isShowPlayButton() && mVod.isPublished() && TextUtils.isEmpty(mVod.getPurchaseLink());

        mLockIcon.setVisibility(show ? VISIBLE : GONE);

        if ( mLockIcon.getVisibility() == VISIBLE ) {
            try {
                mLockIcon.setColorFilter(detailsConfig.getLockColor().getVal());
            } catch ( Exception e ) { }
        }

        // Ending with setLikes ties the voting state to every lock refresh, including the refresh
        // after updateAccess.
        setLikes(mVod, hasAccess);
    }

    private void setTitle(VideoOnDemand vod) {

        // The title is parsed as HTML, so entities and simple tags render. A missing title color
        // falls back to DetailsConstants.LOCK_COLOR_HEX, and a null info list or an empty title
        // hides the view.
        if ( vod.getVideoOnDemandInfos() != null ) {
            VideoOnDemandInfo videoOnDemandInfo = VodUitls.findVideoOnDemandInfo(vod.getVideoOnDemandInfos());

            if ( videoOnDemandInfo != null && !TextUtils.isEmpty(videoOnDemandInfo.getTitle()) ) {
                Spanned title = Html.fromHtml(videoOnDemandInfo.getTitle());
                mTitleView.setText(title);
                mTitleView.setVisibility(VISIBLE);

                try {
                    mTitleView.setTextColor(detailsConfig.getTitleColor().getVal());
                } catch ( Exception e ) {
                    mTitleView.setTextColor(Color.parseColor(DetailsConstants.LOCK_COLOR_HEX));
                }
            } else {
                mTitleView.setVisibility(GONE);
            }
        } else {
            mTitleView.setVisibility(GONE);
        }

        // Whatever was set above, an unpublished item with a series id has its title hidden. Every
        // caller in this class passes mVod, so the parameter and the field are the same object
        // here.
        if ( (!vod.isPublished() && !TextUtils.isEmpty(mVod.getSeriesId())) ) {
            mTitleView.setVisibility(GONE);
        }
    }

    private void setPlayButtonText() {
        // The label reads play with access, subscribe for package-plan items, and otherwise
        // whatever string resource PurchaseVodConfigProvider chooses.
        if ( mHasAccess ) {
            playTextView.setText(getContext().getString(R.string.play));
        } else {
            if ( mVod.isAvailableAsPackagePlan() ) {
                playTextView.setText(getContext().getString(R.string.subscribe));
            } else {
                setPurchaseVodLabel();
            }
        }

        if ( mFullReseller != null ) {
            String appButtonsColor = mFullReseller.getAppButtonsColor();
            String appButtonsTextColor = mFullReseller.getAppButtonsTextColor();

            // The button is restyled only when both reseller colors are set. MULTIPLY blends the
            // text color into the play icon's own colors rather than replacing them.
            if ( !TextUtils.isEmpty(appButtonsColor) && !TextUtils.isEmpty(appButtonsTextColor)) {

                mMoviePlayWrapper.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.default_round_corners));
                ViewBackgroundHelper.setBackgroundTint(mMoviePlayWrapper, Color.parseColor(appButtonsColor));
                ImageView playImageView = findViewById(R.id.playImageView);

                playImageView.setColorFilter(Color.parseColor(appButtonsTextColor), PorterDuff.Mode.MULTIPLY);
                playTextView.setTextColor(Color.parseColor(appButtonsTextColor));
            }
        }
    }

    private void setPurchaseVodLabel() {
        // PurchaseVodConfigProvider returns a string resource id, so the label text always comes
        // from app resources.
        int priceLabel = PurchaseVodConfigProvider.getLabelResId();
        playTextView.setText(getContext().getString(priceLabel));
    }

    private void triggerNoAccessMaxUsers() {
        // The null check means that with no detector set, the device-limit case has no visible
        // effect.
        if (maxDevicesDetector != null) {
            maxDevicesDetector.onMaxDevicesReached();
        }
    }

    private void sendSegmentLikeEvent(boolean isLike) {
        // Sends the vote to both analytics trackers with the layout key and display type. It
        // requires getAnalyticsX to return an object.
        LotameAnalytics.getInstance().sendLike(mVod.getAnalyticsX().getTitle());

        new FirebaseAnalyticsBundleBuilder().sendSegmentContentLiked(mVod.getId(), fromLayout, fromCategory,
                mVod.getAnalyticsX().getSeriesName(), mVod.getAnalyticsX().getSeriesId(),
                mVod.getAnalyticsX().getSeasonName(), mVod.getAnalyticsX().getTitle(),
                mVod.getAnalyticsX().getTitle(), "vod", isLike);
    }

    /**
     * The selected state of the two icons is the current vote. Each branch sends the toggle
     * request, updates the local counts right away without waiting for the server, then redraws
     * the icons. Example: with 10 likes, 3 dislikes and a current dislike, tapping up sends a like
     * and shows 11 and 2 with up selected. Tapping up again sends an unlike and shows 10. Only
     * newly cast votes send analytics events.
     */
    private void rateClicked(boolean up) {
        if ( up ) {
            if ( !mUpView.isSelected() ) { //Not upVoted
                sendSegmentLikeEvent(true);

                RetrofitTasks.toggleLike(mVod.getId(), true);
                mVod.setLikes(mVod.getLikes() + 1);
                mMovieLikesInfo.setText(roundNum(mVod.getLikes()));

                if ( mDownView.isSelected() ) {
                    // This guard keeps the local dislike count from going below zero when a
                    // dislike is switched to a like.
                    if ( mVod.getDislikes() > 0 ) {
                        mVod.setDislikes(mVod.getDislikes() - 1);
                    }

                    mMovieDislikesInfo.setText(roundNum(mVod.getDislikes()));
                }

                upVote();
            } else {
                RetrofitTasks.toggleLike(mVod.getId(), false);

                if ( mVod.getLikes() > 0 ) {
                    mVod.setLikes(mVod.getLikes() -1);
                }

                mMovieLikesInfo.setText(roundNum(mVod.getLikes()));

                if ( mDownView.isSelected() ) {
                    if ( mVod.getDislikes() > 0) {
                        mVod.setDislikes(mVod.getDislikes() -1);
                    }

                    mMovieDislikesInfo.setText(roundNum(mVod.getDislikes()));
                }

                removeVote();
            }
        } else {
            if ( !mDownView.isSelected() ) {
                sendSegmentLikeEvent(false);

                RetrofitTasks.toggleDislike(mVod.getId(), true);
                mVod.setDislikes(mVod.getDislikes() + 1);
                mMovieDislikesInfo.setText(roundNum(mVod.getDislikes()));

                if ( mUpView.isSelected() ) {
                    if ( mVod.getLikes() > 0 ) {
                        mVod.setLikes(mVod.getLikes() -1);
                    }

                    mMovieLikesInfo.setText(roundNum(mVod.getLikes()));
                }

                downVote();
            } else {
                removeVote();

                RetrofitTasks.toggleDislike(mVod.getId(), false);
                mVod.setDislikes(mVod.getDislikes() -1);
                mMovieDislikesInfo.setText(roundNum(mVod.getDislikes()));

                if ( mUpView.isSelected() ) {
                    if ( mVod.getLikes() > 0 ) {
                        mVod.setLikes(mVod.getLikes() -1);
                    }

                    mMovieLikesInfo.setText(roundNum(mVod.getLikes()));
                }

                removeVote();
            }
        }
    }

    /**
     * Each of the three vote helpers sets both icons, so at most one is ever selected. The filled
     * icon marks the selected side and the outline icon marks the other.
     */
    private void removeVote() {
        mDownView.setSelected(false);
        mDownView.setImageResource(R.drawable.ic_outline_thumb_down_36dp);
        mUpView.setImageResource(R.drawable.ic_outline_thumb_up_36dp);
        mUpView.setSelected(false);
    }

    private void downVote() {
        mDownView.setSelected(true);
        mDownView.setImageResource(R.drawable.ic_thumb_down_white_36dp);
        mUpView.setImageResource(R.drawable.ic_outline_thumb_up_36dp);
        mUpView.setSelected(false);
    }

    private void upVote() {
        mUpView.setSelected(true);
        mUpView.setImageResource(R.drawable.ic_thumb_up_white_36dp);
        mDownView.setImageResource(R.drawable.ic_outline_thumb_down_36dp);
        mDownView.setSelected(false);
    }

    private void playlistClicked() {
        // The icon stays disabled until the request finishes, so a second tap cannot start an
        // overlapping request. Selected means remove, otherwise add. The animation starts before
        // the request, but the selected flag changes only on success.
        mWishList.setEnabled(false);
        if ( mWishList.isSelected() ) {
            animateWishListImage(setInactiveWishlistDrawable());

            new FirebaseAnalyticsBundleBuilder().sendSegmentContentAddedToWishlist(mVod.getAnalyticsX().getContentAssetId(),
                    fromLayout, fromCategory, mVod.getAnalyticsX().getSeriesName(), mVod.getAnalyticsX().getSeriesId(),
                    mVod.getAnalyticsX().getSeasonName(), mVod.getAnalyticsX().getSeasonId(), mVod.getAnalyticsX().getTitle(),
                    "vod", false);

            // On success, cancelling oa1 starts oa2 through its cancel listener, and oa2's end
            // listener shows the new drawable. On failure, oa2's listeners are removed first, so
            // the icon widens back without swapping and keeps its old picture.
            Disposable disposable = AppController.getInstance().getApiInterface()
                    .removeFromWishList(SharedPreferencesHelper.getFullAccessToken(), mVod.getId(), mAccountProfileId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        mWishList.setSelected(false);
                        oa1.cancel();
                        mWishList.setEnabled(true);
                    }, throwable -> {
                        oa2.removeAllListeners();
                        oa1.cancel();
                        mWishList.setEnabled(true);
                    });

            mCompositeDisposable.add(disposable);
        } else {
            // The add request body carries the type "vod" and the item id as contentId.
            JsonObject jsonObject = new JsonObject();

            try {
                jsonObject.addProperty("type", "vod");
                jsonObject.addProperty("contentId", mVod.getId());
            } catch ( JsonIOException e1 ) {
                e1.printStackTrace();
            }

            new FirebaseAnalyticsBundleBuilder().sendSegmentContentAddedToWishlist(mVod.getAnalyticsX().getContentAssetId(),
                    fromLayout, fromCategory, mVod.getAnalyticsX().getSeriesName(), mVod.getAnalyticsX().getSeriesId(),
                    mVod.getAnalyticsX().getSeasonName(), mVod.getAnalyticsX().getSeasonId(), mVod.getAnalyticsX().getTitle(),
                    "vod", true);

            animateWishListImage(setActiveWishlistDrawable());

            Disposable disposable = AppController.getInstance().getApiInterface()
                    .addToWishList(SharedPreferencesHelper.getFullAccessToken(), jsonObject, mAccountProfileId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        mWishList.setSelected(true);
                        oa1.cancel();
                        mWishList.setEnabled(true);
                    }, throwable -> {
                        oa2.removeAllListeners();
                        oa1.cancel();
                        mWishList.setEnabled(true);
                    });

            mCompositeDisposable.add(disposable);
        }
    }

    private void animateWishListImage(Drawable imageResId) {
        // oa1 repeats forever and reverses each pass, taking 500 ms per pass, so the icon narrows
        // and widens until it is cancelled. Cancelling starts oa2, which widens the icon over 500
        // ms and shows the given drawable when it ends.
        oa1.setRepeatCount(ObjectAnimator.INFINITE);
        oa1.setRepeatMode(ObjectAnimator.REVERSE);
        oa1.setDuration(500);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa2.setDuration(500);
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                oa2.start();
            }
        });
        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mWishList.setImageDrawable(imageResId);
            }
        });
        oa1.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the download poll and cancels pending requests. dispose, unlike clear, leaves the
        // container disposed, so any disposable added to it later is cancelled as soon as it is
        // added.
        super.onDetachedFromWindow();
        // clear the Handler from all Post and Runnables
        mHandler.removeCallbacksAndMessages(null);
        mCompositeDisposable.dispose();
    }

    private void download() {
        // A file already on the device is linked to the current user instead of being fetched
        // again, and then the progress view and polling start. Otherwise the stream count picks
        // the path. With 0 streams the current language code is used, with 1 the first stream's
        // code is used, and with more the picker is shown, which later calls onPickedVodDownload.
        // The button is disabled while a download starts and is re-enabled by the callbacks.
        if ( DownloadedMediaUtil.isDownloaded(mVod.getId())) {
            mDownloadBtn.setEnabled(false);

            DownloadedMediaUtil.addDownloadedVodToUser(mVod, () -> {
                mDownloadBtn.setEnabled(true);
                mDownloadBtn.setVisibility(GONE);
                mDownloadProgress.setVisibility(VISIBLE);
                startProgressWatcher();
            });
        } else {
            if ( mVod.getNumberOfLanguageStreams() == 0 ) {
                mDownloadBtn.setEnabled(false);
                startVodDownload();
            } else if ( mVod.getNumberOfLanguageStreams() == 1 ) {
                mDownloadBtn.setEnabled(false);

                setDefaultLanguageStreamForVod();
                startVodDownload();
            } else {
                //download happens after we pick the language
                playStreamInteractor.showLanguagePicker(mVod);
            }
        }
    }

    /**
     * Takes the first stream's language code. Any failure, such as an empty
     * list or a different element type, is only printed, and the download then goes ahead with
     * whatever language code mVod already had.
     */
    private void setDefaultLanguageStreamForVod() {
        try {
            mVod.setLangCodeX(mVod.getStreams().get(0).getLanguageCode());
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the language the picker returned. It sets the item's language before
     * startVodDownload builds the stream URI from it.
     */
    public void onPickedVodDownload(String langCode) {
        mDownloadBtn.setEnabled(false);

        mVod.setLangCodeX(langCode);
        startVodDownload();
    }

    private void startVodDownload() {
        // The URI depends on the id and the current language code, so any language choice must be
        // applied before this call.
        Uri uri = MediaDownload.getStreamUri(mVod.getId(), mVod.getLangCodeX());
        
        MediaDownload.download(AppController.getInstance(), mVod, uri, new MediaDownload.DownloadListener() {
            // On start, the download button gives way to the progress view, polling begins and an
            // analytics event records the start.
            @Override
            public void downloadStarted() {
                mDownloadBtn.setEnabled(true);
                mDownloadBtn.setVisibility(GONE);
                mDownloadProgress.setVisibility(VISIBLE);

                startProgressWatcher();

                new FirebaseAnalyticsBundleBuilder().sendSegmentContentDownloadStarted(mVod.getAnalyticsX().getContentAssetId(),
                        fromLayout, fromCategory, mVod.getAnalyticsX().getSeriesName(), mVod.getAnalyticsX().getSeriesId(),
                        mVod.getAnalyticsX().getSeasonName(), mVod.getAnalyticsX().getSeasonId(), mVod.getAnalyticsX().getTitle(),
                        "vod");
            }

            @Override
            public void downloadError(String error) {
                mDownloadBtn.setEnabled(true);

                if ( getContext() instanceof BaseActivity ) {
                    ((BaseActivity)getContext()).showSnackbarMessage(error);
                } else {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void playMovie() {
        if ( mHasAccess ) {
            // If a floating player is active and has stored content and a content type, a stream
            // end request is sent before the new stream opens.
            if ( AppController.isFloatingPlaying ) {
                Object currentContent = SharedPreferencesHelper.getFloatingPlayerContent();
                String contentType = SharedPreferencesHelper.getFloatingPlayerContentType();

                if ( currentContent != null && contentType != null) {
                    RetrofitTasks.sendStreamEndRequest(null);
                }
            }

            // A single-language item opens LivePlayerWithAdsActivity with the layout key, display
            // type and preroll ad. Otherwise the picker receives the same values.
            if ( !mVod.hasMultipleLanguageStreams() ) {
                Intent intent = LivePlayerWithAdsActivity.getIntent(getContext(), mVod, fromLayout, fromCategory, prerollAd);
                getContext().startActivity(intent);

            } else {
                playStreamInteractor.showLanguagePicker(mVod, fromLayout, fromCategory, prerollAd);
            }
        } else {
            // Without access, a skip-auto user is asked to register. Other users get the
            // subscription flow for package-plan items and the buy dialog otherwise.
            if ( !ResellerProvider.isLoggedWithSkipAutoUser() ) {
                if ( mVod.isAvailableAsPackagePlan() ) {
                    prepareVoucherCode();
                } else {
                    showBuyVodDialog(mVod);
                }
            } else {
                showRegisterDialog();
            }
        }
    }

    public void updateAccess() {
        // Does nothing before showView has set mVod. The check sends the item id, the type "vod",
        // the last profile id or null, and false.
        if ( mVod != null ) {
            Disposable disposable = AppController.getInstance().getApiInterface().
                    checkAccess(SharedPreferencesHelper.getFullAccessToken(), mVod.getId(), "vod",
                            SharedPreferencesHelper.getLastLoggedInAccountProfile() != null ? SharedPreferencesHelper.getLastLoggedInAccountProfile().getId() : null,
                            false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonObject -> {
                        mHasAccess = jsonObject.get("hasAccess").getAsBoolean();
                        // The whole item is rebuilt from the response, so the later setters see
                        // refreshed fields. The title, description and info texts are not redrawn
                        // here.
                        mVod = VideoOnDemand.createVodFromJson(jsonObject);
                        mAccessCode = JsonParser.getCodeParam(jsonObject);

                        // With access granted, any open buy dialog is closed.
                        if ( mHasAccess ) {
                            hideBuyVodDialog();
                        }

                        // Reloads the colors if they are missing, so the refreshed lock and
                        // download views can be tinted.
                        if ( detailsConfig == null ) {
                            detailsConfig = AppDatabaseProvider.provideDetailColorSource().getDetailColors();
                        }

                        setLockIcon(mHasAccess);
                        setDownload();
                        setPlayButtonText();

                        if ( mVod != null ) {
                            setMovieProgress(mVod.getLastWatchedIndex(), mVod.getDuration());
                        }

                        if ( !mHasAccess && mAccessCode == 627 ) {
                            triggerNoAccessMaxUsers();
                        }

                    } , throwable -> {
                        // On failure, the server error string is shown and the current access
                        // state and item are left unchanged.
                        if ( getContext() instanceof BaseActivity ) {
                            ((BaseActivity)getContext()).showSnackbarMessage(R.string.server_error_try_again);
                        } else {
                            Toast.makeText(getContext(), R.string.server_error_try_again, Toast.LENGTH_SHORT).show();
                        }
                    });

            mCompositeDisposable.add(disposable);
        }
    }

    private void hideBuyVodDialog() {
        try {
            // Finds the dialog by the tag that showBuyVodDialog uses, so the two tags must stay
            // equal. Any exception during lookup or dismissal is ignored.
            Fragment fragment = mFragmentManager.findFragmentByTag(BuyVodDialog.class.getSimpleName());

            if (fragment != null && fragment instanceof DialogFragment) {
                DialogFragment buyVodDialog = (DialogFragment) fragment;
                buyVodDialog.dismiss();
            }
        } catch ( Exception e ) {  }
    }

    private void setDownload() {
        setDownloadColor();

        // The download views change only when every condition holds: access, the user's offline
        // option, the reseller and item download options, and a published item. Otherwise the
        // views keep their current state, but the click listeners below are still installed.
        if ( mHasAccess
                && mUserOptions != null
                && mUserOptions.getDownloadOfflineOption()
                && mFullReseller != null && mFullReseller.isHasDownloadOption()
                && mVod != null && mVod.isHasDownloadOption() && mVod.isPublished() ) {

            final UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();
            final Download download = DownloadedMediaUtil.getDownload(mVod.getId());
            boolean linkedWithUser = DownloadedMediaUtil.getIsDownloadLinkedWithUser(download, user, mFullReseller);
            // A download that DownloadedMediaUtil does not tie to the current user counts as none,
            // so the state becomes -1 and falls to the default branch.
            int downloadState = ( download != null && linkedWithUser ) ? download.state : -1;

            switch (downloadState) {
                case Download.STATE_QUEUED:
                case Download.STATE_DOWNLOADING:
                case Download.STATE_RESTARTING:
                    // Active states keep polling and show the percentage rounded to a whole
                    // number, so 42.6 shows as 43.
                    startProgressWatcher();
                    mDownloadBtn.setVisibility(GONE);
                    mDownloadProgress.setVisibility(VISIBLE);
                    mDownloadProgress.setProgress(Math.round(download.getPercentDownloaded()));
                    break;
                // A selected button makes the next tap open DownloadsActivity. Clearing the
                // handler, together with the selected flag, ends the polling loop. The completion
                // event is sent every time this state is found, including during showView.
                case Download.STATE_COMPLETED:
                    mDownloadProgress.setVisibility(GONE);
                    mDownloadBtn.setSelected(true);
                    mDownloadBtn.setVisibility(VISIBLE);
                    mDownloadBtn.setEnabled(true);

                    new FirebaseAnalyticsBundleBuilder().sendSegmentContentDownloadCompleted(mVod.getAnalyticsX().getContentAssetId(),
                            fromLayout, fromCategory, mVod.getAnalyticsX().getSeriesName(), mVod.getAnalyticsX().getSeriesId(),
                            mVod.getAnalyticsX().getSeasonName(), mVod.getAnalyticsX().getSeasonId(), mVod.getAnalyticsX().getTitle(),
                            "vod");

                    mHandler.removeCallbacksAndMessages(null);
                    break;
                case Download.STATE_STOPPED:
                case Download.STATE_FAILED:
                    // Stopped or failed entries are deleted, so the next tap starts a fresh
                    // download.
                    MediaDownload.deleteItem(mVod.getId());
                    mDownloadBtn.setVisibility(VISIBLE);
                    mDownloadProgress.setVisibility(GONE);
                    mDownloadBtn.setSelected(false);
                    mDownloadBtn.setEnabled(true);
                    break;
                default:
                    mDownloadBtn.setVisibility(VISIBLE);
                    mDownloadProgress.setVisibility(GONE);
                    mDownloadBtn.setSelected(false);
                    mDownloadBtn.setEnabled(true);
                    break;
            }
        }

        mDownloadProgress.setOnClickListener(v -> {
            MediaDownload.removeDownload(mVod.getId());
        });

        // Skip-auto users get the register dialog. Otherwise a completed download opens the
        // downloads screen and any other state starts download.
        mDownloadBtn.setOnClickListener(view -> {
            if ( !ResellerProvider.isLoggedWithSkipAutoUser() ) {
                if ( view.isSelected() ) {
                    getContext().startActivity(new Intent(getContext(), DownloadsActivity.class));
                } else {
                    download();
                }
            } else {
                showRegisterDownloadDialog();
            }
        });
    }

    private void setDownloadColor() {
        try {
            // The active color tints both the download icon and the progress bar. If it is
            // missing, both keep their inflated colors.
            int activeIconColor = detailsConfig.getActiveIconColor().getVal();
            mDownloadBtn.setColorFilter(activeIconColor, PorterDuff.Mode.SRC_IN);
            mDownloadProgress.setProgressTintList(ColorStateList.valueOf(activeIconColor));
        } catch ( Exception e ) { }
    }

    private void startProgressWatcher() {
        // Removing pending callbacks first keeps a single chain. setDownload calls this method
        // itself for active states, and then the runnable calls it again, but each call cancels
        // the post before it. The chain polls every 3000 ms until the button becomes selected or
        // the view detaches.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            setDownload();
            if ( !mDownloadBtn.isSelected() ) {
                startProgressWatcher();
            }
        }, 3000);
    }

    private void prepareVoucherCode() {
        AppSetting shopSetting = AppDatabaseProvider.provideAppSettingsDataSource().getAppSetting("shop");
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();

        // The subscription flow needs the reseller, a "shop" app setting and a basic reseller.
        // When both registration restrictions are set, the user is told to finish on the web. A
        // login intro opens the shop screen, and anything else shows the subscription dialog.
        if ( mFullReseller != null && shopSetting != null && basicReseller != null ) {
            if ( basicReseller.isRestrictUserRegistrationFromApp() && basicReseller.isRestrictUserRegistrationFromAppNew() ) {
                String msg = getContext().getString(R.string.finish_subscription_on_web);
                String positiveButton = getContext().getString(R.string.ok);
                Helper.showDialogWithCenteredMessage(getContext(), msg, positiveButton);
                return;
            }

            if ( basicReseller.isHasLoginIntro() ) {
                mContext.startActivity(ShopActivity.createIntent(getContext(), true));
                return;
            }

            new SubscriptionDialog().show(mFragmentManager, SubscriptionDialog.class.getSimpleName());
        } else {
            // Without the full set, only the restricted case without a shop setting shows the web
            // message. Every other case leaves the tap with no effect.
            if ( shopSetting == null && basicReseller != null && basicReseller.isRestrictUserRegistrationFromApp() && basicReseller.isRestrictUserRegistrationFromAppNew() ) {
                String msg = getContext().getString(R.string.finish_subscription_on_web);
                String positiveButton = getContext().getString(R.string.ok);
                Helper.showDialogWithCenteredMessage(getContext(), msg, positiveButton);
            }
        }
    }

    private void showRegisterDownloadDialog() {
        // This register dialog gets its text through arguments under the key
        // "registerDialogForSkipUserDescription", while the other two register dialogs pass their
        // message to newInstance.
        DialogFragment newFragment = RegisterDialogFragment.newInstance();

        Bundle savedInstanceState = new Bundle();
        savedInstanceState.putString("registerDialogForSkipUserDescription", getResources().getString(R.string.register_to_download));
        newFragment.setArguments(savedInstanceState);

        newFragment.show(mFragmentManager, RegisterDialogFragment.class.getSimpleName());
    }

    private void showRegisterWishlistDialog() {
        String message = mContext.getString(R.string.you_need_register_to_use_favorites);
        RegisterDialogFragment
                .newInstance(message)
                .show(mFragmentManager, RegisterDialogFragment.class.getSimpleName());
    }

    private void showRegisterDialog() {
        String message = mContext.getString(R.string.create_account_content);
        RegisterDialogFragment
                .newInstance(message)
                .show(mFragmentManager, RegisterDialogFragment.class.getSimpleName());
    }

    private void showBuyVodDialog(VideoOnDemand vod) {
        BuyVodDialog.newInstance(vod)
                .show(mFragmentManager, BuyVodDialog.class.getSimpleName());
    }

    /**
     * The host must set playStreamInteractor before a play or download can reach a multi-language
     * item, and purchaseLinksDetector before a tap on several purchase links. The device-limit
     * detector may stay unset.
     */
    public void setPlayStreamInteractor(VodLanguagePickerDetector playStreamInteractor) {
        this.playStreamInteractor = playStreamInteractor;
    }

    public void setMaxDevicesDetector(MaxStreamingDevicesDetector maxDevicesDetector) {
        this.maxDevicesDetector = maxDevicesDetector;
    }

    public void setPurchaseLinksDetector(PurchaseLinksDetector purchaseLinksDetector) {
        this.purchaseLinksDetector = purchaseLinksDetector;
    }

    private void setDescription(VideoOnDemand vod) {
        // showDescription always returns true, so this path always styles the text and makes it
        // collapsible.
        if ( !showDescription() ) {
            mDescView.setVisibility(GONE);
            return;
        }

        setDescriptionColor();
        setDescriptionText(vod);
        makeDescriptionResizeable();
    }

    private void setDescriptionColor() {
        try {
            mDescView.setTextColor(detailsConfig.getDescriptionColor().getVal());
        } catch ( Exception e ) { }
    }

    private void setDescriptionText(VideoOnDemand vod) {
        // A null info list leaves the view with the text from the layout or a previous call. A
        // non-empty description replaces it.
        if ( vod.getVideoOnDemandInfos() == null ) {
            return;
        }

        VideoOnDemandInfo videoOnDemandInfo = VodUitls.findVideoOnDemandInfo(vod.getVideoOnDemandInfos());
        String desc = videoOnDemandInfo.getDescription();

        boolean validDesc = !TextUtils.isEmpty(desc);

        if ( validDesc ) {
            // Html.fromHtml collapses raw line breaks like HTML whitespace, so they are turned
            // into break tags first. "a\r\nb" becomes "a<br />b".
            desc = desc.replaceAll("(\r\n|\n)", "<br />");
            mDescView.setText(Html.fromHtml(desc));
        }
    }

    private void makeDescriptionResizeable() {
        String descColor;

        // The hex value is validated by parsing it once, and only a parseable value is passed on.
        // A missing or invalid value uses DetailsConstants.EXPAND_COLOR_COLOR_HEX.
        try {
            Color.parseColor(detailsConfig.getExpandIconColor().getHex());
            descColor = detailsConfig.getExpandIconColor().getHex();
        } catch ( Exception e ) {
            descColor = DetailsConstants.EXPAND_COLOR_COLOR_HEX;
        }

        // ResizableUtil receives 3, the lowercased localized more and less labels each prefixed
        // with "...", true and the chosen hex color.
        ResizableUtil.makeTextViewResizable(mDescView, 3, "..." + getResources().getString(R.string.more).toLowerCase(), "..." + getResources().getString(R.string.less).toLowerCase(), true, descColor);
    }

    private void setDate(VideoOnDemand vod) {
        if ( !vod.isHideTheDate() ) {
            mDateView.setVisibility(VISIBLE);
            // The created value is treated as epoch milliseconds and formatted as full month name,
            // day and four-digit year, with month names from the default locale.
            long created = vod.getExternalApiCreatedDate();

            SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy");
            String date = format.format(created);
            mDateView.setText(date);

            setDateColor();
        } else {
            mDateView.setVisibility(GONE);
        }
    }

    private void setDateColor() {
        try {
            mDateView.setTextColor(detailsConfig.getMetadataColor().getVal());
        } catch ( Exception e ) { }
    }

    private void setMovieViewCount(VideoOnDemand vod) {
        // showViewCount always returns false, so the count stays hidden.
        if ( showViewCount() )  {
            setMovieViewColor();

            String view;
            int views = vod.getViews();

            // Exactly 1 uses the singular string, while 0 and every other value use the plural.
            if ( views == 1 ) {
                view = views + " " + getResources().getString(R.string.view);
            } else {
                view = views + " " + getResources().getString(R.string.views);
            }

            movieViews.setText(view);
            movieViews.setVisibility(VISIBLE);
        } else {
            movieViews.setVisibility(GONE);
        }
    }

    private void setMovieViewColor() {
        try  {
            movieViews.setTextColor(detailsConfig.getMetadataColor().getVal());
        } catch ( Exception e ) { }
    }

    private void setInfo(VideoOnDemand vod) {
        int metadataColor = getMetadataColor();

        // Each label is reset to "Label : " and hidden first, so calls from onConfigurationChanged
        // rebuild the text instead of adding names again. With a null names list, all four stay
        // hidden.
        movieInfoAudioView.setTextColor(metadataColor);
        movieInfoAudioView.setText(String.format("%s : ", getResources().getString(R.string.audio)));
        movieInfoAudioView.setVisibility(GONE);
        movieInfoSubtitlesView.setTextColor(metadataColor);
        movieInfoSubtitlesView.setText(String.format("%s : ", getResources().getString(R.string.subtitles)));
        movieInfoSubtitlesView.setVisibility(GONE);
        movieInfoDirectorView.setTextColor(metadataColor);
        movieInfoDirectorView.setText(String.format("%s : ", getResources().getString(R.string.director)));
        movieInfoDirectorView.setVisibility(GONE);
        movieInfoStarringView.setTextColor(metadataColor);
        movieInfoStarringView.setText(String.format("%s : ", getResources().getString(R.string.starring)));
        movieInfoStarringView.setVisibility(GONE);

        if ( vod.getNames() != null ) {
            for ( Name name : vod.getNames() ) {
                // Entries with an empty name or no role are skipped, as are roles other than cast,
                // director, audio and subtitles. Audio is shown only when the reseller allows it,
                // and audio and subtitle values are translated by LocaleHelper.
                if (!name.getFullName().isEmpty() && name.getRole() != null) {
                    if (name.getRole().equals("cast")) {
                        // A text still ending in ": " means nothing has been added yet, so the
                        // first name goes in bare and later ones with a leading comma. Two cast
                        // names A and B give "Starring : A, B".
                        movieInfoStarringView.append(
                                movieInfoStarringView.getText().toString().endsWith(": ") ? name.getFullName() : String.format(", %s", name.getFullName())
                        );
                    } else if (name.getRole().equals("director")) {
                        movieInfoDirectorView.append(
                                movieInfoDirectorView.getText().toString().endsWith(": ")
                                        ? name.getFullName() : String.format(", %s", name.getFullName())
                        );
                    } else if ( name.getRole().equals("audio") ) {
                        if (ResellerProvider.showAudioDataInDetails()) {
                            String childValText = LocaleHelper.translateLanguage(mContext, name.getFullName());

                            movieInfoAudioView.append(
                                    movieInfoAudioView.getText().toString().endsWith(": ") ? childValText : String.format(", %s", childValText)
                            );
                        }
                    } else if ( name.getRole().equals("subtitles") ) {

                        String childValText = LocaleHelper.translateLanguage(mContext, name.getFullName());

                        movieInfoSubtitlesView.append(
                                movieInfoSubtitlesView.getText().toString().endsWith(": ") ? childValText : String.format(", %s", childValText)
                        );
                    }
                }
            }

            // A label shows only if something was appended after its prefix.
            movieInfoAudioView.setVisibility(movieInfoAudioView.getText().toString().endsWith(": ") ? GONE : VISIBLE);
            movieInfoSubtitlesView.setVisibility(movieInfoSubtitlesView.getText().toString().endsWith(": ") ? GONE : VISIBLE);
            movieInfoStarringView.setVisibility(movieInfoStarringView.getText().toString().endsWith(": ") ? GONE : VISIBLE);
            movieInfoDirectorView.setVisibility(movieInfoDirectorView.getText().toString().endsWith(": ") ? GONE : VISIBLE);
        }

        setDurationRating(vod, metadataColor);
        setGenre(vod, metadataColor);
    }

    private int getMetadataColor() {
        try  {
            // Falls back to DetailsConstants.METADATA_COLOR_HEX when the color set or entry is
            // missing.
            return detailsConfig.getMetadataColor().getVal();
        } catch ( Exception e ) {
            return Color.parseColor(DetailsConstants.METADATA_COLOR_HEX);
        }
    }

    private void setDurationRating(VideoOnDemand vod, int metadataColor) {
        String year, rating;

        // The text is cleared first and rebuilt in order: a year of 0 is skipped, a non-empty
        // rating follows the year, and a duration of 60 or more ends the line. Y, R and a long
        // duration give "Y | R | " plus the duration label, while a short duration leaves the
        // trailing separator.
        movieYearRatingDurationView.setText("");

        if ( vod.getYear() != 0 ) {
            year = String.format("%d", vod.getYear());
            movieYearRatingDurationView.setText(year + " | ");
        }

        if ( !TextUtils.isEmpty(vod.getContentRating()) ) {
            rating = vod.getContentRating();
            movieYearRatingDurationView.setText(movieYearRatingDurationView.getText() + rating + " | ");
        }

        String durationLabel;
        if ( vod.getDuration() >= 60 ) {
            // The duration is multiplied by 1000 before Helper.convertTimeForMovie formats it.
            durationLabel = Helper.convertTimeForMovie(getContext(), vod.getDuration() * 1000);
            movieYearRatingDurationView.setText(movieYearRatingDurationView.getText() + durationLabel);
        }

        movieYearRatingDurationView.setGravity(Gravity.START);
        movieYearRatingDurationView.setTextColor(metadataColor);
    }

    private boolean showDescription() {
        return true;
    }

    private boolean showViewCount() {
        return false;
    }

    private void setGenre(VideoOnDemand vod, int metadataColor) {
        // With the setting off, or with a null category list, the genre line stays hidden.
        boolean showGenre = ResellerProvider.showGenreInDetails();

        if ( showGenre ) {
            movieInfoGenreView.setTextColor(metadataColor);
            movieInfoGenreView.setText(String.format("%s : ", getResources().getString(R.string.genre)));
            movieInfoGenreView.setVisibility(GONE);

            if ( vod.getCategories() != null ) {
                for (Category category : vod.getCategories()) {
                    // Only categories with at least one info add a name, and that name is read
                    // from getCategoryInfo. The comma rule is the same as in setInfo, and the line
                    // shows only when something was appended.
                    if (category.getCategoryInfos() != null && category.getCategoryInfos().size() > 0) {
                        movieInfoGenreView.append(
                                movieInfoGenreView.getText().toString().endsWith(": ")
                                        ? category.getCategoryInfo().getName()
                                        : String.format(", %s", category.getCategoryInfo().getName())
                        );
                    }
                }

                movieInfoGenreView.setGravity(Gravity.START);
                movieInfoGenreView.setVisibility(movieInfoGenreView.getText().toString().endsWith(": ") ? GONE : VISIBLE);
            }
        } else {
            movieInfoGenreView.setVisibility(GONE);
        }
    }

}
