/*
 * Compose stand-in: enter and exit transitions (fade, scale, slide) as plain descriptions built
 * from tween specs and easings, which the stand-in navigation host plays on a screen's view; and the
 * small Compose UI internals that IndexedMapper's callbacks touch (semantics properties, locals,
 * tracked nodes, handles).
 */
package unnamed

import android.view.View
import kotlin.Unit

/** An easing: maps a time fraction to a progress fraction. */
fun interface EasingCurve {
    fun transform(fraction: Float): Float
}

object Easings {
    /** FastOutSlowIn, a cubic Bézier (0.4, 0, 0.2, 1). */
    @JvmField val standard = EasingCurve { t ->
        var low = 0f
        var high = 1f
        var x = t
        repeat(20) {
            x = (low + high) / 2
            val bx = 3 * (1 - x) * (1 - x) * x * 0.4f + 3 * (1 - x) * x * x * 0.2f + x * x * x
            if (bx < t) low = x else high = x
        }
        3 * (1 - x) * x * x + x * x * x
    }

    @JvmField val d = EasingCurve { it }
}

/** A tween: duration, easing (null for the standard one) and delay. */
class Tween(@JvmField val durationMillis: Int, easing: EasingCurve?, defaults: Int) {
    @JvmField val easing: EasingCurve = easing ?: Easings.standard
}

object AnimationDefaults {
    @JvmField val a = Tween(15, Easings.d, 0)
}

object TweenSpecs {
    /** tween(durationMillis, delay, easing); bit 4 of [defaults] leaves the easing at the standard one. */
    @JvmStatic
    fun spec(durationMillis: Int, defaults: Int, easing: EasingCurve?) = Tween(durationMillis, if (defaults and 4 != 0) null else easing, 0)
}

/** One part of a transition: a fade, a scale to or from [scale], or a slide by [offset] of the width. */
class Motion internal constructor(val kind: String, val spec: Tween?, val scale: Float = 1f, val offset: Callback? = null)

open class EnterTransitionSpec internal constructor(val parts: List<Motion>) {
    fun plus(other: EnterTransitionSpec) = EnterTransitionSpec(parts + other.parts)
}

open class ExitTransitionSpec internal constructor(val parts: List<Motion>) {
    fun plus(other: ExitTransitionSpec) = ExitTransitionSpec(parts + other.parts)
}

class EnterMotion internal constructor(parts: List<Motion>) : EnterTransitionSpec(parts) {
    fun and(other: EnterMotion) = EnterMotion(parts + other.parts)
}

class ExitMotion internal constructor(parts: List<Motion>) : ExitTransitionSpec(parts) {
    fun and(other: ExitMotion) = ExitMotion(parts + other.parts)
}

open class ContentTransition(@JvmField val enter: EnterTransitionSpec, @JvmField val exit: ExitTransitionSpec) {
    /** Plays the enter parts on [view]: it fades in and scales up from where its parts start. */
    fun enter(view: View) {
        val fade = enter.parts.firstOrNull { it.kind == "fade" }
        val scale = enter.parts.firstOrNull { it.kind == "scale" }
        view.alpha = if (fade != null) 0f else 1f
        view.scaleX = scale?.scale ?: 1f
        view.scaleY = scale?.scale ?: 1f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration((fade ?: scale)?.spec?.durationMillis?.toLong() ?: 0L).start()
    }
}

class TransitionSpec(enter: EnterMotion, exit: ExitMotion) : ContentTransition(enter, exit)

object AnimationSpecs {
    @JvmStatic
    fun scaledEnter(spec: Any?, scale: Float, defaults: Int) = EnterTransitionSpec(listOf(Motion("scale", spec as Tween?, scale)))

    @JvmStatic
    fun plainEnter(spec: Any?, defaults: Int) = EnterTransitionSpec(listOf(Motion("fade", spec as Tween?)))

    @JvmStatic
    fun mappedExit(offset: Callback) = ExitTransitionSpec(listOf(Motion("slide", null, offset = offset)))

    @JvmStatic
    fun scaledExit(spec: Any?, scale: Float, defaults: Int) = ExitTransitionSpec(listOf(Motion("scale", spec as Tween?, scale)))

    @JvmStatic
    fun plainExit(spec: Any?, defaults: Int) = ExitTransitionSpec(listOf(Motion("fade", spec as Tween?)))
}

object Motions {
    @JvmStatic
    fun slideInFrom(spec: Tween, offset: Callback) = EnterMotion(listOf(Motion("slide", spec, offset = offset)))

    @JvmStatic
    fun fadeInWith(spec: Tween, defaults: Int) = EnterMotion(listOf(Motion("fade", spec)))

    @JvmStatic
    fun scaleInWith(spec: Tween, scale: Float, defaults: Int) = EnterMotion(listOf(Motion("scale", spec, scale)))

    @JvmStatic
    fun slideOutTo(spec: Tween, offset: Callback) = ExitMotion(listOf(Motion("slide", spec, offset = offset)))

    @JvmStatic
    fun scaleOutWith(spec: Tween, scale: Float, defaults: Int) = ExitMotion(listOf(Motion("scale", spec, scale)))

    @JvmStatic
    fun fadeOutWith(spec: Tween, defaults: Int) = ExitMotion(listOf(Motion("fade", spec)))
}

// ---- small Compose UI internals ----

class Status(@JvmField val code: Int)

class StateHolder

object SharedState {
    @JvmField val current = StateHolder()
}

object ComposeViewSupport {
    @JvmField val reflectedClass: Class<*> = View::class.java
}

/** A value as the raw result of a call. */
class RawResult(@JvmField val value: Any?)

object ResultUtils {
    /** The changed flags a restarted composable is called with; the stand-in keeps them as they are. */
    @JvmStatic
    fun of(flags: Int) = flags

    @JvmStatic
    fun wrap(raw: RawResult): Any = Result.success(raw.value)
}

class Layer

/** Reads composition locals. */
interface Scope {
    fun current(local: Any?): Any?
}

object AndroidLocals {
    @JvmField val configurationLocal = LocalKey(null)
    @JvmField val contextLocal = LocalKey(null)
}

class PropertyRef(val name: String)

/** A semantics configuration: properties by key. */
class Props {
    val values = HashMap<Any?, Any?>()

    fun set(key: Any?, value: Any?) {
        values[key] = value
    }
}

object SemanticsKeys {
    @JvmField val markerKey = PropertyRef("marker")
    @JvmField val flagKey = PropertyRef("flag")
}

object SemanticsProps {
    @JvmField val properties = arrayOf(SemanticsKeys.markerKey, SemanticsKeys.flagKey)

    /** Marks the node as one merged unit, as clearAndSetSemantics does. */
    @JvmStatic
    fun configure(props: Props) = props.set(SemanticsKeys.flagKey, true)
}

/** The Android view that hosts a composition owner. */
class HostView(context: android.content.Context, @JvmField val owner: Any?) : View(context) {
    companion object {
        @JvmField val defaultMapper = IndexedMapper(15)
    }
}

/** Tells the owner to measure and lay out again. */
class OwnerTask(private val owner: Any?, private val kind: Int) : Runnable {
    override fun run() {
        (owner as? View)?.requestLayout()
    }
}

open class TreeNode

class LeafNode : TreeNode()

class AnchorInfo

/** A node whose changes are tracked: updated until reset. */
class TrackedNode {
    var updated = false

    fun reset() {
        updated = false
    }
}

object NodeUtils {
    @JvmStatic
    fun update(node: TrackedNode) {
        node.updated = true
    }
}

object Flags {
    @JvmField var mode = 0
}

/** Something held until released. */
class Handle {
    var released = false

    fun release() {
        released = true
    }
}
