// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: just the
// chart classes and members the dashboard graphs use.
package com.github.mikephil.charting.components;

/** The legend of a chart; this stand-in draws none, it only keeps the switch. */
public class Legend extends ComponentBase {
}
