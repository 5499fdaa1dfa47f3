/*
 * Runs a login screen where the user picks a country and an operator, goes through a web prompt,
 * and then enters a PIN before signing in. The fragment mostly renders state:
 * CableOperatorViewModel holds the form, redirect URL, token, user, loading, PIN and error states,
 * and each observer maps one of them to a view change or a dialog. The flow goes from the login
 * button to a redirect URL, then the web prompt dialog, then a token that starts the user-data
 * fetch, then the PIN sheet. When a pin is entered, a LoginRequest is passed to the host
 * activity's signIn. The host must implement LoginConnectFragment.OnFragmentInteractionListener,
 * and LoginViewModel is shared at activity scope to switch back to email login and to announce
 * language changes.
 */
package com.garrilin.streannott.cableoperator;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.garrilin.streannott.R;
import com.garrilin.streannott.cableoperator.model.CableOperatorCountry;
import com.garrilin.streannott.cableoperator.model.CableOperatorInfoDTO;
import com.garrilin.streannott.cableoperator.model.ToolboxUserDTO;
import com.garrilin.streannott.databinding.FragmentCableoperatorLoginBinding;
import com.garrilin.streannott.fragment.PinSheetFragment;
import com.garrilin.streannott.login.LoginConnectFragment;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.util.views.dropdownfield.DropDownFieldInteractor;
import com.garrilin.streannott.util.views.dropdownfield.DropdownItem;
import com.garrilin.streannott.view_models.LoginViewModel;
import com.garrilin.streannott.view_models.PinSheetViewModel;

public class LoginCableOperatorFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the observers and setup methods that
     * touch it only work while the view exists.
     */
    private FragmentCableoperatorLoginBinding binding;
    /**
     * Scoped to this fragment, so its form, token and user state belong to this screen alone.
     */
    private CableOperatorViewModel viewModel;
    /**
     * Scoped to the activity, so this is the same instance the host activity and other fragments
     * of that activity get; used for the email-login switch and the language-change signal.
     */
    private LoginViewModel loginViewModel;
    /**
     * Observed for the pin the user enters; its user value is read together with that pin when the
     * sign-in request is built.
     */
    private PinSheetViewModel pinSheetViewModel;

    /**
     * Host activity callback captured in onAttach; it receives the final LoginRequest.
     */
    private LoginConnectFragment.OnFragmentInteractionListener mListener;

    /**
     * Holds the most recently created loading dialog, or null before showLoading first runs.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        super.onAttach(context);
        // The cast is guarded, so a host without the interface fails at attach time rather than
        // later when signIn is called.
        if (context instanceof LoginConnectFragment.OnFragmentInteractionListener) {
            mListener = (LoginConnectFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(" must implement OnFragmentInteractionListener");
        }
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(CableOperatorViewModel.class);
        loginViewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
        pinSheetViewModel = ViewModelProviders.of(this).get(PinSheetViewModel.class);

        viewModel.pickedCountryState.observe(getViewLifecycleOwner(), dto -> {

        });

        viewModel.operatorsDropdownState.observe(getViewLifecycleOwner(), operatorsDropdown -> {
            binding.cableOperatorDropdown.setDropdownAdapter(operatorsDropdown);
        });
        viewModel.pickedOperatorState.observe(getViewLifecycleOwner(), operator -> {

        });
        // The login button's enabled state follows the completeness flag: true enables it, false
        // disables it and dims it to half opacity.
        viewModel.issFormCompleteState.observe(getViewLifecycleOwner(), isComplete -> {
            if (isComplete) {
                enableLoginBtn();
            } else {
                disableLoginBtn();
            }
        });
        // A null or empty URL is ignored, so clearing this state does not open the web prompt.
        viewModel.redirectUrlState.observe(getViewLifecycleOwner(), redirectToUrl -> {
            if (!TextUtils.isEmpty(redirectToUrl)){
                showLoginDialogPrompt(redirectToUrl);
            }
        });
        // Every token emission closes the web prompt, even an empty one, but only a non-empty
        // token starts the user-data fetch.
        viewModel.toolboxTokenState.observe(getViewLifecycleOwner(), token -> {
            dismissLoginDialogPrompt();
            if (!TextUtils.isEmpty(token)){
//              Get user data
                viewModel.getToolboxUserData(token);
            }
        });
        // A repeated true value replaces the dialog instead of stacking a second one, because
        // showLoading dismisses the previous dialog first.
        viewModel.isLoadingState.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading)
                showLoading();
            else
                hideLoading();
        });

        // The user is read at emission time; if it is null, showPinDialog sets showPin back to
        // false instead of opening the sheet.
        viewModel.showPinState.observe(getViewLifecycleOwner(), shouldShow -> {
            ToolboxUserDTO user = viewModel.toolboxUser.getValue();
            if (shouldShow)
                showPinDialog(user);
            else
                hidePinDialog();
        });

        // Only GENERAL shows a toast; NO_ACCESS and any other value are ignored here.
        viewModel.errorState.observe(getViewLifecycleOwner(), error -> {
            switch (error){
                case GENERAL:
                    Toast.makeText(requireContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    break;
                case NO_ACCESS:
                default:
                    return;
            }
        });

        // setLabels re-reads the stored language and relabels every control each time this fires.
        loginViewModel.languagedChange.observe(this, isChanged -> {
            setLabels();
        });

        // showPin is cleared before the request is built, so the sheet is hidden before sign-in
        // starts.
        pinSheetViewModel.pinState.observe(getViewLifecycleOwner(), pin -> {
//          Reset state
            viewModel.showPin(false);

            // User has entered the pin. Now sign in.
            UserDTO user = pinSheetViewModel.user.getValue();
            // The user's tempData becomes the request's second argument, next to the username and
            // the entered pin.
            String tempData = user.getTempData();
            LoginRequest request = new LoginRequest(pinSheetViewModel.user.getValue().getUsername(),
                    tempData, pin, LoginRequest.Type.CABLE,true, null, false);
            // Users with plan access sign in at once; the others see a notice first, and its OK
            // button still calls signIn with the same request.
            if (user.isHasAccessToolboxPlan()) {
                mListener.signIn(request);
            } else
                showCableNoAccessDialog(request);

        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCableoperatorLoginBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view models must be wired first, because setupCountryDropdown reads viewModel and
        // the observers write to binding, which exists by now.
        setupViewModel();
        setLabels();
        setupCountryDropdown();
        setupOperatorDropdown();
        setupLoginBtn();
        setupLoginEmailBtn();
    }

    private void showCableNoAccessDialog(LoginRequest request) {
        // A null or empty web URL becomes a single space, so the formatted message gets a blank in
        // place of the URL.
        String webUrl = AppDatabaseProvider.provideBasicResellerDataSource().getWebUrl();
        if (TextUtils.isEmpty(webUrl))
            webUrl = " ";
        String message = String.format(getString(R.string.no_access_cable_web), webUrl);
        Helper.showDialog(requireContext(), getString(R.string.no_access_title), message, getString(R.string.ok), () -> mListener.signIn(request));
    }

    private void setLabels() {
        // Text comes from the language saved in preferences through LocaleHelper, so labels can be
        // refreshed on a language change without recreating the view.
        String selectedLanguage = SharedPreferencesHelper.getSelectedLanguage();

        binding.cableOrUserpassLogin.setText(LocaleHelper.getStringWithLocaleById(R.string.login_with_email, selectedLanguage, requireContext()));
        binding.cableLoginBtn.setText(LocaleHelper.getStringWithLocaleById(R.string.sign_in, selectedLanguage, requireContext()));

        binding.cableOperatorDropdown.setLabelName(LocaleHelper.getStringWithLocaleById(R.string.cable_operator, selectedLanguage, requireContext()));
        binding.cableCountryDropdown.setLabelName(LocaleHelper.getStringWithLocaleById(R.string.register_country_not_mandatory, selectedLanguage, requireContext()));

        binding.cableOperatorDropdown.setPrompt(LocaleHelper.getStringWithLocaleById(R.string.cable_operator, selectedLanguage, requireContext()));
        binding.cableCountryDropdown.setPrompt(LocaleHelper.getStringWithLocaleById(R.string.register_country_not_mandatory, selectedLanguage, requireContext()));

        // The picked text is reset to the prompt only while the dropdown has never been clicked,
        // so relabelling after a language change does not overwrite the user's choice.
        if (binding.cableCountryDropdown.getTimesClicked()==0)
           binding.cableCountryDropdown.setPickedTet(LocaleHelper.getStringWithLocaleById(R.string.register_country_not_mandatory, selectedLanguage, requireContext()));
        if (binding.cableOperatorDropdown.getTimesClicked()==0)
            binding.cableOperatorDropdown.setPickedTet(LocaleHelper.getStringWithLocaleById(R.string.cable_operator, selectedLanguage, requireContext()));
    }

    private void setupCountryDropdown(){
        // Countries are read from the view model at once, while the operator list reaches its
        // dropdown later through operatorsDropdownState.
        binding.cableCountryDropdown.setDropdownAdapter(viewModel.getCountriesDropdown());
        binding.cableCountryDropdown.showLabel(false);

        binding.cableCountryDropdown.setListener(new DropDownFieldInteractor<CableOperatorCountry>() {
            @Override
            public void onItemSelected(DropdownItem<CableOperatorCountry> item, int selectedIndex) {
                // Only forwards the selection; any change to the operator list reaches the view
                // through operatorsDropdownState.
                viewModel.updateCurrentCountrySelection(item.getItem());
            }
        });
    }

    private void setupOperatorDropdown(){
        binding.cableOperatorDropdown.showLabel(false);

        binding.cableOperatorDropdown.setListener(new DropDownFieldInteractor<CableOperatorInfoDTO>() {
            @Override
            public void onItemSelected(DropdownItem<CableOperatorInfoDTO> item, int selectedIndex) {
                viewModel.updatePickedOperator(item.getItem());
            }
        });
    }

    private void setupLoginBtn(){
        // The text colour is derived from the same background colour so that it contrasts with it.
        int cableBtnBackground = getResources().getColor(R.color.enter_btn_bg_color);
        ViewBackgroundHelper.setRoundedBackground(binding.cableLoginBtn, cableBtnBackground, requireContext());
        binding.cableLoginBtn.setTextColor(com.garrilin.streannott.util.TextUtils.getContrastColor(getResources().getColor(R.color.enter_btn_bg_color)));

        binding.cableLoginBtn.setOnClickListener(v -> {
            // With no fetched user, a press starts the web redirect for the picked operator's
            // short name; once a user is known, a press goes straight to the PIN sheet.
            if (viewModel.toolboxUser.getValue() == null)
                viewModel.getRedirectUrlForOperator(viewModel.getPickedOperatorValue().getShortName());
            else
                showPinDialog(viewModel.toolboxUser.getValue());
        });
    }

    private void setupLoginEmailBtn(){
        int cableBtnBackground = getResources().getColor(R.color.enter_btn_bg_color);
        ViewBackgroundHelper.setRoundedBackground(binding.cableOrUserpassLogin, cableBtnBackground, requireContext());
        binding.cableOrUserpassLogin.setTextColor(com.garrilin.streannott.util.TextUtils.getContrastColor(getResources().getColor(R.color.enter_btn_bg_color)));

        // Sets the shared LoginViewModel's cable-login flag to false and leaves the screen switch
        // to whoever observes it.
        binding.cableOrUserpassLogin.setOnClickListener(v -> loginViewModel.showCableLogin(false));
    }

    private void enableLoginBtn(){
        binding.cableLoginBtn.setEnabled(true);
        binding.cableLoginBtn.setAlpha(1f);
    }

    private void disableLoginBtn(){
        binding.cableLoginBtn.setEnabled(false);
        binding.cableLoginBtn.setAlpha(0.5f);
    }

    private void showLoading(){
        // Dismisses any dialog still showing first, so repeated calls never stack spinners.
        hideLoading();
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getString(R.string.login_dialog_text));
        // The dialog cannot be cancelled by the user, so it closes only through hideLoading,
        // either from a false isLoadingState or from onDestroyView.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    private void hideLoading(){
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void showLoginDialogPrompt(String url){
        CableOperatorWebPromptDialog dialog = CableOperatorWebPromptDialog.newInstance(url);
        // The CABLE_WEB tag is how dismissLoginDialogPrompt finds this dialog again.
        dialog.show(getChildFragmentManager(), "CABLE_WEB");
    }

    private void dismissLoginDialogPrompt(){
        // Any exception from finding or dismissing the prompt is caught and ignored, so token
        // handling still goes on to the user-data fetch.
        try {
            if (getChildFragmentManager().findFragmentByTag("CABLE_WEB") != null) {
                DialogFragment fragment = (DialogFragment) getChildFragmentManager().findFragmentByTag("CABLE_WEB");
                fragment.dismiss();
            }
        } catch (Exception e){
        }
    }

    private void showPinDialog(ToolboxUserDTO user){

        // A null user leaves nothing to verify, so the PIN flag is cleared instead.
        if (user != null) {
            PinSheetFragment pinSheetFragment = PinSheetFragment.newInstance(user);
            pinSheetFragment.show(getChildFragmentManager(), PinSheetFragment.TAG);
        } else {
            viewModel.showPin(false);
        }
    }

    private void hidePinDialog() {
        // Does nothing when no sheet with that tag is in the child fragment manager.
        if (getChildFragmentManager().findFragmentByTag(PinSheetFragment.TAG) != null) {
            DialogFragment fragment = (DialogFragment) getChildFragmentManager().findFragmentByTag(PinSheetFragment.TAG);
            fragment.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a loading dialog that is still showing before the view goes away; nulling
        // binding lets the view hierarchy be released.
        hideLoading();
        binding = null;
    }
}
