/*
 * Turns HTML span tags whose class matches "mention" into two spans for Markwon: a rounded pill
 * background and a clickable link built from the tag's data-id.
 */
package uk.co.elvorix.ui.cohort.utils

import android.text.TextPaint
import android.text.style.URLSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.tag.SimpleTagHandler

class MentionTagHandler(
    val textColor: Int,
    val backgroundColor: Int,
) : SimpleTagHandler() {

    override fun getSpans(configuration: MarkwonConfiguration, renderProps: RenderProps, tag: HtmlTag): Any? {
        val htmlClass = tag.attributes()["class"]
        // The check asks whether the class value is contained in "mention", so "mention" or any
        // part of it such as "ment" matches, while "mention active" does not.
        return if (htmlClass != null && "mention".contains(htmlClass)) {
            return arrayOf(
                RoundedBackgroundSpan(backgroundColor, textColor),
                MentionClickSpan(null, null, tag.attributes()["data-id"]),
            )
        } else {
            // With no spans returned, the tag's text renders unstyled.
            null
        }
    }

    override fun supportedTags() = setOf("span")

    class MentionClickSpan(
        val title: String?,
        val note: String?,
        id: String?
    ) : URLSpan("rnt://member/$id") {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps URLSpan's link styling but removes its underline.
            ds.isUnderlineText = false
        }
    }
}
