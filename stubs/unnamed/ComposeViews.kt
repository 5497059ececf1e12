/*
 * Compose stand-in: AndroidView (a View made by a factory, kept in a holder whose update, release,
 * modifier, density, owners and layout direction ContentLambda's cases 1 to 7 set), the theme
 * helpers (ThemeCalls), the avatar text (ResourceCalls) and composableLambda (ExceptionRecovery.U).
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import kotlin.Unit
import kotlinx.coroutines.flow.FlowCollector

class ScreenDensity(@JvmField val density: Float)

/** What owns a lifecycle, and what owns saved state: the activity. */
interface LifecycleHost

interface SavedStateHost

enum class ViewDirection { LTR, RTL }

/** The holder of an AndroidView's view: runs its update block when asked and its release block when it goes. */
class ViewFactoryHolder(context: Context) : FrameLayout(context) {
    private var update: Callback? = null
    private var release: Callback? = null
    var heldModifier: UiModifier? = null
    var heldDensity: ScreenDensity? = null
    var heldLifecycleOwner: LifecycleHost? = null
    var heldSavedStateOwner: SavedStateHost? = null

    val view: View get() = getChildAt(0)

    fun setUpdateBlock(block: Callback) {
        update = block
        block(view)
    }

    fun setReleaseBlock(block: Callback) {
        release = block
    }

    fun setModifier(modifier: UiModifier) {
        heldModifier = modifier
        applyModifier(this, modifier)
    }

    fun setDensity(density: ScreenDensity) {
        heldDensity = density
    }

    fun setLifecycleOwner(owner: LifecycleHost) {
        heldLifecycleOwner = owner
    }

    fun setSavedStateRegistryOwner(owner: SavedStateHost) {
        heldSavedStateOwner = owner
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release?.invoke(view)
    }
}

/** The layout node of an AndroidView. */
class AndroidViewHost(@JvmField val holder: ViewFactoryHolder)

object ViewSupport {
    @JvmField val icon = Painter(0, 0xFF43A047.toInt())

    @JvmStatic
    fun getView(host: AndroidViewHost) = host.holder
}

object AndroidViews {
    /** AndroidView(factory, modifier, update): the factory's view, set up through ContentLambda's updaters. */
    @JvmStatic
    fun view(factory: (Context) -> View, modifier: ModifierChain?, update: Callback, composer: UiComposer) {
        val holder = composer.emit(ViewFactoryHolder::class.java, ::ViewFactoryHolder)
        if (holder.childCount == 0) holder.addView(factory(composer.context))
        val host = AndroidViewHost(holder)
        val context = composer.context
        ContentLambda(3, 0.toByte()).invoke(host, modifier ?: BaseModifier.INSTANCE)
        ContentLambda(4, 0.toByte()).invoke(host, ScreenDensity(context.resources.displayMetrics.density))
        (context as? LifecycleHost)?.let { ContentLambda(5, 0.toByte()).invoke(host, it) }
        (context as? SavedStateHost)?.let { ContentLambda(6, 0.toByte()).invoke(host, it) }
        ContentLambda(7, 0.toByte()).invoke(host, ViewDirection.entries[context.resources.configuration.layoutDirection])
        ContentLambda(2, 0.toByte()).invoke(host, object : Callback {
            override fun invoke(p1: Any?): Any? = Unit
        })
        ContentLambda(1, 0.toByte()).invoke(host, update)
    }
}

/** Provides composition values; the stand-in's locals keep their defaults, so it provides none. */
object ValueProviders {
    @JvmStatic
    fun provide(changed: Int, composer: UiComposer) {}
}

/** A serial descriptor, as the library pieces read it. */
interface Descriptor {
    fun elementName(index: Int): String
    fun elementDescriptor(index: Int): Descriptor
    fun serialName(): String
}

/** A key and its value, written as key=value. */
class Entry(@JvmField val key: Any?, @JvmField val value: Any?) {
    override fun toString() = "$key=$value"
}

object ThemeCalls {
    /** The colour scheme of the theme. */
    @JvmStatic
    fun colors(composer: ComposerImpl) = (composer.j(SchemeLocals.THEME) as SchemeTheme).a

    /** The typography of the theme. */
    @JvmStatic
    fun typography(composer: ComposerImpl) = (composer.j(SchemeLocals.THEME) as SchemeTheme).b

    /** The avatar of someone without an account to show. */
    @JvmStatic
    fun placeholderAvatar(changed: Int, composer: ComposerImpl) = Icons.icon(Painter(com.meltatra.bck.R.mipmap.ic_launcher_monochrome), null, Sizes.size(null, 40f), 0L, composer, 0, 8)

    /** An avatar that opens its owner on a tap: a button with the avatar's text. */
    @JvmStatic
    fun avatarButton(avatar: String, onClick: NoArgFunction, composer: ComposerImpl, changed: Int) =
        Buttons.button(onClick, true, null, ComposableBlock(0, true, object : ContentFunction {
            override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
                Texts.text(avatar, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer as ComposerImpl, 0, 0, 262142)
                return Unit
            }
        }), composer)
}

object ResourceCalls {
    /** The avatar text of an account. */
    @JvmStatic
    fun avatarText(qq: String) = "@$qq"
}

/** A grab-bag: composableLambda, and the context-element and flow helpers of the library pieces. */
object ExceptionRecovery {
    /** minusKey: the empty context for the element's own key, else the element. */
    @JvmStatic
    fun parentOf(element: ContextElement, key: ContextKey): ExecutionContext = if (element.getKey() == key) EmptyExecutionContext else element

    /** plus: the element with [context], one element per key, the element's own winning. */
    @JvmStatic
    fun attach(element: ContextElement, context: ExecutionContext): ExecutionContext {
        val others = when (context) {
            is CombinedContext -> context.elements
            is ContextElement -> listOf(context)
            else -> emptyList()
        }.filter { it.getKey() != element.getKey() }
        return if (others.isEmpty()) element else CombinedContext(others + element)
    }

    /** get: the element for its own key, else null. */
    @JvmStatic
    fun withKey(element: ContextElement, key: ContextKey): ContextElement? = if (element.getKey() == key) element else null

    /** Runs [action] on [collector] for [cause]; a new failure keeps the cause as suppressed. */
    suspend fun <T> handle(collector: FlowCollector<T>, action: suspend FlowCollector<T>.(Throwable?) -> Unit, cause: Throwable) {
        try {
            collector.action(cause)
        } catch (e: Throwable) {
            if (e !== cause) e.addSuppressed(cause)
            throw e
        }
    }

    /** composableLambda(key, block): the block, kept at this position. */
    @JvmStatic
    fun U(key: Int, block: Any?, composer: ComposerImpl): ComposableBlock = composer.remember { ComposableBlock(key, true, block) }.also { it.block = block }
}
