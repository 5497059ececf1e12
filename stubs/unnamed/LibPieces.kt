/*
 * Stand-ins for the library types that the first commit's library pieces (AxisVelocityTracker, CompactBitSet,
 * ProxyAddress, FutureAdapterFactory, the coroutine and flow pieces, the Compose node and layout pieces, the
 * selection reducer, the SVG nodes) name but that can't be had under those names: each does the
 * work its caller asks, or hands it on to the real library (okhttp, okio, retrofit, kotlinx).
 */
package unnamed

import android.graphics.Rect
import android.view.Menu
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import kotlin.Unit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.internal.toCanonicalHost
import okio.BufferedSource
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback as RetrofitCallback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

// ---- AxisVelocityTracker: velocity tracking ----

enum class FitMode { Lsq2, Impulse }

class Sample {
    @JvmField var time = 0L
    @JvmField var value = 0f
}

object Lsq2Solver {
    /**
     * Least-squares fit of a polynomial of degree 2 (less with fewer than 3 points) to (x, y), by QR
     * decomposition; the coefficients go into [out], constant first.
     */
    @JvmStatic
    fun solve(x: FloatArray, y: FloatArray, count: Int, out: FloatArray): FloatArray {
        require(count > 0) { "At least one point must be provided" }
        val n = min(2, count - 1) + 1
        val a = Array(n) { FloatArray(count) }
        for (h in 0 until count) {
            a[0][h] = 1f
            for (i in 1 until n) a[i][h] = a[i - 1][h] * x[h]
        }
        fun dot(u: FloatArray, v: FloatArray) = (0 until count).fold(0f) { sum, h -> sum + u[h] * v[h] }
        val q = Array(n) { FloatArray(count) }
        val r = Array(n) { FloatArray(n) }
        for (j in 0 until n) {
            a[j].copyInto(q[j])
            for (i in 0 until j) {
                val d = dot(q[j], q[i])
                for (h in 0 until count) q[j][h] -= d * q[i][h]
            }
            val norm = sqrt(dot(q[j], q[j]))
            require(norm >= 0.000001f) { "Vectors are linearly dependent or zero so no solution." }
            for (h in 0 until count) q[j][h] /= norm
            for (i in 0 until n) r[j][i] = if (i < j) 0f else dot(q[j], a[i])
        }
        for (i in n - 1 downTo 0) {
            var sum = dot(q[i], y)
            for (j in n - 1 downTo i + 1) sum -= r[i][j] * out[j]
            out[i] = sum / r[i][i]
        }
        return out
    }
}

object Logger {
    @JvmStatic
    fun warn(message: String) = android.util.Log.w("Compose", message)
}

// ---- CompactBitSet: header lines, touch slop ----

/** Reads lines with a byte limit (okio's readUtf8LineStrict); a failed read is an EOFException. */
interface LineSource {
    @Throws(EOFException::class)
    fun x(limit: Long): String
}

class BufferedLineSource(private val source: BufferedSource) : LineSource {
    override fun x(limit: Long): String = try {
        source.readUtf8LineStrict(limit)
    } catch (e: EOFException) {
        throw e
    } catch (e: IOException) {
        throw EOFException(e.message)
    }
}

/** okhttp's Headers.Builder; the kind is not read. */
class HeadersBuilder(kind: Int) {
    @JvmField val builder = Headers.Builder()

    fun e() = BuiltHeaders(builder.build())
}

/** okhttp Headers. */
class BuiltHeaders(@JvmField val headers: Headers)

object TextSearch {
    @JvmStatic
    fun indexOf(text: String, char: Char, start: Int, defaults: Int) = text.indexOf(char, start)

    @JvmStatic
    fun contains(text: String, char: Char) = char in text
}

enum class Orientation { Horizontal, Vertical }

// ---- ProxyAddress ----

/** A URL's host and port. */
data class UrlRef(@JvmField val d: String, @JvmField val e: Int)

/** An address: the URL it is for. */
data class Address(@JvmField val h: UrlRef)

object InetUtil {
    @JvmStatic
    fun b(host: String): String? = host.toCanonicalHost()
}

// ---- FutureAdapterFactory: CompletableFuture call adapters ----

interface ReturnAdapter : CallAdapter<Any?, Any?>

/** retrofit's CallAdapter.Factory, asked through createCallAdapter. */
abstract class AdapterFactory : CallAdapter.Factory() {
    abstract fun createCallAdapter(returnType: Type, annotations: Array<Annotation>): ReturnAdapter?

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit) = createCallAdapter(returnType, annotations)
}

/** Marks CompletableFuture<HttpResult<T>>: the whole response. */
class HttpResult

/** Mode 0 completes with the body (an HTTP error completes exceptionally); mode 1 with the response. Cancelling cancels the call. */
class FutureAdapter(private val mode: Int, private val type: Type) : ReturnAdapter {
    override fun responseType() = type

    override fun adapt(call: Call<Any?>): Any {
        val future = object : CompletableFuture<Any?>() {
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                if (mayInterruptIfRunning) call.cancel()
                return super.cancel(mayInterruptIfRunning)
            }
        }
        call.enqueue(object : RetrofitCallback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                when {
                    mode == 1 -> future.complete(response)
                    response.isSuccessful -> future.complete(response.body())
                    else -> future.completeExceptionally(HttpException(response))
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                future.completeExceptionally(t)
            }
        })
        return future
    }
}

// ---- CompletedContinuation ----

interface CancelHandler

// ---- ActionModeCallback ----

/** A rectangle: left, top, right, bottom. */
class RectBounds(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

fun interface RectProvider {
    fun a(): Any?
}

fun interface Session {
    fun close()
}

/** What a floating text toolbar shows: where, its items, and the session it closes. */
open class ActionPresenter(@JvmField val bounds: RectProvider, @JvmField val session: Session, private val prepare: (Menu) -> Boolean) {
    fun onPrepare(menu: Menu) = prepare(menu)
}

// ---- ErrorHandler, KeyedNode: coroutine-context elements under other names ----

interface ExecutionContext

interface ContextKey

interface ContextElement : ExecutionContext {
    fun parentOf(key: ContextKey): ExecutionContext
    fun getKey(): ContextKey
    fun attach(context: ExecutionContext): ExecutionContext
    fun withKey(key: ContextKey): ContextElement?
    fun visit(operation: BinaryFunction, initial: Any?): Any?
}

fun interface BinaryFunction {
    fun invoke(a: Any?, b: Any?): Any?
}

object EmptyExecutionContext : ExecutionContext

/** Several elements, one per key. */
data class CombinedContext(val elements: List<ContextElement>) : ExecutionContext

open class Key : ContextKey

interface Context : ExecutionContext

fun interface ExceptionHandler {
    fun handleException(context: Context, exception: Throwable)
}

// ---- DelegatingKey, CallbackElement, MinSizeModifier, LayoutSpacer, HorizontalAlignment: Compose nodes ----

open class ModifierNode

abstract class ModifierElement {
    abstract fun f(): ModifierNode
    abstract fun h(node: ModifierNode)
}

class DelegatingNode : ModifierNode() {
    @JvmField var delegate: Callback? = null
}

open class Node

abstract class Element {
    abstract fun create(): Node
    abstract fun update(node: Node)
}

class CallbackNode(@JvmField val mergeDescendants: Boolean, @JvmField val clearing: Boolean, @JvmField var callback: Callback) : Node()

/** A semantics configuration: whether it merges its descendants and clears theirs. */
class InspectorInfo {
    @JvmField var enabled = false
    @JvmField var verbose = false
    val values = HashMap<Any?, Any?>()
}

interface Inspectable {
    fun inspectableProperties(): InspectorInfo
}

interface SuspendFunction2 : Function2<Any?, Any?, Any?>

interface Modifier {
    fun all(predicate: Callback): Boolean
    fun foldIn(operation: SuspendFunction2, initial: Any?): Any?
    fun then(other: Modifier): Modifier
}

class AlignmentLine

/** A placeable: width f and height g, set through m0 and kept at 0 or more. */
open class Placeable {
    @JvmField var f = 0
    @JvmField var g = 0

    fun m0(size: Long) {
        f = (size shr 32).toInt().coerceAtLeast(0)
        g = size.toInt().coerceAtLeast(0)
    }

    open fun j0(position: Long, z: Float, layerBlock: Callback?) {}

    open fun Y(line: AlignmentLine): Int = Int.MIN_VALUE
}

enum class DirectionMode { Ltr, Rtl }

interface CrossAxisAligner {
    fun positionOf(item: PlacedItem, packedSize: Long, size: Int, direction: DirectionMode): Int
}

data class HorizontalBias(@JvmField val bias: Float) {
    fun align(size: Int, space: Int, direction: DirectionMode): Int {
        val center = (space - size) / 2f
        return (center * (1 + if (direction == DirectionMode.Ltr) bias else -bias)).roundToInt()
    }
}

interface Density {
    fun R(dp: Float): Int
}

class MeasureResult(@JvmField val width: Int, @JvmField val height: Int, @JvmField val placement: PlacementAction)

/** Places the placeable at (0, 0). */
class PlacementAction(@JvmField val placeable: Placeable, kind: Int)

interface LayoutScope : Density {
    fun l0(width: Int, height: Int, lines: Map<*, *>, placement: PlacementAction): MeasureResult
}

interface Measurable {
    fun W(width: Int): Int
    fun f(width: Int): Int
    fun P(height: Int): Int
    fun U(height: Int): Int
    fun e(constraints: Long): Placeable
}

interface MeasureModifier {
    fun G(scope: Density, measurable: Measurable, width: Int): Int
    fun S(scope: Density, measurable: Measurable, height: Int): Int
    fun f(scope: Density, measurable: Measurable, height: Int): Int
    fun o(scope: Density, measurable: Measurable, width: Int): Int
    fun e(scope: LayoutScope, measurable: Measurable, constraints: Long): MeasureResult
}

/** Packed constraints, as Bounds packs them: min and max width, min and max height, 16 bits each. */
object ConstraintsFactory {
    @JvmStatic
    fun a(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        (minWidth.toLong() shl 48) or (maxWidth.toLong() shl 32) or (minHeight.toLong() shl 16) or maxHeight.toLong()
}

object Constraints {
    @JvmStatic
    fun minWidth(constraints: Long) = ((constraints shr 48) and 0xFFFF).toInt()

    @JvmStatic
    fun maxWidth(constraints: Long) = ((constraints shr 32) and 0xFFFF).toInt()

    @JvmStatic
    fun minHeight(constraints: Long) = ((constraints shr 16) and 0xFFFF).toInt()

    @JvmStatic
    fun maxHeight(constraints: Long) = (constraints and 0xFFFF).toInt()
}

object Maps {
    @JvmField val f: Map<Any?, Any?> = emptyMap()
}

// ---- SelectionReducer: a ripple's state layer ----


interface ValueCollector {
    fun emit(value: Any?, continuation: Continuation<*>?): Any?
}

class BoolBox {
    @JvmField var f = false
}

class LastItemHolder {
    @JvmField var f: Any? = null
}

open class SelectionEvent

class BatchEvent : SelectionEvent()

class ItemSelected : SelectionEvent()

class ItemDeselected(@JvmField val a: Any) : SelectionEvent()

class SelectionStarted : SelectionEvent()

class SelectionEnded(@JvmField val a: Any) : SelectionEvent()

class HeaderShown : SelectionEvent()

class HeaderHidden(@JvmField val a: Any) : SelectionEvent()

class ItemRemoved(@JvmField val a: Any) : SelectionEvent()

class ModeReset : SelectionEvent()

class DragMode

class IdleMode

class HoverMode

/** Which interactions show a state layer: e dragged, f hovered, g focused. */
class ModeState(@JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?)

class EventQueue {
    val events = ArrayList<Any?>()

    fun a(event: Any?) = events.add(event)
}

/** A ripple node: whether it is attached (x), what waits until it is (y), its mode and its state layer's alpha. */
class SelectionHost(@JvmField var x: Boolean, private val mode: ModeState) {
    @JvmField val y = EventQueue()
    val pressed = ArrayList<BatchEvent>()
    var alpha = 0f

    fun V0(event: BatchEvent) = pressed.add(event)

    fun U0(recompute: Boolean) = mode
}

object Lists {
    @JvmStatic
    fun lastOrNull(list: List<*>) = list.lastOrNull()
}

/** Moves [host]'s alpha to [target] over [spec]'s duration. */
internal suspend fun animateAlpha(host: SelectionHost, target: Float, spec: Tween) {
    val start = host.alpha
    val frames = (spec.durationMillis / 16).coerceAtLeast(1)
    for (frame in 1..frames) {
        delay(16)
        host.alpha = start + (target - start) * spec.easing.transform(frame.toFloat() / frames)
    }
}

class ItemAnimation(private val host: SelectionHost, private val target: Float, private val spec: Tween, continuation: Any?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = animateAlpha(host, target, spec)
}

class SearchCoroutine(private val host: SelectionHost, private val spec: Tween, continuation: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = animateAlpha(host, 0f, spec)
}

class ClearAnimation(private val host: SelectionHost, continuation: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.alpha = 0f
    }
}

// ---- MaskNode, TagNode: SVG nodes ----

open class MaskBase {
    open fun o(): String = "g"
}

interface MaskLike

/** An SVG length: a value and its unit. */
data class MaskEdge(val value: Float, val unit: String)

open class TagBase {
    open fun o(): String = "text"
}

class TagReference

interface TagLike {
    fun j(): TagReference?
}

// ---- IndexedItem, DefaultSpec, SavedSlot, Registry ----

class ItemData

open class ListState

open class SlotBase

class Binding

// ---- CatchingFlow: onCompletion and catch ----

/** A collector that must not be emitted to: it rethrows the failure it holds. */
class ExceptionValue<T>(private val error: Throwable) : FlowCollector<T> {
    override suspend fun emit(value: T) = throw error
}

/** A collector bound to the flow's context; emits go to [downstream]. */
class CheckedCollector<T>(private val downstream: FlowCollector<T>, val context: CoroutineContext) : FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit(value)

    fun releaseIntercepted() {}
}

/** Collects into [collector]; an upstream failure is returned, a downstream one rethrown. */
suspend fun <T> Flow<T>.collectOrCause(collector: FlowCollector<T>): Throwable? {
    var downstream: Throwable? = null
    try {
        collect {
            try {
                collector.emit(it)
            } catch (e: Throwable) {
                downstream = e
                throw e
            }
        }
    } catch (e: Throwable) {
        if (e === downstream || e is CancellationException) throw e
        return e
    }
    return null
}

// ---- DelayOperator, TimedSumLambda: a clock ----

/** A span of time in ms. */
class TimeValue(val value: Long) {
    companion object {
        fun add(a: Long, b: Long) = a + b

        fun diff(a: Long, b: Long) = a - b
    }
}

interface TimeSource {
    suspend fun awaitDelay(delayTime: Long, duration: Long): TimeValue
    fun measure(delayTime: Long, duration: Long, offset: Int): Long
}

/** The time source a clock reads: an infinite one never advances. */
class ClockSource(private val infinite: Boolean) {
    fun isInfinite() = infinite

    fun convert(nanos: Long) = nanos
}

/** Waits: delayBy sleeps the time it is given; delayBetween the gap to [until]. */
class Delayer {
    suspend fun delayBy(ms: Long): TimeValue {
        delay(ms)
        return TimeValue(ms)
    }

    suspend fun delayBetween(gap: Long, until: Long): TimeValue = delayBy(abs(until - gap).coerceAtMost(gap.coerceAtLeast(0)))
}

/** A clock: sleeps, reads the time since [start] and converts between ms and ns. */
class Clock(val isDisabled: Boolean = false, val source: ClockSource = ClockSource(false)) {
    val delayer = Delayer()
    private val start = System.nanoTime()

    suspend fun sleep(ms: Long): TimeValue = delayer.delayBy(ms)

    fun read(since: Long) = TimeValue((System.nanoTime() - start) / 1_000_000 - since)

    fun toNanos(ms: Long) = ms * 1_000_000

    fun convert(nanos: Long) = nanos

    fun toMillis(nanos: Long) = nanos / 1_000_000
}

// ---- ScrollFlingController, ScrollAnimateSuspendLambda, SyncStepCoroutine: flings and drawers ----

class ScrollStateHolder

/** A tween's duration, as the fling's approach and the drawer's animation use it. */
data class VelocityDecay(val durationMillis: Int)

interface ScrollableBehavior {
    suspend fun fling(host: AnimationHost, velocity: Float): Float
}

class MotionContext(val scale: Float) : AbstractCoroutineContextElement(MotionContext) {
    companion object Key : CoroutineContext.Key<MotionContext>
}

object FlingDefaults {
    val motionContext = MotionContext(1f)
}

fun interface ValueListener {
    fun onValue(value: Float)
}

fun interface ListenerLambda : ValueListener

object ListenerDefaults {
    val noOp = ListenerLambda { }
}

class FlingState(val value: Float, val velocity: Float) {
    fun currentValue(): Any = value
}

/** What a fling leaves: the offset still to go, and where the animation ended. */
class FlingOutcome(val offset: Float, val state: FlingState)

/** A decay with friction: each second keeps e^-friction of the velocity. */
data class DecaySpec(val friction: Float)

object FlingSpecs {
    val decay = DecaySpec(4.2f)
}

/** Where a decay from [start] at [velocity] comes to rest. */
fun decayTarget(spec: DecaySpec, start: Float, velocity: Float) = start + velocity / spec.friction

fun flingStateOf(value: Float, velocity: Float) = FlingState(value, velocity)

typealias OffsetCallback = (Float) -> Unit

/** How a fling approaches its target: by decay alone, or by a tween to the offset. */
abstract class Approach {
    abstract suspend fun approach(host: AnimationHost, offset: Float, velocity: Float, onOffset: OffsetCallback): FlingOutcome
}

class DecayApproach(kind: Int) : Approach() {
    override suspend fun approach(host: AnimationHost, offset: Float, velocity: Float, onOffset: OffsetCallback): FlingOutcome {
        val travelled = decayTarget(FlingSpecs.decay, 0f, velocity).coerceIn(-abs(offset), abs(offset))
        onOffset(offset - travelled)
        return FlingOutcome(offset - travelled, flingStateOf(travelled, 0f))
    }
}

class TargetApproach(kind: Int, private val spec: VelocityDecay) : Approach() {
    override suspend fun approach(host: AnimationHost, offset: Float, velocity: Float, onOffset: OffsetCallback): FlingOutcome {
        delay(spec.durationMillis.toLong())
        onOffset(0f)
        return FlingOutcome(0f, flingStateOf(offset, 0f))
    }
}

/** The body of a fling: approach the offset the velocity carries to, reporting what remains. */
class AnimationBlock(
    private val controller: ScrollFlingController, private val velocity: Float, private val listener: ValueListener,
    private val host: AnimationHost, continuation: Any?,
) : suspend (CoroutineScope) -> FlingOutcome {
    override suspend fun invoke(scope: CoroutineScope): FlingOutcome {
        val offset = decayTarget(FlingSpecs.decay, 0f, velocity)
        val state = ScrollFlingController.flingWithDecay(controller, host, offset, velocity) { listener.onValue(it) }
        return FlingOutcome(offset - state.value, state)
    }
}

suspend fun runWithContext(context: MotionContext, block: AnimationBlock): FlingOutcome = withContext(context) { block(this) }

typealias QuadFunction = (Any?, Any?, Any?, Any?) -> Any?

class FloatBox {
    var value = 0f
}

fun interface DragScope {
    fun dragTo(value: Float, velocity: Float)
}

enum class ConnectionMode { Closed, Open }

/** Where each drawer value lies; NaN where it has none. */
class PositionTable(private val positions: Map<ConnectionMode, Float>) {
    fun positionOf(mode: ConnectionMode?) = positions[mode] ?: Float.NaN
}

/** A step of an animation: drags the scope there and remembers where it is. */
class DragStepLambda(private val scope: DragScope?, private val box: FloatBox, kind: Int) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope?.dragTo(value, velocity)
        box.value = value
    }
}

object Animations {
    /** Steps from [start] to [target] in frames of 16 ms over [spec]'s duration, at once. */
    fun animate(start: Float, target: Float, velocity: Float, spec: VelocityDecay, step: DragStepLambda) {
        val frames = (spec.durationMillis / 16).coerceAtLeast(1)
        for (frame in 1..frames) {
            val value = start + (target - start) * Easings.standard.transform(frame.toFloat() / frames)
            step(value, if (frame == frames) 0f else velocity)
        }
    }
}

class FloatValue(var value: Float) {
    fun floatValue() = value
}

class DrawerState {
    val offset = FloatValue(0f)
}

/** A drawer: its offset state, its closing and its switching to a mode with a configuration. */
class RemoteSource(val openConfig: Any?) {
    val state = DrawerState()
    var mode = ConnectionMode.Closed

    suspend fun close() = switchMode(ConnectionMode.Closed, null)

    suspend fun switchMode(mode: ConnectionMode, config: Any?) {
        this.mode = mode
    }
}

// ---- TimedToggleCoroutine ----

class ToggleAnimator {
    var from = 0L
    var to = 0L

    suspend fun animate(from: Long, to: Long) {
        this.from = from
        delay(abs(to - from))
        this.to = to
    }
}

class ToggleHost {
    val animator = ToggleAnimator()
}

// ---- SuspendBlock ----

class Source

class FlowWrapper(val source: Source)

fun interface SuspendAction {
    suspend fun perform(value: Any)
}

// ---- DelayedRequestCoroutine ----

class RequestHolder

class RequestConfig(val packedValue: Long)

class PackedValue(val value: Long)

// ---- TextInputSession.kt ----

/** The default of a composition local: kind 3 gives null. */
class KeyDefaultLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}

class NodeDelegate(var isAttached: Boolean)

class TextInputNode(val delegate: NodeDelegate, val host: TextInputHost, val owner: LocalOwner)

/** The composition locals an owner provides. */
class LocalMap(val values: Map<LocalKey, Any?>)

class LocalOwner(val localValues: Any?)

object SessionErrors {
    fun reportDuplicate(): Nothing = throw IllegalStateException("A text input session is already running")
}

typealias SessionBlock = (Any?, Any?) -> Any?

/** Runs input sessions: the block runs as a suspend block, then the session lasts until cancelled. */
class TextInputHost {
    suspend fun startInputSession(block: (Any?, Any?) -> Any?): Nothing {
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (block as suspend (Any?) -> Any?)(this@TextInputHost)
        }
        awaitCancellation()
    }
}

// ---- FlowCollectContinuation: a flow's collect continuation ----

/** A continuation with a body (kotlin's ContinuationImpl). */
abstract class BodyContinuation(completion: Continuation<Any?>?) : SuspendContinuation(completion)

class lw2

/** A flow collected through collect(collector); a null collector collects nothing. */
abstract class CollectableFlow {
    abstract suspend fun collect(collector: FlowCollector<Any?>?): Any?
}
