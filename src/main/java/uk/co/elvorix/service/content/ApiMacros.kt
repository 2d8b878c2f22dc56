/*
 * Holds calorie, carb, fat and protein totals as whole numbers, mapped by Gson from the named JSON
 * keys.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiMacros(
    @SerializedName("calories") val calories: Int,
    @SerializedName("carbs") val carbs: Int,
    @SerializedName("fats") val fats: Int,
    @SerializedName("protein") val protein: Int
)
