/*
 * Drives MessageService with data-message intents and checks the single notification it posts,
 * then drives MainActivity against a stub server to check that the device token is registered
 * once, stored with its sent flag, and retried after a failure. Image fetches are answered by a
 * loopback HttpServer built by serve. Each test stops that server in a finally block, so a failing
 * call cannot leave the port bound. Every test starts with AppHost.resetApp, so the assertions on
 * only() and registrations() see nothing posted or registered by an earlier test.
 */
package com.lornelin.kpoppocket

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.db.FcmToken
import com.google.firebase.messaging.FirebaseMessaging
import com.lornelin.kpoppocket.activities.LaunchActivity
import com.lornelin.kpoppocket.activities.MainActivity
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/** Data-message notifications and the device token's registration. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessagingTest {
    /**
     * These are getters, not stored values, so each use looks up the current application context
     * and its shadowed NotificationManager instead of keeping ones captured at construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<AppController>()
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Serves path -> (status, body) on this machine; port 0 picks a free one. */
    private fun serve(port: Int, answer: (String) -> Pair<Int, ByteArray>): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            // Registering the root path makes this one handler receive every request path.
            createContext("/") { e ->
                val (code, body) = answer(e.requestURI.path)
                // The body length is sent with the headers, since sendResponseHeaders must come
                // before writing the body; closing the body stream ends the exchange.
                e.sendResponseHeaders(code, body.size.toLong())
                e.responseBody.use { it.write(body) }
            }
            // start() serves on a background thread, so requests are answered while the test
            // thread goes on.
            start()
        }

    private fun message(vararg extras: Pair<String, String>) {
        val intent = Intent(app, MessageService::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        // Each pair becomes a string extra on an explicit intent. create() and then startCommand
        // with flags 0 and start id 1 run the service as a started service.
        Robolectric.buildService(MessageService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * single() throws unless exactly one notification is posted, so a second message must replace
     * the first one rather than add another.
     */
    private fun only(): Notification = manager.allNotifications.single()
    /**
     * This is the style class name that Notification.Builder puts in the extras; the tests tell a
     * text notification from a picture one by it.
     */
    private fun template(n: Notification) = n.extras.getString(Notification.EXTRA_TEMPLATE)

    @Test
    fun dataMessageShowsANotificationThatOpensTheApp() {
        AppHost.resetApp()
        message("title" to "A", "message" to "B")
        val n = only()
        assertEquals("A", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("B", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("K-POP Pocket", n.channelId)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("K-POP Pocket"))
        assertEquals(LaunchActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        assertEquals(Notification.BigTextStyle::class.java.name, template(n))

        // A 4x4 RGB image encoded as PNG in memory, so the served body is a picture that can
        // really be decoded.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val images = serve(0) { 200 to png.toByteArray() }
        try {
            // serve was given port 0, so the URL reads the port the server actually bound.
            message("title" to "A", "message" to "B", "image" to "http://localhost:${images.address.port}/a.png")
        } finally {
            images.stop(0)
        }
        // With a fetchable image, the same title and text give the picture style, and only() still
        // finds just one notification.
        assertEquals(Notification.BigPictureStyle::class.java.name, template(only()))
        assertEquals("A", only().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun messageWithoutTitleShowsNothingAndAnUnfetchableImageStillShowsTheText() {
        AppHost.resetApp()
        message("message" to "B")
        // A message with text but no title posts nothing at all.
        assertTrue(manager.allNotifications.isEmpty())

        // Every path answers 404 with an empty body, so the image fetch fails.
        val images = serve(0) { 404 to ByteArray(0) }
        try {
            message("title" to "A", "message" to "B", "image" to "http://localhost:${images.address.port}/gone.png")
        } finally {
            images.stop(0)
        }
        // When the image can't be fetched, the notification falls back to the big-text style and
        // keeps the message text.
        assertEquals(Notification.BigTextStyle::class.java.name, template(only()))
        assertEquals("B", only().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun mainActivityRegistersTheDeviceTokenOnce() {
        AppHost.resetApp()
        // The token is read before launch so the expectations below can be built from it. The
        // expected key is its text before the first colon, or the whole token if it has no colon.
        val token = FirebaseMessaging.getInstance().token.result
        val server = AppHost.startServer()
        try {
            assertTrue(AppHost.launch() is MainActivity)
            // Exactly one registration, made under that key.
            assertEquals(listOf(token.substringBefore(':') to token), server.registrations().map { it.key to it.value })
            assertEquals(FcmToken(token, token.substringBefore(':'), true), runBlocking { app.database.fcmTokenDao().get() })
            assertTrue("ALL_USER" in FirebaseMessaging.getInstance().subscribedTopics)
            // A second launch finds the token already sent and does not register again.
            AppHost.launch()
            assertEquals(1, server.registrations().size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFailedRegistrationLeavesTheTokenUnsentAndTheNextStartRetries() {
        AppHost.resetApp()
        val token = FirebaseMessaging.getInstance().token.result
        // Builds, sets up and resumes a new MainActivity, then waits until it is no longer busy,
        // so the registration attempt has ended before the asserts run.
        fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { AppHost.pump { !AppHost.busy(it.get()) } }
        // No service at all: the app must not crash (an uncaught exception on the main thread).
        val main = Thread.currentThread()
        // The previous handler is saved and restored in finally, so the crash capture covers only
        // this first start.
        val handler = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            start()
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // With no server, the token is stored but its sent flag stays false.
        assertFalse(runBlocking { app.database.fcmTokenDao().get() }!!.isSent)

        // The server answers HTTP 200 but with an error status in the body, so a successful HTTP
        // response alone must not mark the token as sent.
        val failing = serve(AppHost.port) { 200 to "{\"status\":\"error\"}".toByteArray() }
        try {
            start()
        } finally {
            failing.stop(0)
        }
        assertEquals(FcmToken(token, token.substringBefore(':'), false), runBlocking { app.database.fcmTokenDao().get() })

        // A working server on the third start registers the unsent token once and flips its flag
        // to true.
        val server = AppHost.startServer()
        try {
            start()
            assertEquals(1, server.registrations().size)
            assertTrue(runBlocking { app.database.fcmTokenDao().get() }!!.isSent)
        } finally {
            server.stop()
        }
    }
}
