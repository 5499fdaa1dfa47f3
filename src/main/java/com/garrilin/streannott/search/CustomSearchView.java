/*
 * Extends the AppCompat SearchView with setters that reach its inner views by their appcompat ids:
 * the query frame, the text field, the magnifier icon and the close button. Each call looks the
 * view up again, changes its drawable, tint, colour or margins, and returns, so the calls can be
 * made in any order once the view is inflated. addSearchIcon appends an extra clickable icon to
 * the query frame, and its clicks go to the CustomSearchViewListener given to setListener.
 */
package com.garrilin.streannott.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.garrilin.streannott.R;

/**
 * Custom SearchView with extended functionalities
 */

public class CustomSearchView extends SearchView
{
    /**
     * Holds only the icon added by addSearchIcon; local variables of the same name in other
     * methods point at SearchView's built-in icons.
     */
    ImageView ivSearchIcon;
    CustomSearchViewListener listener;

    public CustomSearchView(Context context)
    {
        super(context);
    }

    public CustomSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setSearchBackground(int backgroundResId)
    {
        // The cast relies on the query frame sitting inside a LinearLayout. The 15 passed to
        // setMargins is in raw pixels, not dp, so the gap varies with screen density.
        LinearLayout linearLayout = findViewById(R.id.search_edit_frame);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.setMargins(0, 15, 0, 15);
        linearLayout.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
        linearLayout.setLayoutParams(layoutParams);
    }
    /*
     * SearchView don't have setBackgroundColor function
     * So we send operations on background
     * */
    public void setSearchBackground(int backgroundResId, int backgroundColor)
    {
        LinearLayout linearLayout = findViewById(R.id.search_edit_frame);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.setMargins(0, 15, 0, 15);
        linearLayout.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
        // The tint is laid over the drawable from backgroundResId, so the resource's shape is kept
        // while its colour comes from backgroundColor.
        linearLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        linearLayout.setLayoutParams(layoutParams);
    }

    public void setSearchBackground(Drawable drawable)
    {
        LinearLayout linearLayout = findViewById(R.id.search_edit_frame);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.setMargins(0, 15, 0, 15);
        linearLayout.setBackground(drawable);
        linearLayout.setLayoutParams(layoutParams);
    }

    /*
     * Seting text color to the input search field
     * */
    public void setTextColor(int color)
    {
        EditText etSearchField = findViewById(R.id.search_src_text);
        // Entered text and hint get the same colour.
        etSearchField.setTextColor(color);
        etSearchField.setHintTextColor(color);
    }

    /*
     * Centering query field in SearchView
     * */
    public void center()
    {
        // Only sets the same 15 px top and bottom margins that the background setters use, leaving
        // the background as it is.
        LinearLayout linearLayout = findViewById(R.id.search_edit_frame);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.setMargins(0, 15, 0, 15);
        linearLayout.setLayoutParams(layoutParams);
    }

    /*
     * Seting color to the default search icon
     * */
    public void searchIconTint(int color)
    {
        ImageView ivSearchIcon = findViewById(R.id.search_mag_icon);
        // The magnifier drawable is swapped for the app's own icon before tinting, so the tint
        // applies to that icon.
        ivSearchIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_white_24dp));
        ivSearchIcon.setImageTintList(ColorStateList.valueOf(color));
    }

    /*
     * Seting color to the close search icon
     * */
    public void tintCloseBtn(int color)
    {
        ImageView ivSearchIcon = findViewById(R.id.search_close_btn);
        ivSearchIcon.setImageTintList(ColorStateList.valueOf(color));
    }

    /*
     * Adding search icon at the end of the search field
     * */
    public void addSearchIcon()
    {
        LinearLayout linearLayout = findViewById(R.id.search_edit_frame);
        // Each call creates and appends another icon, so two calls show two icons.
        ivSearchIcon = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParamsForIcon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int arrowIconWidth = getContext().getResources().getDimensionPixelSize(R.dimen.default_margin);
        layoutParamsForIcon.setMarginEnd(arrowIconWidth);
        layoutParamsForIcon.gravity = Gravity.CENTER_VERTICAL;
        ivSearchIcon.setLayoutParams(layoutParamsForIcon);

        ivSearchIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_white_24dp));
        linearLayout.addView(ivSearchIcon);
        // The listener is read at click time, so setListener may be called before or after this
        // method; with no listener set, a click does nothing.
        ivSearchIcon.setOnClickListener(v ->
        {
            if (listener != null)
            {
                listener.onSearchIconClicked();
            }
        });
    }

    public void setListener(CustomSearchViewListener listener)
    {
        this.listener = listener;
    }

    public void removeXIcon()
    {
        ImageView ivSearchIcon = findViewById(R.id.search_close_btn);
        // The close button stays in the layout but shows a transparent drawable and no longer
        // reacts to clicks.
        ivSearchIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent_bg));
        ivSearchIcon.setOnClickListener(null);
    }
}
