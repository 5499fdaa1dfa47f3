/*
 * Hosts the offline downloads list. It inflates a view binding, paints it with the color scheme,
 * then loads the saved downloads into a DownloadsAdapter, or shows the empty-state view when there
 * are none. It also implements the adapter's callbacks: completed downloads open in
 * OfflinePlayerActivity, and deletion removes a download through MediaDownload and from the
 * adapter. defineColorScheme must run before createOrUpdateList, because the adapter takes its
 * foreground color from the stored colorScheme.
 */
package com.garrilin.streannott.offline.ui.downloads;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.offline.Download;
import com.garrilin.streannott.databinding.DownloadsFragmentBinding;
import com.garrilin.streannott.interfaces.ColorSchemeDefiner;
import com.garrilin.streannott.media.MediaDownload;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.offline.OfflinePlayerActivity;
import com.garrilin.streannott.offline.util.DownloadedMediaUtil;

import java.util.List;
import java.util.Objects;

public class DownloadsFragment extends Fragment implements DownloadsAdapter.DownloadsItemInteractionCallback, ColorSchemeDefiner {

	/**
	 * Valid only between onCreateView and onDestroyView.
	 */
	DownloadsFragmentBinding binding;
	private ColorScheme colorScheme;

	public static DownloadsFragment newInstance() {
		return new DownloadsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DownloadsFragmentBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		defineColorScheme();
		createOrUpdateList();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public ColorScheme defineColorScheme() {
		ColorScheme cs = ColorSchemeDefiner.super.defineColorScheme();
		binding.mWrapper.setBackgroundColor(cs.getBackground().getVal());
		binding.downloadsEmptyDescTv.setTextColor(cs.getForeground().getVal());
		binding.downloadsEmptyTitleTv.setTextColor(cs.getForeground().getVal());
		binding.downloadsEmptyIcon.setImageTintList(ColorStateList.valueOf(cs.getForeground().getVal()));
		colorScheme = cs;
		return cs;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Reads the downloads once and builds a new adapter; later changes reach that list only
	 * through the adapter's own methods.
	 */
	private synchronized void createOrUpdateList() {
		List<Download> downloads = DownloadedMediaUtil.getDownloads();
		// With no downloads, the spinner is hidden and the empty state is shown, while the
		// RecyclerView keeps the visibility it already had.
		if (downloads.size() == 0) {
			binding.progress.setVisibility(View.GONE);
			binding.progress.setVisibility(View.GONE);
			binding.noContent.setVisibility(View.VISIBLE);
		} else {
			binding.progress.setVisibility(View.GONE);
			binding.vodsRv.setVisibility(View.VISIBLE);
			binding.noContent.setVisibility(View.GONE);
			if (binding.vodsRv.getLayoutManager() == null)
				binding.vodsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
			binding.vodsRv.setVisibility(View.VISIBLE);
			binding.vodsRv.setAdapter(new DownloadsAdapter(downloads, this, colorScheme.getForeground()));
		}
	}

	@Override
	public void onItemClick(Download data) {
		// Clicks on downloads that are not completed do nothing; requireNonNull throws if the
		// fragment has no activity.
		if (data.state == Download.STATE_COMPLETED) {
			startActivity(OfflinePlayerActivity.createIntent(Objects.requireNonNull(getActivity()), data.request.uri.toString()));
		}
	}

	@Override
	public void deleteItem(Download download) {
		// Removes the download through MediaDownload first, then from the adapter; once the
		// adapter is empty, the list is swapped for the empty-state view.
		MediaDownload.deleteItem(download.request.id);
		((DownloadsAdapter) Objects.requireNonNull(binding.vodsRv.getAdapter())).removeItem(download);
		if (Objects.requireNonNull(binding.vodsRv.getAdapter()).getItemCount() == 0) {
			binding.vodsRv.setVisibility(View.GONE);
			binding.vodsRv.setVisibility(View.GONE);
			binding.noContent.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the binding so the fragment no longer refers to the destroyed views.
		binding = null;
	}

}
