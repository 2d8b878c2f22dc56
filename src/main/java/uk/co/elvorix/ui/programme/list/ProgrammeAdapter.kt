/*
 * Shows a dashboard as a RecyclerView list where each DashboardItem subtype has its own integer
 * view type, layout binding and view holder. getItemViewType asks getItemType for the number,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder and item
 * back into their pair and fills every view. The items list is public and mutable, and nothing in
 * the adapter calls a notify method when it changes. The graph pager's current page is kept per
 * item id in scrollPositions, so it outlives the recycling of the pager row. Clicks leave through
 * the two constructor callbacks and through listener objects built on each bind.
 */
package uk.co.elvorix.ui.programme.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uk.co.elvorix.databinding.ItemDashboardCoachingCallBinding
import uk.co.elvorix.databinding.ItemDashboardCommitmentsBinding
import uk.co.elvorix.databinding.ItemDashboardDailyCheckinBinding
import uk.co.elvorix.databinding.ItemDashboardGraphsPagerBinding
import uk.co.elvorix.databinding.ItemDashboardMacrosBinding
import uk.co.elvorix.databinding.ItemDashboardNotificationBinding
import uk.co.elvorix.databinding.ItemDashboardPhotosBinding
import uk.co.elvorix.databinding.ItemDashboardWeeklyCheckinBinding
import uk.co.elvorix.managers.content.ProgrammeManager
import uk.co.elvorix.managers.content.ProgrammeManager.GraphsScale
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.setTextColorRes
import uk.co.elvorix.utils.setVisible

/**
 * onClick is used only by coaching call rows and gets no item. onGraphScaleClick receives the
 * scale chosen with either of the two graph scale buttons.
 */
class ProgrammeAdapter(
    val onClick: () -> Unit,
    val onGraphScaleClick: (ProgrammeManager.GraphsScale) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Count, view type and binding all read this list directly. The adapter never edits it, so
     * code that changes it must also send RecyclerView the matching notify call, or the views and
     * the list drift apart.
     */
    val items = ArrayList<DashboardItem>()

    companion object {
        fun getItemType(item: DashboardItem): Int = when (item) {
            is GraphsItem -> 1
            is CommitmentsItem -> 2
            is MacrosItem -> 3
            is DailyCheckInItem -> 4
            is WeeklyCheckInItem -> 5
            is PhotosItem -> 6
            is NotificationItem -> 7
            is CoachingCallItem -> 8
            else -> TODO("Not yet implemented")
        }
    }

    /**
     * Maps a GraphsItem id to the last page the pager settled on. The page-change listener writes
     * it and the graphs bind reads it, and a missing key means page 0. Entries last as long as the
     * adapter does.
     */
    private val scrollPositions = HashMap<String, Int>()

    override fun getItemCount(): Int = items.size

    /**
     * The value returned here is the viewType that onCreateViewHolder receives, so a new item kind
     * needs a branch in both places.
     */
    override fun getItemViewType(position: Int): Int = getItemType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The graphs holder owns its inner pager adapter and its page callback, and both are
            // reused on every bind of that holder.
            1 -> {
                val graphsBinding =
                    ItemDashboardGraphsPagerBinding.inflate(inflater, parent, false)

                val graphsViewHolder = GraphsViewHolder(graphsBinding)
                graphsViewHolder
            }

            2 -> {
                val commitmentsBinding =
                    ItemDashboardCommitmentsBinding.inflate(inflater, parent, false)
                CommitmentsViewHolder(commitmentsBinding)
            }

            3 -> {
                val macrosBinding =
                    ItemDashboardMacrosBinding.inflate(inflater, parent, false)
                MacrosViewHolder(macrosBinding)
            }

            4 -> {
                val dailyCheckInBinding =
                    ItemDashboardDailyCheckinBinding.inflate(inflater, parent, false)
                DailyCheckInViewHolder(dailyCheckInBinding)
            }

            5 -> {
                val weeklyCheckInBinding =
                    ItemDashboardWeeklyCheckinBinding.inflate(inflater, parent, false)
                WeeklyCheckInViewHolder(weeklyCheckInBinding)
            }

            6 -> {
                val binding = ItemDashboardPhotosBinding.inflate(inflater, parent, false)
                PhotosViewHolder(binding)
            }

            7 -> {
                val binding = ItemDashboardNotificationBinding.inflate(inflater, parent, false)
                NotificationViewHolder(binding)
            }

            8 -> {
                val binding = ItemDashboardCoachingCallBinding.inflate(inflater, parent, false)
                CoachingCallViewHolder(binding)
            }

            else -> TODO("Not yet implemented")
        }
    }

    /**
     * Dispatch is on the holder type, and then the item is cast with as. The cast holds only while
     * getItemType and onCreateViewHolder agree on which number goes with which holder; otherwise
     * it throws ClassCastException. Each branch sets every view property it touches, so a recycled
     * row shows nothing left over from its previous item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is CommitmentsViewHolder -> {
                item as CommitmentsItem
                with(holder.binding) {
                    // A cardioPerWeek of 3 shows as "3x".
                    cardioFrequencyValue.text = "${item.userProfile.cardioPerWeek}x"
                    cardioLenghtValue.text = item.userProfile.cardioDuration.toString()
                    // The holder's numberFormat formats both figures. With stepsPerDay at 10000,
                    // the value shows 10000 formatted and the subtitle gets 70000, the weekly
                    // total.
                    stepsValue.text = holder.numberFormat.format(item.userProfile.stepsPerDay)
                    stepsCommitmentSubtitle.text =
                        root.context.getString(
                            R.string.dashboard_steps_commitment_subtitle,
                            holder.numberFormat.format(item.userProfile.stepsPerDay * 7)
                        )
                }
            }

            is MacrosViewHolder -> {
                item as MacrosItem
                with(holder.binding) {
                    caloriesValue.text = item.macros.calories.toString()
                    proteinValue.text = "${item.macros.protein}g"
                    fatsValue.text = "${item.macros.fats}g"
                    carbsValue.text = "${item.macros.carbs}g"
                }
            }

            is PhotosViewHolder -> {
                item as PhotosItem
                with(holder.binding) {
                    with(photosCardsLinear) {
                        // ALL keeps both the fetched data and the decoded result on disk, while
                        // DATA keeps only the fetched data.
                        val remoteStrategy = DiskCacheStrategy.ALL
                        val localStrategy = DiskCacheStrategy.DATA
                        // Missing or local file URIs use the local strategy
                        Glide.with(frontPhoto)
                            .load(item.frontUri)
                            .diskCacheStrategy(if (item.frontUri?.contains("file") == false) remoteStrategy else localStrategy)
                            .into(frontPhoto)
                        Glide.with(sidePhoto)
                            .load(item.sideUri)
                            .diskCacheStrategy(if (item.sideUri?.contains("file") == false) remoteStrategy else localStrategy)
                            .into(sidePhoto)
                        Glide.with(backPhoto)
                            .load(item.backUri)
                            .diskCacheStrategy(if (item.backUri?.contains("file") == false) remoteStrategy else localStrategy)
                            .into(backPhoto)
                        // Indexes 0, 1 and 2 tell the listener which of the front, side and back
                        // photos was tapped. A new listener built on each bind replaces the old
                        // one, so it always carries the current item.
                        frontCard.setOnClickListener(PhotosClickListener(item, 0))
                        sideCard.setOnClickListener(PhotosClickListener(item, 1))
                        backCard.setOnClickListener(PhotosClickListener(item, 2))
                    }
                }
            }

            is DailyCheckInViewHolder -> {
                item as DailyCheckInItem
                with(holder.binding) {
                    // The six rows share one included layout, so each row's icon is set here on
                    // every bind rather than in XML.
                    titleBar.title.text = item.title
                    nutrition.icon.setImageResource(R.drawable.ic_fa_utensils)
                    steps.icon.setImageResource(R.drawable.ic_fa_shoe_prints)
                    training.icon.setImageResource(R.drawable.ic_fa_dumbbell)
                    cardio.icon.setImageResource(R.drawable.ic_fa_wave_pulse)
                    water.icon.setImageResource(R.drawable.ic_fa_droplet)
                    sleep.icon.setImageResource(R.drawable.ic_fa_snooze)

                    // Icon tint and text colour both come from holder helpers given the same
                    // tri-state flag, so a row's colour always follows the value that chooses its
                    // text below.
                    nutrition.icon.imageTintList =
                        ColorStateList.valueOf(holder.getStatusColor(item.followedNutrition))
                    steps.icon.imageTintList =
                        ColorStateList.valueOf(holder.getStatusColor(item.reachedStepTarget))
                    training.icon.imageTintList =
                        ColorStateList.valueOf(holder.getStatusColor(item.training))
                    cardio.icon.imageTintList =
                        ColorStateList.valueOf(holder.getStatusColor(item.cardio))
                    water.icon.imageTintList =
                        ColorStateList.valueOf(holder.getStatusColor(item.waterIntake))
                    sleep.icon.imageTintList =
                        ColorStateList.valueOf(holder.getStatusColor(item.sleep))

                    nutrition.text.setTextColor(holder.getNeutralColor(item.followedNutrition))
                    steps.text.setTextColor(holder.getNeutralColor(item.reachedStepTarget))
                    training.text.setTextColor(holder.getNeutralColor(item.training))
                    cardio.text.setTextColor(holder.getNeutralColor(item.cardio))
                    water.text.setTextColor(holder.getNeutralColor(item.waterIntake))
                    sleep.text.setTextColor(holder.getNeutralColor(item.sleep))

                    // Each when covers true, false and null, so it is exhaustive without an else.
                    // A missing answer gets its own string instead of counting as false.
                    nutrition.text.setText(
                        when (item.followedNutrition) {
                            true -> R.string.checkin_daily_nutrition_true
                            false -> R.string.checkin_daily_nutrition_false
                            null -> R.string.checkin_daily_nutrition_null
                        }
                    )
                    steps.text.setText(
                        when (item.reachedStepTarget) {
                            true -> R.string.checkin_daily_steps_true
                            false -> R.string.checkin_daily_steps_false
                            null -> R.string.checkin_daily_steps_null
                        }
                    )
                    training.text.setText(
                        when (item.training) {
                            true -> R.string.checkin_daily_training_true
                            false -> R.string.checkin_daily_training_false
                            null -> R.string.checkin_daily_training_null
                        }
                    )
                    cardio.text.setText(
                        when (item.cardio) {
                            true -> R.string.checkin_daily_cardio_true
                            false -> R.string.checkin_daily_cardio_false
                            null -> R.string.checkin_daily_cardio_null
                        }
                    )
                    water.text.setText(
                        when (item.waterIntake) {
                            true -> R.string.checkin_daily_water_true
                            false -> R.string.checkin_daily_water_false
                            null -> R.string.checkin_daily_water_null
                        }
                    )
                    sleep.text.setText(
                        when (item.sleep) {
                            true -> R.string.checkin_daily_sleep_true
                            false -> R.string.checkin_daily_sleep_false
                            null -> R.string.checkin_daily_sleep_null
                        }
                    )

                    // With no edit action, the old listener is removed and the button is dimmed to
                    // half alpha and disabled. Without that, a recycled row would keep the
                    // previous item's edit action.
                    val onEditClick = item.onEditClick
                    if (onEditClick != null) {
                        titleBar.editButton.setOnClickListener { item.onEditClick?.invoke() }
                        titleBar.editButton.alpha = 1f
                    } else {
                        titleBar.editButton.setOnClickListener(null)
                        titleBar.editButton.alpha = 0.5f
                    }
                    titleBar.editButton.isEnabled = onEditClick != null
                }
            }

            is GraphsViewHolder -> {
                item as GraphsItem
                // A page saved earlier for this id is restored, and a graph list with no saved
                // page starts at 0.
                val scrollPos = scrollPositions[item.id] ?: 0

                with(holder.binding) {
                    pager.apply {
                        // The callback is taken off while the inner list changes and the page is
                        // set, so those changes are not recorded as user swipes. It goes back on
                        // at the end.
                        unregisterOnPageChangeCallback(holder.onPageChanged)
                        // The lambda captures this item's id, so a recycled holder records pages
                        // under the id of the item it now shows.
                        holder.onPageChanged.listener = { position ->
                            scrollPositions[item.id] = position
                        }
                        // The diff is worked out while the inner adapter still holds the old list.
                        // The list is then replaced, and only then are the updates dispatched,
                        // because DiffUtil expects the adapter's data to be new by the time
                        // dispatchUpdatesTo runs.
                        holder.adapter.also { graphsAdapter ->
                            val oldList = graphsAdapter.items
                            val newList = item.graphs
                            val callback = GraphDiffCallback(oldList, newList)
                            val result = DiffUtil.calculateDiff(callback)
                            oldList.clear()
                            oldList.addAll(newList)
                            result.dispatchUpdatesTo(graphsAdapter)
                        }
                        // The saved page is restored only if it still exists. For example, a saved
                        // 4 with 3 graphs fails 0 until 3, and the pager stays where it is. The
                        // false argument jumps to the page without smooth scrolling.
                        if (scrollPos in 0 until item.graphs.size) {
                            setCurrentItem(scrollPos, false)
                        }
                    }
                    // The indicator is attached again after the contents change so its dots match
                    // the new page count.
                    circleIndicator.setViewPager(pager)
                    pager.registerOnPageChangeCallback(holder.onPageChanged)

                    val primaryColor =
                        ContextCompat.getColor(root.context, R.color.rnt_teal_500)
                    val inactiveColor =
                        ContextCompat.getColor(root.context, R.color.rnt_grey_400)

                    // Only the button that leads away from the current scale is active. At Days5,
                    // contract is disabled, half alpha and grey, while expand is enabled, opaque
                    // and teal. At Months3 it is the reverse, and any other scale disables both.
                    graphScaleContract.isEnabled = item.scale == GraphsScale.Months3
                    graphScaleContract.alpha =
                        if (item.scale == GraphsScale.Months3) 1f else 0.5f
                    graphScaleExpand.isEnabled = item.scale == GraphsScale.Days5
                    graphScaleExpand.alpha =
                        if (item.scale == GraphsScale.Days5) 1f else 0.5f

                    graphScaleContract.imageTintList = ColorStateList.valueOf(
                        if (item.scale == GraphsScale.Months3) primaryColor else inactiveColor
                    )
                    graphScaleExpand.imageTintList = ColorStateList.valueOf(
                        if (item.scale == GraphsScale.Days5) primaryColor else inactiveColor
                    )

                    // These clicks only report the requested scale. The buttons change only when a
                    // GraphsItem with the new scale is bound.
                    graphScaleContract.setOnClickListener {
                        onGraphScaleClick(GraphsScale.Months3)
                    }

                    graphScaleExpand.setOnClickListener {
                        onGraphScaleClick(GraphsScale.Days5)
                    }
                }
            }

            is WeeklyCheckInViewHolder -> {
                item as WeeklyCheckInItem
                with(holder.binding) {
                    // The edit button follows the same rule as the daily check-in: the action is
                    // wired when present, and the button is cleared, dimmed and disabled when it
                    // is absent.
                    titleBar.title.setText(R.string.weekly_checkin)
                    val onEditClick = item.onEditClick
                    if (onEditClick != null) {
                        titleBar.editButton.setOnClickListener { item.onEditClick?.invoke() }
                        titleBar.editButton.alpha = 1f
                    } else {
                        titleBar.editButton.setOnClickListener(null)
                        titleBar.editButton.alpha = 0.5f
                    }
                    titleBar.editButton.isEnabled = onEditClick != null
                    with(satiety) {
                        label.setText(R.string.satiety)
                        // formatScore takes the nullable score. A null score also switches the
                        // value to the lighter grey, which is the same rule used for all six
                        // scores below.
                        value.text = WeeklyCheckInViewHolder.formatScore(item.satiety)
                        value.setTextColorRes(
                            if (item.satiety == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                        )
                    }
                    with(energy) {
                        label.setText(R.string.energy)
                        value.text = WeeklyCheckInViewHolder.formatScore(item.energy)
                        value.setTextColorRes(
                            if (item.energy == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                        )
                    }
                    with(digestion) {
                        label.setText(R.string.digestion)
                        value.text = WeeklyCheckInViewHolder.formatScore(item.digestion)
                        value.setTextColorRes(
                            if (item.digestion == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                        )
                    }
                    with(sleep) {
                        label.setText(R.string.sleep_quality)
                        value.text = WeeklyCheckInViewHolder.formatScore(item.sleep)
                        value.setTextColorRes(
                            if (item.sleep == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                        )
                    }
                    with(libido) {
                        label.setText(R.string.libido)
                        value.text = WeeklyCheckInViewHolder.formatScore(item.libido)
                        value.setTextColorRes(
                            if (item.libido == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                        )
                    }
                    with(mood) {
                        label.setText(R.string.mood)
                        value.text = WeeklyCheckInViewHolder.formatScore(item.mood)
                        value.setTextColorRes(
                            if (item.mood == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                        )
                    }
                }
            }

            is NotificationViewHolder -> {
                item as NotificationItem
                // Checks whether the row above is also a notification. getOrNull gives null at
                // position 0, so the first row is never shifted.
                val shiftItem = items.getOrNull(position - 1) is NotificationItem
                with(holder.binding) {
                    title.text = item.title
                    message.text = item.subtitle
                    button.text = item.buttonText
                    // Tapping the card sends index 0 and tapping the button sends index 1, and
                    // both carry this item.
                    root.setOnClickListener(NotificationClickListener(item, 0))
                    button.setOnClickListener(NotificationClickListener(item, 1))
                    icon.setImageResource(R.drawable.ic_fa_bell)
                    icon.imageTintList = ColorStateList.valueOf(item.primaryColor)
                    root.setCardBackgroundColor(item.backgroundColor)
                    button.backgroundTintList = ColorStateList.valueOf(item.primaryColor)

                    // Stacked notifications are pulled 8dp up into the one above. The margin is
                    // set back to 0 otherwise because holders are recycled, and assigning the
                    // params again makes the view lay itself out.
                    val params = root.layoutParams as RecyclerView.LayoutParams
                    params.topMargin = if (shiftItem) -root.dpToPx(8) else 0
                    root.layoutParams = params

                    // The message is hidden only when the subtitle is null; an empty string still
                    // leaves it visible.
                    message.setVisible(item.subtitle != null)
                }
            }

            is CoachingCallViewHolder -> {
                item as CoachingCallItem
                // Every coaching call row invokes the same adapter-wide callback, so the click
                // handler cannot tell rows apart.
                val onClick = onClick
                with(holder.binding) {
                    // The placeholder shows until the artwork loads, and dontAnimate makes the
                    // loaded image appear without a transition.
                    Glide.with(artwork)
                        .load(item.artworkUrl)
                        .centerCrop()
                        .placeholder(R.drawable.artwork_placeholder)
                        .dontAnimate()
                        .into(artwork)
                    title.text = item.title
                    subtitle.text = item.subtitle
                    // The subtitle is hidden when it is null or blank, such as "  ". Notifications
                    // use a different rule and hide only on null.
                    subtitle.setVisible(item.subtitle?.isNotBlank() ?: false)
                    badge.setVisible(item.isNewEpisodeAvailable)
                    root.setOnClickListener { onClick() }
                }
            }
        }
    }
}
