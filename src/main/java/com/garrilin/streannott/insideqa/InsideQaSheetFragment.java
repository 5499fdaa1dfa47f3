/*
 * A bottom sheet where the user types a question tied to a data id and data type, sends it through
 * a view model shared with the host activity, and switches between a question form and a success
 * panel. onViewCreated reads the arguments, wires the observers, marks the sheet as showing and
 * requests the config. The config observer paints colours and translated texts and attaches the
 * button listeners. The state observer swaps panels with slide transitions or shows toasts. The
 * binding is cleared in onDestroyView, so delayed transition callbacks check it for null before
 * touching views.
 */
package com.garrilin.streannott.insideqa;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garrilin.streannott.R;
import com.garrilin.streannott.databinding.SheetInsideQaBinding;
import com.garrilin.streannott.insideqa.model.InsideQaQuestion;
import com.garrilin.streannott.insideqa.model.InsideQaText;
import com.garrilin.streannott.insideqa.model.InsideQaUi;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.util.Helper;

public class InsideQaSheetFragment extends BottomSheetDialogFragment {

    /**
     * Bundle keys shared by newInstance and setupArguments; both sides must use the same key for
     * the values to round-trip.
     */
    private static String ARG_DATA_ID = "dataIdArg";
    private static String ARG_DATA_TYPE = "dataTypeArg";
    private SheetInsideQaBinding binding;
    private InsideQaViewModel viewModel;

    /**
     * Sent with every question; stays null when the fragment was built without arguments, and the
     * view model then rejects the question with MISC_ERROR.
     */
    private String dataId;
    private String dataType;

    public InsideQaSheetFragment() {
    }

    /**
     * Stores the values in the fragment arguments rather than in fields, so the framework restores
     * them when it recreates the fragment.
     */
    public static InsideQaSheetFragment newInstance(String dataId, String dataType) {
        Bundle args = new Bundle();
        InsideQaSheetFragment fragment = new InsideQaSheetFragment();
        args.putString(ARG_DATA_ID, dataId);
        args.putString(ARG_DATA_TYPE, dataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is in onCreate and not
        // in onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.RoundedSheetDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SheetInsideQaBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupViewModels assigns viewModel, and the next two calls would throw on
        // a null field if they ran first.
        setupArguments();
        setupViewModels();
        viewModel.setIsShowing(true);
        viewModel.getInsideQaConfig();
        setFocus();
    }


    private void setupArguments() {
        if (getArguments() != null) {
            dataId = getArguments().getString(ARG_DATA_ID);
            dataType = getArguments().getString(ARG_DATA_TYPE);
        }
    }


    /**
     * The view model is scoped to the activity, so it outlives this sheet and keeps its state
     * between openings; the factory supplies the repository singleton.
     */
    public void setupViewModels() {
        viewModel = new ViewModelProvider(requireActivity(),
                new InsideQaViewModel.Factory(InsideQaRepository.getInstance()))
                .get(InsideQaViewModel.class);

        // Every config emission recolours all views and re-attaches both click listeners; texts
        // are replaced only when the translation is non-empty, otherwise the layout's own text
        // stays.
        viewModel.qaConfig.observe(this, config -> {
            InsideQaUi uiConfig = config.getUiConfig();
            InsideQaText textTranslation = config.findTranslatedText();
            setupBackground(uiConfig.getBackgroundColor());
            setupTitle(uiConfig, textTranslation);
            setupDescription(uiConfig, textTranslation);
            setupDownArrowColor(uiConfig.getUpDownArrowColor());
            setupSendBtn(uiConfig);
            setupBackBtn(uiConfig);
            setupFieldColor(uiConfig);
            setupSuccessfulSubmissionText(uiConfig, textTranslation);
        });

        viewModel.state.observe(this, state -> {
            // SENDING has no case here, so the form stays as it is while a request is pending.
            switch (state) {
                case QUESTION_SENT_SUCCESS:
                    enterQuestionSentMode();
                    break;
                case WRITING_QUESTION:
                    enterPoseQuestionMode();
                    break;
                case QUESTION_SENT_ERROR:
                    showSendQuestionError();
                    break;
                case MISC_ERROR:
                    showUnknownError();
                    break;
                case INVALID_QUESTION:
                    showInvalidQuestionError();
                    break;
            }
        });
    }

    private void setupDownArrowColor(ColorVal colorVal) {
        binding.insideQaArrow.setImageTintList(ColorStateList.valueOf(colorVal.getVal()));
    }

    private void setupBackground(ColorVal color) {
        binding.getRoot().setBackgroundTintList(ColorStateList.valueOf(color.getVal()));
    }

    private void setupSuccessfulSubmissionText(InsideQaUi uiConfig, InsideQaText textTranslation) {
        binding.insideQaQuestionSuccess.setTextColor(uiConfig.getTextDescriptionColor().getVal());
        // A null or empty confirmation text keeps the layout's default message.
        if (!TextUtils.isEmpty(textTranslation.getSuccessConfirmationDescription())) {
            binding.insideQaQuestionSuccess.setText(textTranslation.getSuccessConfirmationDescription());
        }
    }

    private void setupDescription(InsideQaUi uiConfig, InsideQaText textTranslation) {
        binding.insideQaDescription.setTextColor(uiConfig.getTextDescriptionColor().getVal());
        if (!TextUtils.isEmpty(textTranslation.getDescription())) {
            binding.insideQaDescription.setText(textTranslation.getDescription());
        }
    }

    private void setupTitle(InsideQaUi uiConfig, InsideQaText textTranslation) {
        binding.insideQaTitle.setTextColor(uiConfig.getMainTitleColor().getVal());
        if (!TextUtils.isEmpty(textTranslation.getName())) {
            binding.insideQaTitle.setText(textTranslation.getName());
        }
    }

    private void setupSendBtn(InsideQaUi uiConfig) {
        binding.insideQaSendBtn.setBackgroundTintList(ColorStateList.valueOf(uiConfig.getBtnColor().getVal()));
        binding.insideQaSendBtn.setTextColor(ColorStateList.valueOf(uiConfig.getBtnTextColor().getVal()));
        binding.insideQaSendBtn.setOnClickListener(view -> clickOnSendBtn());
    }

    /**
     * The text is trimmed first, so input of only spaces becomes "" and the view model answers
     * with INVALID_QUESTION instead of sending it.
     */
    private void clickOnSendBtn() {
        InsideQaQuestion qaQuestion = new InsideQaQuestion(
                binding.insideQaQuestionField.getText().toString().trim(),
                dataId, dataType);
        viewModel.sendQuestion(qaQuestion);
    }

    private void setupBackBtn(InsideQaUi uiConfig) {
        binding.insideQaBackBtn.setBackgroundTintList(ColorStateList.valueOf(uiConfig.getBtnColor().getVal()));
        binding.insideQaBackBtnTv.setTextColor(uiConfig.getBtnTextColor().getVal());
        TextViewCompat.setCompoundDrawableTintList(binding.insideQaBackBtnTv, ColorStateList.valueOf(uiConfig.getBtnTextColor().getVal()));
        binding.insideQaBackBtn.setOnClickListener(view -> clickBackBtn());
    }

    public void setFocus() {
        // Posts the focus request to the current thread's looper with a 1 ms delay instead of
        // calling it directly, so it runs after the current message has finished.
        new Handler().postDelayed(() -> binding.insideQaQuestionField.requestFocus(), 1);
    }

    /**
     * Changes nothing directly; the posted WRITING_QUESTION reaches the state observer, which
     * calls enterPoseQuestionMode.
     */
    private void clickBackBtn() {
        viewModel.enterMode(InsideQaState.WRITING_QUESTION);
    }

    /**
     * Two phases: the success panel and back button slide out toward the end over 200 ms, and only
     * when that ends do the field and send button slide in from the start.
     */
    private void enterPoseQuestionMode() {
        Transition transition = new Slide(Gravity.END);
        transition.setDuration(200);
        transition.addTarget(binding.insideQaQuestionSuccess);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // The sheet can be destroyed before the 200 ms transition finishes; onDestroyView
                // nulls the binding, and this return avoids touching views that are gone.
                if (binding == null) {
                    return;
                }
                Transition slideIn = new Slide(Gravity.START);
                slideIn.setDuration(200);
                slideIn.addTarget(binding.insideQaQuestionFieldWrapper);
                slideIn.addTarget(binding.insideQaSendBtn);
                TransitionManager.beginDelayedTransition(binding.getRoot(), slideIn);
                // Clears the previous question so the form opens empty after a successful send.
                binding.insideQaQuestionField.setText("");
                binding.insideQaQuestionFieldWrapper.setVisibility(View.VISIBLE);
                binding.insideQaSendBtn.setVisibility(View.VISIBLE);
                binding.insideQaSendBtn.setClickable(true);
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });
        // beginDelayedTransition must come before the visibility changes below, because it records
        // the current layout and animates what changes afterwards.
        TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
        // INVISIBLE rather than GONE keeps the views' space in the layout while they are hidden.
        binding.insideQaQuestionSuccess.setVisibility(View.INVISIBLE);
        binding.insideQaBackBtn.setVisibility(View.INVISIBLE);
        binding.insideQaBackBtn.setClickable(false);
    }


    /**
     * Mirror of enterPoseQuestionMode with 300 ms slides: the form leaves toward the start, then
     * the success panel and back button enter from the end.
     */
    private void enterQuestionSentMode() {
        Transition transition = new Slide(Gravity.START);
        transition.setDuration(300);
        transition.addTarget(binding.insideQaQuestionFieldWrapper);
        transition.addTarget(binding.insideQaSendBtn);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (binding == null) {
                    return;
                }
                Transition slideIn = new Slide(Gravity.END);
                slideIn.setDuration(300);
                slideIn.addTarget(binding.insideQaQuestionSuccess);
                slideIn.addTarget(binding.insideQaBackBtn);
                TransitionManager.beginDelayedTransition(binding.getRoot(), slideIn);
                binding.insideQaQuestionSuccess.setVisibility(View.VISIBLE);
                binding.insideQaBackBtn.setVisibility(View.VISIBLE);
                binding.insideQaBackBtn.setClickable(true);
                // The keyboard is hidden only once the success panel is in place, after the form
                // has already slid away.
                Helper.hideKeyboard(requireContext(), binding.getRoot());
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
        binding.insideQaQuestionFieldWrapper.setVisibility(View.INVISIBLE);
        binding.insideQaSendBtn.setVisibility(View.INVISIBLE);
        // The send button is also made unclickable while hidden; enterPoseQuestionMode turns it
        // back on.
        binding.insideQaSendBtn.setClickable(false);
    }

    /**
     * The three error handlers only show a short toast and leave the form as it is, so the user
     * can edit and send again.
     */
    private void showSendQuestionError() {
        String msg = getString(R.string.error);
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void showUnknownError() {
        String msg = getString(R.string.unexpected_error_occurred);
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void showInvalidQuestionError() {
        String msg = getString(R.string.empty_question_form);
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void setupFieldColor(InsideQaUi uiConfig) {
        binding.insideQaQuestionField.setTextColor(uiConfig.getTextDescriptionColor().getVal());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // onDismiss and onCancel do the same reset, clearing the shared showing flag and moving
        // focus to the arrow before handing over to the superclass.
        viewModel.setIsShowing(false);
        binding.insideQaArrow.requestFocus();
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        viewModel.setIsShowing(false);
        binding.insideQaArrow.requestFocus();
        super.onCancel(dialog);
    }

    @Override
    public void onDestroyView() {
        // Nulling the binding is the signal the pending transition listeners check before touching
        // views.
        binding = null;
        super.onDestroyView();
    }
}
