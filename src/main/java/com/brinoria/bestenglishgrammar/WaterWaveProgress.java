package com.brinoria.bestenglishgrammar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress view that looks like a glass of water: the circle is filled from the bottom to
 * progress / maxProgress, the water surface is a sine wave, and a ring is drawn around it. When
 * showProgress is on, the percentage is written in the centre.
 *
 * animateWave() does not start a thread or a timer: it switches the wave motion on, and from then
 * on every redraw caused by setProgress (or by animateWave itself) moves the wave a step sideways.
 */
public class WaterWaveProgress extends View {

    private static final int DEFAULT_SIZE_DP = 60;
    /**
     * This is the phase step in radians for each redraw request, so the wave's speed follows how
     * often setProgress is called.
     */
    private static final float WAVE_STEP = 0.6f;

    private int progress = 0;
    // the word-picking questions count down 10 seconds into setProgress
    private int maxProgress = 10;
    private boolean showProgress = true;
    private boolean animating = false;
    private float wavePhase = 0f;

    private final float density;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();

    public WaterWaveProgress(Context context) {
        this(context, null);
    }

    public WaterWaveProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterWaveProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;

        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(0xffe0f2f1);

        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(0xff4db6ac);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(0xff00897b);

        textPaint.setColor(0xff004d40);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** Sets the water level; values outside 0..maxProgress are clamped. */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        this.progress = progress;
        // animating is never reset, so once animateWave has run, every setProgress call also moves
        // the wave.
        if (animating) {
            wavePhase += WAVE_STEP;
        }
        invalidate();
    }

    /** Turns the percentage text in the centre on or off. */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        invalidate();
    }

    /** Switches the wave motion on and redraws with the wave moved one step. */
    public void animateWave() {
        animating = true;
        wavePhase += WAVE_STEP;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 60dp plus padding; resolveSize lets an exact or smaller parent limit
        // win.
        int defaultSize = (int) (DEFAULT_SIZE_DP * density + 0.5f);
        int w = resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        float ring = ringPaint.getStrokeWidth();
        // The ring's stroke is centred on the circle, so taking off a full stroke width keeps the
        // whole ring inside the content area.
        float radius = Math.min(contentW, contentH) / 2f - ring;
        // When the view is too small, nothing is drawn, not even the ring.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;

        canvas.drawCircle(cx, cy, radius, bgPaint);

        // A maxProgress of 0 gives a ratio of 0 instead of dividing by zero.
        float ratio = maxProgress > 0 ? (float) progress / maxProgress : 0f;
        if (ratio > 0f) {
            float left = cx - radius;
            float right = cx + radius;
            float bottom = cy + radius;
            // Example: with radius 50 and ratio 0.3, the surface sits 30px above the bottom of the
            // circle.
            float level = bottom - 2 * radius * ratio;
            // The wave flattens out near an empty or a full glass.
            float amplitude = radius * 0.08f * (float) Math.min(1.0, 4 * Math.min(ratio, 1 - ratio) + 0.25);
            // One full sine period spans the circle's width.
            float waveLength = radius * 2;

            wavePath.reset();
            wavePath.moveTo(left, bottom);
            for (float x = left; x <= right; x += 2) {
                double angle = 2 * Math.PI * (x - left) / waveLength + wavePhase;
                wavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
            }
            // The loop steps 2px and can stop short of right, so this point makes the surface
            // reach the right edge.
            wavePath.lineTo(right, level + amplitude * (float) Math.sin(2 * Math.PI + wavePhase));
            wavePath.lineTo(right, bottom);
            wavePath.close();

            circlePath.reset();
            circlePath.addCircle(cx, cy, radius, Path.Direction.CW);

            int save = canvas.save();
            // Clipping to the circle trims the rectangular water shape to the round glass.
            canvas.clipPath(circlePath);
            canvas.drawPath(wavePath, wavePaint);
            canvas.restoreToCount(save);
        }

        // The ring is drawn after the water so it covers the water's edge.
        canvas.drawCircle(cx, cy, radius, ringPaint);

        if (showProgress) {
            textPaint.setTextSize(radius * 0.6f);
            // This shows the clamped ratio, so progress 3 of 10 reads "30%".
            String text = Math.round(ratio * 100) + "%";
            float y = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, cx, y, textPaint);
        }
    }
}
