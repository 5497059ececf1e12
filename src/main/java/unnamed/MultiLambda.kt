/*
 * MultiLambda is one Callback type whose invoke picks one of many small behaviours by the integer
 * kind. Each branch casts captured and the argument p1 to the types that branch expects. Most
 * branches run a side effect and return UnitValue.INSTANCE. Others return a Boolean, a String or a
 * mapped value, or a further lambda object that the caller keeps for later disposal. The object
 * holds no state beyond kind and captured, so the caller must pair each kind with a captured
 * object of the matching type.
 */
package unnamed

import android.app.Dialog
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.meltatra.bck.data.screen.FeedData
import com.meltatra.bck.data.screen.PostsData
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.math.abs

/**
 * Shared callback: [kind] selects the behaviour and [captured] holds the object it works on.
 */
class MultiLambda(val kind: Int, val captured: Any?) : Callback {

    /**
     * Fixes kind to 13, so invoking this instance completes the target with null; only the target
     * is kept as captured.
     */
    constructor(target: CompletionTarget, source: CompletionSource) : this(13, target)

    /**
     * A kind whose captured object or argument has the wrong type fails with ClassCastException at
     * the first cast; any kind not listed falls to the final else branch.
     */
    override fun invoke(p1: Any?): Any? {
        val c = captured
        return when (kind) {
            0 -> {
                c as LayerDrawer
                p1 as DrawingScope
                val canvas = p1.drawingContext().canvas()
                // When drawBlock is null, nothing is drawn and the branch still returns Unit.
                c.drawBlock?.invoke(canvas, p1.drawingContext().graphicsLayer as GraphicsLayerRef)
                UnitValue.INSTANCE
            }

            1 -> {
                c as ChangeNotifier
                p1 as StateChange
                // The state is updated before the listener runs, so the listener observes the new
                // state.
                c.update(p1)
                c.listener?.invoke(p1)
                UnitValue.INSTANCE
            }

            2 -> {
                c as FeedViewModel
                val postId = p1 as Int
                val feedState = c.feedState
                val value = feedState.value as FeedData?
                if (value != null) {
                    val feed = value.feed
                    // Linear search for the post whose id equals postId: the first match wins if
                    // ids repeat, and index becomes -1 when the feed is exhausted, so an unknown
                    // id changes nothing.
                    val iterator = feed.iterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if ((iterator.next() as PostsData).id == postId) {
                            break
                        }
                        index++
                    }
                    if (index != -1) {
                        val data = feed[index] as PostsData
                        val liked = data.isLiked
                        val newLiked = !liked
                        // Liking adds one (5 becomes 6); unliking subtracts one but clamps at
                        // zero, so a count of 0 stays 0 instead of going to -1.
                        val newCount = if (!liked) {
                            data.likeCount + 1
                        } else {
                            val decreased = data.likeCount - 1
                            if (decreased >= 0) decreased else 0
                        }
                        // A new list is built so the published FeedData does not share a mutated
                        // list with the previous state value.
                        val list = ArrayList(feed)
                        list[index] = data.copy(likeCount = newCount, isLiked = newLiked)
                        // The toggled state is published before the background task starts, and
                        // the task receives the pre-toggle feed, post, index and id.
                        feedState.value = value.copy(feed = list)
                        Coroutines.launch(
                            ViewModelScopes.scope(c),
                            null,
                            null,
                            ToggleLikeTask(feed, c, value, postId, index, data, null),
                            3
                        )
                    }
                }
                UnitValue.INSTANCE
            }

            3 -> {
                c as OutlineDrawNode
                p1 as DrawCacheScope
                val thickness = (c.thickness.current() as DpBox).value
                // Converts the thickness to pixels: for example, 2 dp at density 3 gives an inset
                // of 6.
                val inset = p1.density() * thickness

                val outlinePath = Paths.create()
                // When the node has no shape of its own, the default shape from the shape theme
                // read through LocalReader is used.
                val outline = (c.shape ?: ShapeResolver.resolve(
                    (LocalReader.read(c, ShapeLocals.LOCAL_SHAPES) as ShapeTheme).defaultShape,
                    ShapeRole.DEFAULT
                )).createOutline(p1.drawParams.packedSize(), p1.drawParams.getLayoutDirection(), p1)
                when (outline) {
                    is RectangleOutline -> PathWrapper.addRectangle(outlinePath, outline.rect)
                    is RoundedOutline -> PathWrapper.addRoundedRect(outlinePath, outline.roundRect)
                    is GenericOutline -> PathWrapper.addOutlinePath(outlinePath, outline.path)
                    else -> {
                        // Any other outline type is reported and invoke returns null.
                        Errors.noWhenBranchMatched()
                        return null
                    }
                }

                // the size is packed as two floats: width in the high bits, height in the low bits
                val insetPath = Paths.create()
                // The rectangle spans from height minus inset down to height across the full
                // width. For example, a 100x40 size with inset 6 gives a rect of (0, 34, 100, 40),
                // a strip along the bottom edge.
                val top = Float.fromBits((p1.drawParams.packedSize() and 0xffffffffL).toInt()) - inset
                val width = Float.fromBits((p1.drawParams.packedSize() shr 32).toInt())
                val height = Float.fromBits((0xffffffffL and p1.drawParams.packedSize()).toInt())
                if (0.0f.isNaN() || top.isNaN() || width.isNaN() || height.isNaN()) {
                    Paths.reportInvalid("Invalid rectangle, make sure no value is NaN")
                }
                // The RectF is created only on first use and then reused for later sets.
                if (insetPath.bounds == null) {
                    insetPath.bounds = RectF()
                }
                insetPath.bounds!!.set(0.0f, top, width, height)
                insetPath.path.addRect(insetPath.bounds!!, Path.Direction.CCW)

                val combined = Paths.create()
                // The strip and the outline path are combined into a third path, which is handed
                // to a kind-20 DrawLambda together with the node.
                combined.combine(insetPath, outlinePath, 1)
                p1.onDraw(DrawLambda(20, combined, c))
            }

            4 -> {
                c as SessionRegistry
                p1 as SessionEntry
                val connection = p1.connection
                // The connection is closed and cleared, so a repeated call for the same entry does
                // not close it again.
                if (connection != null) {
                    connection.closeConnection()
                    p1.connection = null
                }
                val sessions = c.sessions
                val items = sessions.items
                val size = sessions.size
                var index = -1
                // Matches with Checks.areEqual, so only the first equal entry is removed.
                for (i in 0 until size) {
                    if (Checks.areEqual(items[i] as ListEntry, p1)) {
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    sessions.removeAt(index)
                }
                // The lifecycle is released whenever the list ends up empty, including when the
                // entry was not found and the list was already empty.
                if (sessions.size == 0) {
                    c.lifecycle.release()
                }
                UnitValue.INSTANCE
            }

            5 -> {
                c as ListenerRegistration
                // Returns a DisposeLambda built from the registration instead of Unit.
                DisposeLambda(7, c)
            }

            6 -> {
                c as ObserverRegistration
                DisposeLambda(9, c)
            }

            7 -> {
                c as DragController
                // dy is the negated drag amount; the result is negated again on return, so the
                // caller gets consumption in its own sign.
                var dy = -(p1 as Float)
                var consumed = 0.0f

                // Proceeds only when the direction is allowed: a negative dy needs
                // canMoveNegative, a positive one needs canMovePositive, and zero always passes.
                if ((!(dy < 0.0f) || c.canMoveNegative()) && (!(dy > 0.0f) || c.canMovePositive())) {
                    // On entry, any pending delta from an earlier drag is expected to be within
                    // 0.5.
                    if (!(abs(c.pendingDelta) <= 0.5f)) {
                        Preconditions.reportError("entered drag with non-zero pending scroll")
                    }
                    c.dragging = true
                    c.pendingDelta += dy

                    if (abs(c.pendingDelta) > 0.5f) {
                        val deltaToConsume = c.pendingDelta
                        // The accumulated delta is rounded to whole steps: for example, 2.4
                        // becomes 2 and -1.6 becomes -2.
                        val steps = Math.round(deltaToConsume)
                        val next = (c.anchorState.value as Anchor).offsetBy(steps, !c.reversed)
                        var result: Anchor? = null
                        if (next != null) {
                            val secondary = c.secondaryAnchor
                            // When a secondary anchor exists, it must also move by the same steps,
                            // otherwise no move happens.
                            if (secondary != null) {
                                val movedSecondary = secondary.offsetBy(steps, true)
                                if (movedSecondary != null) {
                                    c.secondaryAnchor = movedSecondary
                                    result = next
                                }
                            } else {
                                result = next
                            }
                        }

                        if (result != null) {
                            c.moveTo(result, c.reversed, true)
                            c.changeSignal.setValue(UnitValue.INSTANCE)
                            // The residual passed on is the part of the delta that moveTo
                            // consumed, measured as the drop in pendingDelta.
                            c.applyResidual(deltaToConsume - c.pendingDelta, result)
                        } else {
                            // When no anchor can move, any pending job is cancelled and the
                            // residual is applied at the current anchor.
                            c.pendingJob?.cancel()
                            c.applyResidual(deltaToConsume - c.pendingDelta, c.currentAnchor())
                        }
                    }
                    // A leftover above 0.5 is excluded from the consumed amount and discarded, so
                    // it is not carried into the next drag.
                    if (!(abs(c.pendingDelta) <= 0.5f)) {
                        dy -= c.pendingDelta
                        c.pendingDelta = 0.0f
                    }
                    consumed = dy
                }
                -consumed
            }

            8 -> {
                (c as FilterCallback?)?.accept(p1) ?: true
            }

            9 -> {
                c as LabelHolder
                p1 as PropertyReceiver
                PropertySetters.applyLabel(p1, c.label)
                UnitValue.INSTANCE
            }

            10 -> {
                (c as IndexMapper).valueAt(p1 as Int)
            }

            11 -> {
                c as AnimationHost
                val observer = RegisteredObserver()
                c.registry().add(observer)
                // Registers a new observer on the host and returns a PairLambda capturing both the
                // host and that observer.
                PairLambda(3, c, observer)
            }

            12 -> {
                val dialog: Dialog = c as AppDialog
                // The dialog is shown immediately; the returned DisposeLambda captures it.
                dialog.show()
                DisposeLambda(10, dialog)
            }

            13 -> {
                c as CompletionTarget
                c.complete(null)
                UnitValue.INSTANCE
            }

            14 -> {
                c as StateBox
                p1 as ScreenState
                c.state.setValue(p1)
                UnitValue.INSTANCE
            }

            15 -> {
                c as OwnerToken
                (p1 as OwnedItem).owner === c
            }

            16 -> {
                (c as EventSink).deliver(p1 as PendingEvent)
                // Always reports true after delivering the event.
                true
            }

            17 -> {
                c as AnnotatedSerializer
                p1 as DescriptorBuilder
                p1.annotations = c.annotations
                UnitValue.INSTANCE
            }

            18 -> {
                c as Descriptor
                val index = p1 as Int
                // Formats one element as name and serial name, for example "id: kotlin.Int".
                c.elementName(index) + ": " + c.elementDescriptor(index).serialName()
            }

            19 -> {
                c as TouchHost
                p1 as MotionEvent
                (c.touchHandler() as TouchDispatcher).dispatch(p1)
                UnitValue.INSTANCE
            }

            20 -> {
                c as PolymorphicDescriptorSource
                p1 as DescriptorBuilder
                // Describes the value as two elements: a "type" string and a contextual "value"
                // descriptor named after the base class.
                DescriptorBuilder.addElement(p1, "type", StringSerializerHolder.descriptor)
                DescriptorBuilder.addElement(
                    p1,
                    "value",
                    DescriptorFactory.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + c.baseClass.displayName() + ">",
                        SerialKinds.CONTEXTUAL,
                        *arrayOf<Descriptor>()
                    )
                )
                p1.annotations = EmptyAnnotations.LIST
                UnitValue.INSTANCE
            }

            21 -> {
                c as FileImportViewModel
                p1 as File
                // The state is marked IN_PROGRESS before the task is launched, so observers see it
                // before any work runs.
                c.uiState.updateState(null, FileImportState.IN_PROGRESS)
                Coroutines.launch(ViewModelScopes.scope(c), null, null, BackgroundTask(p1, c, null, 6), 3)
                UnitValue.INSTANCE
            }

            22 -> {
                c as View
                val parent = c.parent
                // Only a parent implementing WindowOwner supplies a window. Otherwise controller
                // stays null, and the returned DisposeLambda captures null.
                val owner = if (parent is WindowOwner) parent else null
                val window = owner?.window()
                var controller: SystemBarsController? = null
                if (window != null) {
                    controller = SystemBarsController(window, window.decorView)
                }
                if (controller != null) {
                    val impl = controller.impl as SystemBarsImpl
                    // prepare runs before commit on the same implementation object.
                    impl.prepare()
                    impl.commit()
                }
                DisposeLambda(11, controller)
            }

            23 -> {
                c as ProgressSource
                p1 as PropertyReceiver
                // Progress is set only when it is positive, with a range bound of 1.0; zero or
                // negative leaves the property untouched.
                if (c.progress() > 0.0f) {
                    val info = ProgressInfo(c.progress(), UnitRange(1.0f))
                    p1.set(PropertyKeys.PROGRESS, info)
                }
                UnitValue.INSTANCE
            }

            24 -> {
                (c as ResumeTarget).resumeWith(p1)
                UnitValue.INSTANCE
            }

            25 -> {
                c as RecomposeController
                val cause = p1 as Throwable?
                val error = CancellationException("Recomposer effect job completed")
                // The cancellation carries the original cause, which may be null.
                error.initCause(cause)
                // Holding stateLock makes the runnerJob check and the state change atomic with
                // respect to other holders of the lock.
                synchronized(c.stateLock) {
                    val job = c.runnerJob
                    // With a running job, the state moves to ShuttingDown, the job is cancelled,
                    // the continuation is cleared, and a CompletionLambda is attached to run when
                    // the job completes. Without a job, the error is recorded and the state goes
                    // straight to ShutDown.
                    if (job != null) {
                        c.state.updateState(null, ComposerLifecycle.ShuttingDown)
                        job.cancel(error)
                        c.workContinuation = null
                        job.invokeOnCompletion(CompletionLambda(4, c, cause))
                    } else {
                        c.closeCause = error
                        c.state.updateState(null, ComposerLifecycle.ShutDown)
                    }
                }
                UnitValue.INSTANCE
            }

            26 -> {
                (c as ConnectionHandle).onEvent(p1 as ConnectionEvent)
                UnitValue.INSTANCE
            }

            27 -> {
                c as QueryViewModel
                p1 as String
                // As with the file import, IN_PROGRESS is published before the query task starts.
                c.state.updateState(null, QueryState.IN_PROGRESS)
                Coroutines.launch(ViewModelScopes.scope(c), null, null, BackgroundTask(c, p1, null, 7), 3)
                UnitValue.INSTANCE
            }

            28 -> {
                (c as FilterOwner).filter?.accept(p1) ?: true
            }

            else -> {
                (c as ValueConsumer).consume(p1)
                // The fallback branch passes p1 to the captured consumer and returns Unit.
                UnitValue.INSTANCE
            }
        }
    }
}
