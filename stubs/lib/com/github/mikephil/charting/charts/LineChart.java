// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: just the
// chart classes and members the dashboard graphs use.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

/**
 * A line chart drawn on a Canvas: the left axis labels with horizontal grid lines, the x axis line
 * and labels, and each data set as a line through its entries in its colour, with circles and an
 * optional fill below. Sizes given to the chart parts are in dp.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis is never drawn and every data set is plotted against the left axis, while
     * MPAndroidChart draws the right axis by default.
     */
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * Legend and description are kept but never drawn; MPAndroidChart draws both by default.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    /**
     * Markers, touch, scaling and pinch zoom are only stored: this chart draws no marker and
     * answers no gesture, unlike MPAndroidChart.
     */
    private boolean drawMarkers = true;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private float extraLeftOffset, extraTopOffset, extraRightOffset, extraBottomOffset;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDrawMarkers(boolean enabled) { this.drawMarkers = enabled; }
    public boolean isDrawMarkersEnabled() { return drawMarkers; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }
    public float getExtraLeftOffset() { return extraLeftOffset; }
    public void setExtraLeftOffset(float offset) { extraLeftOffset = dp(offset); invalidate(); }
    public float getExtraTopOffset() { return extraTopOffset; }
    public void setExtraTopOffset(float offset) { extraTopOffset = dp(offset); invalidate(); }
    public float getExtraRightOffset() { return extraRightOffset; }
    public void setExtraRightOffset(float offset) { extraRightOffset = dp(offset); invalidate(); }
    public float getExtraBottomOffset() { return extraBottomOffset; }
    public void setExtraBottomOffset(float offset) { extraBottomOffset = dp(offset); invalidate(); }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Lowest and highest x (index 0, 1) and y (2, 3) over all entries; null without entries. */
    private float[] dataBounds() {
        if (data == null) return null;
        float[] b = null;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (b == null) {
                    b = new float[] {e.getX(), e.getX(), e.getY(), e.getY()};
                } else {
                    b[0] = Math.min(b[0], e.getX());
                    b[1] = Math.max(b[1], e.getX());
                    b[2] = Math.min(b[2], e.getY());
                    b[3] = Math.max(b[3], e.getY());
                }
            }
        }
        return b;
    }

    private void setText(AxisBase axis) {
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setTypeface(axis.getTypeface());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] b = dataBounds();
        float xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : (b == null ? 0f : b[0]);
        float xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : (b == null ? 1f : b[1]);
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : (b == null ? 0f : b[2]);
        // Only the top gets the axis's extra space, and labels are spread evenly from minimum to
        // maximum, where MPAndroidChart also pads the bottom and picks rounded label steps unless
        // a label count is forced.
        float yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum()
                : (b == null ? 1f : b[3] + (b[3] - b[2]) * axisLeft.getSpaceTop() / 100f);
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;

        // Content area: inside the padding and offsets, right of the y labels, above the x labels.
        float left = getPaddingLeft() + extraLeftOffset;
        float top = getPaddingTop() + extraTopOffset;
        float right = getWidth() - getPaddingRight() - extraRightOffset;
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset;
        int yCount = axisLeft.getLabelCount();
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            setText(axisLeft);
            float widest = 0f;
            for (int i = 0; i < yCount; i++) {
                widest = Math.max(widest, textPaint.measureText(
                        axisLeft.getFormattedLabel(yMin + (yMax - yMin) * i / (yCount - 1))));
            }
            left += widest + dp(axisLeft.getXOffset());
            top += textPaint.getTextSize() / 2f;
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            setText(xAxis);
            bottom -= textPaint.getTextSize() + dp(xAxis.getYOffset());
            right -= textPaint.measureText(xAxis.getFormattedLabel(xMax)) / 2f;
        }
        if (right <= left || bottom <= top) return;

        // Left axis: labels and grid lines at evenly spaced values.
        if (axisLeft.isEnabled()) {
            setText(axisLeft);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            gridPaint.setColor(axisLeft.getGridColor());
            gridPaint.setStrokeWidth(dp(1f));
            for (int i = 0; i < yCount; i++) {
                float value = yMin + (yMax - yMin) * i / (yCount - 1);
                float y = bottom - (bottom - top) * i / (yCount - 1);
                if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(left, y, right, y, gridPaint);
                if (axisLeft.isDrawLabelsEnabled()) {
                    canvas.drawText(axisLeft.getFormattedLabel(value), left - dp(axisLeft.getXOffset()),
                            y + textPaint.getTextSize() / 3f, textPaint);
                }
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                gridPaint.setColor(axisLeft.getAxisLineColor());
                canvas.drawLine(left, top, left, bottom, gridPaint);
            }
        }

        // X axis: the line along the bottom and the labels below it.
        if (xAxis.isEnabled()) {
            gridPaint.setColor(xAxis.getAxisLineColor());
            gridPaint.setStrokeWidth(dp(1f));
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, gridPaint);
            setText(xAxis);
            textPaint.setTextAlign(Paint.Align.CENTER);
            int xCount = xAxis.getLabelCount();
            for (int i = 0; i < xCount; i++) {
                float value = xMin + (xMax - xMin) * i / (xCount - 1);
                float x = left + (right - left) * i / (xCount - 1);
                if (xAxis.isDrawGridLinesEnabled()) {
                    gridPaint.setColor(xAxis.getGridColor());
                    canvas.drawLine(x, top, x, bottom, gridPaint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    canvas.drawText(xAxis.getFormattedLabel(value), x,
                            bottom + dp(xAxis.getYOffset()) + textPaint.getTextSize(), textPaint);
                }
            }
        }

        // With no data this stops after the axes, whereas MPAndroidChart shows its no-data text
        // instead of any chart.
        if (data == null) return;
        canvas.save();
        canvas.clipRect(left - dp(8f), top - dp(8f), right + dp(8f), bottom);
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path line = new Path();
            float firstX = 0f, lastX = 0f;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = left + (right - left) * (e.getX() - xMin) / (xMax - xMin);
                float y = bottom - (bottom - top) * (e.getY() - yMin) / (yMax - yMin);
                if (i == 0) {
                    line.moveTo(x, y);
                    firstX = x;
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    drawable.setAlpha(set.getFillAlpha());
                    drawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.argb(set.getFillAlpha(), Color.red(set.getColor()),
                            Color.green(set.getColor()), Color.blue(set.getColor())));
                }
                canvas.restore();
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            linePaint.setPathEffect(set.getDashPathEffect());
            // No value labels are drawn at the entries, while MPAndroidChart draws them unless a
            // data set turns them off.
            canvas.drawPath(line, linePaint);
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < entries.size(); i++) {
                    Entry e = entries.get(i);
                    float x = left + (right - left) * (e.getX() - xMin) / (xMax - xMin);
                    float y = bottom - (bottom - top) * (e.getY() - yMin) / (yMax - yMin);
                    circlePaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), circlePaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The hole is always white here, whereas MPAndroidChart uses the data
                        // set's hole colour.
                        circlePaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), circlePaint);
                    }
                }
            }
        }
        canvas.restore();
    }
}
