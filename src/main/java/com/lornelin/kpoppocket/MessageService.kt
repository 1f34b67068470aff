/*
 * Turns data-only Firebase Cloud Messaging payloads into one system notification.
 * onMessageReceived reads the title, message and image keys, downloads the optional image through
 * fetchImage, and hands everything to showNotification. showNotification builds the notification,
 * creates its channel on Android 8.0 and later, and posts it. A payload missing title or message
 * shows nothing, while a failed image download only drops the picture. Tapping the notification
 * restarts the app at LaunchActivity in a fresh task.
 */
package com.lornelin.kpoppocket

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.lornelin.kpoppocket.activities.LaunchActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.HttpURLConnection
import java.net.URL

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MessageService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Only the data map is read, so a message that carries only a notification payload and
        // empty data is ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            val title = remoteMessage.data["title"]
            val message = remoteMessage.data["message"]
            val imageUri = remoteMessage.data["image"]

            // The image is optional: a missing "image" key passes null to fetchImage, which
            // returns null, and the text-only style is used.
            if (title != null && message != null)
                showNotification(
                    context = this,
                    title = title,
                    message = message,
                    image = fetchImage(imageUri)
                )
        }
    }

    private fun fetchImage(urlString: String?): Bitmap? {
        // A null or empty URL skips the network and yields no picture.
        return if (!urlString.isNullOrEmpty()) {
            try {
                val connection = URL(urlString).openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    // decodeStream returns null for bytes it cannot decode, so the caller treats
                    // undecodable content the same as a failed download.
                    connection.inputStream.use { inputStream -> BitmapFactory.decodeStream(inputStream) }
                } finally {
                    // Runs even when connecting or decoding throws, so the connection is released
                    // on every path.
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Any failure, such as a malformed URL, an I/O error or a non-HTTP connection
                // failing the cast, gives no picture instead of aborting the notification.
                null
            }
        } else null
    }

    private fun showNotification(context: Context, title: String, message: String, image: Bitmap?) {
        try {

            val notifyIntent = Intent(context, LaunchActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK discards the existing task, so a tap always
                // starts over at LaunchActivity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
            // PendingIntent, refreshed with the latest intent.
            val pendingIntent =
                PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            // The same string is the channel id and its visible name, and it must match the
            // channel created below.
            val channelID = "K-POP Pocket"
            val notification =
                NotificationCompat.Builder(context, channelID).apply {
                    setDefaults(Notification.DEFAULT_ALL)
                    setLights(Color.GREEN, 3000, 3000)
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                    setSmallIcon(R.drawable.ic_small_notification)
                    setLargeIcon(
                        BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    )
                    setContentTitle(title)
                    setContentText(message)
                    color = ContextCompat.getColor(this@MessageService, R.color.kpoppocket_green_600)
                    priority = NotificationCompat.PRIORITY_HIGH
                }

            // With an image, the expanded view shows the picture with the message as summary text.
            // Without one, it shows the full message text.
            if (image != null) {
                val bigPictureStyle = NotificationCompat
                    .BigPictureStyle()
                    .setBigContentTitle(title)
                    .setSummaryText(message)
                    .bigPicture(image)
                notification.setStyle(bigPictureStyle)
            } else {
                val bigTextStyle = NotificationCompat
                    .BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(message)
                notification.setStyle(bigTextStyle)
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26. Creating one with an existing id does not add a
            // duplicate, so running this for every message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                NotificationChannel(
                    channelID,
                    channelID,
                    NotificationManager.IMPORTANCE_HIGH
                ).let { notificationManager.createNotificationChannel(it) }

            val notificationBuilt = notification.build()
            // A fixed id means each new message replaces the previous notification instead of
            // stacking, so two pushes leave one entry.
            val notificationId = 100
            notificationManager.notify(notificationId, notificationBuilt)
        } catch (e: Exception) {
            // Failures are only logged, and the user sees nothing for that push.
            Log.e("MessageService", "The notification could not be shown", e)
        }
    }
}
