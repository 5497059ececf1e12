package com.meltatra.bck

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.meltatra.bck.layout.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController

/**
 * Device stand-in: starts MainActivity the way the launcher does (or with the link in app.link)
 * and plays a user's actions on it, printing the screen after each. Not a test (Surefire's
 * default includes skip it); README:
 *   mvn -q test -Dtest=Device -Dapp.actions="show; tap Log in; type Account=10001; back"
 * Actions come from app.actions, separated by ';', or else one a line from standard input.
 */
@RunWith(RobolectricTestRunner::class)
class Device {
    @Test
    fun run() {
        // The app's files stay from run to run, as on a phone.
        val saved = File("target/device-data")
        val files = RuntimeEnvironment.getApplication().filesDir
        if (saved.exists()) saved.copyRecursively(files, overwrite = true)
        val device = Phone.launch(System.getProperty("app.link"))
        val actions = System.getProperty("app.actions")?.split(';') ?: generateSequence(::readLine).toList()
        println(device.screen())
        try {
            for (action in actions.map { it.trim() }.filter { it.isNotEmpty() }) {
                println("> $action")
                val (verb, argument) = (action.split(' ', limit = 2) + "").let { it[0] to it[1] }
                when (verb) {
                    "tap" -> Regex("(.*)#(\\d+)").matchEntire(argument)?.let { device.tap(it.groupValues[1], it.groupValues[2].toInt() - 1) } ?: device.tap(argument)
                    "type" -> argument.split('=', limit = 2).let { device.type(it[0], it.getOrElse(1) { "" }) }
                    "back" -> device.back()
                    "show" -> {}
                    else -> println("unknown action: $verb (tap TEXT or TEXT#N, type LABEL=TEXT, back, show)")
                }
                println(device.screen())
            }
        } finally {
            device.controller.pause().stop().destroy()
            saved.deleteRecursively()
            files.copyRecursively(saved)
        }
    }
}

/** MainActivity on the stand-in device: what it shows, and a user's taps, typing and back presses. */
class Phone(val controller: ActivityController<MainActivity>) {
    val activity: MainActivity get() = controller.get()
    private val root: View get() = activity.findViewById<View>(android.R.id.content)!!
    /** The toasts shown before the last action; those after it are on the screen. */
    private var toasts = 0

    private fun toast() = ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > toasts }

    private fun act(action: () -> Unit): Phone {
        toasts = ShadowToast.shownToastCount()
        action()
        return settle()
    }

    /** Lets the app run (the main looper, the network, links opened through intents) until the screen holds still. */
    fun settle(): Phone {
        var last = ""
        var still = 0
        for (round in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { controller.newIntent(it) }
            val now = screen()
            still = if (now == last) still + 1 else 0
            last = now
            if (round >= 30 && still >= 20) break
            Thread.sleep(10)
        }
        return this
    }

    fun views(view: View = root): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun label(view: View) = when (view) {
        is EditText -> view.hint?.toString()
        is TextView -> view.text.toString()
        else -> view.contentDescription?.toString()
    }

    /** Taps the [nth] shown view whose text or description is [text] (or its clickable parent). */
    fun tap(text: String, nth: Int = 0): Phone {
        fun clickable(view: View): View? = if (view.hasOnClickListeners() || view is CompoundButton) view else (view.parent as? View)?.let(::clickable)
        val view = views().filter { it.isShown && label(it) == text }.mapNotNull(::clickable).getOrNull(nth)
        checkNotNull(view) { "nothing to tap called \"$text\" on screen:\n${screen()}" }
        return act { view.performClick() }
    }

    /** Types [text] into the field labelled [label]. */
    fun type(label: String, text: String): Phone {
        return act { (views().first { it is EditText && it.hint?.toString() == label } as EditText).setText(text) }
    }

    @Suppress("DEPRECATION")
    fun back(): Phone = act { activity.onBackPressed() }

    /** The screen as text: a line per text, [field: value], (button), <image>, {web page}, then «a toast». */
    fun screen(): String = views().filter { it.isShown }.mapNotNull { view ->
        when (view) {
            is EditText -> "[${view.hint}: ${view.text}]"
            is CheckBox -> (if (view.isChecked) "[x] " else "[ ] ") + view.text
            is Button -> "(${view.text})"
            is TextView -> view.text.toString().takeIf { it.isNotEmpty() }
            is ImageView -> view.contentDescription?.let { "<$it>" }
            is WebView -> "{${view.url}}"
            else -> null
        }
    }.plus(listOfNotNull(toast()?.let { "«$it»" })).joinToString("\n")

    fun shows(text: String) = views().any { it.isShown && label(it) == text } || toast() == text

    companion object {
        /**
         * Starts the app from its launcher intent, or with a VIEW intent for [link], against the
         * backend at the configured address.
         */
        fun launch(link: String? = null): Phone {
            val context = RuntimeEnvironment.getApplication()
            val launch = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(context, MainActivity::class.java) }
                ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            return Phone(Robolectric.buildActivity(MainActivity::class.java, launch).setup()).settle()
        }
    }
}
