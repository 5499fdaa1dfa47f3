// Stand-in for the TextDrawable library (com.amulyakhare:com.amulyakhare.textdrawable), not the real one:
// no registry here serves it. A rectangle or circle of one colour with the given text (initials) drawn
// centred on it, configured through the same builder calls.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws a circle or rectangle filled with one colour, with the text centred on it in a paint set
 * up by the builder; unlike the TextDrawable library, this stub's builder has no border option
 * (withBorder) and no rounded-rectangle shape (buildRoundRect).
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mText;
    private final int mWidth;
    private final int mHeight;
    private final int mFontSize;

    private TextDrawable(Builder builder, Shape shape, String text, int color) {
        super(shape);
        getPaint().setColor(color);
        mText = builder.mToUpperCase ? text.toUpperCase() : text;
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
        mFontSize = builder.mFontSize;
        mTextPaint.setColor(builder.mTextColor);
        mTextPaint.setTypeface(Typeface.create(builder.mFont, builder.mBold ? Typeface.BOLD : Typeface.NORMAL));
        mTextPaint.setFakeBoldText(builder.mBold);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        int w = mWidth < 0 ? r.width() : mWidth;
        int h = mHeight < 0 ? r.height() : mHeight;
        mTextPaint.setTextSize(mFontSize < 0 ? Math.min(w, h) / 2F : mFontSize);
        float y = r.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, r.exactCenterX(), y, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    public interface IConfigBuilder {
        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder textColor(int color);

        IConfigBuilder useFont(Typeface font);

        IConfigBuilder fontSize(int size);

        IConfigBuilder bold();

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRect(String text, int color);

        TextDrawable buildRound(String text, int color);
    }

    public static class Builder implements IConfigBuilder, IShapeBuilder {
        private int mWidth = -1;
        private int mHeight = -1;
        private int mTextColor = 0xffffffff;
        private Typeface mFont = Typeface.DEFAULT;
        private int mFontSize = -1;
        private boolean mBold;
        private boolean mToUpperCase;

        @Override
        public IConfigBuilder width(int width) {
            mWidth = width;
            return this;
        }

        @Override
        public IConfigBuilder height(int height) {
            mHeight = height;
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            mTextColor = color;
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            mFont = font;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            mFontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder bold() {
            mBold = true;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            mToUpperCase = true;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(this, new RectShape(), text, color);
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, new OvalShape(), text, color);
        }
    }
}
