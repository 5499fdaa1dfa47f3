/*
 * Shows a layout tab as a web page. newInstance puts the layout's external URL into the fragment
 * arguments, onCreateView reads it back and loads it into a new web view, and onDestroyView
 * destroys that view. Keeping the URL in the arguments lets it survive the fragment being
 * recreated.
 */
package com.garrilin.streannott.application_layout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.util.views.LollipopFixedWebView;

/**
 * A tab that shows the layout's external URL in a web view; links open inside it.
 */
public class AppLayoutExternalUrlFragment extends Fragment {

    private static final String ARG_URL = "externalUrlArg";

    private WebView webView;

    public static AppLayoutExternalUrlFragment newInstance(AppLayout appLayout) {
        AppLayoutExternalUrlFragment fragment = new AppLayoutExternalUrlFragment();
        Bundle args = new Bundle();
        // The URL is read once here, so later changes to the AppLayout do not reach this fragment.
        args.putString(ARG_URL, appLayout.getExternalUrl());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new LollipopFixedWebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient loads followed links inside this view rather than handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        // With no arguments, or a null or empty URL, nothing is loaded and the tab stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is destroyed along with the view hierarchy. The field is nulled because
        // onCreateView builds a fresh one if the view is created again.
        webView.destroy();
        webView = null;
    }
}
