/*
 * Shows a full-screen, title-less dialog that asks the viewer whether to keep watching. The
 * continue button goes through the shared view model, while the exit button closes the activities
 * directly. The view model's exit event removes the app's tasks. The view model is scoped to the
 * host activity, so the fragment shares one instance with any caller that uses the same activity.
 */
package com.garrilin.streannott.stillwatching;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.databinding.FragmentStillWatchingBinding;

import java.util.List;

public class StillWatchingFragment extends DialogFragment {
    public static String TAG = StillWatchingFragment.class.getSimpleName();

    private StillWatchingViewModel viewModel;
    private FragmentStillWatchingBinding binding;

    @Override
    public void onResume() {
        super.onResume();
        // The window exists only once the dialog is shown, so sizing is done here. The transparent
        // background lets the layout's own background show, and MATCH_PARENT on both sides fills
        // the screen.
        android.view.Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android requires window features to be requested before the content view is set, so this
        // can't move to onResume.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel();
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(StillWatchingViewModel.class);
        // The Boolean is ignored, so both the true and false values posted after the stream-end
        // request lead to exiting. With the fragment as owner, events arrive only while it is at
        // least started.
        viewModel.exit.observe(this, aBoolean -> exitApp());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStillWatchingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupExitBtn();
        setupContinueBtn();
    }

    private void setupContinueBtn() {
        binding.btnContinueStillWatching.setOnClickListener(view -> viewModel.confirmContinueWatching());
    }

    private void setupExitBtn() {
        // Unlike exitApp, this path sends no stream-end request. It finishes this activity and
        // those below it in the task that share its affinity.
        binding.btnExitStillWatching.setOnClickListener(view -> requireActivity().finishAffinity());
    }

    public void exitApp() {
        // The Handler binds to the calling thread's Looper, which is the main thread when this is
        // reached from the LiveData observer. The work runs after the current dispatch finishes.
        new Handler().post(() -> {
            ActivityManager activityManager = (ActivityManager) AppController.getInstance().getSystemService(Activity.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> activityManagerList = activityManager.getAppTasks();

            for (ActivityManager.AppTask task : activityManagerList) {
                // Only tasks whose info carries a base intent with a component are removed; the
                // others are left alone.
                if (task.getTaskInfo() != null && task.getTaskInfo().baseIntent != null && task.getTaskInfo().baseIntent.getComponent() != null) {
                    task.finishAndRemoveTask();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the inflated views so the binding does not outlive them.
        binding = null;
        super.onDestroy();
    }
}
