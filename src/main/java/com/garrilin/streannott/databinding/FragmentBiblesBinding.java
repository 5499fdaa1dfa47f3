/*
 * Wraps the inflated fragment_bibles layout and exposes its root FrameLayout and twelve named
 * views as final fields: wrappers, text views, a progress bar, a scroll view and three
 * InstantAutoCompleteView entries. inflate builds the view tree, attaches it to the parent if
 * asked, and passes the root to bind. bind looks up the children one at a time in a fixed order.
 * It returns a binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException that carries the resource name of the first view it did not find.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;
import com.garrilin.streannott.bible.ui.InstantAutoCompleteView;

public final class FragmentBiblesBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object as bibleWrapper, because bind casts the root view
     * for both.
     */
    private final FrameLayout rootView;

    public final LinearLayout bibleBookChapterWrapper;
    public final TextView bibleChapterContentTv;
    public final ProgressBar bibleProgressIndicator;
    /**
     * bind does not find this view by ID; it stores the root view here, so this is the outer
     * FrameLayout of the layout and not a descendant.
     */
    public final FrameLayout bibleWrapper;
    public final TextView biblesErrorHeading;
    public final TextView biblesErrorRetry;
    public final LinearLayout biblesErrorWrapper;
    public final FrameLayout biblesProgressWrapper;
    public final FrameLayout biblesScrollWrapper;
    public final ScrollView scrollView2;
    public final InstantAutoCompleteView tvBibleBookEntry;
    public final InstantAutoCompleteView tvBibleChapterEntry;
    public final InstantAutoCompleteView tvBibleEntry;

    private FragmentBiblesBinding(FrameLayout rootView,
                                  LinearLayout bibleBookChapterWrapper,
                                  TextView bibleChapterContentTv,
                                  ProgressBar bibleProgressIndicator,
                                  FrameLayout bibleWrapper,
                                  TextView biblesErrorHeading,
                                  TextView biblesErrorRetry,
                                  LinearLayout biblesErrorWrapper,
                                  FrameLayout biblesProgressWrapper,
                                  FrameLayout biblesScrollWrapper,
                                  ScrollView scrollView2,
                                  InstantAutoCompleteView tvBibleBookEntry,
                                  InstantAutoCompleteView tvBibleChapterEntry,
                                  InstantAutoCompleteView tvBibleEntry) {
        this.rootView = rootView;
        this.bibleBookChapterWrapper = bibleBookChapterWrapper;
        this.bibleChapterContentTv = bibleChapterContentTv;
        this.bibleProgressIndicator = bibleProgressIndicator;
        this.bibleWrapper = bibleWrapper;
        this.biblesErrorHeading = biblesErrorHeading;
        this.biblesErrorRetry = biblesErrorRetry;
        this.biblesErrorWrapper = biblesErrorWrapper;
        this.biblesProgressWrapper = biblesProgressWrapper;
        this.biblesScrollWrapper = biblesScrollWrapper;
        this.scrollView2 = scrollView2;
        this.tvBibleBookEntry = tvBibleBookEntry;
        this.tvBibleChapterEntry = tvBibleChapterEntry;
        this.tvBibleEntry = tvBibleEntry;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates with no parent, so the root takes no layout params from a container and stays
     * detached.
     */
    public static FragmentBiblesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBiblesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies layout params; the next step does the attaching.
        View root = inflater.inflate(R.layout.fragment_bibles, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, as long as its root is a FrameLayout that contains
     * every required ID.
     */
    public static FragmentBiblesBinding bind(View rootView) {

        // Set before each lookup, so after a findViewById returns null it still holds that ID, and
        // the exception below can name it.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null. For example, if the first
            // three views and the error heading are found but bibles_error_retry is not, id ends
            // as R.id.bibles_error_retry and the later views are never searched for.
            id = R.id.bible_book_chapter_wrapper;
            LinearLayout bibleBookChapterWrapper = rootView.findViewById(id);
            if (bibleBookChapterWrapper != null) {
                id = R.id.bible_chapter_content_tv;
                TextView bibleChapterContentTv = rootView.findViewById(id);
                if (bibleChapterContentTv != null) {
                    id = R.id.bible_progress_indicator;
                    ProgressBar bibleProgressIndicator = rootView.findViewById(id);
                    if (bibleProgressIndicator != null) {
                        // The root is cast only after the first three lookups succeed. A root that
                        // is not a FrameLayout throws ClassCastException here, but a missing
                        // earlier view produces the NullPointerException first.
                        FrameLayout bibleWrapper = (FrameLayout) rootView;
                        id = R.id.bibles_error_heading;
                        TextView biblesErrorHeading = rootView.findViewById(id);
                        if (biblesErrorHeading != null) {
                            id = R.id.bibles_error_retry;
                            TextView biblesErrorRetry = rootView.findViewById(id);
                            if (biblesErrorRetry != null) {
                                id = R.id.bibles_error_wrapper;
                                LinearLayout biblesErrorWrapper = rootView.findViewById(id);
                                if (biblesErrorWrapper != null) {
                                    id = R.id.bibles_progress_wrapper;
                                    FrameLayout biblesProgressWrapper = rootView.findViewById(id);
                                    if (biblesProgressWrapper != null) {
                                        id = R.id.bibles_scroll_wrapper;
                                        FrameLayout biblesScrollWrapper = rootView.findViewById(id);
                                        if (biblesScrollWrapper != null) {
                                            id = R.id.scrollView2;
                                            ScrollView scrollView2 = rootView.findViewById(id);
                                            if (scrollView2 != null) {
                                                id = R.id.tvBibleBookEntry;
                                                InstantAutoCompleteView tvBibleBookEntry = rootView.findViewById(id);
                                                if (tvBibleBookEntry != null) {
                                                    id = R.id.tvBibleChapterEntry;
                                                    InstantAutoCompleteView tvBibleChapterEntry = rootView.findViewById(id);
                                                    if (tvBibleChapterEntry != null) {
                                                        id = R.id.tvBibleEntry;
                                                        InstantAutoCompleteView tvBibleEntry = rootView.findViewById(id);
                                                        if (tvBibleEntry != null) {
                                                            // Every constructor argument is non-null at this
                                                            // point, because each one was checked on the way in.
                                                            return new FragmentBiblesBinding((FrameLayout) rootView,
                                                                    bibleBookChapterWrapper,
                                                                    bibleChapterContentTv,
                                                                    bibleProgressIndicator,
                                                                    bibleWrapper,
                                                                    biblesErrorHeading,
                                                                    biblesErrorRetry,
                                                                    biblesErrorWrapper,
                                                                    biblesProgressWrapper,
                                                                    biblesScrollWrapper,
                                                                    scrollView2,
                                                                    tvBibleBookEntry,
                                                                    tvBibleChapterEntry,
                                                                    tvBibleEntry);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only by falling out of the labelled block after a failed check, because the
        // success path returns from inside it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
