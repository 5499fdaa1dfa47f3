/*
 * Binds the view_text_input_field layout: a LinearLayout root holding a CustomEditText, a
 * CustomTextInputLayout and a TextView label. inflate produces the root and passes it to bind,
 * which finds the three ids and builds the binding. An instance only exists when all three views
 * were found.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;
import com.garrilin.streannott.util.CustomEditText;
import com.garrilin.streannott.util.views.CustomTextInputLayout;

public final class ViewTextInputFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomEditText et;

    @NonNull
    public final CustomTextInputLayout input;

    @NonNull
    public final TextView label;

    private ViewTextInputFieldBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText et,
                                      @NonNull CustomTextInputLayout input, @NonNull TextView label) {
        this.rootView = rootView;
        this.et = et;
        this.input = input;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTextInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root stays detached and the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTextInputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root. When attachToParent is
        // true, parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.view_text_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTextInputFieldBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order et, input, label. findViewById searches the whole subtree, so
        // these views need not be direct children of the root. The first one not found leaves id
        // set to its resource id for the error message.
        missingId: {
            id = R.id.et;
            // The result is cast to CustomEditText on assignment, so a view with this id of
            // another class throws ClassCastException.
            CustomEditText et = rootView.findViewById(id);
            if (et == null) {
                break missingId;
            }

            id = R.id.input;
            CustomTextInputLayout input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            // Requires a LinearLayout root, otherwise this cast throws ClassCastException.
            return new ViewTextInputFieldBinding((LinearLayout) rootView, et, input, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
