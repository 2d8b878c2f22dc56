// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: just the
// chart classes and members the dashboard graphs use.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** Whether a chart part is drawn, and its text. Sizes and offsets in dp. */
public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float xOffset = 5f;
    protected float yOffset = 5f;
    protected Typeface typeface = null;
    protected float textSize = 10f;
    protected int textColor = Color.BLACK;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public float getXOffset() { return xOffset; }
    public void setXOffset(float xOffset) { this.xOffset = xOffset; }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float yOffset) { this.yOffset = yOffset; }
    public Typeface getTypeface() { return typeface; }
    public void setTypeface(Typeface typeface) { this.typeface = typeface; }
    public float getTextSize() { return textSize; }
    /**
     * The size is kept in dp as given, and so are the offsets, where MPAndroidChart converts text
     * size and offsets to pixels, so its getters return pixels.
     */
    public void setTextSize(float size) { this.textSize = Math.max(6f, Math.min(size, 24f)); }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { this.textColor = color; }
}
