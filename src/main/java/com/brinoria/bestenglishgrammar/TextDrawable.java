/*
 * Draws a filled rounded rectangle over its bounds and, when the text is not empty, that text
 * centred in white. The drawable has no size of its own: the text size is worked out from the
 * bounds on every draw, so the same instance scales to whatever view holds it. Alpha and colour
 * filter go to both paints, so the label fades and tints together with the fill.
 */
package com.brinoria.bestenglishgrammar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A round rectangle filled with one colour, with a short text drawn in its centre in white.
 * Built through TextDrawable.builder().beginConfig().endConfig().buildRoundRect(text, color,
 * radius); the config step has no options yet.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final float radius;
    private final Paint fillPaint;
    private final Paint textPaint;
    private final RectF bounds = new RectF();

    /**
     * The radius comes in as an int and is kept as a float for drawRoundRect, where it serves for
     * both corner axes.
     */
    private TextDrawable(String text, int color, int radius) {
        this.text = text;
        this.radius = radius;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        bounds.set(r);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);

        // An empty string skips the text work; text must not be null, since length() is called on
        // it here.
        if (text.length() > 0) {
            // Text about half the height of the shape, centred on both axes.
            textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
            float x = r.exactCenterX();
            // Subtracting half of descent plus ascent puts the middle of the glyph box on the
            // centre line: ascent is negative, so with ascent -20 and descent 5 the baseline lands
            // 7.5 px below the centre.
            float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    /** Builds TextDrawables. beginConfig()/endConfig() bracket the (currently empty) options. */
    public static class Builder {

        private Builder() {
        }

        public Builder beginConfig() {
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRoundRect(String text, int color, int radius) {
            return new TextDrawable(text, color, radius);
        }
    }
}
