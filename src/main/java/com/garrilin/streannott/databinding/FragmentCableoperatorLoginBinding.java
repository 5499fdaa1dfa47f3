/*
 * Wraps the inflated fragment_cableoperator_login layout and keeps typed references to its root
 * ConstraintLayout, two PopupField dropdowns, three TextViews and a LinearLayout. inflate builds
 * the view tree, attaches it to a parent if asked, and passes the root to bind. bind searches for
 * six children in a fixed order and returns a binding only when all of them are present. The first
 * missing view stops it with a NullPointerException whose message is that view's resource name.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.dropdownfield.PopupField;

public final class FragmentCableoperatorLoginBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout only when it builds the
     * binding, so a root of another type fails with ClassCastException after all six lookups
     * succeed.
     */
    private final ConstraintLayout rootView;

    public final PopupField cableCountryDropdown;
    public final TextView cableLoginBtn;
    public final PopupField cableOperatorDropdown;
    public final TextView cableOrUserpassLogin;
    public final TextView orSocialLogin;
    public final LinearLayout orSocialLoginLabel;

    private FragmentCableoperatorLoginBinding(ConstraintLayout rootView, PopupField cableCountryDropdown,
                                              TextView cableLoginBtn, PopupField cableOperatorDropdown,
                                              TextView cableOrUserpassLogin, TextView orSocialLogin,
                                              LinearLayout orSocialLoginLabel) {
        this.rootView = rootView;
        this.cableCountryDropdown = cableCountryDropdown;
        this.cableLoginBtn = cableLoginBtn;
        this.cableOperatorDropdown = cableOperatorDropdown;
        this.cableOrUserpassLogin = cableOrUserpassLogin;
        this.orSocialLogin = orSocialLogin;
        this.orSocialLoginLabel = orSocialLoginLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload, with no parent and no attachment.
     */
    public static FragmentCableoperatorLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCableoperatorLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflated with attachToParent set to false so that attachment happens below; a given
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_cableoperator_login, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCableoperatorLoginBinding bind(View rootView) {

        // Tracks the ID of the view being looked up, so after a null result it shows which view is
        // missing. For example, it holds R.id.cable_operator_dropdown when the country dropdown
        // and login button were found but the operator dropdown was not.
        int id;
        missingId:
        {
            id = R.id.cable_country_dropdown;
            PopupField cableCountryDropdown = rootView.findViewById(id);
            if (cableCountryDropdown != null) {
                id = R.id.cable_login_btn;
                TextView cableLoginBtn = rootView.findViewById(id);
                if (cableLoginBtn != null) {
                    id = R.id.cable_operator_dropdown;
                    PopupField cableOperatorDropdown = rootView.findViewById(id);
                    if (cableOperatorDropdown != null) {
                        id = R.id.cable_or_userpass_login;
                        TextView cableOrUserpassLogin = rootView.findViewById(id);
                        if (cableOrUserpassLogin != null) {
                            id = R.id.or_social_login;
                            TextView orSocialLogin = rootView.findViewById(id);
                            if (orSocialLogin != null) {
                                id = R.id.or_social_login_label;
                                LinearLayout orSocialLoginLabel = rootView.findViewById(id);
                                if (orSocialLoginLabel != null) {
                                    // The cast to ConstraintLayout happens only here, after every
                                    // lookup has returned a non-null view.
                                    return new FragmentCableoperatorLoginBinding((ConstraintLayout) rootView,
                                            cableCountryDropdown,
                                            cableLoginBtn,
                                            cableOperatorDropdown,
                                            cableOrUserpassLogin,
                                            orSocialLogin,
                                            orSocialLoginLabel);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs only when a lookup failed, because success returns from inside the labelled block;
        // getResourceName turns the numeric ID into a readable name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
