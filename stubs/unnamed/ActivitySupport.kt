/*
 * Stand-in for androidx.activity (an Android library that can't be had here): ComponentActivity as
 * BaseActivity, an Activity that owns a lifecycle, a ViewModelStore and a saved-state registry and
 * offers back presses to a handler first; enableEdgeToEdge's system-bar styles and their set-up per
 * API level; the view-tree owner look-ups.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.meltatra.bck.R
import kotlin.Unit

open class BaseActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner, LifecycleHost, SavedStateHost {
    private val registry = LifecycleRegistry(this)
    private val store = ViewModelStore()
    private val savedState = SavedStateRegistryController.create(this)

    /** Asked first on a back press; true when it handled it. */
    var backHandler: (() -> Boolean)? = null

    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore: ViewModelStore get() = store
    override val savedStateRegistry: SavedStateRegistry get() = savedState.savedStateRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        savedState.performAttach()
        savedState.performRestore(null)
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) store.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        if (backHandler?.invoke() != true) super.onBackPressed()
    }
}

interface ResourceFunction {
    fun apply(resources: Any?): Any?
}

/** Kind 2 tells whether the resources are in night mode. */
class ResourceLambdas(private val kind: Int) : ResourceFunction {
    override fun apply(resources: Any?): Any? =
        (resources as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/** A system bar's style: its scrims for light and dark, chosen by the app's night mode (auto). */
class BarStyle(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int, @JvmField val detectDarkMode: ResourceFunction) {
    fun scrim(isDark: Boolean) = if (isDark) darkScrim else lightScrim

    /** On API 29+ the system keeps an auto bar legible itself, so the bar is transparent. */
    fun scrimWithEnforcedContrast(isDark: Boolean) = Color.TRANSPARENT
}

object EdgeToEdgeSupport {
    @JvmField val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    @JvmField val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
    @JvmField var impl: BarsSetup? = null
}

/** Lays the content out behind the system bars and styles the bars (API 26 to 27). */
open class BarsSetup {
    open fun applyStyles(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        @Suppress("DEPRECATION")
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or (if (statusDark) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) or
            (if (navigationDark) 0 else View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        @Suppress("DEPRECATION")
        window.statusBarColor = status.scrim(statusDark)
        @Suppress("DEPRECATION")
        window.navigationBarColor = navigation.scrim(navigationDark)
    }

    open fun applyCutoutMode(window: Window) {}
}

/** API 28: the content also goes under a display cutout on its short edges. */
open class BarsSetup28 : BarsSetup() {
    override fun applyCutoutMode(window: Window) {
        window.attributes = window.attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES }
    }
}

/** API 29: transparent bars, the system keeping the navigation bar legible. */
open class BarsSetup29 : BarsSetup28() {
    override fun applyStyles(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        super.applyStyles(status, navigation, window, view, statusDark, navigationDark)
        @Suppress("DEPRECATION")
        window.statusBarColor = status.scrimWithEnforcedContrast(statusDark)
        @Suppress("DEPRECATION")
        window.navigationBarColor = navigation.scrimWithEnforcedContrast(navigationDark)
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = true
    }
}

/** API 30: the window stops fitting the bars and the insets controller sets their appearance. */
open class BarsSetup30 : BarsSetup29() {
    override fun applyStyles(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        super.applyStyles(status, navigation, window, view, statusDark, navigationDark)
        window.setDecorFitsSystemWindows(false)
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        val appearance = (if (statusDark) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) or
            (if (navigationDark) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
        window.insetsController?.setSystemBarsAppearance(appearance, light)
    }

    override fun applyCutoutMode(window: Window) {
        window.attributes = window.attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS }
    }
}

/** API 35, where edge to edge is the rule. */
class BarsSetup35 : BarsSetup30()

object ContentLayout {
    @JvmField val defaultParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/** The nearest owner set on [view] or one of its parents under [tag]. */
internal fun findOwner(view: View, tag: Int): Any? {
    var current: View? = view
    while (current != null) {
        current.getTag(tag)?.let { return it }
        current = current.parent as? View
    }
    return null
}

object LifecycleOwners {
    @JvmStatic
    fun find(view: View) = findOwner(view, R.id.view_tree_lifecycle_owner) as LifecycleOwner?
}

object ViewModelStoreOwners {
    @JvmStatic
    fun find(view: View) = findOwner(view, R.id.view_tree_view_model_store_owner) as ViewModelStoreOwner?
}

object SavedStateOwners {
    @JvmStatic
    fun find(view: View) = findOwner(view, R.id.view_tree_saved_state_registry_owner) as SavedStateRegistryOwner?
}
