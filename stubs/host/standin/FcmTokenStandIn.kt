// Stand-in for Google's push token service (not part of the app), for the tests and the start command.
package standin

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
import java.util.UUID
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for Google's token service (not part of the app): a Firebase component that
 * FirebaseMessaging asks for the token (getToken, deleteToken) instead of Google's servers.
 * As the service does, it hands out a new token once the last one was deleted.
 * [install] adds it to the manifest's component discovery and starts Firebase again; AppHarness
 * installs it for every test and for the start command.
 */
class FcmTokenStandIn : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.builder(FirebaseInstanceIdInternal::class.java).factory { Iid }.build())

    object Iid : FirebaseInstanceIdInternal {
        @Volatile var current: String? = null
        @Volatile var deletions = 0
        override fun getId() = "stand-in-installation"
        override fun getToken() = current ?: "stand-in-${UUID.randomUUID()}".also { current = it }
        override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())
        // Both arguments are ignored: any call clears the single token and counts once, while the
        // real service deletes only the token for that sender and scope.
        override fun deleteToken(senderId: String, scope: String) { current = null; deletions++ }
        // Listeners are dropped, so no new-token callback ever fires here.
        override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {}
    }

    companion object {
        /** [token] is the token handed out first; null gives a new one. */
        fun install(app: Application, token: String? = null) {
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
