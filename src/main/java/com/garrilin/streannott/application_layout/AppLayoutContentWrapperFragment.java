/*
 * newInstance puts the layout and tab name in the arguments, which onCreate reads back.
 * onCreateView builds a spinner over a weighted container and fills the spinner with the dropdown
 * category titles. Each selection records the index in the static subTabPosition, shared by all
 * instances, and replaces the container's child fragment with a copy of the layout holding only
 * that category's content, then logs a screen event.
 */
package com.garrilin.streannott.application_layout;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.util.CategoryUtil;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab with dropdown categories: a dropdown of the sub tabs over the content of the chosen one,
 * shown as a grid of the layout.
 */
public class AppLayoutContentWrapperFragment extends Fragment {

    /**
     * Argument keys; newInstance and onCreate must use the same ones.
     */
    private static final String ARG_APP_LAYOUT = "appLayoutArg";
    private static final String ARG_NAME = "tabLayoutNameArg";

    /**
     * The sub tab last chosen in any wrapper; AppLayoutFragment restores it after a reload.
     */
    private static int subTabPosition = 0;

    private AppLayout appLayout;
    private String tabLayoutName;
    /**
     * Null until onCreateView, so setSubTabPosition does nothing before the view exists.
     */
    private Spinner dropdown;

    public static AppLayoutContentWrapperFragment newInstance(AppLayout appLayout, String tabLayoutName) {
        AppLayoutContentWrapperFragment fragment = new AppLayoutContentWrapperFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_APP_LAYOUT, appLayout);
        args.putString(ARG_NAME, tabLayoutName);
        fragment.setArguments(args);
        return fragment;
    }

    public static int getSubTabPosition() {
        return subTabPosition;
    }

    public static void resetSubTabPosition() {
        subTabPosition = 0;
    }

    public void setSubTabPosition(int position) {
        // Out-of-range positions are ignored: with 3 categories, 3 leaves both the stored index
        // and the spinner unchanged.
        if (dropdown != null && position >= 0 && position < dropdown.getCount()) {
            subTabPosition = position;
            dropdown.setSelection(position);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appLayout = (AppLayout) getArguments().getSerializable(ARG_APP_LAYOUT);
            tabLayoutName = getArguments().getString(ARG_NAME);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // parse falls back to transparent for a null or malformed color.
        root.setBackgroundColor(parse(appLayout.getMainBackgroundColor(), Color.TRANSPARENT));

        // A null dropdown list gives an empty spinner, so no sub tab is ever shown.
        List<Category> categories = appLayout.getDropdownCategories() != null ? appLayout.getDropdownCategories() : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Category category : categories) {
            // names is filled in the same order as categories, so the selection listener can look
            // both up by one index.
            names.add(CategoryUtil.getTitle(requireContext(), category));
        }

        dropdown = new Spinner(requireContext(), Spinner.MODE_DROPDOWN);
        dropdown.setBackgroundColor(parse(appLayout.getDropdownBackgroundColor(), Color.TRANSPARENT));
        dropdown.setAdapter(new ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, names) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The closed spinner shows its item in the active font color, white by default.
                view.setTextColor(parse(appLayout.getDropdownActiveFontTabColor(), Color.WHITE));
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                // In the open list the selected row uses the selector color and the rest the
                // inactive color, both with dark gray as the fallback.
                view.setTextColor(parse(position == dropdown.getSelectedItemPosition()
                        ? appLayout.getDropdownSelectorColor() : appLayout.getDropdownInactiveFontTabColor(), Color.DKGRAY));
                return view;
            }
        });
        root.addView(dropdown, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(requireContext());
        // The id lets showSubTab's replace find this container through the child fragment manager.
        content.setId(R.id.container);
        // Height 0 with weight 1 gives the content all the height left under the dropdown.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored statically so a later wrapper, or a reload, can return to the same index.
                subTabPosition = position;
                showSubTab(categories.get(position), names.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // An index kept from a wrapper with more entries is skipped: subTabPosition 4 with 3 names
        // leaves the spinner at its default selection.
        if (subTabPosition < names.size()) {
            dropdown.setSelection(subTabPosition);
        }
        return root;
    }

    /**
     * The sub tab is the layout itself with the category's content as its tiles.
     */
    private void showSubTab(Category category, String name) {
        Gson gson = new Gson();
        // A Gson round trip makes a deep copy, so clearing lists below leaves this fragment's
        // appLayout intact.
        AppLayout subLayout = gson.fromJson(gson.toJson(appLayout), AppLayout.class);
        // Clearing the category lists and continue watching leaves only the category's content as
        // the sub layout's tiles.
        subLayout.setDropdownCategories(null);
        subLayout.setCategories(null);
        subLayout.setProfileCategories(null);
        subLayout.setContinueWatching(false);
        // A category with null content gets an empty list.
        subLayout.setContent(category.getContent() != null ? category.getContent() : new ArrayList<>());

        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, AppLayoutMixedContentFragment.newInstance(subLayout, true))
                .commitAllowingStateLoss();

        // With tab "Home", layout name "Films" and sub tab "Drama" the screen is logged as "Home -
        // Films - Drama".
        new FirebaseAnalyticsBundleBuilder()
                .appendUserId(SharedPreferencesHelper.getUserId())
                .appendScreen("MainLayout", tabLayoutName + " - " + appLayout.getNameEn() + " - " + name)
                .buildAndSend("OpenScreen");
    }

    private static int parse(String color, int fallback) {
        // Catching any exception covers both a null string and an unknown color format.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return fallback;
        }
    }
}
