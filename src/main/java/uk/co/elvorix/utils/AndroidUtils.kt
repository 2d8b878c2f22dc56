package uk.co.elvorix.utils

import android.os.Build

/**
 * N is API 24, P is 28, R is 30 and TIRAMISU is 33.
 */
inline fun isAtLeastN() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
inline fun isAtLeastP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
inline fun isAtLeastR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
inline fun isAtLeastT() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
