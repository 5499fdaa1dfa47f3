/*
 * Shows every content item of one category in a grid. newInstance folds a CategoryViewBundle into
 * fragment arguments. onViewCreated reads them back, applies title and colors, picks the column
 * count and asks ViewAllViewModel to load the category. The ViewModel's LiveData then drives the
 * screen: a content list gets image URLs resized to the column width and fills a
 * GridLayoutManager, while an error hides the progress bar and shows a snackbar. Item taps go to
 * the host activity when it implements OnItemClickListener.
 */
package com.garrilin.streannott.application_layout.category_view_all;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.ImageUtil;

import java.util.List;

public class AppLayoutViewAllFragment extends Fragment implements ViewAllAdapterListener {
    public static String TAG = AppLayoutViewAllFragment.class.getSimpleName();
    /**
     * Argument keys shared by newInstance and setupArguments; renaming one side loses that value.
     */
    private static String ARG_CATEGORY = "argCategory";
    private static String ARG_CATEGORY_BUNDLE = "argCategoryBundle";
    private static String ARG_CATEGORY_TITLE = "argCategoryTitle";
    private static String ARG_IMAGE_TYPE = "argImageType";
    private static String ARG_CATEGORY_ID = "argCategoryId";
    private static String ARG_CATEGORY_BG_COLOR = "argCategoryBgColor";
    private static String ARG_CATEGORY_TEXT_COLOR = "argCategoryTextColor";

    private ViewAllViewModel viewModel;
    private OnItemClickListener onItemClickListener;

    private String titleColor;
    private String backgroundColor;
    private String imageType;
    private String categoryTitle;
    private String categoryId;

    /**
     * Overwritten in onViewCreated; processList and setupCategoryList both divide the screen by
     * this value.
     */
    private int gridColumns = 3;

    private TextView titleTv;
    private RecyclerView contentRv;
    private ConstraintLayout container;
    private ProgressBar progressBar;

    /**
     * For title, id and image type, the bundle's Category wins when it carries a value and the
     * bundle's own fields are the fallback. The colors always come from the bundle.
     */
    public static AppLayoutViewAllFragment newInstance(CategoryViewBundle categoryViewBundle) {
        AppLayoutViewAllFragment fragment = new AppLayoutViewAllFragment();
        Bundle args = new Bundle();
        Category category = categoryViewBundle.getCategory();

        // The title comes from the Category's infos whenever the list is non-empty. Otherwise it
        // uses the bundle name, which CategoryHeaderViewHolder sets from the content's Info.
        if (category.getCategoryInfos() != null
                && category.getCategoryInfos().size() != 0) {
            String title = category
                    .findCategoryInfo(category.getCategoryInfos())
                    .getName();
            args.putString(ARG_CATEGORY_TITLE, title);
        } else {
            args.putString(ARG_CATEGORY_TITLE, categoryViewBundle.getName());
        }

        // A header tap sends an empty Category, so its id is empty and the bundle's category id is
        // used instead.
        if (!TextUtils.isEmpty(category.getId())) {
            args.putString(ARG_CATEGORY_ID, category.getId());
        } else {
            args.putString(ARG_CATEGORY_ID, categoryViewBundle.getCategoryId());
        }


        args.putString(ARG_CATEGORY_BG_COLOR, categoryViewBundle.getBackgroundColor());
        args.putString(ARG_CATEGORY_TEXT_COLOR, categoryViewBundle.getTitleColor());

        if (category != null && !TextUtils.isEmpty(category.getCategoryImageType())) {
            args.putString(ARG_IMAGE_TYPE, category.getCategoryImageType());
        } else {
            args.putString(ARG_IMAGE_TYPE, categoryViewBundle.getImageType());
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category_view_all, container, false);
        findViews(v);
        return v;
    }

    /**
     * The listener is only captured when the host context implements it. Otherwise it stays null
     * and onContentClicked does nothing.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnItemClickListener) {
            onItemClickListener = (OnItemClickListener) context;
        }
    }

    /**
     * Order matters here. Observers must exist before the request, the arguments must be read
     * before the colors and title are applied, and gridColumns must be set before content arrives,
     * because processList divides by it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupArguments();
        showProgress();
        setupColors(titleColor, backgroundColor);
        setupTitle(categoryTitle);
        gridColumns = determineGridColumns();
        viewModel.getContentForCategory(categoryId);
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(ViewAllViewModel.class);
        // Each emission resizes the images and then builds a fresh adapter and layout manager for
        // the whole list.
        viewModel.contentState.observe(getViewLifecycleOwner(), content -> {
            List<FeaturedContentDTO> processedContent = processList(content);
            hideProgress();
            setupCategoryList(processedContent);
        });

        // The error string's value is not used. Any error gives the same indefinite snackbar,
        // which stays until OK is tapped.
        viewModel.contentErrorState.observe(getViewLifecycleOwner(), content -> {
            hideProgress();
            String errorMessage = getString(R.string.server_error_try_again);
            String okText = getString(R.string.ok);
            Snackbar snackbar = Snackbar.make(container, errorMessage, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(okText, v -> snackbar.dismiss())
                    .show();
        });
    }

    private void setupArguments() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            categoryTitle = args.getString(ARG_CATEGORY_TITLE);
            categoryId = args.getString(ARG_CATEGORY_ID);
            backgroundColor = args.getString(ARG_CATEGORY_BG_COLOR);
            titleColor = args.getString(ARG_CATEGORY_TEXT_COLOR);
            imageType = args.getString(ARG_IMAGE_TYPE);
        }
    }

    /**
     * The text color is only applied when a background color is given. With a background but no
     * text color, the title takes the contrast color computed for that background.
     */
    private void setupColors(String textColor, String backgroundColor) {
        if (!TextUtils.isEmpty(backgroundColor)) {
            container.setBackgroundColor(Color.parseColor(backgroundColor));

            if (!TextUtils.isEmpty(textColor)) {
                titleTv.setTextColor(Color.parseColor(textColor));
            } else {
                int color =
                        com.garrilin.streannott.util.TextUtils.getContrastColor(Color.parseColor(backgroundColor));
                titleTv.setTextColor(color);
            }
        }
    }

    /**
     * An empty title hides the title view completely with GONE, so it takes no layout space.
     */
    private void setupTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Only a device kind equal to "tablet" gives 5 columns. "phone", null, an empty string or any
     * other value gives 3.
     */
    private int determineGridColumns() {
        String deviceKind = Helper.getDeviceKind(AppController.getInstance());
        if (!TextUtils.isEmpty(deviceKind)
                && !deviceKind.equals("phone")
                && deviceKind.equals("tablet")) {
            return 5;
        } else {
            return 3;
        }
    }

    /**
     * Each item's image is resized to one column's share of the real screen width. For example,
     * 1080 px across 3 columns gives 360. Items without a translated image for imageType keep
     * their current image. The list is changed in place and returned as is. The cast means the
     * context must be an Activity.
     */
    private List<FeaturedContentDTO> processList(List<FeaturedContentDTO> content) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) requireContext()).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        int width = metrics.widthPixels / gridColumns;

        for (FeaturedContentDTO dto : content) {
            String imageUrl = dto.findTranslatedImage(imageType);
            if (!TextUtils.isEmpty(imageUrl)) {
                dto.setImage(ImageUtil.getStandardImageUrl(imageUrl, width));
            }
        }
        return content;
    }

    /**
     * The same gridColumns value feeds the layout manager, so the columns match the width used in
     * processList.
     */
    private void setupCategoryList(List<FeaturedContentDTO> content) {
        ViewAllAdapter viewAllAdapter = new ViewAllAdapter(content, this);
        GridLayoutManager manager = new GridLayoutManager(requireContext(), gridColumns);
        contentRv.setLayoutManager(manager);
        contentRv.setAdapter(viewAllAdapter);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void findViews(View v) {
        titleTv = v.findViewById(R.id.category_title);
        contentRv = v.findViewById(R.id.category_rv);
        container = v.findViewById(R.id.category_all_container);
        progressBar = v.findViewById(R.id.category_progress);
    }

    /**
     * Passes the item with the category title; the other arguments are fixed here.
     */
    @Override
    public void onContentClicked(FeaturedContentDTO content) {
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(content,
                    0,
                    null,
                    null,
                    categoryTitle,
                    false,
                    true,
                    false);
        }
    }
}
