/*
 * Compound input view that inflates its own layout through a generated view binding and wraps a
 * labelled text field with an end icon. Each constructor calls init, which inflates the binding
 * attached to this view and then reads styled XML attributes to set the label, hint, background,
 * password toggle and colours. The remaining public methods forward to the bound label, input
 * layout and edit text, and addTextListener bridges text edits to a single callback.
 */
package com.garrilin.streannott.util.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilin.streannott.R;
import com.garrilin.streannott.databinding.ViewTextInputFieldBinding;

public class TextInputField extends FrameLayout {

    private ViewTextInputFieldBinding binding;

    private TextListener listener;

    public TextInputField(@NonNull Context context) {
        super(context);
        init(null);
    }

    public TextInputField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextInputField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TextInputField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The binding must exist before setAttributes runs, because that method writes into its
        // views; passing true adds the inflated layout as this frame's child.
        binding = ViewTextInputFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ViewInputFieldAttr,
                0,
                0
        );

        // Declared outside the try so the finally block can apply them; if a read throws, whatever
        // was read so far is still applied before the exception propagates.
        String labelText = null;
        String hintText = null;
        boolean editable = false;
        Drawable background = null;
        int textColor = 0;
        try {
            // Indices into R.styleable.ViewInputFieldAttr
            labelText = typedArray.getString(6);
            editable = typedArray.getBoolean(7, false);
            hintText = typedArray.getString(3);
            background = typedArray.getDrawable(0);
            // Falls back to the white colour resource when the attribute is not set.
            textColor = typedArray.getColor(5, getResources().getColor(R.color.white));
        } finally {
            // Recycled before the views are updated; the values were already copied into locals,
            // so the array is no longer needed.
            typedArray.recycle();
            if (!TextUtils.isEmpty(labelText)) {
                binding.label.setText(labelText);
            } else {
                binding.label.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(hintText)) {
                binding.et.setHint(hintText);
            }

            if (background != null) {
                binding.et.setBackground(background);
            }

            // The editable flag drives password mode: true enables the visibility toggle, shows
            // the end icon and masks the text, while false removes the end icon drawable.
            binding.input.setPasswordVisibilityToggleEnabled(editable);
            binding.input.setEndIconVisible(editable);
            if (editable) {
                binding.et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            if (!editable) {
                binding.input.setEndIconDrawable(null);
            }

            // This colour tints the label and end icon only; the edit text's own text and hint
            // colours change only through setFieldTextColor.
            binding.label.setTextColor(textColor);
            binding.input.setEndIconTintList(ColorStateList.valueOf(textColor));
        }
    }

    public void setInputType(int inputType) {
        binding.et.setInputType(inputType);
    }

    public void setFieldTextColor(int fieldTextColor) {
        binding.et.setTextColor(fieldTextColor);
        binding.et.setHintTextColor(fieldTextColor);
        binding.input.setEndIconTintList(ColorStateList.valueOf(fieldTextColor));
    }

    public void setHint(String hintText) {
        binding.et.setHint(hintText);
    }

    public void setBackgroundTint(@ColorInt int tintColor) {
        binding.et.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }

    public void setError(String errorText) {
        binding.input.setErrorEnabled(true);
        binding.input.setError(errorText);
        // Sets the error icon only when the password toggle is off; with the toggle on, no error
        // icon is set here.
        if (!binding.input.isPasswordVisibilityToggleEnabled()) {
            binding.input.setErrorIconDrawable(R.drawable.ic_baseline_error_24);
        }
    }

    public void clearError() {
        // Turning off error mode and clearing the icon undoes both changes made by setError.
        binding.input.setErrorEnabled(false);
        binding.input.setErrorIconDrawable(null);
    }

    public void setText(String text) {
        binding.et.setText(text);
    }

    public String getText() {
        return binding.et.getText().toString();
    }

    public void enableCredentialsAutofill(boolean enableAutofill) {
        binding.et.enableCredentialAutofill(enableAutofill);
    }

    public void addTextListener(TextListener textListener) {
        // Only the first listener is kept and later calls do nothing, because the watcher is
        // attached once; it calls the captured textListener parameter rather than the field.
        if (listener == null) {
            this.listener = textListener;
            binding.et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Fires on every edit with the full current text, not just the changed range.
                    textListener.onTextChanged(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    public interface TextListener {
        void onTextChanged(String changedText);
    }

}
