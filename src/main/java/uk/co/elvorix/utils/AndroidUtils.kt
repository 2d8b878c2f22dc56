package uk.co.elvorix.utils

import android.os.Build

/**
 * N is API 24, P is 28, R is 30 and TIRAMISU is 33.
 */
inline fun isAtLeastN() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
inline fun isAtLeastP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
inline fun isAtLeastR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
inline fun isAtLeastT() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/**
 * The same checks read as properties (callers use both forms); the JVM names keep them apart from
 * the functions.
 */
val isAtLeastN: Boolean @JvmName("isAtLeastNValue") get() = isAtLeastN()
val isAtLeastP: Boolean @JvmName("isAtLeastPValue") get() = isAtLeastP()
val isAtLeastR: Boolean @JvmName("isAtLeastRValue") get() = isAtLeastR()
val isAtLeastT: Boolean @JvmName("isAtLeastTValue") get() = isAtLeastT()
