/*
 * An edit text that keeps autofill off unless credential autofill is turned on. Only on API 26 and
 * above does the flag change what getAutofillType reports.
 */
package com.garrilin.streannott.util;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    public boolean isCredentialAutofillEnabled = false;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getAutofillType() {
        // When the flag is false on API 26+, AUTOFILL_TYPE_NONE is returned so the system offers
        // no autofill for this field.
        if (isCredentialAutofillEnabled) {
            return super.getAutofillType();
        } else if (Build.VERSION.SDK_INT >= 26) {
            return AUTOFILL_TYPE_NONE;
        } else {
            return super.getAutofillType();
        }
    }

    public void enableCredentialAutofill(boolean isEnabled) {
        // On older APIs the flag is left unchanged; getAutofillType uses the parent's value there
        // either way.
        if (Build.VERSION.SDK_INT >= 26) {
            isCredentialAutofillEnabled = isEnabled;
        }
    }
}
