/*
 * Answers questions about offline downloads by checking the app's DownloadTracker against
 * DownloadInfo rows that list the user or profile ids owning each media id. addDownloadedVodToUser
 * and updateDownload write those rows and notify an optional listener when the insert completes.
 * getIsDownloadLinkedWithUser and getDownloads read the rows back to find the downloads that
 * belong to the current user, or to the last logged-in account profile when the reseller has
 * account profiles.
 */
package com.garrilin.streannott.offline.util;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.interfaces.OnCompletionListener;
import com.garrilin.streannott.media.DownloadTracker;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.vod.DownloadInfo;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DownloadedMediaUtil {

	private static final String TAG = DownloadedMediaUtil.class.getSimpleName();

	@Nullable
	public static Download getDownload(String mediaId) {
		DownloadTracker downloadTracker = AppController.getInstance().getDownloadTracker();
		Set<Uri> set = downloadTracker.getDownloads().keySet();
		HashMap map = downloadTracker.getDownloads();

		for (Uri uri: set) {
			if(!mediaId.equals(((Download) Objects.requireNonNull(map.get(uri))).request.id)){
				continue;
			}

			return (Download) map.get(uri);
		}

		return null;
	}

	@Nullable
	public static Download getDownload(Uri uri) {
		DownloadTracker downloadTracker = AppController.getInstance().getDownloadTracker();
		return downloadTracker.getDownloads().get(uri);
	}

	/**
	 * Rebuilds the video from the request's custom data, read as UTF-8 JSON by Gson; only fields
	 * present in that JSON are set.
	 */
	public static VideoOnDemand getVideoOnDemandFromDownload(Download download) {
		return new Gson().fromJson(Util.fromUtf8Bytes(download.request.data), VideoOnDemand.class);
	}

	/**
	 * Without account profiles the user's id must be in the stored list; with them the last
	 * profile's id must be. For example, ids [u1, p7] with profiles enabled and last profile p7
	 * gives true, while the same ids with profiles disabled and user u2 give false. A null
	 * download, user, reseller, row or id list, or a missing profile, gives false.
	 */
	public static boolean getIsDownloadLinkedWithUser(@Nullable Download download, UserDTO user, ResellerDTO reseller) {

		if(download == null){
			return false;
		}
		if(reseller == null || user == null){
			return false;
		}

		DownloadInfo downloadInfo = AppDatabaseProvider.provideDownloadDataSource().getDownload(download.request.id);

		Log.d(TAG, "getIsDownloadLinkedWithUser: " + new Gson().toJson(downloadInfo));

		if(downloadInfo == null || downloadInfo.getDownloadIds() == null){
			return false;
		}

		if(!reseller.isHasAccountProfiles()){
			for(int i = 0; i < downloadInfo.getDownloadIds().size(); i++){
				if(downloadInfo.getDownloadIds().get(i).equals(user.getId())){
					return true;
				}
			}
		} else {

			// In this branch the user argument is only checked for null; the match uses the
			// profile id from shared preferences.
			AccountProfile profile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
			if(profile == null){
				return false;
			}

			String profileId = profile.getId();
			for(int i = 0; i < downloadInfo.getDownloadIds().size(); i++){
				if(downloadInfo.getDownloadIds().get(i).equals(profileId)){
					return true;
				}
			}
		}

		return false;
	}

	public static void updateDownload(Download download) {
		updateDownload(getVideoOnDemandFromDownload(download), null);
	}

	/**
	 * A new row is seeded with the current user id and last profile id, and an existing row has
	 * both appended to its list. Ids already present are appended again, but readers here only
	 * test membership. Errors are only logged, and the listener then is not called.
	 */
	public static void addDownloadedVodToUser(VideoOnDemand video, @Nullable OnCompletionListener onCompletionListener) {

		DownloadInfo downloadInfo = AppDatabaseProvider.provideDownloadDataSource().getDownload(video.getId());
		if(downloadInfo == null){
			downloadInfo = new DownloadInfo();
			downloadInfo.setId(video.getId());

			downloadInfo.setDownloadIds(new ArrayList<>());

			List<String> downloadIds = new ArrayList<>();

			AccountProfile profile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
			UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();

			if(user != null && downloadIds.size() == 0){
				downloadIds.add(user.getId());
			}

			if(profile != null){
				downloadIds.add(profile.getId());
			}

			downloadInfo.setDownloadIds(downloadIds);

		} else {

			List<String> downloadIds ;

			if(downloadInfo.getDownloadIds() != null){
				downloadIds = downloadInfo.getDownloadIds();
			} else {
				downloadIds = new ArrayList<>();
			}

			AccountProfile profile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
			UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();

			if(user != null){
				downloadIds.add(user.getId());
			}

			if(profile != null){
				downloadIds.add(profile.getId());
			}

			downloadInfo.setDownloadIds(downloadIds);

		}

		downloadInfo.setUpdateTime(System.currentTimeMillis());

		// onSubscribe keeps no Disposable, so the write can't be cancelled from here; the listener
		// runs only from onComplete.
		AppDatabaseProvider.provideDownloadDataSource().insertDownload(downloadInfo).subscribe(new CompletableObserver() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onComplete() {
				Log.d(TAG, "onComplete insert/update in DB: " + video.getId());
				if (onCompletionListener != null) {
					onCompletionListener.onComplete();
				}
			}

			@Override
			public void onError(Throwable e) {
				Log.e(TAG, "onError insert/update in DB: ", e);
			}
		});
	}

	/**
	 * Same write path as addDownloadedVodToUser, except that an existing row keeps its owner ids
	 * and only gets a new update time.
	 */
	public static void updateDownload(VideoOnDemand video, @Nullable OnCompletionListener onCompletionListener) {

		DownloadInfo downloadInfo = AppDatabaseProvider.provideDownloadDataSource().getDownload(video.getId());
		if(downloadInfo == null){
			downloadInfo = new DownloadInfo();
			downloadInfo.setId(video.getId());

			downloadInfo.setDownloadIds(new ArrayList<>());

			List<String> downloadIds = new ArrayList<>();

			AccountProfile profile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
			UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();

			if(user != null && downloadIds.size() == 0){
				downloadIds.add(user.getId());
			}

			if(profile != null){
				downloadIds.add(profile.getId());
			}

			downloadInfo.setDownloadIds(downloadIds);
		}

		downloadInfo.setUpdateTime(System.currentTimeMillis());

		AppDatabaseProvider.provideDownloadDataSource().insertDownload(downloadInfo).subscribe(new CompletableObserver() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onComplete() {
				Log.d(TAG, "onComplete insert/update in DB: " + video.getId());
				if (onCompletionListener != null) {
					onCompletionListener.onComplete();
				}
			}

			@Override
			public void onError(Throwable e) {
				Log.e(TAG, "onError insert/update in DB: ", e);
			}
		});
	}

	/**
	 * True for any tracked download with this media id, whoever owns it; ownership rows are not
	 * consulted.
	 */
	public static boolean isDownloaded(@NonNull String mediaId) {
		return getDownload(mediaId) != null;
	}

	/**
	 * Copies the tracker's downloads and keeps those whose row lists the owner id: the user id, or
	 * the profile id when the reseller has account profiles. A fixed fallback string is compared
	 * when the user or profile is absent. Removing through the iterator changes only the local
	 * copy, never the tracker's map.
	 */
	public static List<Download> getDownloads() {
		List<Download> downloads = new ArrayList<>(AppController.getInstance().getDownloadTracker().getDownloads().values());

		ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();

		UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();
		String userId = user != null ? user.getId() : "emptyUserId";

		AccountProfile profile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
		String profileId = profile != null ? profile.getId() : "emptyProfileId";

		// with account profiles, downloads are linked to the profile instead of the user
		if( (reseller != null) && reseller.isHasAccountProfiles() ) {
			userId = profileId;
		}

		Iterator<Download> downloadIterator = downloads.iterator();

		List<Download> downloadS = new ArrayList<>();
		while (downloadIterator.hasNext()){
			Download download = downloadIterator.next();

			DownloadInfo downloadInfo = AppDatabaseProvider.provideDownloadDataSource().getDownload(download.request.id);
			if(downloadInfo == null || downloadInfo.getDownloadIds() == null){
				downloadIterator.remove();
			} else {
				boolean needToAdd = false;
				for(int i = 0; i < downloadInfo.getDownloadIds().size(); i++){
					if(downloadInfo.getDownloadIds().get(i).equals(userId)){
						needToAdd = true;
						break;
					}
				}

				if(!needToAdd){
					downloadIterator.remove();
				} else {
					downloadS.add(download);
				}
			}
		}

		return downloadS;

	}

	/**
	 * Counts only downloads owned by the current user or profile; completed, failed, stopped or
	 * removing ones are ignored.
	 */
	public static boolean isDownloading() {

		List<Download> downloads = DownloadedMediaUtil.getDownloads();
		if(downloads != null){
			for (Download download: downloads) {
				if(download.state == Download.STATE_DOWNLOADING ||
						download.state == Download.STATE_RESTARTING ||
						download.state == Download.STATE_QUEUED){
					return true;
				}
			}
		}

		return false;
	}
}
