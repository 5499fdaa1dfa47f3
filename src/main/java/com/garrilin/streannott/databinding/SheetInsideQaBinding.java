/*
 * Exposes the nine views of the sheet_inside_qa layout under a LinearLayout root. These are an
 * arrow image, a back button frame and its text, a title, a description, a question field with its
 * wrapper, a success text and a send text. Inflating goes through inflate, which delegates to
 * bind. bind checks every id before the private constructor runs, so callers can use every public
 * field without null checks. The fields are final, so one binding stays tied to the view tree it
 * was built from.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class SheetInsideQaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView insideQaArrow;

    @NonNull
    public final FrameLayout insideQaBackBtn;

    @NonNull
    public final TextView insideQaBackBtnTv;

    @NonNull
    public final TextView insideQaDescription;

    @NonNull
    public final EditText insideQaQuestionField;

    @NonNull
    public final LinearLayout insideQaQuestionFieldWrapper;

    @NonNull
    public final TextView insideQaQuestionSuccess;

    @NonNull
    public final TextView insideQaSendBtn;

    @NonNull
    public final TextView insideQaTitle;

    private SheetInsideQaBinding(@NonNull LinearLayout rootView, @NonNull ImageView insideQaArrow,
                                 @NonNull FrameLayout insideQaBackBtn, @NonNull TextView insideQaBackBtnTv,
                                 @NonNull TextView insideQaDescription, @NonNull EditText insideQaQuestionField,
                                 @NonNull LinearLayout insideQaQuestionFieldWrapper,
                                 @NonNull TextView insideQaQuestionSuccess, @NonNull TextView insideQaSendBtn,
                                 @NonNull TextView insideQaTitle) {
        this.rootView = rootView;
        this.insideQaArrow = insideQaArrow;
        this.insideQaBackBtn = insideQaBackBtn;
        this.insideQaBackBtnTv = insideQaBackBtnTv;
        this.insideQaDescription = insideQaDescription;
        this.insideQaQuestionField = insideQaQuestionField;
        this.insideQaQuestionFieldWrapper = insideQaQuestionFieldWrapper;
        this.insideQaQuestionSuccess = insideQaQuestionSuccess;
        this.insideQaSendBtn = insideQaSendBtn;
        this.insideQaTitle = insideQaTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetInsideQaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no parent layout parameters and is left detached. The
        // caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetInsideQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing false here and calling addView separately means the returned root is always the
        // inflated layout itself, not the parent. That keeps the cast in bind valid whether or not
        // the view is attached.
        View root = inflater.inflate(R.layout.sheet_inside_qa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetInsideQaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup overwrites id before searching, so on failure id is the first missing view.
        // For example, if the first four views exist but inside_qa_question_field does not, the
        // loop stops there with id equal to R.id.inside_qa_question_field. The later five ids are
        // never searched.
        missingId: {
            id = R.id.inside_qa_arrow;
            ImageView insideQaArrow = rootView.findViewById(id);
            if (insideQaArrow == null) {
                break missingId;
            }

            id = R.id.inside_qa_back_btn;
            FrameLayout insideQaBackBtn = rootView.findViewById(id);
            if (insideQaBackBtn == null) {
                break missingId;
            }

            id = R.id.inside_qa_back_btn_tv;
            TextView insideQaBackBtnTv = rootView.findViewById(id);
            if (insideQaBackBtnTv == null) {
                break missingId;
            }

            id = R.id.inside_qa_description;
            TextView insideQaDescription = rootView.findViewById(id);
            if (insideQaDescription == null) {
                break missingId;
            }

            id = R.id.inside_qa_question_field;
            // findViewById searches rootView and its whole subtree. Its generic result is cast to
            // EditText on assignment, so a view with this id but of another type throws
            // ClassCastException, not the missing-view exception.
            EditText insideQaQuestionField = rootView.findViewById(id);
            if (insideQaQuestionField == null) {
                break missingId;
            }

            id = R.id.inside_qa_question_field_wrapper;
            LinearLayout insideQaQuestionFieldWrapper = rootView.findViewById(id);
            if (insideQaQuestionFieldWrapper == null) {
                break missingId;
            }

            id = R.id.inside_qa_question_success;
            TextView insideQaQuestionSuccess = rootView.findViewById(id);
            if (insideQaQuestionSuccess == null) {
                break missingId;
            }

            id = R.id.inside_qa_send_btn;
            TextView insideQaSendBtn = rootView.findViewById(id);
            if (insideQaSendBtn == null) {
                break missingId;
            }

            id = R.id.inside_qa_title;
            TextView insideQaTitle = rootView.findViewById(id);
            if (insideQaTitle == null) {
                break missingId;
            }

            // Only reached when all nine lookups succeeded. The root cast throws
            // ClassCastException if the layout's top view is not a LinearLayout.
            return new SheetInsideQaBinding((LinearLayout) rootView, insideQaArrow, insideQaBackBtn, insideQaBackBtnTv,
                    insideQaDescription, insideQaQuestionField, insideQaQuestionFieldWrapper,
                    insideQaQuestionSuccess, insideQaSendBtn, insideQaTitle);
        }
        // getResourceName gives the full package:type/entry name of the id, so the message
        // identifies exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
