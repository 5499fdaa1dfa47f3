/*
 * Extends the AppCompat spinner so that choosing the already selected item still reaches the
 * item-selected listener, and so that taps can be reported through its own events listener. Both
 * setSelection overloads run processSelection before delegating to the superclass. Installing an
 * item-selected listener first resets the selection to position 0.
 */
package com.garrilin.streannott.util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

public class FixedSpinner extends AppCompatSpinner {
    private OnSpinnerEventsListener mListener;

    public FixedSpinner(Context pContext) {
        super(pContext);
    }

    public FixedSpinner(Context pContext, int pMode) {
        super(pContext, pMode);
    }

    public FixedSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FixedSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    // Notifies the listener even when the already selected item is chosen again
    private void processSelection(int position) {
        // Compared before the superclass updates the selection, so this is true only when the
        // requested position equals the current one; a different position is left to the
        // superclass to report.
        boolean selected = (position == getSelectedItemPosition());
        AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();

        if (selected && (listener != null)) {
            listener.onItemSelected( this, getSelectedView(),
                    position, getSelectedItemId() );
        }
    }

    @Override
    public boolean performClick() {
        if (mListener != null) {
            // Reports the tap before the superclass handles the click.
            mListener.onSpinnerClicked(this);
        }
        return super.performClick();
    }

    @Override
    public void setSelection(int position) {
        processSelection(position);
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        processSelection(position);
        super.setSelection(position, animate);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        // The reset runs while the previous listener is still installed, so processSelection can
        // reach only that previous listener, or none, and never the one being set here.
        setSelection(0, false);
        super.setOnItemSelectedListener(listener);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener pListener){
        mListener = pListener;
    }

    public interface OnSpinnerEventsListener{
        void onSpinnerClicked(FixedSpinner pSpinner);
    }
}
