/*
 * Exercises helper classes only through what a caller sees. Covered are an axis velocity tracker
 * and a compact bit set that also reads header lines and applies touch slop. So are route text, a
 * Retrofit call adapter for CompletableFuture, small value types, catching flows and coroutine
 * context elements. Layout and modifier nodes, a selection reducer, callbacks that switch on a
 * case number and text input sessions complete the list. Network cases use a Retrofit built in the
 * test against TestBackend. Every test creates its own objects, so no state passes between tests.
 */
package com.meltatra.bck

import com.meltatra.bck.data.ApiResponse
import com.meltatra.bck.data.screen.FeedData
import java.io.EOFException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.GET
import unnamed.*

/** The library pieces of the first commit, through what a caller of each can do. */
@RunWith(RobolectricTestRunner::class)
class LibTest {
    // Calls return CompletableFuture, so this interface only works with FutureAdapterFactory
    // installed. missing targets a path the backend is expected to answer with 404.
    interface FutureApi {
        @GET("posts")
        fun posts(): CompletableFuture<ApiResponse<FeedData>>

        @GET("nowhere")
        fun missing(): CompletableFuture<ApiResponse<FeedData>>
    }

    @Test
    fun velocityFromEvenlySpacedSamplesAndItsLimits() {
        for (tracker in listOf(AxisVelocityTracker(), AxisVelocityTracker(false))) {
            // The samples are positions 0, 20, …, 160 at times 0, 10, …, 80: a slope of 2 per time
            // unit, expected back as 2000 for both constructor forms.
            for (t in 0..8) tracker.addSample(2f * t * 10, t * 10L)
            assertEquals(2000f, tracker.computeVelocity(), 1f)
            // Clamping at 500 caps the 2000 computed just above.
            assertEquals(500f, tracker.getClampedVelocity(500f), 0f)
        }
        val sameTime = AxisVelocityTracker()
        // Four samples that all share time 5 leave no spread in time to fit against.
        repeat(4) { sameTime.addSample(it.toFloat(), 5L) }
        assertEquals("dependent columns give no fit, so no velocity", 0f, sameTime.computeVelocity(), 0f)
        assertThrows(IllegalStateException::class.java) { AxisVelocityTracker(true, FitMode.Lsq2) }
    }

    @Test
    fun bitSetsAcrossBlocksHeaderLinesAndTouchSlop() {
        val bits = CompactBitSet()
        bits.setBit(3)
        bits.setBit(63)
        // After bits 3 and 63 are set, inserting a true bit at 0 shifts them to 4 and 64, across
        // the 64-bit boundary, and leaves 63 clear.
        bits.insertBit(0, true)
        assertEquals(listOf(true, true, true), listOf(bits.getBit(0), bits.getBit(4), bits.getBit(64)))
        assertFalse(bits.getBit(63))
        // Of the set bits 0, 4 and 64, countBits(64) counts two, so bit 64 itself is not included.
        assertEquals(2, bits.countBits(64))
        // Removing the set bit 0 returns true and shifts the rest back, restoring bits 3 and 63.
        assertTrue(bits.removeBit(0))
        assertTrue(bits.getBit(63) && bits.getBit(3) && !bits.getBit(64))

        // A line starting with a colon and a line with no colon both give an empty name. The blank
        // line ends the header block.
        val lines = Buffer().writeUtf8("Name: value\r\n:colon\r\nplain\r\n\r\n")
        val headers = CompactBitSet(BufferedLineSource(lines)).readHeaders().headers
        assertEquals(listOf("Name" to "value", "" to "colon", "" to "plain"), headers.toList())
        // A single 300,000-character header line must fail with EOFException rather than be
        // returned.
        val huge = Buffer().writeUtf8("X: " + "a".repeat(300_000) + "\r\n\r\n")
        assertThrows(EOFException::class.java) { CompactBitSet(BufferedLineSource(huge)).readHeaders() }

        // x's raw float bits go in the high 32 bits and y's in the low 32, the same layout that is
        // unpacked two lines below.
        fun offset(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        val slop = CompactBitSet(0L, Orientation.Horizontal)
        // With a slop of 10 on the horizontal axis, a move of (30, 5) comes back as (20, 5), so
        // the slop is taken off x only.
        val past = CompactBitSet.advance(slop, offset(30f, 5f), 10f)
        assertEquals(listOf(20f, 5f), listOf(Float.fromBits((past shr 32).toInt()), Float.fromBits(past.toInt())))
        // A move of 3, inside the slop of 10, gives this fixed constant instead of a shortened
        // offset.
        assertEquals(0x7FC000007FC00000L, CompactBitSet.advance(CompactBitSet(0L, Orientation.Horizontal), offset(3f, 0f), 10f))
    }

    @Test
    fun routesAreToldAsTextAndCompletableFuturesAdaptCalls() {
        val socket = InetSocketAddress("127.0.0.1", 3128)
        val route = ProxyAddress(Address(UrlRef("example.com", 443)), Proxy(Proxy.Type.HTTP, socket), socket)
        // The text joins the target host and port with the proxy's socket address.
        assertEquals("example.com:443 via proxy 127.0.0.1:3128", route.toString())
        assertEquals(route, ProxyAddress(Address(UrlRef("example.com", 443)), Proxy(Proxy.Type.HTTP, socket), socket))

        // ignoreUnknownKeys lets ApiResponse parse replies that carry fields it does not declare.
        val api = Retrofit.Builder().baseUrl(TestBackend.url).addCallAdapterFactory(FutureAdapterFactory())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(FutureApi::class.java)
        assertEquals(true, api.posts().get().success)
        // A 404 completes the future exceptionally, so get throws ExecutionException with the
        // HttpException as its cause.
        val failure = assertThrows(ExecutionException::class.java) { api.missing().get() }
        assertEquals(404, (failure.cause as HttpException).code())
    }

    @Test
    fun smallValueTypes() {
        assertEquals(listOf(1, 2, 3), listOf(3, 1, 2).sortedWith(ComparableOrder.naturalOrder as Comparator<Int>))
        // reversed hands back the shared reverseOrder instance rather than a new comparator.
        assertSame(ComparableOrder.reverseOrder, ComparableOrder.naturalOrder.reversed())
        // The byte -1 compares and prints as 255, which ranks above 1.
        assertTrue(UnsignedByte((-1).toByte()) > UnsignedByte(1) && UnsignedByte((-1).toByte()).toString() == "255")
        val cause = RuntimeException()
        val original = CompletedContinuation("r", null, null, null, cause)
        assertEquals(CompletedContinuation("r", null, null, null, null), CompletedContinuation.a(original, null, null, 2))
        assertSame(cause, CompletedContinuation.a(original, null, null, 16).cancelCause)
    }

    @Test
    fun flowsCompleteAndCatchAndContextsCombine(): kotlin.Unit = runBlocking {
        val seen = mutableListOf<Throwable?>()
        // On normal completion the action runs with a null cause, which seen records.
        assertEquals(listOf(1), CatchingFlow(flowOf(1), { seen += it }, 0).toList())
        assertEquals(listOf<Throwable?>(null), seen)
        val boom = IllegalStateException("boom")
        val failing = flow<Int> { emit(1); throw boom }
        // With last argument 1, the failure after the first element is replaced by the action's
        // emit of -1. With 0, the action only sees the exception, and it still reaches the
        // collector.
        assertEquals(listOf(1, -1), CatchingFlow(failing, { emit(-1) }, 1).toList())
        assertSame(boom, runCatching { CatchingFlow(failing, { seen += it }, 0).toList() }.exceptionOrNull())
        assertSame(boom, seen.last())

        val key = Key()
        val handler = ErrorHandler(key, 0)
        // withKey returns the element for its own key and null for any other key.
        assertSame(handler, handler.withKey(key))
        assertNull(handler.withKey(Key()))
        assertSame(EmptyExecutionContext, handler.parentOf(key))
        val other = ErrorHandler(Key(), 1)
        // attach yields a CombinedContext that lists the attached element before this one.
        assertEquals(CombinedContext(listOf(other, handler)), handler.attach(other))
        assertEquals("x" to handler, handler.visit({ a, b -> a to b }, "x"))
        // The exception is logged under the tag ErrorHandler, where ShadowLog records it with its
        // throwable.
        handler.handleException(object : Context {}, boom)
        assertSame(boom, org.robolectric.shadows.ShadowLog.getLogsForTag("ErrorHandler").single().throwable)
    }

    @Test
    fun layoutAndModifierNodes() {
        val spacer = LayoutSpacer(-5, 7, 0)
        assertEquals(listOf(0, 7), listOf(spacer.f, spacer.g))
        val aligned = HorizontalAlignment(HorizontalBias(1f))
        // The container width sits in the high 32 bits of the Long. With bias 1, a 20-wide item in
        // a 100-wide space lands at 80 left to right and at 0 right to left.
        assertEquals(80, aligned.positionOf(PlacedItem(20, 0), 100L shl 32, 20, DirectionMode.Ltr))
        assertEquals(0, aligned.positionOf(PlacedItem(20, 0), 100L shl 32, 20, DirectionMode.Rtl))

        val min = MinSizeModifier()
        min.minWidth = 50f
        // NaN sets no minimum height, so the result keeps the incoming minimum height of 0 while
        // the width is raised to 50.
        min.minHeight = Float.NaN
        val measured = arrayOfNulls<Long>(1)
        val scope = object : LayoutScope {
            override fun R(dp: Float) = dp.toInt()
            override fun l0(width: Int, height: Int, lines: Map<*, *>, placement: PlacementAction) = MeasureResult(width, height, placement)
        }
        val child = object : Measurable {
            override fun W(width: Int) = 1
            override fun f(width: Int) = 1
            override fun P(height: Int) = 10
            override fun U(height: Int) = 10
            // The child sizes itself to the minimum of the constraints it receives and records
            // those constraints in measured.
            override fun e(constraints: Long) = LayoutSpacer(Constraints.minWidth(constraints), Constraints.minHeight(constraints), 0).also { measured[0] = constraints }
        }
        val result = min.e(scope, child, ConstraintsFactory.a(0, 200, 0, 300))
        assertEquals(listOf(50, 0), listOf(result.width, result.height))
        assertEquals(50, min.S(scope, child, 0))

        val callback = object : Callback {
            // The callback writes a label entry into the InspectorInfo values, which the element's
            // inspectable properties are expected to expose.
            override fun invoke(p1: Any?): Any? = (p1 as InspectorInfo).values.put("label", "x")
        }
        val element = CallbackElement(callback)
        val info = element.inspectableProperties()
        assertEquals(listOf(false, true, "x"), listOf(info.enabled, info.verbose, info.values["label"]))
        assertSame(callback, (element.create() as CallbackNode).callback)
        assertEquals(5f, IndexedMapper(2).invoke(10f))
        assertEquals(listOf(2, -2), listOf(IndexedMapper(19).invoke(10), IndexedMapper(20).invoke(10)))
        assertTrue(IndexedMapper(23).invoke(null) is TransitionSpec)
    }

    @Test
    fun interactionsDriveTheSelectionLayer() {
        val state = BoolBox()
        val host = SelectionHost(true, ModeState(DragMode(), IdleMode(), HoverMode()))
        val items = ArrayList<Any?>()
        // The Unconfined dispatcher runs launched work at once in the calling thread, so each
        // emit's effects are visible on the next line.
        val reducer = SelectionReducer(state, host, items, LastItemHolder(), RememberedScope(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)))
        val started = SelectionStarted()
        reducer.emit(started, null)
        assertTrue(state.f)
        // SelectionEnded takes the SelectionStarted it closes. The pair turns the box's flag on
        // and then off again without adding items.
        reducer.emit(SelectionEnded(started), null)
        assertFalse(state.f)
        assertTrue(items.isEmpty())
        reducer.emit(BatchEvent(), null)
        // A BatchEvent adds exactly one entry to the host's pressed list.
        assertEquals(1, host.pressed.size)
    }

    @Test
    fun mergedCallbacksDoTheirKind() {
        val notifier = ChangeNotifier(null)
        val change = StateChange(1)
        // MultiLambda runs the action selected by its first argument on the object given as its
        // second. Each call below checks one case by its effect.
        MultiLambda(1, notifier).invoke(change)
        assertSame(change, notifier.state)
        val registry = SessionRegistry()
        val entry = SessionEntry(null)
        registry.sessions.items += entry
        // Case 4 removes the entry from the registry's sessions and releases the registry's
        // lifecycle.
        MultiLambda(4, registry).invoke(entry)
        assertTrue(registry.sessions.items.isEmpty() && registry.lifecycle.released)
        val target = CompletableDeferred<Any?>()
        MultiLambda(13, target).invoke(null)
        assertTrue(target.isCompleted)
        val drag = DragController(Anchor(1, 3), false)
        // Case 7 with a drag of 1 returns 1 and moves the anchor from Anchor(1, 3) to Anchor(0,
        // 3).
        assertEquals(1f, MultiLambda(7, drag).invoke(1f))
        assertEquals(Anchor(0, 3), drag.currentAnchor())
        val builder = DescriptorBuilder("p")
        MultiLambda(20, PolymorphicDescriptorSource(ClassRef(String::class.java))).invoke(builder)
        // Case 20 fills the builder from a polymorphic source for String. Case 18 then describes
        // element 0 of the built descriptor as type: kotlin.String.
        assertEquals("type: kotlin.String", MultiLambda(18, builder.build()).invoke(0))
        val owner = OwnerToken()
        assertEquals(true, MultiLambda(15, owner).invoke(OwnedItem(owner)))
    }

    @Test
    fun inputSessionsNeedAnAttachedNode(): kotlin.Unit = runBlocking {
        val node = TextInputNode(NodeDelegate(false), TextInputHost(), LocalOwner(LocalMap(emptyMap())))
        // Starting a session on a node that is not attached must throw IllegalStateException. The
        // inner runBlocking is needed because assertThrows takes a plain, non-suspending block.
        assertThrows(IllegalStateException::class.java) { runBlocking { establishSession(node, { _, _ -> null }) } }
    }
}
