// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: just the
// chart classes and members the dashboard graphs use.
package com.github.mikephil.charting.components;

/** A vertical axis. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    /** Room left above the highest value when the maximum is not set, in percent of the range. */
    private float spaceTop = 10f;

    /**
     * MPAndroidChart also offers a no-argument constructor, which defaults to LEFT.
     */
    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public float getSpaceTop() { return spaceTop; }
    public void setSpaceTop(float percent) { this.spaceTop = percent; }
}
