/*
 * Copies a stored week's waist and rating values into a check-in, keeping the check-in's other
 * fields unchanged.
 */
@file:JvmName("WeeklyProgressWeekItemKt")

package uk.co.elvorix.model

import uk.co.elvorix.service.content.ApiCheckIn

fun applyWeekProgress(progressWeekItem: WeeklyProgressWeekItem?, result: ApiCheckIn): ApiCheckIn {
    // A null week item sets all seven fields to null instead of keeping the check-in's own values.
    return result.copy(
        waist = progressWeekItem?.waist,
        libido = progressWeekItem?.libido,
        digestion = progressWeekItem?.digestion,
        energy = progressWeekItem?.energy,
        mood = progressWeekItem?.mood,
        satiety = progressWeekItem?.satiety,
        sleepQuality = progressWeekItem?.sleepQuality
    )
}
