/*
 * Compose stand-in, runtime part. Android Compose can't be had here, so this is a plain renderer
 * under the names the Compose compiler's output in this project calls: the composer (UiComposer and
 * ComposerImpl, which calls it by its short method names), the host view, the composable-lambda holders, the function interfaces, the unit
 * values, states, composition locals and the node setters. Composable bodies run in full on every
 * pass (shouldExecute is always true) and build real android.view Views under ComposeHostView,
 * reusing the view at the same position; remember keeps values by group position; a state write
 * runs the composition again on the main looper.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

// ---- function interfaces and unit values ----

/** Function1 under its several method names; an implementer overrides one of them. */
interface SingleArgFunction {
    fun g(p1: Any?): Any?
}

interface Callback : SingleArgFunction, Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = g(p1)
    override fun g(p1: Any?): Any? = map(p1)
    fun map(p1: Any?): Any? = invoke(p1)

    /** Fills a semantics configuration. */
    fun inspect(info: InspectorInfo) {
        invoke(info)
    }
}

interface TwoArgFunction : Function2<Any?, Any?, Any?>

interface ContentFunction : Function3<Any?, Any?, Any?, Any?>

/** Calls a three-argument function as the suspend function of two it compiles from (the third is the continuation). */
suspend operator fun ContentFunction.invoke(p1: Any?, p2: Any?): Any? =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { invoke(p1, p2, it) }

interface NoArgFunction : Function0<Any?>

interface FourArgFunction {
    fun m(p1: Any?, p2: Any?, p3: Any?, p4: Int): Any?
}

class UnitValue private constructor() {
    companion object {
        @JvmField val INSTANCE = UnitValue()
    }
}

class UnitResult private constructor() {
    companion object {
        @JvmField val INSTANCE = UnitResult()
    }
}

object Unit

// ---- states ----

interface State {
    fun getValue(): Any?
}

interface MutableValue : State {
    fun setValue(value: Any?)
}

/** A state: a write of a new value runs the compositions again. */
open class MutableState(private var current: Any?) : MutableValue {
    override fun getValue(): Any? = current

    override fun setValue(value: Any?) {
        if (value != current) {
            current = value
            Recomposer.changed()
        }
    }
}

class ContentSlot(value: Any?) : MutableState(value)

object MutableValues {
    @JvmStatic
    fun of(value: Any?): MutableValue = MutableState(value)
}

/** Keeps the live hosts and runs them again, once, after states change. */
object Recomposer {
    private val hosts = LinkedHashSet<ComposeHostView>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val pass = Runnable { hosts.toList().forEach { it.recompose() } }

    fun attach(host: ComposeHostView) = hosts.add(host)

    fun detach(host: ComposeHostView) = hosts.remove(host)

    fun changed() {
        SnapshotFlows.writes.value++
        // One pass for all the changes made until it runs.
        handler.removeCallbacks(pass)
        handler.post(pass)
    }
}

// ---- composition locals and the theme ----

open class LocalKey(@JvmField val defaultValue: Any?)

class CompositionLocal(defaultValue: Any?) : LocalKey(defaultValue)

open class LocalsMap

class CompositionLocalMap : LocalsMap()

// ---- the composer ----

/** Marks a slot that holds nothing yet. */
class EmptySlot

object SlotValues {
    @JvmField val EMPTY = EmptySlot()
}

open class UiComposer internal constructor(internal val host: ComposeHostView) {
    @JvmField var compoundKeyHash = 0L
    @JvmField var inserting = true
    val context: Context get() = host.context

    private class Group(val path: String, val node: ViewGroup?) {
        val keys = HashMap<Int, Int>()
        var slot = 0
        var child = 0
    }

    private val slots = HashMap<String, ArrayList<Any?>>()
    private val groups = ArrayList<Group>()
    private var pendingNode = false
    private val locals = CompositionLocalMap()

    /** The scope of effects started by the composition; cancelled when the host goes. */
    internal var scope = newScope()

    internal fun newScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val visited = HashSet<String>()

    /** One pass; what was remembered at positions the pass did not reach is forgotten. */
    internal fun run(block: Any?) {
        groups.clear()
        visited.clear()
        groups += Group("", host)
        invokeBlock(block, this, 0)
        trim(groups.removeAt(0))
        slots.keys.retainAll(visited)
    }

    internal fun dispose() {
        scope.cancel()
        scope = newScope()
        slots.clear()
    }

    private fun nodeGroup() = groups.last { it.node != null }

    private fun push(id: String, node: ViewGroup?) {
        val group = Group(groups.last().path + "/" + id, node)
        groups += group
        compoundKeyHash = group.path.hashCode().toLong()
    }

    private fun trim(group: Group) {
        val node = group.node!!
        if (node.childCount > group.child) node.removeViews(group.child, node.childCount - group.child)
    }

    /** The view of [kind] at the current position, reused from the last pass or made now. */
    internal fun <V : View> emit(kind: Class<V>, create: (Context) -> V): V {
        val parent = nodeGroup()
        val index = parent.child++
        val old = parent.node!!.getChildAt(index)
        if (old != null && old.javaClass == kind) {
            @Suppress("UNCHECKED_CAST")
            return old as V
        }
        val view = create(context)
        if (old != null) parent.node.removeViewAt(index)
        parent.node.addView(view, index)
        return view
    }

    /** Emits a view group and makes it the parent of what follows, up to [closeNode]. */
    internal fun <V : ViewGroup> openNode(kind: Class<V>, create: (Context) -> V): V {
        val index = nodeGroup().child
        val view = emit(kind, create)
        push("n$index", view)
        return view
    }

    internal fun closeNode() {
        val group = groups.removeAt(groups.size - 1)
        trim(group)
        (group.node as? BoxLayout)?.let { box ->
            for (i in 0 until box.childCount) (box.getChildAt(i).layoutParams as FrameLayout.LayoutParams).gravity = box.alignment
        }
    }

    internal val currentNode: ViewGroup get() = nodeGroup().node!!

    internal fun openPolicyNode(policy: LayoutPolicy) {
        pendingNode = false
        when (policy.kind) {
            LayoutPolicy.BOX -> openNode(BoxLayout::class.java, ::BoxLayout).alignment = policy.gravity
            else -> openNode(LinearLayout::class.java, ::LinearLayout).apply {
                orientation = if (policy.kind == LayoutPolicy.COLUMN) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                gravity = policy.gravity
            }
        }
    }

    internal val nodePending get() = pendingNode

    fun changed(value: Any?) = true

    fun changedInstance(value: Any?) = true

    fun shouldExecute(flags: Int, changed: Boolean) = true

    fun skipToGroupEnd() {}

    fun skipCurrentGroup() {}

    fun currentLocals(): LocalsMap = locals

    fun startReusableNode() {
        pendingNode = true
    }

    fun createNode(factory: NodeFactory) {}

    fun useNode() {}

    fun startReplaceGroup(key: Int) {
        val keys = groups.last().keys
        val count = keys[key] ?: 0
        keys[key] = count + 1
        push("$key.$count", null)
    }

    /** Closes a node (true) or a replace group (false). */
    fun end(isNode: Boolean) {
        if (isNode) closeNode() else groups.removeAt(groups.size - 1)
    }

    private val provided = HashMap<LocalKey, Any?>()

    fun consume(key: LocalKey): Any? = if (key in provided) provided[key] else key.defaultValue

    /** CompositionLocalProvider: [key] gives [value] for the rest of the pass. */
    fun provide(key: LocalKey, value: Any?) {
        provided[key] = value
    }

    fun rememberedValue(): Any? {
        val group = groups.last()
        visited += group.path
        val list = slots[group.path]
        val index = group.slot++
        return if (list != null && index < list.size) list[index] else SlotValues.EMPTY
    }

    fun updateRememberedValue(value: Any?) {
        val group = groups.last()
        visited += group.path
        val list = slots.getOrPut(group.path) { ArrayList() }
        val index = group.slot - 1
        while (list.size <= index) list += SlotValues.EMPTY
        list[index] = value
    }

    /** remember { create() }, kept at this position. */
    fun <T> remember(create: () -> T): T {
        val value = rememberedValue()
        if (value !== SlotValues.EMPTY) {
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
        return create().also { updateRememberedValue(it) }
    }
}

class ComposerImpl internal constructor(host: ComposeHostView) : UiComposer(host) {
    @JvmField var T = 0L
    @JvmField var S = true

    fun f(value: Any?) = changed(value)

    fun h(value: Any?) = changedInstance(value)

    fun Q(flags: Int, changed: Boolean) = shouldExecute(flags, changed)

    fun T() = skipToGroupEnd()

    fun l(): CompositionLocalMap = currentLocals() as CompositionLocalMap

    fun c0() = startReusableNode()

    fun k(factory: LayoutNodeFactory) = createNode(factory)

    fun l0() = useNode()

    fun q(isNode: Boolean) = end(isNode)

    fun Z(key: Int) = startReplaceGroup(key)

    fun j(key: CompositionLocal): Any? = consume(key)

    fun L(): Any? = rememberedValue()

    fun i0(value: Any?) = updateRememberedValue(value)
}

/** [block] as a function of [type], checked with instanceof alone (a class may have several arities). */
@Suppress("UNCHECKED_CAST")
private fun <F> function(type: Class<*>, block: Any?): F? = if (type.isInstance(block)) block as F else null

/** Calls a composable block, whichever function shape it has. */
internal fun invokeBlock(block: Any?, vararg args: Any?): Any? {
    if (args.size == 2) function<Function2<Any?, Any?, Any?>>(Function2::class.java, block)?.let { return it(args[0], args[1]) }
    if (args.size == 3 && block is ThreeArgFunction) return block.d(args[0], args[1], args[2])
    if (args.size == 3) function<Function3<Any?, Any?, Any?, Any?>>(Function3::class.java, block)?.let { return it(args[0], args[1], args[2]) }
    if (args.size == 4 && block is FourArgFunction) return block.m(args[0], args[1], args[2], args[3] as Int)
    throw IllegalArgumentException("not a composable of ${args.size} arguments: $block")
}

/** A composable lambda: calls [block] with the arguments it is given, at any arity. */
open class ComposableBlock(@JvmField val key: Int, tracked: Boolean, @JvmField var block: Any?) :
    TwoArgFunction, ContentFunction, ThreeArgFunction, FourArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? = invokeBlock(block, p1, p2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = invokeBlock(block, p1, p2, p3)

    override fun d(first: Any?, second: Any?, third: Any?): Any? = invokeBlock(block, first, second, third)

    override fun m(p1: Any?, p2: Any?, p3: Any?, p4: Int): Any? = invokeBlock(block, p1, p2, p3, p4)
}

class KeyedLambda(key: Int, tracked: Boolean, block: Any?) : ComposableBlock(key, tracked, block)

/** The view that shows a composition: setContent runs the block and keeps it in step with its states. */
class ComposeHostView(context: Context) : LinearLayout(context) {
    private val composer = ComposerImpl(this)
    private var content: Any? = null

    init {
        orientation = VERTICAL
    }

    fun setParentCompositionContext(parent: Any?) {}

    fun setContent(block: ComposableBlock) {
        content = block
        Recomposer.attach(this)
        recompose()
    }

    internal fun recompose() {
        content?.let { composer.run(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Recomposer.detach(this)
        composer.dispose()
    }
}

// ---- the layout-node setters ----

open class NodeFactory

class LayoutNodeFactory : NodeFactory()

object NodeConstructors {
    @JvmField val DEFAULT = LayoutNodeFactory()
}

object e20 {
    @JvmField val c = Any()
}

open class NodeSetter internal constructor(internal val kind: Int)

object NodeUpdater {
    /** The measure policy opens the node it was emitted for; the modifier is applied to it. */
    @JvmStatic
    fun set(setter: NodeSetter, composer: UiComposer, value: Any?) {
        when (setter.kind) {
            0 -> if (composer.nodePending) composer.openPolicyNode(value as LayoutPolicy)
            3 -> applyModifier(composer.currentNode, value)
        }
    }

    @JvmStatic
    fun applyKeyHash(composer: UiComposer) {}
}

object Updater {
    @JvmStatic
    fun y(composer: ComposerImpl) {}
}

object KeyHashes {
    @JvmStatic
    fun set(keyHash: Int, composer: ComposerImpl, setter: NodeSetter, same: ComposerImpl) {}
}

object ComposeHelpers {
    @JvmStatic
    fun <M : UiModifier?> materialize(composer: UiComposer, modifier: M): M = modifier

    @JvmStatic
    fun painter(id: Int, composer: UiComposer, changed: Int) = Painter(id)
}


/** A Box: its children stacked at its alignment. */
class BoxLayout(context: Context) : FrameLayout(context) {
    var alignment = Gravity.TOP or Gravity.START
}

/** Alignments as android gravities. */
open class Align(@JvmField val gravity: Int)

class VerticalAlign(gravity: Int) : Align(gravity)

object NodeKit {
    @JvmField val SET_MEASURE_POLICY = NodeSetter(0)
    @JvmField val SET_LOCALS = NodeSetter(1)
    @JvmField val SET_KEY_HASH = NodeSetter(2)
    @JvmField val SET_MODIFIER = NodeSetter(3)
    @JvmField val CENTER = Align(Gravity.CENTER)
    @JvmField val TOP_START = Align(Gravity.TOP or Gravity.START)
    @JvmField val ALIGN_START = Align(Gravity.START)
    @JvmField val CENTER_HORIZONTAL = Align(Gravity.CENTER_HORIZONTAL)
    @JvmField val VERTICAL_TOP = VerticalAlign(Gravity.TOP)
    @JvmField val VERTICAL_CENTER = VerticalAlign(Gravity.CENTER_VERTICAL)
}

