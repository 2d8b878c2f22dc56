/*
 * Draws a run of text as a rounded pill. getSize reserves the text width plus horizontalPadding px
 * on each side, and draw fills a rounded rectangle in backgroundColor before painting the text in
 * textColor inside it. Both methods measure with the same paint, so the reserved width matches the
 * drawn box. chooseHeight leaves the line metrics unchanged.
 */
package uk.co.elvorix.ui.cohort.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
    val backgroundColor: Int,
    val textColor: Int
) : ReplacementSpan(), LineHeightSpan {

    val horizontalPadding = 8
    val cornerRadius = 8f

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Example: text measuring 40px reserves 2 * 8 + 40 = 56px, and fm is left untouched so
        // line height is not changed.
        return (2 * horizontalPadding + paint.measureText(text, start, end)).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // This changes the shared paint, which is left set to textColor after draw returns.
        paint.color = backgroundColor

        val measuredWidth = paint.measureText(text, start, end)
        // The box is shifted 4px down from the line's top and bottom, so its height matches the
        // line.
        val rect = RectF(
            x,
            top + 4f,
            x + measuredWidth + (2 * horizontalPadding),
            bottom + 4f
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        paint.color = textColor
        // Text starts after the left padding, on the line's baseline y.
        canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat(), paint)
    }

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartVertical: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) {
    }
}
