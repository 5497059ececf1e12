/*
 * Compose stand-in, the parts that ComposeContentLambda names by their short (R8) names: effects
 * (LaunchedEffect, DisposableEffect, rememberCoroutineScope), derived and collected states, the
 * navigation controller with its back stack, card, dropdown item, pointer input, the animatable of
 * an offset, load states, the async-image painter states and the typeface resolver. Each is the
 * plainest working form of what the caller asks of it.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// ---- checks ----

object Checks {
    @JvmStatic
    fun areEqual(a: Any?, b: Any?) = a == b

    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()
}

object mo0 {
    @JvmStatic
    fun c(): Nothing = Checks.fail()

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object wc1 {
    @JvmStatic
    fun N(a: Any?, b: Any?) = a == b

    @JvmStatic
    fun P(a: Int, b: Int) = a.compareTo(b)

    /** rememberScrollState(). */
    @JvmStatic
    fun Z(composer: b11): Any = composer.remember { Any() }

    /** verticalScroll(state, enabled): every item is laid out, so nothing to add. */
    @JvmStatic
    fun c0(modifier: dx1?, state: Any?, enabled: Boolean): dx1? = modifier
}

// ---- states ----

/** derivedStateOf, collectAsState, mutableStateOf, rememberUpdatedState. */
object xg2 {
    @JvmStatic
    fun n(provider: qz0): uc3 = object : uc3 {
        override fun getValue(): Any? = provider()
    }

    @JvmStatic
    fun A(value: Any?) = j02(value)

    @JvmStatic
    fun M(value: Any?, composer: b11): j02 = composer.remember { j02(value) }.also { it.setValue(value) }

    /** The flow's latest value as a state; a StateFlow starts at its current value. */
    @JvmStatic
    fun j(flow: Any?, composer: b11): uc3 = collect(flow as Flow<*>, composer)
}

internal fun collect(flow: Flow<*>, composer: UiComposer): uc3 = composer.remember {
    val state = j02((flow as? StateFlow<*>)?.value)
    composer.scope.launch { flow.collect { state.setValue(it) } }
    state
}

/** Load states of a text page: loading, loaded, failed. */
open class mg0

class lg0 : mg0()

class jg0 : mg0()

class kg0 : mg0()

/** Load states of a list page: loading, loaded (its list), failed. */
open class u42

class t42 : u42()

class r42(@JvmField val a: List<*>) : u42()

class s42 : u42()

// ---- effects ----

/** A CoroutineScope remembered by a composition. */
class x70(scope: CoroutineScope) : CoroutineScope by scope

object wt1 {
    @JvmField val b = LayoutDefaults.START
    @JvmField val d = LayoutDefaults.TOP
    @JvmField val e = Align(android.view.Gravity.CENTER)

    /** LaunchedEffect(key): starts [effect] once for the key at this position. */
    @JvmStatic
    fun x(effect: f01, composer: b11, key: Any?) {
        val started = composer.rememberedValue()
        if (started == key) return
        composer.updateRememberedValue(key)
        composer.scope.launch { effect(this, null) }
    }

    /** DisposableEffect(key): runs [effect] once for the key; what it gives back is run when the key changes. */
    @JvmStatic
    fun t(key: Any?, effect: b01, composer: b11) {
        val last = composer.rememberedValue() as? Pair<*, *>
        if (last != null && last.first == key) return
        (last?.second as? Function0<*>)?.invoke()
        composer.updateRememberedValue(key to effect.g(so))
    }

    /** rememberCoroutineScope(). */
    @JvmStatic
    fun F(composer: b11) = x70(composer.scope)
}

/** An effect body: collects a state's changes into an animatable (case 9 of ComposeContentLambda). */
class q(private val target: uc3, private val animatable: fc, continuation: Any?, kind: Int) : f01 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (scope as CoroutineScope).launch { SnapshotFlows.observe { target.getValue() }.collect { animatable.snapTo(it as n52) } }
        return Unit
    }
}

/** Reads the value of an animated state. */
class uw1(private val state: pd, kind: Int) : qz0 {
    override fun invoke(): Any? = state.getValue()
}

// ---- an offset that follows its target ----

/** An Offset, packed: x in the high 32 bits, y in the low, both floats. */
class n52(@JvmField val a: Long) {
    companion object {
        private fun x(o: Long) = Float.fromBits((o shr 32).toInt())

        private fun y(o: Long) = Float.fromBits(o.toInt())

        private fun of(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        @JvmStatic
        fun f(a: Long, b: Long) = of(x(a) + x(b), y(a) + y(b))

        @JvmStatic
        fun e(a: Long, b: Long) = of(x(a) - x(b), y(a) - y(b))

        @JvmStatic
        fun d(o: Long) = kotlin.math.sqrt(x(o) * x(o) + y(o) * y(o))

        @JvmStatic
        fun b(divisor: Float, o: Long) = of(x(o) / divisor, y(o) / divisor)

        @JvmStatic
        fun g(factor: Float, o: Long) = of(x(o) * factor, y(o) * factor)
    }
}

/** The converter of Offset values. */
class sr3

object j23 {
    @JvmField val b = sr3()
    @JvmField val c = 0x3C23D70A3C23D70AL
}

/** The value of an animatable, as a state. */
class pd(value: n52) : j02(value)

/** An Animatable of an Offset: [c] holds its value; it moves to each new target. */
class fc(initial: n52, converter: sr3, threshold: n52, defaults: Int) {
    @JvmField val c = pd(initial)

    fun snapTo(target: n52) = c.setValue(target)
}

// ---- navigation ----

/** The local that hands screens their navigation controller. */
object Navigation {
    @JvmField val NAV = LocalKey(null)
}

/** The navigation controller: a back stack of destinations, shown top first. */
class v42(start: Any) {
    private val stack = j02(listOf(start))

    val current: Any get() = back().last()

    @Suppress("UNCHECKED_CAST")
    fun back() = stack.getValue() as List<Any>

    fun navigate(destination: Any) = stack.setValue(back() + destination)

    /** Goes back to the start destination. */
    fun popToStart() = stack.setValue(back().take(1))

    /** Leaves the top destination; false when it is the only one. */
    fun popBackStack(): Boolean {
        if (back().size < 2) return false
        stack.setValue(back().dropLast(1))
        return true
    }
}

/** Click handlers: kind 4 closes a menu and opens About; kind 8 hands a reply to the callback. */
class vj1(private val kind: Int, private val first: Any?, private val second: Any?) : qz0 {
    override fun invoke(): Any? {
        if (kind == 4) {
            (first as j02).setValue(false)
            (second as v42).navigate(com.meltatra.bck.data.screen.AboutAppScreenData.INSTANCE)
        } else {
            (first as b01).g(second)
        }
        return Unit
    }
}

/** A list's per-item click: hands the item to the callback. */
class a0(kind: Int, private val onItem: b01) : f01 {
    override fun invoke(item: Any?, index: Any?): Any? = onItem.g(item)
}

// ---- card, dropdown item, texts of the menu ----

/** Card colours: the container. */
class CardColors(@JvmField val container: Long)

object vo {
    @JvmStatic
    fun v(container: Long, composer: b11) = CardColors(container)
}

object xo {
    /** Card(modifier, shape, colors, border, content): its content in a column on the container colour. */
    @JvmStatic
    fun h(modifier: at0?, shape: Any?, colors: Any?, border: Any?, content: Any?, composer: b11, changed: Int, defaults: Int) {
        val card = composer.openNode(LinearLayout::class.java, ::LinearLayout)
        card.orientation = LinearLayout.VERTICAL
        applyModifier(card, Backgrounds.background(modifier, (colors as? CardColors)?.container ?: Palette.SURFACE, shape as? Shape))
        invokeBlock(content, lz, composer, 0)
        composer.closeNode()
    }
}

object lb2 {
    /** The profile header: name, uid and account, bio, then xp, posts, likes and check-in days. */
    @JvmStatic
    fun n(profile: com.meltatra.bck.data.screen.UserProfileData, composer: b11, changed: Int) {
        val theme = composer.j(vt1.a) as tt1
        val subtle = theme.a.s
        vl3.b(profile.username, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, theme.b.f, composer, 0, 0, 131070)
        vl3.b("UID ${profile.uid} · ${profile.qq}", null, subtle, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
        if (profile.bio.isNotEmpty()) vl3.b(profile.bio, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        vl3.b("XP ${profile.xp} · ✎ ${profile.postCount} · ♥ ${profile.totalLikes} · ✓ ${profile.checkInDays}", null, subtle,
            0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    }

    /** DropdownMenuItem(text, onClick): a line of the text that runs onClick. */
    @JvmStatic
    fun d(text: d10, onClick: qz0, modifier: Any?, enabled: Boolean, p5: Any?, p6: Any?, composer: b11, changed: Int) {
        val label = StringBuilder()
        composer.withLabel(label) { invokeBlock(text, composer, 0) }
        val view = composer.emit(TextView::class.java, ::TextView)
        view.text = label
        view.setOnClickListener { onClick() }
    }
}

object tr3 {
    /** The About menu item's text. */
    @JvmField val u: d10 = ComposableBlock(-1, true, ContentLambda(24, 0.toByte()))

    @JvmStatic
    fun j(modifier: dx1?, color: Long, shape: Any?): dx1 = Backgrounds.background(modifier as ModifierChain?, color, shape as Shape?)
}

// ---- pointer input and press interactions ----

/** A source of interactions (presses), as MutableInteractionSource. */
class gz1 {
    val interactions = ArrayList<Any>()

    fun emit(interaction: Any) = interactions.add(interaction)
}

/** What a press handler is told. */
interface ov1 {
    fun onPress()
}

/** A press and its end (released or cancelled). */
class Press

class PressEnd(val press: Press, val cancelled: Boolean)

/** The effect that cancels a press still held when its source changes. */
class jg2(kind: Int, private val holder: j02, private val source: gz1) : b01 {
    override fun g(p1: Any?): Any? = {
        (holder.getValue() as? Press)?.let {
            source.emit(PressEnd(it, true))
            holder.setValue(null)
        }
    }
}

/** The pointer handler: a down starts a press and tells the handler; an up releases it. */
class mk3(private val scope: x70, private val holder: j02, private val source: gz1, private val handler: j02) : PointerInputEventHandler {
    override suspend fun invoke(event: Any?) {
        if (event == PointerInputEventHandler.DOWN) {
            val press = Press()
            holder.setValue(press)
            source.emit(press)
            (handler.getValue() as? ov1)?.onPress()
        } else {
            (holder.getValue() as? Press)?.let { source.emit(PressEnd(it, false)) }
            holder.setValue(null)
        }
    }
}

internal class PointerPart(val handler: PointerInputEventHandler)

object ig3 {
    @JvmStatic
    fun b(modifier: dx1?, key: Any?, handler: PointerInputEventHandler): dx1 = chain(modifier, PointerPart(handler))
}

// ---- builders of stored content ----

/** A list of content entries, drawn in order before the content given to [a]. */
class y50 {
    @JvmField val a = ArrayList<Any?>()

    fun a(content: x50, composer: b11, changed: Int) {
        for (entry in a) invokeBlock(entry, composer, 0)
        invokeBlock(content, this, composer, changed)
    }
}

interface x50 : ContentFunction

/** A stored content entry: [b] draws an item. */
class r12(@JvmField val b: g01)

class q12

// ---- async image states ----

/** The states of an async image: loading, success, error, empty. */
open class ai

class yh : ai()

class xh : ai()

class zh : ai()

class wh : ai()

/** The painter of an async image: [z] is the flow of its states. */
class AsyncPainter(@JvmField val z: Flow<ai>)

/** The scope of an async image's content. */
class fn2(@JvmField val b: AsyncPainter)

object lg2 {
    /** The image's default content: the picture as the painter has it. */
    @JvmStatic
    fun d(scope: fn2, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, alpha: Float, clip: Boolean, composer: b11, changed: Int) {
        composer.emit(android.widget.ImageView::class.java, { android.widget.ImageView(it) })
    }
}

// ---- typefaces ----

/** A font family, by name. */
class eh3(@JvmField val name: String?)

class sx0(@JvmField val a: Int)

class tx0(@JvmField val a: Int)

/** A text style's font: family, weight, style, synthesis. */
class ob3(@JvmField val f: eh3?, @JvmField val c: ux0?, @JvmField val d: sx0?, @JvmField val e: tx0?)

/** A resolved typeface. */
class ds3(@JvmField val f: Any?)

/** The last resolved typeface, chained to the one before. */
class pg(resolved: ds3, @JvmField val previous: pg?) {
    @JvmField val i: Any? = resolved.f
}

/** Resolves a family, weight (100..900) and style (1 italic) to a Typeface. */
class xw0 {
    fun b(family: eh3?, weight: ux0, style: Int, synthesis: Int): ds3 =
        ds3(Typeface.create(Typeface.create(family?.name, Typeface.NORMAL), weight.weight, style == 1))
}

class b9(@JvmField val j: Any?, @JvmField var o: pg?)

class yt1(@JvmField val g: Any?)

/** Sets a typeface on the text it spans. */
class zw0(kind: Int, private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
