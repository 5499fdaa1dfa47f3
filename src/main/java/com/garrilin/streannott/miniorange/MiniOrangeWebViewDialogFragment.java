/*
 * MiniOrangeWebViewDialogFragment is a dialog holding a WebView. After all cookies are removed, it
 * loads the start URL from MiniOrangeConfig and watches every navigation. Navigations that are not
 * http or https are blocked. A URL containing "public/social-miniorange?" is not loaded but passed
 * to the listener, which onAttach takes from the target fragment, or else from the parent
 * fragment. The loading overlay stays up from view creation until the first page finishes or an
 * error arrives, and onResume sizes the window to part of the screen.
 */
package com.garrilin.streannott.miniorange;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrilin.streannott.R;
import com.garrilin.streannott.util.Logger;

public class MiniOrangeWebViewDialogFragment extends DialogFragment {
	public static String TAG = MiniOrangeWebViewDialogFragment.class.getSimpleName();

	private WebView webViewMiniOrange;
	private RelativeLayout loadingWrapper;
	/**
	 * Set in onAttach; stays null when neither the target nor the parent fragment implements
	 * MiniOrangeListener.
	 */
	private MiniOrangeListener listener;

	/**
	 * Counts finished pages, raised inside the delayed onPageFinished task; only the first page is
	 * scrolled.
	 */
	int pagesLoaded = 0;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_miniorange, null);
		findViews(v);
		showLoading();
		setupWebView();
		return v;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		if (getTargetFragment() instanceof MiniOrangeListener) {
			// target fragment listens for the result
			listener = (MiniOrangeListener) getTargetFragment();
		} else if (getParentFragment() instanceof MiniOrangeListener) {
			// otherwise fall back to the parent fragment
			listener = (MiniOrangeListener) getParentFragment();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here because the dialog and its window exist by this point in the lifecycle.
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {

			Window window = getDialog().getWindow();
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			Rect rect = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
			// Uses the system display size, e.g. 1080x1920 gives a 1026 px wide by 1536 px high
			// window.
			layoutParams.width = (int) (rect.width() * 0.95f);
			layoutParams.height = (int) (rect.height() * 80f / 100);
			window.setAttributes(layoutParams);
		}
	}

	private void findViews(View v) {
		webViewMiniOrange = v.findViewById(R.id.webview_miniorange);
		loadingWrapper = v.findViewById(R.id.miniorange_loading_wrapper);
	}

	private void showLoading() {
		loadingWrapper.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		loadingWrapper.setVisibility(View.GONE);
	}

	private void setupWebView() {
		Log.e("WEB_", "setupWebview ");
		WebSettings settings = webViewMiniOrange.getSettings();
		settings.setJavaScriptEnabled(true);

		// No cache, plus the clears below, so each sign-in starts without stored pages, form data,
		// history or SSL choices.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		webViewMiniOrange.clearCache(true);
		webViewMiniOrange.clearFormData();
		webViewMiniOrange.clearHistory();
		webViewMiniOrange.clearSslPreferences();

		webViewMiniOrange.setWebChromeClient(new WebChromeClient() {

		});

		webViewMiniOrange.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String request) {
				Logger.log(TAG, "override " + request);
				String scheme = Uri.parse(request).getScheme();

				// A URL with no scheme, or with any scheme other than http or https, returns true,
				// so the WebView loads nothing.
				if (TextUtils.isEmpty(scheme) || (!scheme.equals("https") && !scheme.equals("http"))) {
					return true;
				} else if (request.contains("public/social-miniorange?")) {
					listener.onMiniOrangeUrlRetrieval(request);
					return true;

				} else {
					return false;
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The overlay is hidden on error so the view is not left behind the spinner.
				hideLoading();
				Logger.log(TAG, "error " + errorCode + " " + description + " " + failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The task runs 10 ms later, so the log line below prints the count before this
				// page is added; the first page is scrolled to its content bottom.
				new Handler().postDelayed(() -> {
					if (pagesLoaded == 0) {
						view.scrollTo(0, view.getContentHeight());
					}
					pagesLoaded++;
					hideLoading();
				}, 10);
				Logger.log(TAG, "onPageFinished " + url + " " + pagesLoaded);
			}
		});


		// The start URL loads only in this callback, after cookie removal has finished.
		CookieManager.getInstance().removeAllCookies(value -> {
			String initUrl = MiniOrangeConfig.getInstance().getUrl();
			Logger.log(TAG, "initUrl " + initUrl);
			webViewMiniOrange.loadUrl(initUrl);
		});
	}
}
