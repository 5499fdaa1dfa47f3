/*
 * Lists the user's selfie ads as striped rows showing image, brand logo, name, location, review
 * status and upload state. Each row offers up to three actions: play the ad, download it once
 * approved, and share it once approved. Sharing stores a share record with a random id, builds a
 * link from the reseller host names, and offers it in a bottom dialog, either to the Facebook
 * ShareDialog or to the system share chooser. The Facebook outcome, delivered through the
 * CallbackManager given to the constructor, updates that same record. The context must be an
 * Activity, since sharing casts it.
 */
package com.garrilin.streannott.adapter.normal;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.model.post.SelfieAdsShare;
import com.garrilin.streannott.model.user.SelfieAdDTO;
import com.garrilin.streannott.selfie_ads.SelfieAdsPlayerActivity;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Constants;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.UrlHandler;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;

public class SelfieAdsAdapter extends ArrayAdapter<SelfieAdDTO> {

    /**
     * Used for resources, inflating, starting activities and, cast to Activity, for the share
     * dialog and its inflater.
     */
    final Context context;
    /**
     * The Facebook share dialog registers its result callback here, and results reach the
     * callbacks below only through this manager.
     */
    final CallbackManager callbackManager;
    /**
     * Obtained once from the system service and used for every download this adapter enqueues.
     */
    private final DownloadManager downloadManager;

    public SelfieAdsAdapter(Context context, CallbackManager callbackManager) {
        super(context, 0);
        this.context = context;
        this.callbackManager = callbackManager;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Ten digits and the 26 lowercase letters, 36 characters in all, from which share ids are
     * drawn.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    /**
     * Picks each character uniformly from ALLOWED_CHARACTERS with a new Random per call. A size of
     * 16 gives one of 36^16 strings, and a size of 0 gives an empty string.
     */
    private static String getRandomString(int sizeOfRandomString) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final SelfieAdDTO item = getItem(position);
        ViewHolder holder;
        View vi = convertView;

        // Reuse path: pending Picasso loads are cancelled and both images cleared. Otherwise a
        // late load for the previous ad could land on this row, or the old picture could stay when
        // the new ad has no usable URL.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            vi = inflater.inflate(R.layout.item_selfie_ads, parent, false);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
            Picasso.get().cancelRequest(holder.item_selfie_ads_image);
            Picasso.get().cancelRequest(holder.item_selfie_ads_brand_image);
            holder.item_selfie_ads_image.setImageBitmap(null);
            holder.item_selfie_ads_brand_image.setImageBitmap(null);

        }
        // Stripes alternate by position: rows 0, 2 and 4 get the light color, and rows 1, 3 and 5
        // the dark one.
        if (position % 2 == 0) {
            holder.item_selfie_ads_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_light));
        } else {
            holder.item_selfie_ads_wrapper.setBackgroundColor(context.getResources().getColor(R.color.stripes_dark));
        }
        if (holder.item_selfie_ads_image != null) {
            // Only URLs containing "http" are loaded; on a recycled row anything else leaves the
            // image cleared above.
            if (item.getImageUrl() != null && item.getImageUrl().contains("http")) {
                Picasso.get()
                        .load(item.getImageUrl())
                        .into(holder.item_selfie_ads_image);
            }
        }

        // Download is hidden first, and only the "approve" branch shows it and attaches its
        // listener. Statuses are matched as substrings in the order review, reject, approve, so a
        // status containing both "review" and "approve" shows as in review.
        holder.item_selfie_ads_download.setVisibility(View.GONE);
        if (holder.item_selfie_ads_status_image != null) {
            if (item.getStatus() != null) {
                if (item.getStatus().contains("review")) {
                    Picasso.get()
                            .load(R.drawable.ic_in_review)
                            .into(holder.item_selfie_ads_status_image);
                    holder.item_selfie_ads_download.setVisibility(View.GONE);
                } else if (item.getStatus().contains("reject")) {
                    Picasso.get()
                            .load(R.drawable.ic_rejected)
                            .into(holder.item_selfie_ads_status_image);
                    holder.item_selfie_ads_download.setVisibility(View.GONE);
                } else if (item.getStatus().contains("approve")) {
                    Picasso.get()
                            .load(R.drawable.ic_approved)
                            .into(holder.item_selfie_ads_status_image);
                    holder.item_selfie_ads_download.setVisibility(View.VISIBLE);
                    setDownloadClickListener(item, holder.item_selfie_ads_download);
                }
            }
        }

        if (holder.item_selfie_ads_brand_image != null) {
            if (item.getBrand() != null) {
                // The logo loads only when it contains "http"; otherwise the brand image stays
                // cleared.
                if (item.getBrand().getLogo().contains("http")) {
                    Picasso.get()
                            .load(item.getBrand().getLogo())
                            .into(holder.item_selfie_ads_brand_image);
                }
            }
        }

        if (holder.item_selfie_ads_location != null) {
            // Empty location hides the line and also clears its text, so a recycled row shows
            // nothing stale.
            if (!TextUtils.isEmpty(item.getLocation())) {
                holder.item_selfie_ads_location.setText(item.getLocation());
                holder.item_selfie_ads_location.setVisibility(View.VISIBLE);
            } else {
                holder.item_selfie_ads_location.setText("");
                holder.item_selfie_ads_location.setVisibility(View.GONE);
            }
        }

        if (holder.item_selfie_ads_name != null) {
            if (item.getName() != null) {
                holder.item_selfie_ads_name.setText(item.getName());
                holder.item_selfie_ads_name.setVisibility(View.VISIBLE);
            } else {
                holder.item_selfie_ads_name.setText("");
                holder.item_selfie_ads_name.setVisibility(View.GONE);
            }
        }
        if (holder.item_selfie_ads_time != null) {

            // "uploading_done" shows the creation time in gray, formatted by DateTimeParser, or
            // hides the line when createdOn is 0. Both error statuses show a red message, and any
            // other status shows gray processing text. Each visible branch sets its own color, so
            // a row recycled from an error drops the red.
            if (item.getVideoStatus().equals("uploading_done")) {
                if (item.getCreatedOn() != 0) {
                    holder.item_selfie_ads_time.setTextColor(Color.GRAY);
                    holder.item_selfie_ads_time.setText(DateTimeParser.parseStartTimeyyyyMMddHHmmAMPM(item.getCreatedOn()));
                    holder.item_selfie_ads_time.setVisibility(View.VISIBLE);
                } else {
                    holder.item_selfie_ads_time.setText("");
                    holder.item_selfie_ads_time.setVisibility(View.GONE);
                }
            } else if (item.getVideoStatus().equals("processing_error")) {
                holder.item_selfie_ads_time.setText(context.getString(R.string.processing_error));
                holder.item_selfie_ads_time.setVisibility(View.VISIBLE);
                holder.item_selfie_ads_time.setTextColor(Color.RED);
            } else if (item.getVideoStatus().equals("uploading_error")) {
                holder.item_selfie_ads_time.setText(context.getString(R.string.uploading_error));
                holder.item_selfie_ads_time.setVisibility(View.VISIBLE);
                holder.item_selfie_ads_time.setTextColor(Color.RED);
            } else if (item.getVideoStatus().equals("uploading_done")) {
                if (item.getCreatedOn() != 0) {
                    holder.item_selfie_ads_time.setTextColor(Color.GRAY);
                    holder.item_selfie_ads_time.setText(DateTimeParser.parseStartTimeyyyyMMddHHmmAMPM(item.getCreatedOn()));
                    holder.item_selfie_ads_time.setVisibility(View.VISIBLE);
                } else {
                    holder.item_selfie_ads_time.setText("");
                    holder.item_selfie_ads_time.setVisibility(View.GONE);
                }

            } else {
                holder.item_selfie_ads_time.setTextColor(Color.GRAY);
                holder.item_selfie_ads_time.setText(context.getString(R.string.video_processing));
                holder.item_selfie_ads_time.setVisibility(View.VISIBLE);

            }


            // Only approved ads get the share button; other rows hide it, and their old listener
            // stays on a view that cannot be tapped.
            if (item.getStatus() != null && item.getStatus().contains("approve")) {
                holder.item_selfie_ads_upload.setVisibility(View.VISIBLE);
                holder.item_selfie_ads_upload.setOnClickListener(view -> {
                    Logger.log("clicked");

                    // Each tap creates a new record with a fresh 16-character id and inserts it on
                    // the io scheduler without waiting for the result. The same id is appended to
                    // the share link below.
                    SelfieAdsShare selfieShare = new SelfieAdsShare();
                    String id = getRandomString(16);
                    selfieShare.setSelfieAdId(item.getId());
                    selfieShare.setId(id);


                    UserDatabaseProvider.provideSelfieAdsShareDataSource()
                            .insertSelfieAdsShare(selfieShare)
                            .subscribeOn(Schedulers.io()).subscribe();

                    String baseUrl = UrlHandler.getBaseUrl();

                    // Host names come first from the basic reseller in the app database. The full
                    // reseller in shared preferences is used only when that list is null or empty,
                    // and if both are empty the UrlHandler base URL stays.
                    List<String> hostNames = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller().getHostName();

                    if (hostNames == null || hostNames.isEmpty())
                        hostNames = SharedPreferencesHelper.getFullReseller().getHostName();

                    if (hostNames != null && !hostNames.isEmpty()) {

                        Logger.log("selfieShare hostnames count " + hostNames.size());

                        // prefer a selfie-ads host, otherwise fall back to the last one
                        for (String host : hostNames) {
                            if (host != null && host.toLowerCase().contains("selfie-ads")) {
                                baseUrl = "http://" + host + "/web/";
                                break;
                            }
                            baseUrl = "http://" + host + "/web/";
                        }

                    }

                    String finalString = baseUrl + "social-share/" + item.getId() + "?id=" + id;

                    LayoutInflater layoutInflaterAndroid = ((Activity) context).getLayoutInflater();
                    View mView = layoutInflaterAndroid.inflate(R.layout.share_selfie_ads, null);
                    Dialog mdialog = new Dialog(context);
                    mdialog.setContentView(mView);
                    mdialog.setCancelable(true);

                    // Stretches the dialog across the screen width, lets it wrap its content's
                    // height, and pins it to the bottom.
                    mdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mdialog.getWindow().setGravity(Gravity.BOTTOM);
                    mdialog.show();
                    mView.findViewById(R.id.selfie_ads_share_facebook).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mdialog.dismiss();

                            // The dialog is dismissed first, then the share link is placed between
                            // two string resources to form the content URL passed to the share
                            // dialog.
                            String facebookDialogUrl = context.getString(R.string.facebook_dialog_url1) + finalString + context.getString(R.string.facebook_dialog_url2);

                            ShareDialog shareDialog = new ShareDialog((Activity) context);
                            // Registered before show so the result updates this tap's record; each
                            // tap builds a new dialog with its own callback.
                            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onSuccess(Sharer.Result result) {
                                    Log.d("response", "start");

                                    // Only a returned post id counts as approved; a success
                                    // without one is recorded as cancelled.
                                    if (result.getPostId() != null) {
                                        selfieShare.setStatus(Constants.SELFIE_AD_SHARE_STATUS_APPROVED);
                                    } else {
                                        selfieShare.setStatus(Constants.SELFIE_AD_SHARE_STATUS_CANCEL);
                                    }

                                    UserDatabaseProvider.provideSelfieAdsShareDataSource()
                                            .updateSelfieAdsShare(selfieShare)
                                            .subscribeOn(Schedulers.io()).subscribe();

                                }

                                @Override
                                public void onCancel() {
                                    selfieShare.setStatus(Constants.SELFIE_AD_SHARE_STATUS_CANCEL);

                                    UserDatabaseProvider.provideSelfieAdsShareDataSource()
                                            .updateSelfieAdsShare(selfieShare)
                                            .subscribeOn(Schedulers.io()).subscribe();

                                }

                                @Override
                                public void onError(FacebookException error) {
                                    selfieShare.setStatus(Constants.SELFIE_AD_SHARE_STATUS_ERROR);

                                    UserDatabaseProvider.provideSelfieAdsShareDataSource()
                                            .updateSelfieAdsShare(selfieShare)
                                            .subscribeOn(Schedulers.io()).subscribe();
                                }
                            });

                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setQuote(context.getString(R.string.selfie_share_facebook))
                                    .setContentUrl(Uri.parse(facebookDialogUrl))
                                    .build();


                            // getPackageInfo throws NameNotFoundException when the named package
                            // is absent. That sends the user to Constants.FACEBOOK_APP_URL through
                            // UrlHandler. If the package exists but canShow is false, nothing is
                            // shown and the record keeps its inserted state.
                            String packageName = "com.facebook.katana";
                            PackageManager pm = context.getPackageManager();
                            try {
                                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                                if (shareDialog.canShow(ShareLinkContent.class)) {
                                    shareDialog.show(linkContent);
                                }
                            } catch (PackageManager.NameNotFoundException e) {

                                UrlHandler.handle(context, Constants.FACEBOOK_APP_URL, true, false);

                            }
                        }
                    });
                    mView.findViewById(R.id.selfie_ads_share_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mdialog.dismiss();
                            // Sends the link as plain text through the system chooser; no result
                            // comes back, so the record keeps its inserted state.
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, finalString);
                            context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via)));
                        }
                    });
                });
            } else {
                holder.item_selfie_ads_upload.setVisibility(View.GONE);
            }

        }

        holder.item_selfie_ads_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping a row opens the player with the ad URL under "intentSelfieAdURL"; ads
                // with a null URL ignore the tap. The listener is replaced on every bind, so it
                // always targets the row's current ad.
                if (item.getUrl() != null) {
                    Intent intent = new Intent(context, SelfieAdsPlayerActivity.class);
                    intent.putExtra("intentSelfieAdURL", item.getUrl());
                    context.startActivity(intent);
                }
            }
        });

        return vi;
    }

    private void setDownloadClickListener(SelfieAdDTO item, ImageView photoDownload) {
        // The listener is set only on approved rows, and only an ad with a non-null URL is
        // downloaded.
        photoDownload.setOnClickListener(v -> {

            if (item != null) {

                if (item.getUrl() != null) {

                    try {
                        // Example: an ad named Promo is saved as "<app name>-Promo.mp4" inside a
                        // folder named after the app in the public Downloads directory.
                        String fileTitle = context.getString(R.string.app_name) + "-" + item.getName() + ".mp4";
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.getUrl()));
                        // Downloads run over mobile or Wi-Fi but not while roaming, and appear in
                        // the system downloads UI with the app name as title and the ad name as
                        // description.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                        request.setAllowedOverRoaming(false);
                        request.setTitle(context.getString(R.string.app_name));
                        request.setDescription(item.getName());
                        request.setVisibleInDownloadsUi(true);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, context.getString(R.string.app_name) + "/" + fileTitle);
                        downloadManager.enqueue(request);

                    } catch (Exception e) {
                        // Any failure while building or enqueuing the request is only printed, so
                        // the tap then has no visible effect.
                        e.printStackTrace();
                    }

                }
            }

        });


    }


    /**
     * Created once per inflated row and kept in its tag, so each view is looked up only once;
     * getView checks several of these fields for null before use.
     */
    public static class ViewHolder {
        public final RelativeLayout item_selfie_ads_wrapper;
        public final ImageView item_selfie_ads_image;
        public final ImageView item_selfie_ads_brand_image;
        public final TextView item_selfie_ads_name;
        public final TextView item_selfie_ads_location;
        public final TextView item_selfie_ads_time;
        public final ImageView item_selfie_ads_status_image;
        public final ImageView item_selfie_ads_upload;
        public final ImageView item_selfie_ads_download;

        public ViewHolder(View view) {
            item_selfie_ads_wrapper = view.findViewById(R.id.item_selfie_ads_wrapper);
            item_selfie_ads_image = view.findViewById(R.id.item_selfie_ads_image);
            item_selfie_ads_brand_image = view.findViewById(R.id.item_selfie_ads_brand_image);
            item_selfie_ads_name = view.findViewById(R.id.item_selfie_ads_name);
            item_selfie_ads_location = view.findViewById(R.id.item_selfie_ads_location);
            item_selfie_ads_time = view.findViewById(R.id.item_selfie_ads_time);
            item_selfie_ads_status_image = view.findViewById(R.id.item_selfie_ads_status_image);
            item_selfie_ads_upload = view.findViewById(R.id.item_selfie_ads_upload);
            item_selfie_ads_download = view.findViewById(R.id.item_selfie_ads_download);
        }
    }
}
