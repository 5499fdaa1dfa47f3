/*
 * Shows one section of the app layout. onCreate reads the AppLayout from the arguments, and
 * onViewCreated shows a progress overlay. It then embeds a child fragment chosen by the layout
 * type, paints the layout's background colour, and loads an optional banner through Glide, sized
 * to 80% of the screen width. The overlay stays until the banner loads or fails, or is removed at
 * once when there is no banner. Glide results are routed through a Handler that lives from onStart
 * to onStop, and the binding is cleared in onDestroyView so late results do nothing.
 */
package com.garrilin.streannott.application_layout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutFragment;
import com.garrilin.streannott.databinding.FragmentAppLayoutSubBinding;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.util.ImageUtil;

import io.reactivex.disposables.CompositeDisposable;

public class AppLayoutSubFragment extends Fragment {

    public static String TAG_SUB_FRAGMENT = "subFragmentTag";
    private static final String ARG_APP_LAYOUT = "appLayoutSubFragmentArg";

    private FragmentAppLayoutSubBinding binding;
    private AppLayout appLayout;
    private Handler handler;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppLayoutSubBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overlay goes up first, and only the banner paths below take it down again.
        binding.progressContainer.setVisibility(View.VISIBLE);
        // All three steps read appLayout and binding, so both must be set by now: appLayout in
        // onCreate, binding in onCreateView.
        setupFragment();
        setupBackground();
        setupBannerImage();
    }

    /**
     * Create the fragment through this method so onCreate finds the layout; the setup methods use
     * appLayout without a null check.
     */
    public static AppLayoutSubFragment newInstance(AppLayout appLayout) {
        AppLayoutSubFragment appLayoutSubFragment = new AppLayoutSubFragment();
        Bundle bundle = new Bundle();
        // AppLayout is stored as a Serializable and read back under the same key in
        // setupArguments.
        bundle.putSerializable(ARG_APP_LAYOUT, appLayout);
        appLayoutSubFragment.setArguments(bundle);
        return appLayoutSubFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupArguments();
    }

    private void setupArguments() {
        Bundle args = getArguments();
        // With no arguments or no stored layout, appLayout stays null.
        if (args != null && args.getSerializable(ARG_APP_LAYOUT) != null) {
            appLayout = (AppLayout) args.getSerializable(ARG_APP_LAYOUT);
        }
    }

    private void setupBackground() {
        if (!TextUtils.isEmpty(appLayout.getMainBackgroundColor())) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse. The same colour goes on the
            // overlay so it matches the section behind it.
            int backgroundColor = Color.parseColor(appLayout.getMainBackgroundColor());
            binding.appSubLayoutContainer.setBackgroundColor(backgroundColor);
            binding.appSubLayoutRoot.setBackgroundColor(backgroundColor);
            binding.progressContainer.setBackgroundColor(backgroundColor);
        }
    }

    private void setupBannerImage() {
        String imageUrl = appLayout.getImage();
        // A null or empty URL hides the banner and removes the overlay straight away, so no Glide
        // request is made.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadBannerImage(imageUrl);
        } else {
            binding.appSubLayoutBanner.setVisibility(View.GONE);
            binding.progressContainer.setVisibility(View.GONE);
        }
    }

    private void loadBannerImage(String imageUrl) {
        binding.appSubLayoutBanner.setVisibility(View.VISIBLE);
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Multiplying before dividing keeps precision: a 1080 px wide screen gives 1080*80/100 =
        // 864, whereas 1080/100*80 would give 800.
        int size = (screenWidth * 80) / 100;
        // The requested pixel width is handed to ImageUtil to build the URL Glide loads.
        String newImageUrl = ImageUtil.getStandardImageUrlWidth(imageUrl, size);
        Glide.with(requireContext())
                .load(newImageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Results go through the handler to reach the main thread. Before onStart
                        // the handler is null, so the result is handled directly.
                        if (handler != null) handler.post(() -> handleBannerFail());
                        else handleBannerFail();
                        // Returning true tells Glide the failure is handled, so Glide does not
                        // apply any error drawable to the view itself.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Because true is returned, Glide does not set the image on the view;
                        // handleBannerLoadSuccess must do it.
                        if (handler != null) handler.post(() -> handleBannerLoadSuccess(resource));
                        else handleBannerLoadSuccess(resource);
                        // Returning true stops Glide from setting the resource on the target
                        // itself.
                        return true;
                    }
                })
                .into(binding.appSubLayoutBanner);
    }

    private void handleBannerLoadSuccess(Drawable resource) {
        // After onDestroyView the binding is null, so a result that arrives late is dropped rather
        // than touching a destroyed view.
        if (binding == null) return;
        binding.appSubLayoutBanner.setImageDrawable(resource);
        binding.progressContainer.setVisibility(View.GONE);
    }

    private void handleBannerFail() {
        if (binding == null) return;
        binding.appSubLayoutBanner.setVisibility(View.GONE);
        binding.progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        // Handler() binds to the looper of the calling thread; lifecycle callbacks run on the main
        // thread, so posts land there.
        handler = new Handler();
        super.onStart();
    }

    @Override
    public void onStop() {
        // A null token removes every pending callback and message, so banner results queued before
        // the stop are dropped.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void setupFragment() {
        Fragment fragment = getFragmentForAppLayout();
        // replace swaps out whatever sits in the container, such as a child restored after
        // recreation. Committing with state loss allowed means the transaction goes through even
        // after state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(binding.appSubLayoutContainer.getId(), fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; the banner handlers check for this null.
        binding = null;
    }

    /**
     * "scroll" builds a scroll fragment from the layout id, "span" builds mixed content with the
     * flag true, and any other type builds it with the flag false. Matching is case-sensitive, and
     * a null type throws NullPointerException in the String switch.
     */
    private Fragment getFragmentForAppLayout() {
        Fragment fragment;
        switch (appLayout.getType()) {
            case AppLayoutTabLayout.TYPE_SCROLL:
                fragment = ScrollLayoutFragment.newInstance(appLayout.getId());
                return fragment;
            case AppLayoutTabLayout.TYPE_SPAN:
                fragment = AppLayoutMixedContentFragment.newInstance(appLayout, true);
                return fragment;
            default:
                fragment = AppLayoutMixedContentFragment.newInstance(appLayout, false);
                return fragment;
        }
    }

}
