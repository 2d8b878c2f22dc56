/*
 * Turns incoming Firebase push messages into on-device notifications and reports refreshed device
 * tokens. onMessageReceived parses the JSON string under the "payload" data key and reads its
 * nested "data" object. It builds a PushNotification only for like, comment and mention types and
 * hands it to NotificationUtils.showPushNotification. Any exception in that path is caught, so a
 * bad message shows nothing. onNewToken stores the new token and then passes it to the push
 * manager on a background coroutine.
 */
package uk.co.elvorix.notifications.fcm

import androidx.annotation.Keep
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.elvorix.managers.fcm.FcmPushManager
import uk.co.elvorix.notifications.NotificationUtils
import uk.co.elvorix.storage.user.UserStorage

@AndroidEntryPoint
class FcmService : Hilt_FcmService() {

    /**
     * Each constant pairs the string expected in the payload's "type" field with a channel id
     * string.
     */
    @Keep
    enum class MessageType(val key: String, val channelId: String) {
        LIKE("like", "feed_likes"),
        COMMENT("comment", "feed_comments"),
        MENTION("mention", "feed_mentions")
    }

    data class PushNotification(
        val id: Int,
        val type: MessageType,
        val title: String?,
        val body: String?,
        val groupId: Int?,
        val cohortId: Int?,
        val groupPostId: Int?,
        val cohortPostId: Int?,
        val commentId: Int?,
        val parentId: Int?,
        val imageUrl: String?,
        val avatarUrl: String?,
        val senderName: String?
    )

    @Inject
    lateinit var userStorage: UserStorage

    @Inject
    lateinit var pushManager: FcmPushManager

    override fun onMessageReceived(message: RemoteMessage) {
        try {
            val payload = message.data["payload"]
            val gson = Gson()
            // A missing payload, malformed JSON or a payload with no "data" object throws here,
            // and the catch block ends handling.
            val data = gson.fromJson(payload, JsonObject::class.java)
                .get("data").asJsonObject

            val title = data.get("title")?.asString
                ?: message.notification?.title
            // Only the body read is wrapped in runCatching. A body whose asString throws falls
            // back to the notification body instead of aborting the message.
            val body =
                runCatching { data.get("body")?.asString }.getOrNull() ?: message.notification?.body
            // asInt accepts a JSON number or a numeric string, so "12" gives 12; any other value
            // throws to the catch block and drops the whole notification.
            val groupId = data.get("group_id")?.asInt
            val cohortId = data.get("cohort_id")?.asInt
            val groupPostId = data.get("group_post_id")?.asInt
            val cohortPostId = data.get("cohort_post_id")?.asInt
            val commentId = data.get("comment_id")?.asInt
            val parentId = data.get("parent_id")?.asInt
            val imageUrl = data.get("image_url")?.asString
            val avatarUrl = data.get("sender_avatar_url")?.asString
            val senderName = data.get("sender_name")?.asString
            val type = data.get("type")?.asString

            // Every other type, including a missing one, falls through the when, so nothing is
            // shown.
            when (type) {
                MessageType.COMMENT.key,
                MessageType.LIKE.key,
                MessageType.MENTION.key -> {
                    // A null messageId gives every such notification the id 1000. For title "Hi"
                    // with a blank body, the result is title null and body "Hi"; when both are
                    // set, both are kept.
                    val notification = PushNotification(
                        id = message.messageId?.hashCode() ?: 1000,
                        type = MessageType.entries.find { it.key == type } ?: return,
                        // A title alone is shown as the body.
                        title = if (body.isNullOrBlank() || title.isNullOrBlank()) {
                            null
                        } else {
                            title
                        },
                        body = if (body.isNullOrBlank() && !title.isNullOrBlank()) {
                            title
                        } else if (body.isNullOrBlank()) {
                            null
                        } else {
                            body
                        },
                        groupId = groupId,
                        cohortId = cohortId,
                        groupPostId = groupPostId,
                        cohortPostId = cohortPostId,
                        commentId = commentId,
                        parentId = parentId,
                        imageUrl = imageUrl,
                        avatarUrl = avatarUrl,
                        senderName = senderName
                    )
                    NotificationUtils.showPushNotification(applicationContext, notification)
                }
            }
        } catch (e: Throwable) {
            // Logging happens only when at least one Timber tree is planted; otherwise the failure
            // is swallowed silently.
            if (Timber.treeCount > 0) {
                Timber.e(e, "Could not show push notification")
            }
        }
    }

    override fun onNewToken(token: String) {
        // saveFcmToken runs before updateDevice, in sequence on the IO dispatcher. The scope is not
        // tied to the service's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            userStorage.saveFcmToken(token)
            pushManager.updateDevice(token)
        }
    }
}
