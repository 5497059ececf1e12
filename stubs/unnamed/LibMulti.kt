/*
 * Stand-ins for the library types that MultiLambda's merged callbacks work on (Compose UI and
 * Material internals, kotlinx.serialization descriptors, a recomposer's shutdown, two small view
 * models): each holds what its callback reads and does what its callback asks, in its plainest
 * working form.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import java.io.File
import kotlin.Unit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** A state whose value is set through updateState(expected, value): expected null, or the value it must hold. */
class UpdatableState<T>(initial: T) {
    val flow = MutableStateFlow(initial)

    fun updateState(expected: Any?, value: T): Boolean =
        if (expected == null) {
            flow.value = value
            true
        } else {
            flow.compareAndSet(expected as T, value)
        }
}

/** Cleans up after a callback that gave it back: 7 and 9 remove a registration, 10 dismisses a dialog, 11 restores the bars. */
class DisposeLambda(private val kind: Int, private val captured: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> (captured as ListenerRegistration).remove()
            9 -> (captured as ObserverRegistration).remove()
            10 -> (captured as Dialog).dismiss()
            else -> (captured as SystemBarsController?)?.impl?.restore()
        }
    }
}

// kind 0: a graphics layer's record block
class GraphicsLayerRef

interface DrawingContext {
    fun canvas(): Any?
    val graphicsLayer: Any?
}

interface DrawingScope {
    fun drawingContext(): DrawingContext
}

class LayerDrawer(var drawBlock: ((Any?, GraphicsLayerRef) -> Any?)?)

// kind 1: a state change told to a listener
class StateChange(val value: Any?)

class ChangeNotifier(var listener: ((StateChange) -> Any?)?) {
    var state: StateChange? = null

    fun update(change: StateChange) {
        state = change
    }
}

// kind 3: a text field's indicator line, drawn as the bottom strip of its outline
class DpBox(val value: Float)

class CompositionValue(private val value: Any?) {
    fun current() = value
}

interface OutlineShape {
    fun createOutline(size: Long, direction: Any?, scope: DrawCacheScope): Any
}

class RectangleOutline(val rect: RectF)

class RoundedOutline(val roundRect: RectF)

class GenericOutline(val path: Path)

class DrawParams(private val size: Long, private val direction: Int) {
    fun packedSize() = size

    fun getLayoutDirection() = direction
}

/** Where a draw-cache block runs: its density, size, and the draw block it sets. */
class DrawCacheScope(private val density: Float, val drawParams: DrawParams) {
    var drawBlock: Any? = null

    fun density() = density

    fun onDraw(block: Any?) {
        drawBlock = block
    }
}

/** An android Path with the bounds of its last rectangle. */
class OutlinePath {
    var bounds: RectF? = null
    val path = Path()

    /** Combines [a] and [b] into this path; 1 is their intersection. */
    fun combine(a: OutlinePath, b: OutlinePath, operation: Int) {
        path.op(a.path, b.path, if (operation == 1) Path.Op.INTERSECT else Path.Op.UNION)
    }
}

object Paths {
    fun create() = OutlinePath()

    fun reportInvalid(message: String): Nothing = throw IllegalStateException(message)
}

object PathWrapper {
    fun addRectangle(path: OutlinePath, rect: RectF) = path.path.addRect(rect, Path.Direction.CCW)

    fun addRoundedRect(path: OutlinePath, rect: RectF) = path.path.addRoundRect(rect, 8f, 8f, Path.Direction.CCW)

    fun addOutlinePath(path: OutlinePath, outline: Path) = path.path.addPath(outline)
}

class ShapeTheme(val defaultShape: Any?)

enum class ShapeRole { DEFAULT }

object ShapeLocals {
    val LOCAL_SHAPES = LocalKey(ShapeTheme(null))
}

object LocalReader {
    /** A node reads a composition local's value; the stand-in's locals keep their defaults. */
    fun read(node: Any?, local: LocalKey): Any? = local.defaultValue
}

object ShapeResolver {
    /** The shape of a role: a rectangle the size it is drawn at. */
    fun resolve(shape: Any?, role: ShapeRole): OutlineShape = shape as? OutlineShape ?: object : OutlineShape {
        override fun createOutline(size: Long, direction: Any?, scope: DrawCacheScope) =
            RectangleOutline(RectF(0f, 0f, Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())))
    }
}

class OutlineDrawNode(val thickness: CompositionValue, val shape: OutlineShape?)

object Errors {
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** Draws [path] for [node] (kind 20). */
class DrawLambda(val kind: Int, val path: OutlinePath, val node: OutlineDrawNode)

// kind 4: a closed text-input session leaves its registry
interface SessionConnection {
    fun closeConnection()
}

open class ListEntry

class SessionEntry(var connection: SessionConnection?) : ListEntry()

class SessionList {
    val items = ArrayList<Any?>()
    val size get() = items.size

    fun removeAt(index: Int) = items.removeAt(index)
}

class SessionLifecycle {
    var released = false

    fun release() {
        released = true
    }
}

class SessionRegistry {
    val sessions = SessionList()
    val lifecycle = SessionLifecycle()
}

// kinds 5, 6: registrations undone on dispose
class ListenerRegistration(private val listeners: MutableList<Any?>, private val listener: Any?) {
    fun remove() = listeners.remove(listener)
}

class ObserverRegistration(private val observers: MutableList<Any?>, private val observer: Any?) {
    fun remove() = observers.remove(observer)
}

// kind 7: a snapping drag between anchors
/** An anchor: a position among [count]. */
data class Anchor(val index: Int, val count: Int) {
    fun offsetBy(steps: Int, forward: Boolean): Anchor? =
        (index + if (forward) steps else -steps).takeIf { it in 0 until count }?.let { Anchor(it, count) }
}

object Preconditions {
    @JvmStatic
    fun reportError(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
}

/** Drags between anchors a step (one unit of delta) at a time. */
class DragController(start: Anchor, val reversed: Boolean) {
    val anchorState = MutableStateFlow<Any?>(start)
    var pendingDelta = 0f
    var dragging = false
    var secondaryAnchor: Anchor? = null
    val changeSignal = MutableState(null)
    var pendingJob: Job? = null
    var residual = 0f

    fun canMoveNegative() = currentAnchor().index > 0

    fun canMovePositive() = currentAnchor().index < currentAnchor().count - 1

    fun currentAnchor() = anchorState.value as Anchor

    fun moveTo(anchor: Anchor, reversed: Boolean, fromDrag: Boolean) {
        val steps = anchor.index - currentAnchor().index
        pendingDelta -= if (reversed) -steps.toFloat() else steps.toFloat()
        anchorState.value = anchor
    }

    fun applyResidual(consumed: Float, anchor: Anchor) {
        residual = consumed
    }
}

// kinds 8, 28: filters
fun interface FilterCallback {
    fun accept(value: Any?): Boolean
}

class FilterOwner(val filter: FilterCallback?)

// kinds 9, 23: semantics properties
class PropertyReceiver {
    val values = HashMap<Any?, Any?>()

    fun set(key: Any?, value: Any?) {
        values[key] = value
    }
}

object PropertyKeys {
    val LABEL = PropertyRef("contentDescription")
    val PROGRESS = PropertyRef("progress")
}

object PropertySetters {
    fun applyLabel(receiver: PropertyReceiver, label: String) = receiver.set(PropertyKeys.LABEL, label)
}

class LabelHolder(val label: String)

class UnitRange(val end: Float)

data class ProgressInfo(val current: Float, val range: UnitRange)

fun interface ProgressSource {
    fun progress(): Float
}

// kind 10
fun interface IndexMapper {
    fun valueAt(index: Int): Any?
}

// kind 11: an observer registered on a host until disposed
class RegisteredObserver

interface AnimationHost {
    fun registry(): MutableList<Any?>
}

/** Disposes kind 3: removes the observer from the host. */
class PairLambda(kind: Int, private val host: AnimationHost, private val observer: RegisteredObserver) : () -> Unit {
    override fun invoke() {
        host.registry().remove(observer)
    }
}

// kind 12
class AppDialog(context: Context) : Dialog(context)

// kind 13
typealias CompletionTarget = CompletableDeferred<Any?>

class CompletionSource

// kind 14
class ScreenState

class StateBox(val state: MutableState)

// kind 15
class OwnerToken

class OwnedItem(val owner: Any?)

// kind 16
class PendingEvent(val value: Any?)

fun interface EventSink {
    fun deliver(event: PendingEvent)
}

// kinds 17, 18, 20: serial descriptors
class SimpleDescriptor(private val name: String, val kind: Any?, private val elements: List<Pair<String, Descriptor>>) : Descriptor {
    override fun elementName(index: Int) = elements[index].first

    override fun elementDescriptor(index: Int) = elements[index].second

    override fun serialName() = name

    override fun toString() = "$name(${elements.joinToString { it.first }})"
}

class AnnotatedSerializer(val annotations: List<Annotation>)

class DescriptorBuilder(val name: String) {
    var annotations: List<Annotation> = emptyList()
    val elements = ArrayList<Pair<String, Descriptor>>()

    fun build() = SimpleDescriptor(name, null, elements)

    companion object {
        @JvmStatic
        fun addElement(builder: DescriptorBuilder, name: String, descriptor: Descriptor) {
            builder.elements += name to descriptor
        }
    }
}

object SerialKinds {
    val CONTEXTUAL = "CONTEXTUAL"
}

object StringSerializerHolder {
    val descriptor = SimpleDescriptor("kotlin.String", "STRING", emptyList())
}

object DescriptorFactory {
    fun buildDescriptor(name: String, kind: Any?, vararg elements: Descriptor) =
        SimpleDescriptor(name, kind, elements.mapIndexed { index, element -> index.toString() to element })
}

object EmptyAnnotations {
    val LIST = emptyList<Annotation>()
}

class ClassRef(private val type: Class<*>) {
    fun displayName(): String = type.simpleName
}

class PolymorphicDescriptorSource(val baseClass: ClassRef)

// kind 19
fun interface TouchDispatcher {
    fun dispatch(event: MotionEvent): Boolean
}

fun interface TouchHost {
    fun touchHandler(): Any?
}

// kinds 21, 27: a file import and a query, each a view model with its work's state
enum class FileImportState { IDLE, IN_PROGRESS, DONE, FAILED }

enum class QueryState { IDLE, IN_PROGRESS, DONE, FAILED }

class FileImportViewModel : androidx.lifecycle.ViewModel() {
    val uiState = UpdatableState(FileImportState.IDLE)
    var content: String? = null
}

class QueryViewModel : androidx.lifecycle.ViewModel() {
    val state = UpdatableState(QueryState.IDLE)
    var result: Any? = null
}

/** Kind 6 reads the file into the import; kind 7 runs the query as a post search. */
class BackgroundTask private constructor(private val target: Any, private val input: Any) : suspend (CoroutineScope) -> Unit {
    constructor(file: File, viewModel: FileImportViewModel, continuation: Any?, kind: Int) : this(viewModel, file)

    constructor(viewModel: QueryViewModel, query: String, continuation: Any?, kind: Int) : this(viewModel, query)

    override suspend fun invoke(scope: CoroutineScope) {
        if (target is FileImportViewModel) {
            val text = runCatching { (input as File).readText() }.getOrNull()
            target.content = text
            target.uiState.updateState(null, if (text != null) FileImportState.DONE else FileImportState.FAILED)
        } else {
            val viewModel = target as QueryViewModel
            val result = safeApiCall { FeedApi.search(input as String, 1, 20, null, null, null) }
            viewModel.result = (result as? SuccessResponse)?.data
            viewModel.state.updateState(null, if (result is SuccessResponse) QueryState.DONE else QueryState.FAILED)
        }
    }
}

// kind 22: a dialog's window gets light system bars while it shows
fun interface WindowOwner {
    fun window(): Window?
}

class SystemBarsImpl(private val window: Window) {
    private var saved = 0
    private val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS

    fun prepare() {
        saved = window.insetsController?.systemBarsAppearance ?: 0
    }

    fun commit() {
        window.insetsController?.setSystemBarsAppearance(light, light)
    }

    fun restore() {
        window.insetsController?.setSystemBarsAppearance(saved, light)
    }
}

class SystemBarsController(window: Window, view: View) {
    val impl = SystemBarsImpl(window)
}

// kind 24
fun interface ResumeTarget {
    fun resumeWith(result: Any?)
}

// kind 25: a recomposer shutting down with its effect job
enum class ComposerLifecycle { ShutDown, ShuttingDown, Idle }

class RecomposeController(var runnerJob: Job?) {
    val stateLock = Any()
    val state = UpdatableState(ComposerLifecycle.Idle)
    var workContinuation: Any? = null
    var closeCause: Throwable? = null
}

/** When the runner job completes: the recomposer is shut down, with the cause. */
class CompletionLambda(kind: Int, private val controller: RecomposeController, private val cause: Throwable?) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        synchronized(controller.stateLock) {
            controller.closeCause = cause ?: error
            controller.state.updateState(null, ComposerLifecycle.ShutDown)
        }
    }
}

// kind 26
class ConnectionEvent(val name: String)

fun interface ConnectionHandle {
    fun onEvent(event: ConnectionEvent)
}

// else
fun interface ValueConsumer {
    fun consume(value: Any?)
}
