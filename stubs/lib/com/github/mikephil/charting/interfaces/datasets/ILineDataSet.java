// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: just the
// chart classes and members the dashboard graphs use.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

/** What the line chart reads from a line data set to draw it. */
public interface ILineDataSet {
    String getLabel();
    List<Entry> getEntries();
    int getColor();
    float getLineWidth();
    boolean isDrawCirclesEnabled();
    float getCircleRadius();
    float getCircleHoleRadius();
    boolean isDrawCircleHoleEnabled();
    int getCircleColor(int index);
    boolean isDrawFilledEnabled();
    Drawable getFillDrawable();
    int getFillAlpha();
    DashPathEffect getDashPathEffect();
    boolean isDrawValuesEnabled();
}
