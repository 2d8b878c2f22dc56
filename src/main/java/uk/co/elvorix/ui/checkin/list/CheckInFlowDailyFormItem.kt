package uk.co.elvorix.ui.checkin.list

import uk.co.elvorix.service.content.ApiLastKnownMetrics
import uk.co.elvorix.service.content.ApiPreferredUnit

/**
 * Composite item representing the daily form containing float and boolean values
 */
data class CheckInFlowDailyFormItem(
    override val id: String = "daily_form",
    val isWeeklyCheckIn: Boolean,
    val showOnlyWeeklyItems: Boolean,
    val initialValues: CheckInDailyData,
    val preferredUnit: ApiPreferredUnit,
    val lastKnownMetrics: ApiLastKnownMetrics,
    val onSaveClick: () -> Unit,
    val onSkipClick: () -> Unit,
    val onFloatValueChanged: (key: String, value: Float?) -> Unit,
    val onBoolValueChanged: (key: String, value: Boolean?) -> Unit
): CheckInFlowItem {
    /** The form as CheckInViewModel builds it; isPostSaveView shows only the weekly waist row. */
    constructor(
        isWeekly: Boolean,
        isPostSaveView: Boolean,
        checkInDailyData: CheckInDailyData,
        preferredUnit: ApiPreferredUnit,
        lastKnownMetrics: ApiLastKnownMetrics,
        onChanged: (key: String, value: Float?) -> Unit,
        onBoolChanged: (key: String, value: Boolean?) -> Unit,
        onSubmit: () -> Unit,
        onSkip: () -> Unit
    ) : this(
        isWeeklyCheckIn = isWeekly,
        showOnlyWeeklyItems = isPostSaveView,
        initialValues = checkInDailyData,
        preferredUnit = preferredUnit,
        lastKnownMetrics = lastKnownMetrics,
        onSaveClick = onSubmit,
        onSkipClick = onSkip,
        onFloatValueChanged = onChanged,
        onBoolValueChanged = onBoolChanged
    )
}
