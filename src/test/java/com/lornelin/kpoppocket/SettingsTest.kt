/*
 * Opens the settings screen from the main screen's button and checks its rows, the notification
 * switch, the theme picker, the restore of the theme screen's state, the two link rows, and the
 * theme and topic rules. The switch is checked through its stored NOTIFY value and topic
 * subscription, the picker through its stored THEME value and night mode. setUp resets the app,
 * starts the stub server, and registers a lifecycle callback that keeps activity pointing at this
 * test's MainActivity as it is recreated. shown() reads the nav host through that field, so the
 * helpers keep working across a theme change. tearDown stops the server and sets the night mode
 * back to follow-system, so the next test starts on the default theme.
 */
package com.lornelin.kpoppocket

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.repository.SettingRepository
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.lornelin.kpoppocket.activities.MainActivity
import com.lornelin.kpoppocket.data.Setting
import com.lornelin.kpoppocket.fragments.MainFragment
import com.lornelin.kpoppocket.fragments.NotifyTopicListener
import com.lornelin.kpoppocket.fragments.SettingFragment
import com.lornelin.kpoppocket.fragments.ThemeFragment
import com.lornelin.kpoppocket.utils.applyTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubApiServer
import kotlin.concurrent.thread

/** The settings screen from the main screen's settings button. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: StubApiServer
    private val app get() = ApplicationProvider.getApplicationContext<AppController>()

    /**
     * This test's main activity. A theme change recreates it, and with it every activity Robolectric
     * keeps from earlier tests (those are told apart by their intents).
     */
    private var activity: Activity? = null

    @Before
    fun setUp() {
        AppHost.resetApp()
        server = AppHost.startServer()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, state: Bundle?) {
                // The first MainActivity created claims the field. Later ones replace it only when
                // they carry the very same intent object, which tells a recreation of this
                // activity apart from older ones.
                if (a is MainActivity && (activity == null || a.intent === activity!!.intent)) activity = a
            }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    @After
    fun tearDown() {
        server.stop()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** The nav host's current screen; none while the activity is being recreated. */
    private fun shown(): Fragment? = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

    /** Main screen -> settings button; the settings screen once its four rows are laid out. */
    private fun openSettings(): SettingFragment {
        // Launches on first use; the callback in setUp fills activity as the launched one is
        // created.
        if (activity == null) AppHost.launch()
        activity!!.findViewById<View>(R.id.settings).performClick()
        // Waits for four laid-out rows, since the row helpers index children 0 to 3.
        AppHost.pump { (shown() as? SettingFragment)?.view != null && (shown() as SettingFragment).binding.recycler.childCount == 4 }
        return shown() as SettingFragment
    }

    private fun row(settings: SettingFragment, i: Int) = settings.binding.recycler.getChildAt(i)

    /**
     * Drops the row's first text, its label, and joins the rest, for example "On" or "Off" for the
     * notification row.
     */
    private fun caption(settings: SettingFragment, i: Int) = AppHost.texts(row(settings, i)).drop(1).joinToString()

    /** Clicks the toolbar's up button and waits for the main screen. */
    private fun up(settings: SettingFragment) {
        // The up button is the toolbar's first ImageButton child.
        settings.binding.toolbar.let { tb -> (0 until tb.childCount).map(tb::getChildAt).first { it is ImageButton } }.performClick()
        // Waits until the main screen is shown and laid out.
        AppHost.pump { (shown() as? MainFragment)?.view?.isLaidOut == true }
    }

    /** The stored value of [key] in the setting table (null: never stored). */
    private fun stored(key: String): String? {
        var value: String? = null
        // Reads on a new thread and joins it, since Room refuses the main thread; the join also
        // makes the write to value visible here.
        thread { value = SettingRepository(app.database).getValue(key) }.join()
        return value
    }

    @Test
    fun listAndVersion() {
        val settings = openSettings()
        val texts = AppHost.texts(settings.requireView())
        // The version text comes from the package's versionName, not from a fixed string.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The screen's texts in order: the title, the notification and theme rows with their
        // captions, the two link rows, and the version line.
        assertEquals(listOf("Settings", "Notification", "On", "Theme", "System default", "More from developer",
            "Privacy Policy", "Version $version"), texts)
        (0 until 4).forEach { assertNotNull(row(settings, it).findViewById<ImageView>(R.id.icon).drawable) }
    }

    @Test
    fun notificationSwitch() {
        var settings = openSettings()
        // One click turns notifications off: NOTIFY is stored as "0" and the topic subscription is
        // dropped.
        row(settings, 0).performClick()
        AppHost.pump { stored("NOTIFY") == "0" }
        assertEquals("0", stored("NOTIFY"))
        assertFalse("ALL_USER" in FirebaseMessaging.getInstance().subscribedTopics)
        up(settings)
        // Reopened, the row's caption shows the stored "Off"; a second click stores "1" and
        // subscribes again.
        settings = openSettings()
        assertEquals("Off", caption(settings, 0))
        row(settings, 0).performClick()
        AppHost.pump { stored("NOTIFY") == "1" }
        assertEquals("1", stored("NOTIFY"))
        assertTrue("ALL_USER" in FirebaseMessaging.getInstance().subscribedTopics)
    }

    @Test
    fun themePicker() {
        val settings = openSettings()
        row(settings, 1).performClick()
        AppHost.pump { (shown() as? ThemeFragment)?.view != null }
        val theme = shown() as ThemeFragment
        assertTrue(theme.binding.themeSystem.isChecked)
        // Picking dark stores THEME "2", sets night mode to yes, and returns to the settings
        // screen.
        theme.binding.themeDark.performClick()
        AppHost.pump { stored("THEME") == "2" && (shown() as? SettingFragment)?.view != null }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("2", stored("THEME"))
        // The new mode recreates the activity: the caption is read from the settings screen shown then.
        AppHost.pump { themeCaption() == "Dark" }
        assertEquals("Dark", themeCaption())

        // A new app start applies the stored theme again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppHost.resetApp()
        // A new AppController over the same base context runs its start-up, which must read the
        // stored theme and set night mode to yes again.
        AppController().apply { attachBaseContext(app.baseContext) }.onCreate()
        AppHost.pump { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /**
     * The theme screen's state is parcelled when the app goes to the background; made anew from
     * that parcel, the app still stores and shows a pick.
     */
    @Test
    fun themePickAfterTheAppsStateIsRestored() {
        row(openSettings(), 1).performClick()
        AppHost.pump { (shown() as? ThemeFragment)?.view != null }
        val state = Bundle()
        // Saves the activity's state into a bundle and passes it through a real Parcel, so only
        // what survives parceling reaches the new activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        // setDataPosition(0) rewinds the parcel so the bundle is read from its start.
        val parcel = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) }
        val restored = parcel.readBundle(javaClass.classLoader)
        // The app made anew: an intent of its own tells its activity (and that one recreated) apart.
        activity!!.finish()
        // The copied intent is a new object, so the callback ignores this creation and the
        // assignment sets the field; a recreation after the theme pick then matches this intent.
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(activity!!.intent)).setup(restored).get()
        AppHost.pump { (shown() as? ThemeFragment)?.view != null }
        (shown() as ThemeFragment).binding.themeDark.performClick()
        AppHost.pump { stored("THEME") == "2" && themeCaption() == "Dark" }
        assertEquals("2", stored("THEME"))
        assertEquals("Dark", themeCaption())
    }

    /** The theme row's caption on the settings screen shown, once its rows are laid out. */
    private fun themeCaption() = (shown() as? SettingFragment)?.takeIf { it.view != null && it.binding.recycler.childCount == 4 }?.let { caption(it, 1) }

    @Test
    fun links() {
        val settings = openSettings()
        for ((i, url) in listOf(2 to "https://play.google.com/store/search?q=pub%3AExample%20Developer&c=apps",
            3 to "https://sites.google.com/view/example-privacy-policy")) {
            row(settings, i).performClick()
            // Each link row starts an ACTION_VIEW intent for its page; nextStartedActivity returns
            // the started intents in order.
            val started: Intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(url, started.dataString)
        }
    }

    /** Theme values map to night modes ("2" is the picker test's); a failed topic call stores nothing. */
    @Test
    fun rules() {
        // THEME "1" gives night mode no, and "0" follows the system.
        applyTheme("1")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        applyTheme("0")
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        val setting = Setting("NOTIFY", "Notification", "1", 0)
        // A listener completed with a failed task leaves the setting's value at "1"; the fragment
        // is created but never attached.
        NotifyTopicListener<Void>(0, SettingFragment(), setting).onComplete(Tasks.forException(Exception("offline")))
        assertEquals("1", setting.value)
    }
}
