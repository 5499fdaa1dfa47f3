/*
 * Shows a web page in a dialog for cable operator sign-in. It watches for the page to navigate to
 * a URL carrying a toolbox_user_token query parameter and hands that token to the
 * CableOperatorViewModel shared with the parent fragment. The URL travels in the fragment
 * arguments from newInstance to onViewCreated, which resolves the view model, shows the progress
 * indicator and starts the WebView. Before loading, the WebView's cache, form data, history, SSL
 * choices and all cookies are cleared, so each opening starts without an earlier session. The
 * progress indicator is hidden when a page finishes or any load error is reported.
 */
package com.garrilin.streannott.cableoperator;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.garrilin.streannott.databinding.DialogCableOperatorPromptBinding;

public class CableOperatorWebPromptDialog extends DialogFragment {

    private DialogCableOperatorPromptBinding binding;
    private static String ARG_URL = "URL_ARG";
    private String url;
    private CableOperatorViewModel viewModel;

    public CableOperatorWebPromptDialog(){};

    /**
     * The URL goes into the arguments bundle, which the system restores when it recreates the
     * fragment.
     */
    public static CableOperatorWebPromptDialog newInstance(String url){
        Bundle args = new Bundle();
        CableOperatorWebPromptDialog fragment = new CableOperatorWebPromptDialog();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogCableOperatorPromptBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        if(getArguments() != null){
            url = getArguments().getString(ARG_URL);
        }

        setupViewModel();
        showLoading();
        setupWebView(url);
    }

    private void setupViewModel(){
        // requireParentFragment throws IllegalStateException when this dialog is not shown through
        // a fragment's child fragment manager. Scoping to the parent gives the dialog and its
        // parent the same CableOperatorViewModel instance.
        viewModel = ViewModelProviders.of(requireParentFragment()).get(CableOperatorViewModel.class);
    }

    private void setupWebView(String url){
        final WebSettings webSettings = binding.dialogCableWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);


        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);


        binding.dialogCableWebview.clearCache(true);
        binding.dialogCableWebview.clearFormData();
        binding.dialogCableWebview.clearHistory();
        binding.dialogCableWebview.clearSslPreferences();



        binding.dialogCableWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {

                    Uri uri = Uri.parse(url);
                    String token = uri.getQueryParameter("toolbox_user_token");
                    if (!TextUtils.isEmpty(token)) {
                        viewModel.setToolboxToken(token);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);

                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                super.onPageFinished(view, url);
            }
        });

        // The page loads only in this callback, after the asynchronous cookie removal finishes, so
        // the first request goes out without old cookies. The url loaded there is this method's
        // parameter.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                binding.dialogCableWebview.loadUrl(url);
            }
        });


    }


    private void showLoading() {
        binding.dialogCablePorgress.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.dialogCablePorgress.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {
                Window window = getDialog().getWindow();
                // The window background is made transparent so only the inflated layout draws.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // The size comes from the whole display through Resources.getSystem(), not from
                // the activity window. On a 1080 by 1920 screen the dialog becomes 918 by 1536
                // pixels.
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                Rect displayRectangle = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                params.width = (int) (displayRectangle.width() * 0.85f);
                params.height = (int) (displayRectangle.height() * 80f / 100f);
                window.setAttributes(params);
            }
        }
    }

}
