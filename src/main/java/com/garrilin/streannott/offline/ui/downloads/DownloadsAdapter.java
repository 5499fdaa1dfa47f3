/*
 * Binds a list of ExoPlayer Download entries to rows that show a thumbnail, title, description,
 * expiry date, and either a progress bar or play and delete buttons. Rows for queued or running
 * downloads register their progress bar in progressMap and start a Handler loop. That loop polls
 * DownloadedMediaUtil, first after 500 ms and then every 3 s, updating percentages and rebinding
 * rows whose state has moved on. Clicks are forwarded to DownloadsItemInteractionCallback.
 * onDestroy removes the adapter from the DownloadTracker's listeners and cancels the loop.
 */
package com.garrilin.streannott.offline.ui.downloads;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.Download;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.media.DownloadTracker;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.content.VideoOnDemandInfo;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.offline.util.DownloadedMediaUtil;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.VodUitls;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> implements DownloadTracker.Listener {

	private final ResellerDTO mResellerDTO;
	private final DownloadsItemInteractionCallback mCallback;
	private List<Download> mDownloads;
	/**
	 * A Handler built without a Looper uses the creating thread's looper, so the polling loop runs
	 * on that thread and touches views from it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Keyed by download request id; the LinkedHashMap keeps insertion order for the polling
	 * iteration.
	 */
	private HashMap<String, ProgressBar> progressMap = new LinkedHashMap<>();
	private ColorVal foregroundColor;

	public DownloadsAdapter(List<Download> downloads, DownloadsItemInteractionCallback callback, ColorVal foregroundColor) {
		mDownloads = downloads;
		mCallback = callback;
		mResellerDTO = SharedPreferencesHelper.getFullReseller();
		this.foregroundColor = foregroundColor;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
		return new ViewHolder(root);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// A null entry returns early and leaves the row showing whatever it was last bound with.
		Download d = mDownloads.get(holder.getAdapterPosition());
		if (d == null)
			return;
		VideoOnDemand vod = DownloadedMediaUtil.getVideoOnDemandFromDownload(d);
		if (vod.getImage() != null && !vod.getImage().isEmpty())
			Picasso.get().load(vod.getImage()).into(holder.thumbnailView);
		// Prefers the info that VodUitls picks from the list and falls back to the single info; if
		// neither exists, the title and description keep recycled text.
		if (vod.getVideoOnDemandInfos() != null) {
			VideoOnDemandInfo vodInfo = VodUitls.findVideoOnDemandInfo(vod.getVideoOnDemandInfos());
			holder.titleTv.setText(vodInfo.getTitle());
			holder.descTv.setText(vodInfo.getDescription());
		} else if (vod.getVideoOnDemandInfo() != null) {
			holder.titleTv.setText(vod.getVideoOnDemandInfo().getTitle());
			holder.descTv.setText(vod.getVideoOnDemandInfo().getDescription());
		}
		holder.titleTv.setTextColor(foregroundColor.getVal());
		holder.descTv.setTextColor(foregroundColor.getVal());
		holder.downloadProgress.setProgressTintList(ColorStateList.valueOf(foregroundColor.getVal()));
		// Expiry is the last update time plus the reseller's expiration days, so 7 days gives
		// updateTimeMs plus 604,800,000 ms; if the lookup or conversion throws, the catch uses 3
		// days.
		String expireStr = holder.expireTv.getContext().getString(R.string.expire) + " ";
		try {
			expireStr += DateTimeParser.parseStartTimeyyyyMMdd(d.updateTimeMs + TimeUnit.DAYS.toMillis(Long.valueOf(mResellerDTO.getOfflineContentExpirationDays())));
		} catch (Exception e) {
			expireStr += DateTimeParser.parseStartTimeyyyyMMdd(d.updateTimeMs + TimeUnit.DAYS.toMillis(3));
		}
		holder.expireTv.setText(expireStr);
		// ExoPlayer states 0 (queued) and 2 (downloading) show the progress bar; every other state
		// shows the play and delete buttons.
		if (d.state == 2 || d.state == 0) {
			holder.downloadProgress.setVisibility(View.VISIBLE);
			holder.deleteView.setVisibility(View.GONE);
			holder.playView.setVisibility(View.GONE);
			progressMap.put(d.request.id, holder.downloadProgress);
			// Each bind resets the first tick to 500 ms from now.
			startProgressWatcher(500);
		} else {
			holder.downloadProgress.setVisibility(View.GONE);
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.playView.setVisibility(View.VISIBLE);
			progressMap.remove(vod.getId());
		}
	}

	public void onDestroy() {
		AppController.getInstance().getDownloadTracker().removeListener(this);
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Clears any pending tick before posting, so only one loop exists. On each tick, a completed
	 * (state 3) or missing download rebinds its row, and a bar that is no longer visible also
	 * triggers a rebind. Otherwise the bar shows the rounded percentage, so 42.6 becomes 43.
	 */
	private void startProgressWatcher(long delay) {
		mHandler.removeCallbacksAndMessages(null);
		mHandler.postDelayed(() -> {
			Iterator<String> it = progressMap.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				Download d = DownloadedMediaUtil.getDownload(key);
				if (d != null) {
					if (d.state == 3) {
						findAndNotifyChange(key);
						continue;
					}
					if (progressMap.get(key).getVisibility() != View.VISIBLE) {
						findAndNotifyChange(key);
					}
					progressMap.get(key).setProgress(Math.round(d.getPercentDownloaded()));
				} else {
					findAndNotifyChange(key);
				}
			}
			// Reschedules itself every 3 s until onDestroy or another startProgressWatcher call
			// clears it.
			startProgressWatcher(3000);
		}, delay);
	}

	/**
	 * Replaces each matching entry at the same index with a fresh snapshot from
	 * DownloadedMediaUtil and rebinds that row; a null snapshot is skipped by onBindViewHolder.
	 */
	private void findAndNotifyChange(String id) {
		for (int i = 0; i < mDownloads.size(); i++) {
			if (mDownloads.get(i) != null && mDownloads.get(i).request.id.equals(id)) {
				mDownloads.remove(i);
				mDownloads.add(i, DownloadedMediaUtil.getDownload(id));
				notifyItemChanged(i);
			}
		}
	}

	@Override
	public int getItemCount() {
		return mDownloads.size();
	}

	public void addItem(Download download) {
		mDownloads.add(download);
		// Appends the entry and announces only the new last row.
		notifyItemInserted(mDownloads.size() - 1);
	}

	/**
	 * Matches by request id and removes only the first match; the range change refreshes the
	 * positions of the rows below it.
	 */
	public void removeItem(Download d) {
		for (int i = 0; i < mDownloads.size(); i++) {
			if (mDownloads.get(i) != null && mDownloads.get(i).request.id.equals(d.request.id)) {
				mDownloads.remove(i);
				notifyItemRemoved(i);
				notifyItemRangeChanged(i, mDownloads.size());
				break;
			}
		}
	}

	@Override
	public void onDownloadsChanged() {
		for (int i = 0; i < mDownloads.size(); i++) {
			if (mDownloads.get(i) != null)
				findAndNotifyChange(mDownloads.get(i).request.id);
			startProgressWatcher(500);
		}
	}

	/**
	 * Caches the row views; all four clickable views share this holder as their click listener.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private final ImageView thumbnailView;
		private final ImageView deleteView;
		private final ImageView playView;
		private final TextView titleTv;
		private final TextView descTv;
		private final TextView expireTv;
		private final ProgressBar downloadProgress;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			thumbnailView = itemView.findViewById(R.id.downloadIv);
			deleteView = itemView.findViewById(R.id.downloadDelete);
			playView = itemView.findViewById(R.id.downloadPlay);
			titleTv = itemView.findViewById(R.id.downloadTitleTv);
			descTv = itemView.findViewById(R.id.downloadDescTv);
			expireTv = itemView.findViewById(R.id.downloadExpiresTv);
			downloadProgress = itemView.findViewById(R.id.downloadProgress);
			playView.setOnClickListener(this);
			thumbnailView.setOnClickListener(this);
			deleteView.setOnClickListener(this);
			downloadProgress.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Tapping the progress bar requests deletion just as the delete icon does, while the
			// thumbnail and play icon request playback; the entry is read at the current adapter
			// position.
			switch (v.getId()) {
				case R.id.downloadProgress:
				case R.id.downloadDelete:
					mCallback.deleteItem(mDownloads.get(getAdapterPosition()));
					break;
				case R.id.downloadIv:
				case R.id.downloadPlay:
					mCallback.onItemClick(mDownloads.get(getAdapterPosition()));
					break;
			}
		}
	}

	public interface DownloadsItemInteractionCallback {

		void onItemClick(Download data);

		void deleteItem(Download download);

	}

}
