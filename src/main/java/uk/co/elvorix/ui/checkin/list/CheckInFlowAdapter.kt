/*
 * Drives a RecyclerView that shows the steps of a check-in flow as pages: a weekly rating
 * question, a daily metrics form, a weekly photos step and a weekly success page. The owner fills
 * `items` and sets `windowInsets`, and the RecyclerView then calls getItemViewType,
 * onCreateViewHolder and onBindViewHolder in turn. getItemViewType maps each item class to a view
 * type constant, and onCreateViewHolder maps that constant to the matching holder.
 * onBindViewHolder matches on the holder class and casts the item to the class it expects. Bind
 * time only fills views and attaches listener objects that carry the item, the holder and an
 * integer code; the listeners themselves handle user actions.
 */
package uk.co.elvorix.ui.checkin.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import java.time.format.DateTimeFormatter
import java.util.Locale
import ui.listeners.DispatchingClickListener
import uk.co.elvorix.databinding.ItemCheckInDailyFormBinding
import uk.co.elvorix.databinding.ItemCheckInWeeklyQuestionBinding
import uk.co.elvorix.databinding.ItemWeeklyCheckinPhotosBinding
import uk.co.elvorix.databinding.ItemWeeklyCheckinSuccessBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.dpToFloat
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.isAtLeastP
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

/**
 * Items are mutable public state with no notify calls in this class, so whoever changes `items`
 * must also tell the adapter which positions changed. `onCohortClick` is handed only to the
 * success page's cohort button.
 */
internal class CheckInFlowAdapter(
    val onCohortClick: () -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Read on every bind; position indexes straight into this list, so it must match what the
     * RecyclerView was last notified about.
     */
    val items = arrayListOf<CheckInFlowItem>()
    /**
     * Read only while a daily form is bound, to pad its sticky footer. A change here reaches views
     * only when they are bound again.
     */
    var windowInsets: WindowInsetsCompat? = null

    init {
        // With stable ids, RecyclerView matches rows across updates by getItemId, so each item
        // must keep the same id value between updates.
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is CheckInFlowWeeklyItem -> VIEW_TYPE_WEEKLY
        is CheckInFlowDailyFormItem -> VIEW_TYPE_DAILY_FORM
        is PhotosItem -> VIEW_TYPE_PHOTOS
        is CheckInFlowWeeklySuccessItem -> VIEW_TYPE_WEEKLY_SUCCESS
        else -> TODO("Item type not implemented yet")
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the hashCode of the item's `id`, widened from Int to Long, so equal
        // ids always give equal stable ids.
        return items[position].id.hashCode().toLong()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Holder and item are paired through the view type, so each cast below holds only while
        // getItemViewType and onCreateViewHolder agree on the mapping.
        when(holder) {
            is CheckInWeeklyItemHolder -> {
                item as CheckInFlowWeeklyItem

                holder.binding.apply {
                    title.text = item.title

                    // The skip listener gets only the item, while the remove listener also gets
                    // the holder so it can act on the bound row.
                    skipButton.setOnClickListener(CheckInWeeklySkipClickListener(DISPATCH_TYPE_SKIP, item))
                    removeButton.setOnClickListener(DispatchingClickListener(item, DISPATCH_TYPE_REMOVE, holder))

                    // The five rating buttons are numbered 0 to 4 by list order, and each listener
                    // receives its own index together with the item and holder.
                    val views = listOf(button1, button2, button3, button4, button5)

                    views.forEachIndexed { index, view ->
                        view.setOnClickListener(CheckInWeeklyRatingClickListener(item, index, holder))
                    }

                    // Applies the item's starting rating on every bind, because a recycled holder
                    // may still show the previous item's choice.
                    holder.setSelectedRating(item.initialValue)
                }
            }

            is CheckInFlowDailyFormHolder -> {
                item as CheckInFlowDailyFormItem
                val insets = windowInsets
                // Formats the last-known dates in UK English as weekday name, month name, unpadded
                // day and four-digit year.
                val metricTimestampFormat =
                    DateTimeFormatter.ofPattern("EEEE, MMMM d yyyy", Locale.UK)

                with(holder.binding) {
                    // The watchers are detached while the fields are filled in and reattached
                    // further down
                    inputWeight.editText.removeTextChangedListener(holder.weightWatcher)
                    inputWaist.editText.removeTextChangedListener(holder.waistWatcher)

                    // Holders are recycled, so the handlers are replaced on each bind; otherwise
                    // text typed here would go to the item the holder showed before.
                    holder.weightWatcher.onValueChanged = WeightValueHandler(item)
                    holder.waistWatcher.onValueChanged = WaistValueHandler(item)

                    val rntTeal500 = ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.rnt_teal_500))
                    val white = ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.white))
                    inputWeight.editText.setHint(R.string.title_type_your_weight)
                    inputWeight.title.text =
                        root.context.getString(R.string.checkin_daily_weight_title, item.preferredUnit.weightUnit)
                    // setText would fire the watchers if they were attached; that is why they were
                    // removed first. A null weight clears the field.
                    inputWeight.editText.setText(item.initialValues.weight?.toString())
                    // The "last known" subtitle is shown only when a previous weight exists, and
                    // its text is set just in that case.
                    inputWeight.subtitle.setVisible(item.lastKnownMetrics.weight != null)

                    if (item.lastKnownMetrics.weight != null) {
                        inputWeight.subtitle.text = root.context.getString(
                            R.string.checkin_daily_last_known_metric,
                            item.lastKnownMetrics.weight.value,
                            item.preferredUnit.weightUnit,
                            item.lastKnownMetrics.weight.date?.format(metricTimestampFormat)
                        )
                    }

                    // The waist prompt is only shown to users on their weekly check-in
                    inputWaist.root.setVisible(item.isWeeklyCheckIn)
                    inputWaist.subtitle.setVisible(item.lastKnownMetrics.waist != null)

                    if (item.lastKnownMetrics.waist != null) {
                        inputWaist.subtitle.text =
                            root.context.getString(
                                R.string.checkin_daily_last_known_metric,
                                item.lastKnownMetrics.waist.value,
                                item.preferredUnit.lengthUnit,
                                item.lastKnownMetrics.waist.date?.format(metricTimestampFormat)
                            )
                    }

                    // The waist hint, title and value are filled only on a weekly check-in,
                    // matching the visibility set above.
                    if (item.isWeeklyCheckIn) {
                        inputWaist.editText.setHint(R.string.title_type_your_waist)
                        inputWaist.title.text =
                            root.context.getString(R.string.checkin_daily_waist_title, item.preferredUnit.lengthUnit)
                        inputWaist.editText.setText(item.initialValues.waist?.toString())
                    }

                    // The start icon steps down and the end icon steps up. The listener receives
                    // the holder and item so it can change the value and refresh the field.
                    inputWeight.inputLayout.setStartIconOnClickListener(
                        MetricStepClickListener(holder, item, DISPATCH_WEIGHT_REMOVE)
                    )
                    inputWeight.inputLayout.setEndIconOnClickListener(
                        MetricStepClickListener(holder, item, DISPATCH_WEIGHT_ADD)
                    )

                    inputWaist.inputLayout.setStartIconOnClickListener(
                        MetricStepClickListener(holder, item, DISPATCH_WAIST_REMOVE)
                    )
                    inputWaist.inputLayout.setEndIconOnClickListener(
                        MetricStepClickListener(holder, item, DISPATCH_WAIST_ADD)
                    )

                    // The string keys name the six yes/no fields. Each pairs the field's
                    // sub-binding with its prompt text, and the whole map entry goes to the click
                    // listeners so they know which field was tapped.
                    val titles = mapOf(
                        "adequate_sleep" to
                            Pair(inputSleep, R.string.checkin_daily_sleep_prompt),
                        "nutrition_plan_followed" to
                            Pair(inputNutrition, R.string.checkin_daily_nutrition_prompt),
                        "step_target_completed" to
                            Pair(inputSteps, R.string.checkin_daily_steps_prompt),
                        "training_completed" to
                            Pair(inputTraining, R.string.checkin_daily_training_prompt),
                        "cardio_completed" to
                            Pair(inputCardio, R.string.checkin_daily_cardio_prompt),
                        "adequate_water_intake" to
                            Pair(inputWater, R.string.checkin_daily_water_prompt)
                    )

                    // Each field's three buttons get their own listener, told apart only by the
                    // code passed in.
                    titles.entries.forEach { entry ->
                        entry.value.first.title.setText(entry.value.second)
                        entry.value.first.positiveButton.setOnClickListener(
                            CheckInDailyFormClickListener(holder, item, entry, DISPATCH_FALSE)
                        )
                        entry.value.first.negativeButton.setOnClickListener(
                            CheckInDailyFormClickListener(holder, item, entry, DISPATCH_UNSELECT)
                        )
                        entry.value.first.removeButton.setOnClickListener(
                            CheckInDailyFormClickListener(holder, item, entry, DISPATCH_TRUE)
                        )
                    }

                    // Each yes/no answer has three states: true, false, or null for unanswered.
                    // The order of this list does not have to match the map above.
                    val fieldStates = listOf(
                        inputSleep to item.initialValues.adequateSleep,
                        inputNutrition to item.initialValues.nutritionPlanFollowed,
                        inputSteps to item.initialValues.reachStepTarget,
                        inputCardio to item.initialValues.cardioCompleted,
                        inputTraining to item.initialValues.trainingCompleted,
                        inputWater to item.initialValues.adequateWaterIntake
                    )

                    // The remove button is hidden on every field first, then shown again on cardio
                    // and training further down.
                    fieldStates.forEach { (inputBinding, initialState) ->
                        inputBinding.removeButton.hide()

                        // The chosen button is drawn in teal with white text and raised to 6dp,
                        // and the other is drawn white and raised to 2dp. Outline shadow colours
                        // are API 28 properties, so they and the elevation animation are applied
                        // only when isAtLeastP holds.
                        if (initialState == true) {
                            inputBinding.positiveButton.apply {
                                backgroundTintList = rntTeal500
                                setTextColor(white)
                                if (isAtLeastP) {
                                    animate().translationZ(root.dpToFloat(6)).start()
                                    outlineAmbientShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_teal_500)
                                    outlineSpotShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_teal_500)
                                }
                            }
                            inputBinding.negativeButton.apply {
                                backgroundTintList = white
                                setTextColor(rntTeal500)
                                if (isAtLeastP) {
                                    animate().translationZ(root.dpToFloat(2)).start()
                                    outlineAmbientShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_grey_300)
                                    outlineSpotShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_grey_300)
                                }
                            }
                        } else if (initialState == false) {
                            inputBinding.positiveButton.apply {
                                backgroundTintList = white
                                setTextColor(rntTeal500)
                                if (isAtLeastP) {
                                    animate().translationZ(root.dpToFloat(2)).start()
                                    outlineAmbientShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_grey_300)
                                    outlineSpotShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_grey_300)
                                }
                            }
                            inputBinding.negativeButton.apply {
                                backgroundTintList = rntTeal500
                                setTextColor(white)
                                if (isAtLeastP) {
                                    animate().translationZ(root.dpToFloat(6)).start()
                                    outlineAmbientShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_teal_500)
                                    outlineSpotShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_teal_500)
                                }
                            }
                        } else if (initialState == null) {
                            inputBinding.positiveButton.apply {
                                backgroundTintList = white
                                setTextColor(rntTeal500)
                                if (isAtLeastP) {
                                    animate().translationZ(root.dpToFloat(2)).start()
                                    outlineAmbientShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_grey_300)
                                    outlineSpotShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_grey_300)
                                }
                            }

                            inputBinding.negativeButton.apply {
                                backgroundTintList = white
                                setTextColor(rntTeal500)
                                if (isAtLeastP) {
                                    animate().translationZ(root.dpToFloat(2)).start()
                                    outlineAmbientShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_grey_300)
                                    outlineSpotShadowColor =
                                        ContextCompat.getColor(root.context, R.color.rnt_grey_300)
                                }
                            }
                        }
                    }

                    // Cardio and training always show their subtitle and remove button
                    inputCardio.subtitle.show()
                    inputCardio.removeButton.show()
                    inputTraining.subtitle.show()
                    inputTraining.removeButton.show()

                    // The watchers are attached again only after every field has been filled, so
                    // only text the user edits reaches the handlers.
                    inputWeight.editText.addTextChangedListener(holder.weightWatcher)

                    // The waist watcher is attached only on a weekly check-in. On a daily form the
                    // hidden waist field never reports changes.
                    if (item.isWeeklyCheckIn) {
                        inputWaist.editText.addTextChangedListener(holder.waistWatcher)
                    }

                    // On a daily form the sticky description is shown, the button reads "save" and
                    // the skip button and separator are hidden. On a weekly check-in all of this
                    // is reversed.
                    stickyDescContainer.setVisible(!item.isWeeklyCheckIn)
                    continueButton.apply {
                        setText(if (item.isWeeklyCheckIn) R.string.title_continue else R.string.title_save)
                        setOnClickListener(FormActionClickListener(item, FORM_ACTION_CONTINUE))
                    }
                    skipButton.apply {
                        setOnClickListener(FormActionClickListener(item, FORM_ACTION_SKIP))
                        setVisible(item.isWeeklyCheckIn)
                    }
                    separator.setVisible(item.isWeeklyCheckIn)

                    // Have the NestedScrollView's internal padding match the height of the sticky
                    // footer
                    scrollView.apply {
                        // The footer's measured height is reliable only after a finished layout
                        // with none pending. Otherwise the padding waits for the layout listener,
                        // which has the holder to look up the footer.
                        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                            updatePadding(bottom = stickyFooter.measuredHeight)
                        } else {
                            addOnLayoutChangeListener(NestedScrollLayoutListener(holder))
                        }
                        // The listener gets the holder and a distance of 8dp converted to pixels
                        // for the current display.
                        setOnScrollChangeListener(
                            CheckInFormScrollListener(
                                holder,
                                root.dpToFloat(8)
                            )
                        )
                    }

                    // When insets are known, the footer's bottom padding equals the system bar
                    // inset, which keeps its buttons clear of the navigation bar. With no insets
                    // the padding is left as it is.
                    insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.let { systemBars ->
                        stickyFooter.updatePadding(
                            bottom = systemBars.bottom
                        )
                    }

                    // This runs last, so it overrides the visibility set above: every child of the
                    // form except the waist input is hidden and the button label becomes
                    // "complete".
                    if (item.showOnlyWeeklyItems) {
                        scrollLinear.children.forEach {
                            it.setVisible(it.id == R.id.input_waist)
                        }

                        continueButton.setText(R.string.title_complete)
                    }
                }
            }

            is CheckInWeeklyPhotosHolder -> {
                item as PhotosItem

                with(holder.binding) {
                    // All three photo cards get the same light grey background, which shows
                    // wherever a photo has not loaded.
                    val rntGrey50 = ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.rnt_grey_50))

                    photosCardsLinear.frontCard.setCardBackgroundColor(rntGrey50)
                    photosCardsLinear.sideCard.setCardBackgroundColor(rntGrey50)
                    photosCardsLinear.backCard.setCardBackgroundColor(rntGrey50)

                    // Glide.with(view) ties each request to that view's lifecycle. into() on the
                    // same ImageView replaces any load started on an earlier bind of the recycled
                    // holder.
                    Glide.with(photosCardsLinear.frontPhoto).load(item.frontUri).into(photosCardsLinear.frontPhoto)
                    Glide.with(photosCardsLinear.sidePhoto).load(item.sideUri).into(photosCardsLinear.sidePhoto)
                    Glide.with(photosCardsLinear.backPhoto).load(item.backUri).into(photosCardsLinear.backPhoto)

                    // Each card's listener gets the item and a code naming the slot: front, side
                    // or back. The continue button uses the save code.
                    photosCardsLinear.frontCard.setOnClickListener(
                        PhotosItemClickListener(item, PHOTOS_DISPATCH_FRONT)
                    )
                    photosCardsLinear.sideCard.setOnClickListener(
                        PhotosItemClickListener(item, PHOTOS_DISPATCH_SIDE)
                    )
                    photosCardsLinear.backCard.setOnClickListener(
                        PhotosItemClickListener(item, PHOTOS_DISPATCH_BACK)
                    )

                    continueButton.setOnClickListener(
                        PhotosItemClickListener(item, PHOTOS_DISPATCH_SAVE)
                    )
                }
            }

            is CheckInWeeklySuccessHolder -> {
                with(holder.binding) {
                    // The success page binds no item data; the cohort button just wraps the
                    // constructor callback together with code 0.
                    cohortButton.setOnClickListener(CheckInCallbackClickListener(onCohortClick, 0))
                }
            }
        }
    }

    /**
     * Inflates the layout that matches the view type into the parent without attaching it, because
     * RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_WEEKLY -> CheckInWeeklyItemHolder(
                ItemCheckInWeeklyQuestionBinding.inflate(inflater, parent, false)
            )

            VIEW_TYPE_DAILY_FORM -> CheckInFlowDailyFormHolder(
                ItemCheckInDailyFormBinding.inflate(inflater, parent, false)
            )

            VIEW_TYPE_PHOTOS -> CheckInWeeklyPhotosHolder(
                ItemWeeklyCheckinPhotosBinding.inflate(inflater, parent, false)
            )

            VIEW_TYPE_WEEKLY_SUCCESS -> CheckInWeeklySuccessHolder(
                ItemWeeklyCheckinSuccessBinding.inflate(inflater, parent, false)
            )

            else -> TODO("View type $viewType not implemented")
        }
    }

    companion object {
        /**
         * View type values must stay distinct and must agree between getItemViewType and
         * onCreateViewHolder, since the item casts in onBindViewHolder depend on that pairing.
         */
        private const val VIEW_TYPE_WEEKLY = 1

        private const val VIEW_TYPE_DAILY_FORM = 2

        private const val VIEW_TYPE_PHOTOS = 3

        private const val VIEW_TYPE_WEEKLY_SUCCESS = 4

        /**
         * The codes from here down are passed into the listener objects built in onBindViewHolder,
         * which use them to tell actions apart. Each group is read by its own listener class.
         */
        const val DISPATCH_TYPE_SKIP = 4

        const val DISPATCH_TYPE_REMOVE = 4

        /**
         * Codes for the three buttons of each yes/no field, used by CheckInDailyFormClickListener.
         */
        const val DISPATCH_FALSE = 2

        const val DISPATCH_UNSELECT = 0

        const val DISPATCH_TRUE = 1

        /**
         * Codes for the step buttons of the weight and waist fields, used by
         * MetricStepClickListener.
         */
        const val DISPATCH_WEIGHT_REMOVE = 0

        const val DISPATCH_WEIGHT_ADD = 1

        const val DISPATCH_WAIST_REMOVE = 2

        const val DISPATCH_WAIST_ADD = 3

        /**
         * Codes for the daily form's continue and skip buttons, used by FormActionClickListener.
         */
        const val FORM_ACTION_CONTINUE = 0

        const val FORM_ACTION_SKIP = 1

        /**
         * Codes for the three photo cards and the save button on the photos page, used by
         * PhotosItemClickListener.
         */
        const val PHOTOS_DISPATCH_FRONT = 0

        const val PHOTOS_DISPATCH_SIDE = 1

        const val PHOTOS_DISPATCH_BACK = 2

        const val PHOTOS_DISPATCH_SAVE = 3
    }
}
