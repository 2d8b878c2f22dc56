/*
 * Builds and posts a system notification from a push message. showPushNotification starts a
 * coroutine on the IO dispatcher and loads the sender avatar and any image with Glide's blocking
 * get. It then sets the text, a deep link into the post detail screen and a style. The built
 * notification is posted on the main dispatcher under the message's id. channelTitles pairs
 * notification channel ids with string resources for their titles.
 */
package uk.co.elvorix.notifications

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import uk.co.elvorix.notifications.fcm.FcmService
import uk.co.elvorix.pro.R

object NotificationUtils {

	/**
	 * Each pair maps a channel id string to the string resource used as that channel's title.
	 */
	val channelTitles = listOf(
		"daily_reminder" to R.string.app_name,
		"media_playback" to R.string.title_media_playback,
		"feed_comments" to R.string.title_feed_comments,
		"feed_likes" to R.string.title_feed_likes,
		"feed_mentions" to R.string.title_feed_mentions
	)

    fun showPushNotification(
        context: Context,
        notification: FcmService.PushNotification,
    ) {
        // Glide's submit().get() blocks the calling thread until the image arrives, so the whole
        // build runs on the IO dispatcher instead of the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
	        var iconCompat: IconCompat? = null
            var largeIconBitmap: Bitmap? = null

            // The channel comes from the message type, so on Android 8 and later the channel with
            // that id decides importance and sound.
            val builder = NotificationCompat.Builder(context, notification.type.channelId)
	        val avatarUrl = notification.avatarUrl

            // Try to load the large icon if available
            if (!avatarUrl.isNullOrBlank()) {
				// A failed avatar load is only logged and leaves largeIconBitmap null, so the
				// notification is still posted without it.
				try {
					largeIconBitmap = Glide.with(context)
						.asBitmap()
						.load(avatarUrl)
						.optionalCircleCrop()
						.submit()
						.get()
				} catch (tr: Throwable) {
					// Logging is skipped when no Timber tree is planted.
					if (Timber.treeCount > 0) {
						Timber.e(tr, "Could not load avatar image for notification")
					}
				}
	        }

            builder.setSmallIcon(R.drawable.ic_notification)
            if (!avatarUrl.isNullOrBlank()) {
	            // setLargeIcon gets null here when the avatar failed to load.
	            builder.setLargeIcon(largeIconBitmap)
            }
            val title = notification.title
            builder.setTicker(title)
            builder.setContentTitle(title)
            builder.setContentText(notification.body)

            // Create a deep link to the post detail fragment with the correct ID
	        val pendingIntent = NavDeepLinkBuilder(context)
		        .setGraph(R.navigation.nav_graph)
		        .setDestination(R.id.postDetailFragment)
		        .setArguments(
			        bundleOf(
				        "cohortPostId" to notification.cohortPostId?.toString(),
				        "groupPostId" to notification.groupPostId?.toString(),
				        "commentId" to notification.commentId?.toString()
			        )
		        )
		        .createPendingIntent()

            // The pending intent opens postDetailFragment with the post and comment ids turned
            // into strings; any id the message lacks goes into the bundle as null.
            builder.setContentIntent(pendingIntent)
            // DEFAULT_ALL requests the default sound, vibration and lights, and auto-cancel
            // removes the notification once it is tapped.
            builder.setDefaults(NotificationCompat.DEFAULT_ALL)
            builder.setColor(ContextCompat.getColor(context, R.color.rnt_blue_600))
            builder.setAutoCancel(true)
            builder.setShowWhen(true)

            // Use BigPictureStyle for an image; otherwise try MessagingStyle and fall back to BigPictureStyle if it fails
            val imageUrl = notification.imageUrl
            // A non-blank image URL selects the big picture style; otherwise a messaging style
            // built around the sender is tried.
            if (!imageUrl.isNullOrBlank()) {
	            val bigPictureStyle = NotificationCompat.BigPictureStyle()

				// A failed image load is only logged. The notification is still posted, just
				// without the big picture.
				try {
					val pictureBitmap = Glide.with(context)
						.asBitmap()
						.load(imageUrl)
						.submit()
						.get()

					bigPictureStyle.bigPicture(pictureBitmap)
				} catch (tr: Throwable) {
					if (Timber.treeCount > 0) {
						Timber.e(tr, "Could not load image for notification")
					}
				}

                builder.setStyle(bigPictureStyle)
            } else {
                try {
                    // The loaded avatar bitmap becomes the sender's icon; a null bitmap leaves the
                    // person without an icon.
                    iconCompat = largeIconBitmap?.let { IconCompat.createWithBitmap(it) }
	                val senderPerson = Person.Builder()
		                .setIcon(iconCompat)
		                .setName(notification.senderName)
		                .build()

	                val messagingStyle = NotificationCompat.MessagingStyle(senderPerson)
	                val message = NotificationCompat.MessagingStyle.Message(
		                notification.body,
		                System.currentTimeMillis(),
		                senderPerson
	                )

                    // Each call builds a new MessagingStyle, so it holds only this one message and
                    // earlier pushes are not merged into it.
                    messagingStyle.messages.add(message)

                    // Limit messages
	                if (messagingStyle.messages.count() > 25) {
		                messagingStyle.messages.removeAt(0)
                    }

                    builder.setStyle(messagingStyle)
                } catch (tr: Throwable) {
                    // If building the messaging style throws, the avatar URL is loaded again
                    // without the circle crop as a big picture, and a failure there is only
                    // logged.
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()

                    try {
                        val pictureBitmap = Glide.with(context)
                            .asBitmap()
                            .load(avatarUrl)
                            .submit()
                            .get()

                        bigPictureStyle.bigPicture(pictureBitmap)
                    } catch (loadError: Throwable) {
                        if (Timber.treeCount > 0) {
                            Timber.e(loadError, "Could not load fallback image for notification")
                        }
                    }

	                builder.setStyle(bigPictureStyle)
                }
            }

            val builtNotification = builder.build()
            // The notification is handed to NotificationManager on the main dispatcher; posting
            // again with the same id replaces the earlier notification.
            withContext(Dispatchers.Main) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                manager?.notify(notification.id, builtNotification)
                return@withContext
            }
        }
    }
}
