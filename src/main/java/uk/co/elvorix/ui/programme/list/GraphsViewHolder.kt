/*
 * Binds the dashboard graphs row, a ViewPager2 fed by a DashboardGraphsAdapter. The init block
 * builds the adapter with a loaded font and attaches it, a parallax transformer and a margin
 * decoration once per holder. onPageChanged forwards each selected page position to its listener,
 * if one is set.
 */
package uk.co.elvorix.ui.programme.list

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import uk.co.elvorix.databinding.ItemDashboardGraphsPagerBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.components.HorizontalMarginItemDecoration
import uk.co.elvorix.utils.dpToPx

class GraphsViewHolder(val binding: ItemDashboardGraphsPagerBinding): RecyclerView.ViewHolder(binding.root) {
    private val context = binding.root.context
    val adapter: DashboardGraphsAdapter

    val onPageChanged = OnPageChanged()

    class OnPageChanged : ViewPager2.OnPageChangeCallback() {

        var listener: ((Int) -> Unit)? = null

        override fun onPageSelected(position: Int) {
            listener?.invoke(position)
        }
    }

    init {
        // Falls back to Typeface.DEFAULT when the font cannot be loaded, so the adapter always
        // gets a non-null typeface.
        val typeface = ResourcesCompat.getFont(context, R.font.raleway_500_lnum) ?: Typeface.DEFAULT
        adapter = DashboardGraphsAdapter(typeface)
        binding.pager.offscreenPageLimit = 1
        binding.pager.adapter = adapter
        // The transformer offset is 16 dp plus 8 dp, that is 24 dp converted to pixels.
        val parallaxOffset = dpToPx(context, 16) + dpToPx(context, 8)
        binding.pager.setPageTransformer(ParallaxPageTransformer(parallaxOffset))

        val pagerDecoration = HorizontalMarginItemDecoration(context)
        binding.pager.addItemDecoration(pagerDecoration)
    }

    companion object {
        const val defaultIndex = 0
    }
}
