/*
 * Shows weekly progress as a scrolling list of week headers and days, with the screen's header
 * reused as a sticky week header that fades with the toolbar. When the view is created,
 * decorations and the adapter are attached and progress is requested from the view model. While
 * the view is at least STARTED, each weeksData emission replaces the adapter's unit and items and
 * redraws the whole list. Week header taps and day option taps open the same popup menu, keyed by
 * week number or by date.
 */
package uk.co.elvorix.ui.weekly_progress

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentWeeklyProgressBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.content.ApiPreferredUnit
import uk.co.elvorix.ui.programme.list.WeeklyProgressToolbarAlphaDecoration
import uk.co.elvorix.ui.weekly_progress.list.WeekHeaderHolder
import uk.co.elvorix.ui.weekly_progress.list.WeekStickyHeaderDecoration
import uk.co.elvorix.ui.weekly_progress.list.WeeklyProgressAdapter

@AndroidEntryPoint
class WeeklyProgressFragment : Hilt_WeeklyProgressFragment<FragmentWeeklyProgressBinding>(FragmentWeeklyProgressBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    private val viewModel: WeeklyProgressViewModel by viewModels()

    /**
     * The adapter starts with metric units, which the first weeksData emission replaces; the week
     * header callback forces the clicked view to be non-null and passes weekNo as the position.
     */
    private val adapter = WeeklyProgressAdapter(
        preferredUnit = ApiPreferredUnit.METRIC,
        onWeekHeaderClick = { week, view -> onWeekOptionsClick(view!!, week.weekNo) },
        onDayOptionsClick = ::onDayOptionsClick,
    )

    /**
     * Insets are ignored here.
     */
    override fun applyInsets(windowInsets: WindowInsetsCompat) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.root.setBackgroundResource(R.color.rnt_blue_700)

        // The alpha is applied to the activity's toolbar background, if found, and to the header,
        // so both fade together.
        val scrollToolbarDecoration = WeeklyProgressToolbarAlphaDecoration<WeekHeaderHolder> { alpha ->
            val toolbarBackground = requireActivity().findViewById<View>(R.id.toolbar_background)
            toolbarBackground?.alpha = alpha

            binding.header.root.alpha = alpha
        }
        binding.recycler.apply {
            addItemDecoration(scrollToolbarDecoration)
        }

        // The sticky header is drawn through the layout's own header binding.
        binding.recycler.addItemDecoration(WeekStickyHeaderDecoration(WeekHeaderHolder(binding.header)))

        val layoutManager = LinearLayoutManager(binding.root.context)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter

        // The request runs on every view creation, including after the view is recreated.
        viewModel.fetchProgress()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and collectLatest drops an
            // unfinished update when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.weeksData.collectLatest { weeksData ->
                    adapter.preferredUnit = weeksData.preferredUnit
                    // the adapter does not refresh itself when its items are replaced
                    @Suppress("UNCHECKED_CAST")
                    adapter.items = weeksData.items
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun onWeekOptionsClick(view: View, position: Int) {
        val popup = PopupMenu(view.context, view)
        popup.inflate(R.menu.day_week_edit)
        // The week number is passed as the listener's position.
        val listener = WeekOptionsClickListener(position, this)
        popup.setOnMenuItemClickListener(listener)
        popup.show()
    }

    fun onDayOptionsClick(view: View, date: LocalDate) {
        val popup = PopupMenu(view.context, view)
        popup.inflate(R.menu.day_week_edit)
        val listener = DayOptionsClickListener(this, date)
        popup.setOnMenuItemClickListener(listener)
        popup.show()
    }

}
