// Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting; not served here): a small pie chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

/**
 * Draws the entries of its PieData as slices (ring slices when the hole is on), each slice's
 * angle proportional to its value among the positive values, coloured by position in the data
 * set's colour list. On each slice it writes the value (the percent of the total when
 * setUsePercentValues(true)) and under it the label at the same position in the x values.
 * Entries of zero (or less) are skipped. Touch (rotation, selection) is not handled, and
 * animateY draws at once without an animation.
 */
public class PieChart extends View {
    private static final int HOLE_COLOR = Color.WHITE;

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Path path = new Path();
    private final float density;

    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean holeTransparent;
    private boolean drawCenterText = true;
    private String description = "";
    private String centerText;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Touch deceleration is not handled here. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** When true, the hole shows what is behind the chart; otherwise it is filled white. */
    public void setHoleColorTransparent(boolean transparent) {
        holeTransparent = transparent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Radius, in percent of the pie radius, of the half-transparent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    /** Angle in degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float degrees) {
        rotationAngle = degrees;
    }

    /** Touch rotation is not handled here. */
    public void setRotationEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    /** No animation is played: the chart is drawn complete at once. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** No slice is drawn highlighted: the app only clears highlights, with null. */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        // Draws nothing when there is no data, where the library's chart shows a "No chart data
        // available." message.
        if (set == null) {
            return;
        }
        List<Entry> entries = set.getEntries();
        List<String> labels = data.getXVals();
        float sum = 0f;
        for (Entry e : entries) {
            if (e != null && e.getVal() > 0f) {
                sum += e.getVal();
            }
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight();
        float h = getHeight() - top - getPaddingBottom();

        textPaint.setTextSize(9f * density);
        textPaint.setColor(Color.BLACK);
        if (description != null && description.length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, left + w, top + h - 2f * density, textPaint);
        }
        if (legend.isEnabled()) {
            float lh = 16f * density;
            h -= lh;
            float x = left;
            float y = top + h + lh / 2f;
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (e == null || e.getVal() <= 0f || i >= labels.size()) {
                    continue;
                }
                paint.setColor(colorAt(set, i));
                canvas.drawRect(x, y - 4f * density, x + 8f * density, y + 4f * density, paint);
                x += 11f * density;
                canvas.drawText(labels.get(i), x, y + 3f * density, textPaint);
                x += textPaint.measureText(labels.get(i)) + 10f * density;
            }
        }
        if (sum <= 0f) {
            return;
        }

        float shift = set.getSelectionShift() * density;
        float cx = left + w / 2f;
        float cy = top + h / 2f;
        float radius = Math.min(w, h) / 2f - shift;
        if (radius <= 0f) {
            return;
        }
        float inner = drawHole ? radius * holeRadius / 100f : 0f;

        // Slices.
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (e == null || e.getVal() <= 0f) {
                continue;
            }
            float sweep = e.getVal() / sum * 360f;
            boolean whole = sweep >= 359.99f;
            float space = !whole && sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            paint.setColor(colorAt(set, i));
            path.reset();
            if (whole) {
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addCircle(cx, cy, radius, Path.Direction.CW);
                if (inner > 0f) {
                    path.addCircle(cx, cy, inner, Path.Direction.CW);
                }
            } else {
                path.setFillType(Path.FillType.WINDING);
                box.set(cx - radius, cy - radius, cx + radius, cy + radius);
                path.arcTo(box, angle + space / 2f, sweep - space, true);
                if (inner > 0f) {
                    box.set(cx - inner, cy - inner, cx + inner, cy + inner);
                    path.arcTo(box, angle + sweep - space / 2f, -(sweep - space));
                } else {
                    path.lineTo(cx, cy);
                }
                path.close();
            }
            canvas.drawPath(path, paint);
            angle += sweep;
        }

        // Half-transparent ring around the hole, then the hole itself.
        if (drawHole) {
            float ring = radius * transparentCircleRadius / 100f;
            if (ring > inner) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(100);
                path.reset();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addCircle(cx, cy, ring, Path.Direction.CW);
                path.addCircle(cx, cy, inner, Path.Direction.CW);
                canvas.drawPath(path, paint);
            }
            if (!holeTransparent) {
                paint.setColor(HOLE_COLOR);
                canvas.drawCircle(cx, cy, inner, paint);
            }
        }

        // Values and labels on the slices.
        ValueFormatter formatter = data.getValueFormatter();
        float textSize = data.getValueTextSize() * density;
        float lineHeight = textSize * 1.2f;
        float textRadius = drawHole ? (radius + inner) / 2f : radius * 0.65f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(data.getValueTextColor());
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (e == null || e.getVal() <= 0f) {
                continue;
            }
            float sweep = e.getVal() / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float tx = cx + (float) Math.cos(mid) * textRadius;
            float ty = cy + (float) Math.sin(mid) * textRadius;
            float value = usePercentValues ? e.getVal() / sum * 100f : e.getVal();
            String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
            String label = i < labels.size() ? labels.get(i) : null;
            if (label != null) {
                canvas.drawText(text, tx, ty, textPaint);
                canvas.drawText(label, tx, ty + lineHeight, textPaint);
            } else {
                canvas.drawText(text, tx, ty + textSize / 3f, textPaint);
            }
            angle += sweep;
        }

        // Centre text, one line per '\n'.
        if (drawCenterText && centerText != null) {
            String[] lines = centerText.split("\n");
            textPaint.setTextSize(12f * density);
            textPaint.setColor(Color.BLACK);
            float lh = 12f * density * 1.2f;
            float y = cy - lh * (lines.length - 1) / 2f + 4f * density;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lh;
            }
        }
    }

    private static int colorAt(PieDataSet set, int index) {
        List<Integer> colors = set.getColors();
        if (colors.isEmpty()) {
            return Color.rgb(140, 234, 255);
        }
        Integer c = colors.get(index % colors.size());
        return c == null ? Color.GRAY : c;
    }
}
