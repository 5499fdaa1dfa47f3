/*
 * Shows the three-level Bible picker (bible, book and chapter dropdowns) and the chosen chapter's
 * text, driven by a BiblesViewModel. onViewCreated reads the mode and colour arguments first,
 * because field behaviour and colours depend on them, then wires the view model, the listeners and
 * three LiveData observers. Each time bibleConfig emits, every dropdown is refilled and its
 * selection is shown as the hint with the typed text cleared. Picking an item passes it to the
 * view model instead of changing the views directly. The binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.garrilin.streannott.bible.ui;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.bible.BibleConstants;
import com.garrilin.streannott.bible.BiblesRepository;
import com.garrilin.streannott.bible.api.BibleApi;
import com.garrilin.streannott.bible.model.BibleBookDTO;
import com.garrilin.streannott.bible.model.BibleChapterContentDTO;
import com.garrilin.streannott.bible.model.BibleChapterDTO;
import com.garrilin.streannott.bible.model.BibleDTO;
import com.garrilin.streannott.databinding.FragmentBiblesBinding;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BibleFragment extends Fragment {

    /**
     * Bundle keys that getInstance uses to store, and setupArguments uses to read back, the mode
     * and colour scheme.
     */
    private static String ARG_TYPE = "type";
    private static String ARG_COLORS = "colors";

    private FragmentBiblesBinding binding;
    /**
     * Defaults used when the fragment has no arguments or a key is missing.
     */
    private BibleConstants.TYPE type = BibleConstants.TYPE.FULL;
    private BibleConstants.COLORSCHEME colors = BibleConstants.COLORSCHEME.LIGHT;
    /**
     * Created on the first config and reused afterwards, so later configs only swap the adapter
     * contents.
     */
    private ArrayAdapter<BibleDTO> bibleAdapter;
    private ArrayAdapter<BibleBookDTO> bookAdapter;
    private ArrayAdapter<BibleChapterDTO> chapterAdapter;

    private BiblesViewModel viewModel;

    /**
     * Fragments need a public empty constructor so the framework can recreate them, which is why
     * settings travel in the arguments bundle.
     */
    public BibleFragment() {}

    /**
     * The enums are stored as Serializable values, so they survive recreation along with the
     * arguments bundle.
     */
    public static BibleFragment getInstance(BibleConstants.TYPE type, BibleConstants.COLORSCHEME colorScheme) {
        BibleFragment fragment = new BibleFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putSerializable(ARG_COLORS, colorScheme);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBiblesBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be read before the next two calls, which branch on type and colors.
        setupArguments();
        setFieldsSelectivity();
        setupColorScheme();
        // The view model must exist before the observe calls below, which read its LiveData fields
        // at once.
        setupViewModel();
        setupErrorView();
        setupBibleClickListener();
        setupBookClickListener();
        setupChapterClickListener();
        observeBibleConfig();
        observeLoadingState();
        observeInitialFetchError();
    }

    public void setupArguments() {
        if (getArguments() != null) {
            Bundle args = getArguments();

            // Each value is applied only if present, so a missing key keeps the field default.
            if (args.getSerializable(ARG_TYPE) != null) {
                type = (BibleConstants.TYPE) args.getSerializable(ARG_TYPE);
            }

            if (args.getSerializable(ARG_COLORS) != null) {
                colors = (BibleConstants.COLORSCHEME) args.getSerializable(ARG_COLORS);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on. Observers registered with the view lifecycle owner are removed when the view is
        // destroyed.
        binding = null;
        super.onDestroyView();
    }

    public void setupViewModel() {
        // Each call replaces the repository's static instance. ViewModelProvider only calls the
        // factory when no BiblesViewModel is stored for this fragment yet, and otherwise returns
        // the existing one.
        BiblesRepository repository = BiblesRepository.createRepository(BibleApi.getInstance());

        ViewModelProvider provider = new ViewModelProvider(this, new BiblesViewModel.Factory(repository));
        viewModel = provider.get(BiblesViewModel.class);
    }

    private void observeBibleConfig() {
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // resume for a new view.
        viewModel.bibleConfig.observe(getViewLifecycleOwner(), config -> {
           Logger.log(BibleConstants.TAG,  "initial bible config");

           setupBiblesDropdown(config.getBibles());
           setupBiblesSelection(config.getSelectedBible());
           // Dropdown heights are recomputed on every config, after the bible list is in place.
           setupDropdownDisplay();

           // Books and chapters are refilled even when their lists are null, which empties their
           // dropdowns.
           setupBooksDropdown(config.getBooks());
           setupBookSelection(config.getSelectedBook());

           setupChaptersDropdown(config.getChapters());
           setupChapterSelection(config.getSelectedChapter());

           // The chapter text is replaced on every emission, and is emptied when content is null.
           setupChapterContent(config.getContent());
        });
    }

    private void observeLoadingState() {
        viewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            // The progress overlay is shown only while the view model reports loading.
            if (isLoading) {
                binding.biblesProgressWrapper.setVisibility(View.VISIBLE);
            } else {
                binding.biblesProgressWrapper.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Observe whether initial configuration has finished successfully or has failed
     */
    private void observeInitialFetchError() {
        viewModel.initialError.observe(getViewLifecycleOwner(), hasError -> {
            // The error overlay carries the retry control set up in setupErrorView.
            if (hasError) {
                binding.biblesErrorWrapper.setVisibility(View.VISIBLE);
            } else {
                binding.biblesErrorWrapper.setVisibility(View.GONE);
            }
        });
    }

    private void setupBibleClickListener() {
        binding.tvBibleEntry.setOnClickListener(v -> {
            // Tapping opens the list without typing, but only once an adapter exists, meaning
            // after the first config has arrived.
            if (binding.tvBibleEntry.getAdapter() != null) {
                binding.tvBibleEntry.showDropDown();
            }
        });
        binding.tvBibleEntry.setOnItemClickListener((parent, view, position, id) -> {
            // The item is read from the view's adapter, not from the original list, so the
            // position still matches when filtering has narrowed the shown items.
            BibleDTO bible = (BibleDTO) binding.tvBibleEntry.getAdapter().getItem(position);
            viewModel.updateBibleSelection(bible);
        });
    }

    private void setupChapterClickListener() {
        binding.tvBibleChapterEntry.setOnClickListener(v -> {
            if (binding.tvBibleChapterEntry.getAdapter() != null) {
                binding.tvBibleChapterEntry.showDropDown();
            }
        });
        binding.tvBibleChapterEntry.setOnItemClickListener((parent, view, position, id) -> {
            selectChapter(position);
        });
    }

    private void setupBookClickListener() {
        binding.tvBibleBookEntry.setOnClickListener(v -> {
            // The book and chapter fields follow the same tap-to-open and pick-to-forward pattern
            // as the bible field.
            if (binding.tvBibleBookEntry.getAdapter() != null) {
                binding.tvBibleBookEntry.showDropDown();
            }
        });
        binding.tvBibleBookEntry.setOnItemClickListener((parent, view, position, id) -> {
            BibleBookDTO book = (BibleBookDTO) binding.tvBibleBookEntry.getAdapter().getItem(position);
            viewModel.updateBookSelection(book);
        });
    }

    private void setupErrorView() {
        // Both error texts are underlined by adding the flag to the existing paint flags rather
        // than replacing them.
        binding.biblesErrorHeading.setPaintFlags(binding.biblesErrorHeading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.biblesErrorRetry.setPaintFlags(binding.biblesErrorRetry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.biblesErrorRetry.setOnClickListener(v -> {
            // Retry reruns the view model's initial configuration request.
            viewModel.getInitialBibleConfiguration();
        });
    }

    private void setupColorScheme() {
        int backgroundColor;
        int foregroundColor;

        // DARK also swaps the scroll wrapper's background drawable, while LIGHT keeps the layout's
        // own.
        switch (colors) {
            case DARK:
                backgroundColor = Color.parseColor("#000000");
                foregroundColor = Color.parseColor("#ffffff");

                binding.biblesScrollWrapper.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.searchable_dropdown_background));
                break;

            case LIGHT:
            default:
                backgroundColor = Color.parseColor("#ffffff");
                foregroundColor = Color.parseColor("#000000");
                break;
        }
        // The same colours go to the page wrapper, the progress overlay and the spinner tint, so
        // the overlay matches the page.
        binding.bibleWrapper.setBackgroundColor(backgroundColor);
        binding.biblesProgressWrapper.setBackgroundColor(backgroundColor);
        binding.bibleProgressIndicator.setIndeterminateTintList(ColorStateList.valueOf(foregroundColor));
    }

    private void setupDropdownDisplay() {
        // Only SPLIT mode limits dropdown heights; FULL keeps the layout's values.
        if (type == BibleConstants.TYPE.SPLIT) {
            int orientation = requireActivity().getResources().getConfiguration().orientation;

            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                case Configuration.ORIENTATION_UNDEFINED:
                    // Heights are taken from the whole display: a display 1920 px tall gives the
                    // bibles list 640 px and the book and chapter lists 320 px each.
                    DisplayMetrics metrics = new DisplayMetrics();
                    requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    int h = metrics.heightPixels;

                    binding.tvBibleEntry.setDropDownHeight(h/3);
                    binding.tvBibleBookEntry.setDropDownHeight(h/6);
                    binding.tvBibleChapterEntry.setDropDownHeight(h/6);
                    break;

                case Configuration.ORIENTATION_LANDSCAPE:
                default:
                    // In landscape, or with an unrecognised orientation, the lists size to their
                    // content.
                    binding.tvBibleEntry.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    binding.tvBibleBookEntry.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    binding.tvBibleChapterEntry.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    break;
            }
        }
    }

    private void setFieldsSelectivity() {
        // FULL lets the user type to filter a list. SPLIT turns the fields into tap-only pickers
        // by suppressing the soft keyboard and setting a null input type.
        switch (type) {
            case FULL:
                binding.tvBibleEntry.setShowSoftInputOnFocus(true);
                binding.tvBibleBookEntry.setShowSoftInputOnFocus(true);
                binding.tvBibleChapterEntry.setShowSoftInputOnFocus(true);
                break;

            case SPLIT:
                binding.tvBibleEntry.setShowSoftInputOnFocus(false);
                binding.tvBibleEntry.setInputType(InputType.TYPE_NULL);
                binding.tvBibleBookEntry.setShowSoftInputOnFocus(false);
                binding.tvBibleBookEntry.setInputType(InputType.TYPE_NULL);
                binding.tvBibleChapterEntry.setShowSoftInputOnFocus(false);
                binding.tvBibleChapterEntry.setInputType(InputType.TYPE_NULL);
                break;
        }
    }

    /* Full Bible controls setup ----------------------------------------------------------------------------------------------------- */
    public void setupBiblesDropdown(List<BibleDTO> bibles) {
        // The first call creates the adapter and later calls clear and refill that same adapter,
        // with a null list treated as empty. ArrayAdapter keeps the list given to its constructor
        // as its backing store, so later clear and addAll calls change that first list.
        if (bibleAdapter == null) {
            bibleAdapter = new ArrayAdapter<BibleDTO>(
                    requireContext(),
                    R.layout.searchable_dropdown_item_sugesstion,
                    bibles == null ? new ArrayList<>() : bibles
            );

            binding.tvBibleEntry.setAdapter(bibleAdapter);
        } else {
            bibleAdapter.clear();
            bibleAdapter.addAll(bibles == null ? new ArrayList<>() : bibles);
            bibleAdapter.notifyDataSetChanged();
        }
    }

    private void setupBiblesSelection(BibleDTO selectedBible) {
        // The selection is shown as a hint rather than as text, so the field stays empty for
        // filtering. When there is no named selection, a generic label is used.
        if (selectedBible != null && !TextUtils.isEmpty(selectedBible.getName())) {
            binding.tvBibleEntry.setHint(selectedBible.getName());
        } else {
            binding.tvBibleEntry.setHint(getString(R.string.bibles));
        }
        // Clearing the text, closing the list and dropping focus resets the field after every
        // config update.
        binding.tvBibleEntry.setText(null);
        binding.tvBibleEntry.dismissDropDown();
        binding.tvBibleEntry.clearFocus();

        // Only the bible step hides the keyboard. It runs first in each config update, so the book
        // and chapter steps rely on it.
        Helper.hideKeyboard(requireContext(), binding.bibleWrapper);
    }

    public void setupBooksDropdown(List<BibleBookDTO> books) {
        // Same create-once, refill-later pattern as the bible adapter.
        if (bookAdapter == null) {
            bookAdapter = new ArrayAdapter<BibleBookDTO>(
                    requireContext(),
                    R.layout.searchable_dropdown_item_sugesstion,
                    books == null ? new ArrayList<>() : books
            );

            binding.tvBibleBookEntry.setAdapter(bookAdapter);
        } else {
            bookAdapter.clear();
            bookAdapter.addAll(books == null ? new ArrayList<>() : books);
            bookAdapter.notifyDataSetChanged();
        }
    }

    private void setupBookSelection(BibleBookDTO selectedBook) {
        if (selectedBook != null && !TextUtils.isEmpty(selectedBook.getName())) {
            binding.tvBibleBookEntry.setHint(selectedBook.getName());
        } else {
            binding.tvBibleBookEntry.setHint(getString(R.string.books));
        }
        binding.tvBibleBookEntry.setText(null);
        binding.tvBibleBookEntry.dismissDropDown();
        binding.tvBibleBookEntry.clearFocus();
    }

    public void setupChaptersDropdown(List<BibleChapterDTO> chapters) {
        // Same create-once, refill-later pattern as the bible adapter.
        if (chapterAdapter == null) {
            chapterAdapter = new ArrayAdapter<BibleChapterDTO>(
                    requireContext(),
                    R.layout.searchable_dropdown_item_sugesstion,
                    chapters == null ? new ArrayList<>() : chapters
            );

            binding.tvBibleChapterEntry.setAdapter(chapterAdapter);
        } else {
            chapterAdapter.clear();
            chapterAdapter.addAll(chapters == null ? new ArrayList<>() : chapters);
            chapterAdapter.notifyDataSetChanged();
        }
    }

    private void setupChapterSelection(BibleChapterDTO selectedChapter) {
        // Chapters use the public reference field, the same text their toString shows in the list.
        if (selectedChapter != null && !TextUtils.isEmpty(selectedChapter.reference)) {
            binding.tvBibleChapterEntry.setHint(selectedChapter.reference);
        } else {
            binding.tvBibleChapterEntry.setHint(getString(R.string.chapters));
        }
        binding.tvBibleChapterEntry.setText(null);
        binding.tvBibleChapterEntry.dismissDropDown();
        binding.tvBibleChapterEntry.clearFocus();
    }

    private void selectChapter(int position) {
        BibleChapterDTO chapter = (BibleChapterDTO) binding.tvBibleChapterEntry.getAdapter().getItem(position);
        viewModel.updateChapterSelection(chapter);
    }

    private void setupChapterContent(BibleChapterContentDTO content) {
        // A null content also clears the view, so text from a previous chapter is never left on
        // screen.
        if (content != null) {
            try {
                // The content is HTML. Only its plain text is shown and the markup is dropped. If
                // conversion throws, the text view is emptied.
                String chapter = Html.fromHtml(content.getContent()).toString();
                binding.bibleChapterContentTv.setText(chapter);
            } catch (Exception e) {
                Logger.log(BibleConstants.TAG, "chapter content conversion failed");
                binding.bibleChapterContentTv.setText("");
            }
        } else {
            binding.bibleChapterContentTv.setText("");
        }
    }

}
