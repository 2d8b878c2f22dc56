// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: just the
// chart classes and members the dashboard graphs use.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

/** Entries of one line with how the line, its circles and its fill are drawn. Sizes in dp. */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    /**
     * Here the circle radii start at 4 and 2 dp, where MPAndroidChart's LineDataSet starts them at
     * 8 and 4.
     */
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private List<Integer> circleColors = new ArrayList<>();
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawHighlightIndicators = true;
    private float highlightLineWidth = 0.5f;
    private boolean drawFilled = false;
    private int fillAlpha = 85;
    private Drawable fillDrawable;
    private DashPathEffect dashPathEffect;

    public LineDataSet(List<Entry> yVals, String label) {
        this.entries = yVals == null ? new ArrayList<>() : yVals;
        this.label = label;
        circleColors.add(Color.rgb(140, 234, 255));
    }

    @Override public String getLabel() { return label; }
    @Override public List<Entry> getEntries() { return entries; }
    @Override public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    @Override public float getLineWidth() { return lineWidth; }
    /**
     * The width is kept in dp here, where MPAndroidChart converts it to pixels, and the circle
     * radii too.
     */
    public void setLineWidth(float width) { this.lineWidth = Math.max(0.2f, Math.min(width, 10f)); }
    @Override public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { if (radius >= 1f) this.circleRadius = radius; }
    @Override public float getCircleHoleRadius() { return circleHoleRadius; }
    public void setCircleHoleRadius(float holeRadius) { if (holeRadius >= 0.5f) this.circleHoleRadius = holeRadius; }
    public List<Integer> getCircleColors() { return circleColors; }
    public void setCircleColors(List<Integer> colors) { this.circleColors = colors; }
    @Override public int getCircleColor(int index) {
        // This wraps the index round the list and falls back to the line colour when the list is
        // empty, where MPAndroidChart reads the list at the index directly.
        return circleColors.isEmpty() ? color : circleColors.get(index % circleColors.size());
    }
    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }
    @Override public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { this.drawCircleHole = enabled; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
    public boolean isHighlightEnabled() { return highlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { this.highlightEnabled = enabled; }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { this.highLightColor = color; }
    public void setDrawHighlightIndicators(boolean enabled) { this.drawHighlightIndicators = enabled; }
    public float getHighlightLineWidth() { return highlightLineWidth; }
    public void setHighlightLineWidth(float width) { this.highlightLineWidth = width; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }
    @Override public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { this.fillAlpha = alpha; }
    @Override public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { this.fillDrawable = drawable; }
    /** Dashes of lineLength and spaceLength (dp), starting at phase. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }
    @Override public DashPathEffect getDashPathEffect() { return dashPathEffect; }
}
