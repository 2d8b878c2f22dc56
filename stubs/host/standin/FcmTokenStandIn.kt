package uk.co.elvorix.notifications

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for Google's token service (not part of the app): a Firebase component that
 * FirebaseMessaging asks for the token (getToken, deleteToken) instead of Google's servers.
 * [install] adds it to the manifest's component discovery and starts Firebase again.
 */
class FcmTokenStandIn : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.builder(FirebaseInstanceIdInternal::class.java).factory { Iid }.build())

    object Iid : FirebaseInstanceIdInternal {
        @Volatile var current: String? = null
        @Volatile var deletions = 0
        override fun getId() = "stand-in-installation"
        override fun getToken() = current
        override fun getTokenTask(): Task<String> = Tasks.forResult(current)
        override fun deleteToken(senderId: String, scope: String) { current = null; deletions++ }
        override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {}
    }

    companion object {
        fun install(app: Application, token: String) {
            Iid.current = token
            Iid.deletions = 0
            val info = app.packageManager.getServiceInfo(
                ComponentName(app, ComponentDiscoveryService::class.java), PackageManager.GET_META_DATA,
            )
            info.metaData.putString(
                "com.google.firebase.components:" + FcmTokenStandIn::class.java.name,
                "com.google.firebase.components.ComponentRegistrar",
            )
            shadowOf(app.packageManager).addOrUpdateService(info)
            FirebaseApp.clearInstancesForTest()
            FirebaseApp.initializeApp(app)
        }
    }
}
