/*
 * Shows a list of purchase links over a blurred snapshot of the activity's content, driven by a
 * PurchaseLinksViewModel shared at activity scope. The observer registered in onCreate rebuilds
 * the RecyclerView each time purchaseLinksState emits. A tapped link arrives through onClick and
 * opens the URL with a viewing intent. A tap on the background asks the view model to hide the
 * links.
 */
package com.garrilin.streannott.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.adapter.recycler.PurchaseLinksAdapter;
import com.garrilin.streannott.databinding.FragmentPurchaseLinkBinding;
import com.garrilin.streannott.interfaces.PurchaseLinksListener;
import com.garrilin.streannott.model.content.PurchaseLink;
import com.garrilin.streannott.util.BlurBuilder;
import com.garrilin.streannott.util.SnackAlerts;
import com.garrilin.streannott.view_models.PurchaseLinksViewModel;

import java.util.List;

public class PurchaseLinksFragment extends Fragment implements PurchaseLinksListener {

    public static String TAG = PurchaseLinksFragment.class.getSimpleName();

    private FragmentPurchaseLinkBinding binding;

    private PurchaseLinksViewModel viewModel;

    public PurchaseLinksFragment() {

    }

    public static PurchaseLinksFragment newInstance() {
        // The fragment reads no arguments, so the bundle stays empty.
        Bundle args = new Bundle();

        PurchaseLinksFragment fragment = new PurchaseLinksFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentPurchaseLinkBinding.inflate(inflater);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupBackground();
    }

    private void setupViewModel() {
        // Activity scope gives this fragment the same view model instance as the rest of the
        // activity that sets the links.
        this.viewModel = new ViewModelProvider(requireActivity()).get(PurchaseLinksViewModel.class);
        this.viewModel.purchaseLinksState.observe(this, this::setupList);
    }

    private void setupList(List<PurchaseLink> purchaseLinks) {
        // Each emission builds a new adapter and layout manager, so the list is replaced as a
        // whole and not updated item by item.
        PurchaseLinksAdapter adapter = new PurchaseLinksAdapter(purchaseLinks, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL,false);
        this.binding.purchaseLinkRv.setLayoutManager(layoutManager);
        this.binding.purchaseLinkRv.setAdapter(adapter);
    }

    private void setupBackground() {
        // Blurs the activity's content view with the given overlay colour, so the links appear
        // over a frosted copy of the screen beneath.
        Bitmap bitmap = BlurBuilder.blur(requireActivity().findViewById(android.R.id.content), requireActivity().getWindowManager(), "#BF000000");
        BitmapDrawable blurredBm = new BitmapDrawable(getResources(), bitmap);

        binding.purchaseLinkContainer.setBackground(blurredBm);
        // Tapping outside the list turns off showLinks in the view model; this fragment does not
        // remove itself.
        binding.purchaseLinkContainer.setOnClickListener(v -> viewModel.setShowLinks(false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onClick(String url) {
        try{
            // ACTION_VIEW lets the system choose an app for the parsed URL.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getContext().startActivity(intent);

        }catch (Exception e){
            // Any exception, such as ActivityNotFoundException when no app can open the link, ends
            // in a generic error snack.
            SnackAlerts.show(requireActivity(), getString(R.string.error));
        }
    }
}
