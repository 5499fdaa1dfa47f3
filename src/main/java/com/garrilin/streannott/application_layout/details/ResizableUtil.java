package com.garrilin.streannott.application_layout.details;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Collapses a long text to a number of lines with an "expand" link after it, and expands it back
 * with a "collapse" link.
 */
public class ResizableUtil {

    /**
     * The text the view holds now is taken as the full text. With viewMore it is cut to maxLines
     * once the view is laid out (nothing changes when it fits); without, the full text shows with
     * the collapse link.
     */
    public static void makeTextViewResizable(TextView textView, int maxLines, String expandText,
                                             String collapseText, boolean viewMore, String linkColorHex) {
        CharSequence fullText = textView.getText();
        textView.post(() -> apply(textView, fullText, maxLines, expandText, collapseText, viewMore, linkColorHex));
    }

    private static void apply(TextView textView, CharSequence fullText, int maxLines, String expandText,
                              String collapseText, boolean viewMore, String linkColorHex) {
        CharSequence shown = fullText;
        String link = collapseText;
        if (viewMore) {
            if (textView.getLayout() == null || textView.getLineCount() <= maxLines) {
                return;
            }
            int end = textView.getLayout().getLineEnd(maxLines - 1);
            shown = fullText.subSequence(0, Math.max(0, Math.min(fullText.length(), end) - expandText.length() - 1));
            link = expandText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(shown).append(link);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                textView.setText(fullText);
                if (viewMore) {
                    apply(textView, fullText, maxLines, expandText, collapseText, false, linkColorHex);
                } else {
                    makeTextViewResizable(textView, maxLines, expandText, collapseText, true, linkColorHex);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setUnderlineText(false);
                paint.setColor(Color.parseColor(linkColorHex));
            }
        }, shown.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
