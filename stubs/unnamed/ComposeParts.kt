/*
 * Compose stand-in, the parts that ComposeContentLambda calls: effects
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

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun compare(a: Int, b: Int) = a.compareTo(b)
}

object ScrollCalls {
    /** rememberScrollState(). */
    @JvmStatic
    fun rememberScrollState(composer: ComposerImpl): Any = composer.remember { Any() }

    /** verticalScroll(state, enabled): every item is laid out, so nothing to add. */
    @JvmStatic
    fun verticalScroll(modifier: UiModifier?, state: Any?, enabled: Boolean): UiModifier? = modifier
}

// ---- states ----

/** derivedStateOf, collectAsState, mutableStateOf, rememberUpdatedState. */
object StateCalls {
    @JvmStatic
    fun derived(provider: NoArgFunction): State = object : State {
        override fun getValue(): Any? = provider()
    }

    @JvmStatic
    fun mutable(value: Any?) = MutableState(value)

    @JvmStatic
    fun updated(value: Any?, composer: ComposerImpl): MutableState = composer.remember { MutableState(value) }.also { it.setValue(value) }

    /** The flow's latest value as a state; a StateFlow starts at its current value. */
    @JvmStatic
    fun collectAsState(flow: Any?, composer: ComposerImpl): State = collect(flow as Flow<*>, composer)
}

internal fun collect(flow: Flow<*>, composer: UiComposer): State = composer.remember {
    val state = MutableState((flow as? StateFlow<*>)?.value)
    composer.scope.launch { flow.collect { state.setValue(it) } }
    state
}

/** Load states of a text page: loading, loaded, failed. */
open class TextLoadState

class TextLoading : TextLoadState()

class TextLoaded : TextLoadState()

class TextLoadFailed : TextLoadState()

/** Load states of a list page: loading, loaded (its list), failed. */
open class ListLoadState

class ListLoading : ListLoadState()

class ListLoaded(@JvmField val a: List<*>) : ListLoadState()

class ListLoadFailed : ListLoadState()

// ---- effects ----

/** A CoroutineScope remembered by a composition. */
class RememberedScope(scope: CoroutineScope) : CoroutineScope by scope

object SideEffects {
    /** LaunchedEffect(key): starts [effect] once for the key at this position. */
    @JvmStatic
    fun launched(effect: TwoArgFunction, composer: ComposerImpl, key: Any?) {
        val started = composer.rememberedValue()
        if (started == key) return
        composer.updateRememberedValue(key)
        composer.scope.launch { effect(this, null) }
    }

    /** Starts a suspend block once for [key] at this position, as LaunchedEffect does. */
    @JvmStatic
    fun launch(composer: UiComposer, key: Any?, block: Function2<*, *, *>) {
        if (composer.rememberedValue() == key) return
        composer.updateRememberedValue(key)
        @Suppress("UNCHECKED_CAST")
        composer.scope.launch { (block as suspend (Any?) -> Any?)(this) }
    }

    /** DisposableEffect(key): runs [effect] once for the key; what it gives back is run when the key changes. */
    @JvmStatic
    fun disposable(key: Any?, effect: SingleArgFunction, composer: ComposerImpl) {
        val last = composer.rememberedValue() as? Pair<*, *>
        if (last != null && last.first == key) return
        (last?.second as? Function0<*>)?.invoke()
        composer.updateRememberedValue(key to effect.g(BoxScope))
    }

    /** rememberCoroutineScope(). */
    @JvmStatic
    fun rememberScope(composer: ComposerImpl) = RememberedScope(composer.scope)
}

/** An effect body: collects a state's changes into an animatable (case 9 of ComposeContentLambda). */
class AnimateToTarget(private val target: State, private val animatable: OffsetAnimatable, continuation: Any?, kind: Int) : TwoArgFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (scope as CoroutineScope).launch { SnapshotFlows.observe { target.getValue() }.collect { animatable.snapTo(it as Offset) } }
        return Unit
    }
}

/** Reads the value of an animated state. */
class AnimatedValueRead(private val state: AnimatedState, kind: Int) : NoArgFunction {
    override fun invoke(): Any? = state.getValue()
}

// ---- an offset that follows its target ----

/** An Offset, packed: x in the high 32 bits, y in the low, both floats. */
class Offset(@JvmField val a: Long) {
    companion object {
        private fun x(o: Long) = Float.fromBits((o shr 32).toInt())

        private fun y(o: Long) = Float.fromBits(o.toInt())

        private fun of(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        @JvmStatic
        fun plus(a: Long, b: Long) = of(x(a) + x(b), y(a) + y(b))

        @JvmStatic
        fun minus(a: Long, b: Long) = of(x(a) - x(b), y(a) - y(b))

        @JvmStatic
        fun distance(o: Long) = kotlin.math.sqrt(x(o) * x(o) + y(o) * y(o))

        @JvmStatic
        fun div(divisor: Float, o: Long) = of(x(o) / divisor, y(o) / divisor)

        @JvmStatic
        fun times(factor: Float, o: Long) = of(x(o) * factor, y(o) * factor)
    }
}

/** The converter of Offset values. */
class OffsetConverter

object OffsetDefaults {
    @JvmField val converter = OffsetConverter()
    @JvmField val threshold = 0x3C23D70A3C23D70AL
}

/** The value of an animatable, as a state. */
class AnimatedState(value: Offset) : MutableState(value)

/** An Animatable of an Offset: [c] holds its value; it moves to each new target. */
class OffsetAnimatable(initial: Offset, converter: OffsetConverter, threshold: Offset, defaults: Int) {
    @JvmField val c = AnimatedState(initial)

    fun snapTo(target: Offset) = c.setValue(target)
}

// ---- navigation ----

/** The local that hands screens their navigation controller. */
object Navigation {
    @JvmField val NAV = LocalKey(null)
}

/** The navigation controller: a back stack of destinations, shown top first. */
class NavController(start: Any) {
    private val stack = MutableState(listOf(start))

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
class ClickActions(private val kind: Int, private val first: Any?, private val second: Any?) : NoArgFunction {
    override fun invoke(): Any? {
        if (kind == 4) {
            (first as MutableState).setValue(false)
            (second as NavController).navigate(com.meltatra.bck.data.screen.AboutAppScreenData.INSTANCE)
        } else {
            (first as SingleArgFunction).g(second)
        }
        return Unit
    }
}

/** A list's per-item click: hands the item to the callback. */
class ItemClick(kind: Int, private val onItem: SingleArgFunction) : TwoArgFunction {
    override fun invoke(item: Any?, index: Any?): Any? = onItem.g(item)
}

// ---- card, dropdown item, texts of the menu ----

/** Card colours: the container. */
class CardColors(@JvmField val container: Long)

object CardDefaults {
    @JvmStatic
    fun colors(container: Long, composer: ComposerImpl) = CardColors(container)
}

object Cards {
    /** Card(modifier, shape, colors, border, content): its content in a column on the container colour. */
    @JvmStatic
    fun card(modifier: FillModifier?, shape: Any?, colors: Any?, border: Any?, content: Any?, composer: ComposerImpl, changed: Int, defaults: Int) {
        val card = composer.openNode(LinearLayout::class.java, ::LinearLayout)
        card.orientation = LinearLayout.VERTICAL
        applyModifier(card, Backgrounds.background(modifier, (colors as? CardColors)?.container ?: Palette.SURFACE, shape as? Shape))
        invokeBlock(content, ColumnScope, composer, 0)
        composer.closeNode()
    }
}

object HeaderAndMenuItems {
    /** The profile header: name, uid and account, bio, then xp, posts, likes and check-in days. */
    @JvmStatic
    fun header(profile: com.meltatra.bck.data.screen.UserProfileData, composer: ComposerImpl, changed: Int) {
        val theme = composer.j(SchemeLocals.THEME) as SchemeTheme
        val subtle = theme.a.s
        Texts.text(profile.username, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, theme.b.f, composer, 0, 0, 131070)
        Texts.text("UID ${profile.uid} · ${profile.qq}", null, subtle, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
        if (profile.bio.isNotEmpty()) Texts.text(profile.bio, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        Texts.text("XP ${profile.xp} · ✎ ${profile.postCount} · ♥ ${profile.totalLikes} · ✓ ${profile.checkInDays}", null, subtle,
            0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    }

    /** DropdownMenuItem(text, onClick): a line of the text that runs onClick. */
    @JvmStatic
    fun menuItem(text: FourArgFunction, onClick: NoArgFunction, modifier: Any?, enabled: Boolean, p5: Any?, p6: Any?, composer: ComposerImpl, changed: Int) {
        val label = StringBuilder()
        composer.withLabel(label) { invokeBlock(text, composer, 0) }
        val view = composer.emit(TextView::class.java, ::TextView)
        view.text = label
        view.setOnClickListener { onClick() }
    }
}

object MenuParts {
    /** The About menu item's text. */
    @JvmField val aboutText: FourArgFunction = ComposableBlock(-1, true, ContentLambda(24, 0.toByte()))
}

// ---- pointer input and press interactions ----

/** A source of interactions (presses), as MutableInteractionSource. */
class InteractionSource {
    val interactions = ArrayList<Any>()

    fun emit(interaction: Any) = interactions.add(interaction)
}

/** What a press handler is told. */
interface PressHandler {
    fun onPress()
}

/** A press and its end (released or cancelled). */
class Press

class PressEnd(val press: Press, val cancelled: Boolean)

/** The effect that cancels a press still held when its source changes. */
class PressCancel(kind: Int, private val holder: MutableState, private val source: InteractionSource) : SingleArgFunction {
    override fun g(p1: Any?): Any? = {
        (holder.getValue() as? Press)?.let {
            source.emit(PressEnd(it, true))
            holder.setValue(null)
        }
    }
}

/** The pointer handler: a down starts a press and tells the handler; an up releases it. */
class PressPointerHandler(private val scope: RememberedScope, private val holder: MutableState, private val source: InteractionSource, private val handler: MutableState) : PointerInputEventHandler {
    override suspend fun invoke(event: Any?) {
        if (event == PointerInputEventHandler.DOWN) {
            val press = Press()
            holder.setValue(press)
            source.emit(press)
            (handler.getValue() as? PressHandler)?.onPress()
        } else {
            (holder.getValue() as? Press)?.let { source.emit(PressEnd(it, false)) }
            holder.setValue(null)
        }
    }
}

internal class PointerPart(val handler: PointerInputEventHandler)

object PointerInputs {
    @JvmStatic
    fun pointerInput(modifier: UiModifier?, key: Any?, handler: PointerInputEventHandler): UiModifier = chain(modifier, PointerPart(handler))
}

// ---- builders of stored content ----

/** A list of content entries, drawn in order before the content given to [a]. */
class ContentEntries {
    @JvmField val a = ArrayList<Any?>()

    fun a(content: EntriesContent, composer: ComposerImpl, changed: Int) {
        for (entry in a) invokeBlock(entry, composer, 0)
        invokeBlock(content, this, composer, changed)
    }
}

interface EntriesContent : ContentFunction

/** A stored content entry: [b] draws an item. */
class ItemEntry(@JvmField val b: ThreeArgFunction)

class q12

// ---- async image states ----

/** The states of an async image: loading, success, error, empty. */
open class ImageState

class yh : ImageState()

class xh : ImageState()

class zh : ImageState()

class wh : ImageState()

/** The painter of an async image: [z] is the flow of its states. */
class AsyncPainter(@JvmField val z: Flow<ImageState>)

/** The scope of an async image's content. */
class AsyncImageScope(@JvmField val b: AsyncPainter)

object AsyncImageContent {
    /** The image's default content: the picture as the painter has it. */
    @JvmStatic
    fun content(scope: AsyncImageScope, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, alpha: Float, clip: Boolean, composer: ComposerImpl, changed: Int) {
        composer.emit(android.widget.ImageView::class.java, { android.widget.ImageView(it) })
    }
}

// ---- typefaces ----

/** A font family, by name. */
class FontFamily(@JvmField val name: String?)

class FontStyle(@JvmField val a: Int)

class FontSynthesis(@JvmField val a: Int)

/** A text style's font: family, weight, style, synthesis. */
class FontSpec(@JvmField val f: FontFamily?, @JvmField val c: FontWeight?, @JvmField val d: FontStyle?, @JvmField val e: FontSynthesis?)

/** A resolved typeface. */
class ResolvedTypeface(@JvmField val f: Any?)

/** The last resolved typeface, chained to the one before. */
class TypefaceLink(resolved: ResolvedTypeface, @JvmField val previous: TypefaceLink?) {
    @JvmField val i: Any? = resolved.f
}

/** Resolves a family, weight (100..900) and style (1 italic) to a Typeface. */
class TypefaceResolver {
    fun b(family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): ResolvedTypeface =
        ResolvedTypeface(Typeface.create(Typeface.create(family?.name, Typeface.NORMAL), weight.weight, style == 1))
}

class FontResolverState(@JvmField val j: Any?, @JvmField var o: TypefaceLink?)

class FontResolverHolder(@JvmField val g: Any?)

/** Sets a typeface on the text it spans. */
class FontSpan(kind: Int, private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
