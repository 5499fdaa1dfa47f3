/*
 * MiniOrangeIntroFragment shows a sign-in screen and opens the MiniOrangeWebViewDialogFragment web
 * dialog half a second after its view is built, or again when the button is tapped. It implements
 * MiniOrangeListener, so the dialog, as a child fragment, can hand back the URL it captured. That
 * URL goes to MiniOrangeViewModel, and its userState result drives the rest. For a user, the
 * fragment sends analytics and then runs a token login, which stores the credentials and starts
 * the user and reseller fetch. For null, it shows an error. The progress dialog in pd is shared
 * along this path: onMiniOrangeUrlRetrieval creates it, the failure paths dismiss it, and a
 * successful token response passes it on.
 */
package com.garrilin.streannott.miniorange;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FacebookAnalytics;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.analytics.KochavaAnalytics;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.oauth.Login;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class MiniOrangeIntroFragment extends Fragment implements MiniOrangeListener {
	public static String TAG = MiniOrangeWebViewDialogFragment.class.getSimpleName();

	/**
	 * Argument key read by setupIntentParams; newInstance puts no value under it, so the read
	 * falls back to false.
	 */
	private static String ARG_IS_FROM_LOGOUT = "isFromLogout";

	private ImageView backgroundIv;
	private LinearLayout btnLogin;

	private MiniOrangeViewModel miniOrangeViewModel;

	/**
	 * Comes only from the arguments bundle, false when the key is absent.
	 */
	private boolean isFromLogout = false;
	/**
	 * Null until the first URL retrieval; reassigned by each showLoginProgress call, so only the
	 * newest dialog can be dismissed here.
	 */
	private ProgressDialog pd;

	/**
	 * An empty Bundle is set so getArguments is non-null in setupIntentParams.
	 */
	public static MiniOrangeIntroFragment newInstance() {
		Bundle args = new Bundle();
		MiniOrangeIntroFragment fragment = new MiniOrangeIntroFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_miniorange_intro, null);
		// Views are found first because setupBackground and setupLoginBtn use them; the view model
		// is set up before the delayed dialog can report a URL back.
		findViews(v);
		setupIntentParams();
		setupViewModels();
		setupBackground();
		setupLoginBtn();
		showMiniOrangeDialogDelayed();
		return v;
	}

	private void setupViewModels() {
		miniOrangeViewModel = new ViewModelProvider(this).get(MiniOrangeViewModel.class);
		// The observer is bound to the view lifecycle, so no result arrives once the view is
		// destroyed.
		miniOrangeViewModel.userState.observe(getViewLifecycleOwner(), user -> {
			if (user != null) {
				if (user.isNewUser()) {
					// The registration event is sent only for new users; the other two analytics
					// calls run for every non-null user.
					KochavaAnalytics.sendRegistrationCompleteEvent(requireContext().getApplicationContext(), user.getId(), user.getUsername(), "MiniOrange");
				}
				FacebookAnalytics.logCompletedRegistrationEvent("MiniOrange");
				new FirebaseAnalyticsBundleBuilder().sendSegmentRegisterEvent(user);
				// The user's temp data is used as the password for the token login.
				login(user.getUsername(), user.getTempData());
			} else {
				// A null user means the view model's sign-in failed, so the progress dialog from
				// onMiniOrangeUrlRetrieval is closed before the alert.
				hideLoginProgress();
				showLoginError();
			}
		});
	}

	private void setupIntentParams() {
		if (getArguments() != null) {
			isFromLogout = getArguments().getBoolean(ARG_IS_FROM_LOGOUT, false);
		}
	}

	private void findViews(View v) {
		backgroundIv = v.findViewById(R.id.background_miniornage);
		btnLogin = v.findViewById(R.id.login_miniorange_btn);
	}

	private void setupLoginBtn() {
		btnLogin.setOnClickListener(view -> showMiniOrangeDialog());
	}

	private void hideMiniOrangeDialog() {
		// Does nothing when no dialog with that tag is attached, for example after it was already
		// dismissed.
		if (getChildFragmentManager().findFragmentByTag(MiniOrangeWebViewDialogFragment.TAG) != null) {
			DialogFragment dialogFragment = (DialogFragment) getChildFragmentManager().findFragmentByTag(MiniOrangeWebViewDialogFragment.TAG);
			dialogFragment.dismiss();
		}
	}

	private void showMiniOrangeDialog() {
		MiniOrangeWebViewDialogFragment dialogFragment = new MiniOrangeWebViewDialogFragment();
		dialogFragment.show(getChildFragmentManager(), MiniOrangeWebViewDialogFragment.TAG);
	}

	private void showMiniOrangeDialogDelayed() {
		// Nothing once the fragment is gone or a dialog is there (one restored after a turn). After
		// the state is saved (the screen left), the dialog is still added and shows on return.
		new Handler().postDelayed(() -> {
			if (isAdded() && getChildFragmentManager().findFragmentByTag(MiniOrangeWebViewDialogFragment.TAG) == null) {
				getChildFragmentManager().beginTransaction().add(new MiniOrangeWebViewDialogFragment(), MiniOrangeWebViewDialogFragment.TAG).commitAllowingStateLoss();
			}
		}, 500);
	}

	private void setupBackground() {
		BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
		// Hidden when there is no reseller row or the image URL is null or empty; otherwise
		// Picasso loads the image asynchronously.
		if (basicReseller == null || TextUtils.isEmpty(basicReseller.getBackgroundImage())) {
			backgroundIv.setVisibility(View.GONE);
		} else {
			Picasso.get().load(basicReseller.getBackgroundImage()).into(backgroundIv);
			backgroundIv.setVisibility(View.VISIBLE);
		}
	}

	private void showLoginError() {
		Helper.showAlert(requireContext(), LocaleHelper.getStringWithLocaleById(R.string.login_error, SharedPreferencesHelper.getSelectedLanguage(), requireContext()),
				LocaleHelper.getStringWithLocaleById(R.string.login_error, SharedPreferencesHelper.getSelectedLanguage(), requireContext()), LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), requireContext()));
	}

	private void showLoginProgress() {
		// Any exception while creating or showing the dialog is swallowed; if requireContext
		// throws, pd keeps its previous value.
		try {
			pd = new ProgressDialog(requireContext());
			pd.setMessage(ResellerProvider.getLoginMessageType(requireContext()));
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.show();
		} catch (Exception ignored) {
		}
	}

	private void hideLoginProgress() {
		// pd is null if progress was never shown; a dialog handed on to RetrofitTasks is still
		// dismissed here if a later error comes.
		if (pd != null) {
			pd.dismiss();
		}
	}

	private void login(String username, String password) {

		// Login type MINIORANGE with a null third argument and three false flags; the password is
		// the user's temp data.
		LoginRequest request = new LoginRequest(username,
				password,
				null,
				LoginRequest.Type.MINIORANGE,
				false,
				false,
				false);

		Login login = new Login(new Login.TokenListener() {
			@Override
			public void tokenResponse(Token token, String loginRequestUsername, boolean isNewUser, LoginRequest tokenRequest) {
				// The password stored is the one passed to login, not a value from the token
				// response.
				SharedPreferencesHelper.putUsername(loginRequestUsername);
				SharedPreferencesHelper.putLoggedWithSkip(false);
				SharedPreferencesHelper.putPassword(password);
				SharedPreferencesHelper.putToken(token);

				// pd is handed on here rather than dismissed, so the progress dialog stays up
				// during the follow-up user and reseller fetch. A screen left (or turned, whose new
				// fragment signs in again with the same user) goes no further.
				if (isAdded()) {
					RetrofitTasks.getUserAndUserServicesAndResellerOnLogin(requireContext(), pd, null, isNewUser, "MiniOrange");
				}

			}

			@Override
			public void tokenError(String error, String description, String extraDescription) {
				// Progress is hidden even when the fragment is detached; the alert needs
				// requireContext, so it runs only while the fragment is added.
				hideLoginProgress();
				if (isAdded()) {
					showLoginError();
				}
			}
		});

		// The request runs now; the results arrive later through the TokenListener above.
		login.execute(request);
	}

	@Override
	public void onMiniOrangeUrlRetrieval(String url) {
		// The web dialog is dismissed before the progress dialog shows, and the view model's
		// answer comes back through the userState observer.
		hideMiniOrangeDialog();
		showLoginProgress();
		miniOrangeViewModel.loginWithMiniOrange(url);
	}
}
