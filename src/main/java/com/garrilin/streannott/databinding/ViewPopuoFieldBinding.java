/*
 * Wraps the view_popuo_field layout: a LinearLayout root with two ImageViews, two TextViews and a
 * FixedSpinner. Callers inflate through inflate, or pass an existing view to bind. Either path
 * looks up the five ids in order and builds the binding only if all are present.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.FixedSpinner;

public final class ViewPopuoFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dropdownError;

    @NonNull
    public final ImageView dropdownExpand;

    @NonNull
    public final TextView dropdownFieldName;

    @NonNull
    public final FixedSpinner dropdownSpinner;

    @NonNull
    public final TextView popupLabel;

    private ViewPopuoFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView dropdownError,
                                  @NonNull ImageView dropdownExpand, @NonNull TextView dropdownFieldName,
                                  @NonNull FixedSpinner dropdownSpinner, @NonNull TextView popupLabel) {
        this.rootView = rootView;
        this.dropdownError = dropdownError;
        this.dropdownExpand = dropdownExpand;
        this.dropdownFieldName = dropdownFieldName;
        this.dropdownSpinner = dropdownSpinner;
        this.popupLabel = popupLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopuoFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives the root no parent and does not attach it, so any layout parameters it needs must
        // be set by whoever adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopuoFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Always inflated unattached so the returned view is the layout root. The manual addView
        // below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_popuo_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopuoFieldBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On the first failed lookup control jumps past the constructor with id still set to that
        // view's id. For example, if dropdownSpinner is absent, the error names
        // R.id.dropdownSpinner and popupLabel is never searched.
        missingId: {
            id = R.id.dropdownError;
            ImageView dropdownError = rootView.findViewById(id);
            if (dropdownError == null) {
                break missingId;
            }

            id = R.id.dropdownExpand;
            ImageView dropdownExpand = rootView.findViewById(id);
            if (dropdownExpand == null) {
                break missingId;
            }

            id = R.id.dropdownFieldName;
            TextView dropdownFieldName = rootView.findViewById(id);
            if (dropdownFieldName == null) {
                break missingId;
            }

            id = R.id.dropdownSpinner;
            // The lookup result is cast to FixedSpinner on assignment, so a view with this id of a
            // different class throws ClassCastException.
            FixedSpinner dropdownSpinner = rootView.findViewById(id);
            if (dropdownSpinner == null) {
                break missingId;
            }

            id = R.id.popupLabel;
            TextView popupLabel = rootView.findViewById(id);
            if (popupLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a LinearLayout.
            return new ViewPopuoFieldBinding((LinearLayout) rootView, dropdownError, dropdownExpand,
                    dropdownFieldName, dropdownSpinner, popupLabel);
        }
        // The id is turned into its full resource name so the message names the exact view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
