/*
 * Opens links in a Custom Tab when an installed browser offers the Custom Tabs service, and
 * otherwise in whichever app handles ACTION_VIEW. openUrl builds the tab intent, picks a browser
 * package the first time one is needed, and keeps it in customTabsPackage for later calls before
 * it launches. hasSpecializedHandlerIntents is consulted only while that package is being picked.
 */
package uk.co.elvorix.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

object BrowserUtils {
    /**
     * Cached for the life of the process. While it is null, the lookup runs again on every call.
     */
    private var customTabsPackage: String? = null

    /**
     * Opens the url in a Custom Tab. The browser package is picked once and cached:
     * 1. If only one browser supports Custom Tabs, it is used
     * 2. Otherwise the default browser is preferred when it supports Custom Tabs, then a Chrome build
     * 3. If no browser supports Custom Tabs, falls back to an ACTION_VIEW intent
     */
    fun openUrl(activity: FragmentActivity, color: Int, url: String) {
        val uri = url.toUri()
        val builder = CustomTabsIntent.Builder()
        // Forces full alpha so that a colour given without it still shows as opaque; for example,
        // 0x336699 becomes 0xFF336699.
        builder.setToolbarColor(color or 0xFF000000.toInt())
        builder.setShowTitle(false)
        builder.setUrlBarHidingEnabled(true)

        val customTabsIntent = builder.build()
        customTabsIntent.intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (customTabsPackage == null) {
            val pm = activity.packageManager
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val defaultViewHandlerInfo =
                pm.resolveActivity(browserIntent, 0)
            var defaultViewHandlerPackageName: String? = null
            if (defaultViewHandlerInfo != null) {
                defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
            }
            val resolvedActivityList =
                pm.queryIntentActivities(browserIntent, 0)
            val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
            // Keeps only the browsers that also answer the Custom Tabs connection action, in the
            // order returned by queryIntentActivities.
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                serviceIntent.setPackage(info.activityInfo.packageName)
                // Check if this package also resolves the Custom Tabs service
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }

            // The priority is the sole candidate first, then the default browser unless an app
            // claims specific links, then the Chrome builds in the order stable, beta, dev, local.
            // If nothing matches, the value stays null and the plain intent is used.
            if (packagesSupportingCustomTabs.isEmpty()) {
                customTabsPackage = null
            } else if (packagesSupportingCustomTabs.size == 1) {
                customTabsPackage = packagesSupportingCustomTabs[0]
            } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                && !hasSpecializedHandlerIntents(activity, browserIntent)
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
            ) {
                customTabsPackage = defaultViewHandlerPackageName
            } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
                customTabsPackage = STABLE_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
                customTabsPackage = BETA_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
                customTabsPackage = DEV_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
                customTabsPackage = LOCAL_PACKAGE
            }
        }

        // If no app resolves the plain intent either, nothing is opened and no error is raised.
        if (customTabsPackage == null) {
            val uriQ = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uriQ)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        } else {
            customTabsIntent.intent.setPackage(customTabsPackage)
            customTabsIntent.intent.data = uri
            ContextCompat.startActivity(activity, customTabsIntent.intent, null)
        }
    }

    /**
     * Returns true when some activity handling the intent has a filter that names at least one
     * data authority and one data path, meaning a handler tied to particular links rather than to
     * all web URLs. Returns false when there are no handlers or when a RuntimeException is thrown,
     * which is logged.
     */
    private fun hasSpecializedHandlerIntents(
        context: Context,
        intent: Intent
    ): Boolean {
        try {
            val packageManager = context.packageManager
            val handlers = packageManager.queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER
            )
            if (handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // A filter with no authority or no path matches broadly, so it does not count.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                    continue
                }
                if (resolveInfo.activityInfo == null) {
                    continue
                }
                return true
            }
        } catch (e: RuntimeException) {
            Timber.e(e, "Runtime exception while getting specialized handlers")
        }
        return false
    }

    private const val STABLE_PACKAGE = "com.android.chrome"
    private const val BETA_PACKAGE = "com.chrome.beta"
    private const val DEV_PACKAGE = "com.chrome.dev"
    private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"
}
