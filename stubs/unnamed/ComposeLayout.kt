/*
 * Compose stand-in, layout part: modifiers kept as plain values (padding, size, background, weight,
 * click) and applied to the view they are given to; measure policies that pick the layout a node
 * becomes (Box a FrameLayout, Column and Row a LinearLayout); spacer, box and the measure-block
 * types.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import kotlin.Unit

interface UiModifier

/** A modifier: the parts it applies to a view, in order. */
open class ModifierChain internal constructor(internal val parts: List<Any>) : UiModifier {
    fun then(other: ModifierChain?): ModifierChain = if (other == null) this else ModifierChain(parts + other.parts)
}

internal class Pad(val left: Float, val top: Float, val right: Float, val bottom: Float)

/** A size in dp; [MATCH] fills the parent, null leaves that side as it is. */
internal class Dims(val width: Float?, val height: Float?)

internal const val MATCH = -1f

internal class Background(val color: Long, val shape: Shape?)

internal class Weight(val weight: Float)

internal class Click(val onClick: () -> Any?)

class BaseModifier private constructor() : ModifierChain(emptyList()) {
    companion object {
        @JvmField val INSTANCE = BaseModifier()
    }
}

class ModifierCompanion private constructor() : ModifierChain(emptyList()) {
    companion object {
        @JvmField val b = ModifierCompanion()
    }
}

class FillModifier internal constructor(dims: Dims) : ModifierChain(listOf(dims))

class WeightModifier(weight: Float, fill: Boolean) : ModifierChain(listOf(Weight(weight)))

internal fun chain(modifier: Any?, part: Any) = ModifierChain(((modifier as? ModifierChain)?.parts ?: emptyList()) + part)

/** Compose colours as ARGB in the low 32 bits; 0 stands for unspecified. */
internal fun argb(color: Long) = color.toInt()

internal fun View.px(dp: Float) = (dp * resources.displayMetrics.density).toInt()

/** Applies a modifier's parts to [view]; what it does not name stays as it is. */
internal fun applyModifier(view: View, modifier: Any?) {
    val parts = (modifier as? ModifierChain)?.parts ?: return
    val pads = parts.filterIsInstance<Pad>()
    if (pads.isNotEmpty()) {
        view.setPadding(view.px(pads.sumOf { it.left.toDouble() }.toFloat()), view.px(pads.sumOf { it.top.toDouble() }.toFloat()),
            view.px(pads.sumOf { it.right.toDouble() }.toFloat()), view.px(pads.sumOf { it.bottom.toDouble() }.toFloat()))
    }
    val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    for (part in parts) when (part) {
        is Dims -> {
            part.width?.let { params.width = if (it == MATCH) ViewGroup.LayoutParams.MATCH_PARENT else view.px(it) }
            part.height?.let { params.height = if (it == MATCH) ViewGroup.LayoutParams.MATCH_PARENT else view.px(it) }
        }
        is Weight -> (params as? LinearLayout.LayoutParams)?.weight = part.weight
        is Background -> view.background = GradientDrawable().apply {
            setColor(argb(part.color))
            cornerRadius = view.px(part.shape?.radius ?: 0f).toFloat()
        }
        is Click -> view.setOnClickListener { part.onClick() }
        is PointerPart -> view.setOnTouchListener { _, event ->
            val kind = when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> PointerInputEventHandler.DOWN
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PointerInputEventHandler.UP
                else -> null
            }
            kind?.let { CoroutineScope(Dispatchers.Main.immediate).launch { part.handler.invoke(it) } }
            false
        }
    }
    view.layoutParams = params
}

/** A shape's corner radius in dp. */
class Shape internal constructor(val radius: Float)

object LayoutDefaults {
    @JvmField val RECTANGLE = Shape(0f)
    @JvmField val TOP = Align(Gravity.TOP)
    @JvmField val START = Align(Gravity.START)
}

object RoundedShapes {
    @JvmStatic
    fun rounded(radius: Float) = Shape(radius)
}

object Sizes {
    @JvmField val FILL_MAX_WIDTH = FillModifier(Dims(MATCH, null))
    @JvmField val FILL_MAX_SIZE = chain(null, Dims(MATCH, MATCH))

    @JvmStatic
    fun height(modifier: UiModifier?, height: Float) = chain(modifier, Dims(null, height))

    @JvmStatic
    fun size(modifier: UiModifier?, size: Float) = chain(modifier, Dims(size, size))

    @JvmStatic
    fun size(modifier: UiModifier?, width: Float, height: Float) = chain(modifier, Dims(width, height))

    @JvmStatic
    fun width(width: Float) = chain(null, Dims(width, null))
}

/** Inner padding, as Scaffold gives it to its content. */
class InnerPadding(val left: Float, val top: Float, val right: Float, val bottom: Float)

object Paddings {
    @JvmStatic
    fun padding(modifier: UiModifier?, all: Float) = chain(modifier, Pad(all, all, all, all))

    /** Bit 1 of [defaults] leaves the horizontal padding out, bit 2 the vertical. */
    @JvmStatic
    fun paddingWithDefaults(modifier: UiModifier?, horizontal: Float, vertical: Float, defaults: Int): ModifierChain {
        val h = if (defaults and 1 != 0) 0f else horizontal
        val v = if (defaults and 2 != 0) 0f else vertical
        return chain(modifier, Pad(h, v, h, v))
    }

    @JvmStatic
    fun inner(modifier: UiModifier?, padding: InnerPadding): UiModifier = chain(modifier, Pad(padding.left, padding.top, padding.right, padding.bottom))

    /** padding(start, top, end, bottom); bits 1, 2, 4 and 8 of [defaults] leave a side at 0. */
    @JvmStatic
    fun sides(modifier: UiModifier?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): UiModifier = chain(
        modifier, Pad(if (defaults and 1 != 0) 0f else start, if (defaults and 2 != 0) 0f else top,
            if (defaults and 4 != 0) 0f else end, if (defaults and 8 != 0) 0f else bottom)
    )

    @JvmStatic
    fun paddingSymmetric(modifier: ModifierChain?, horizontal: Float, vertical: Float) = chain(modifier, Pad(horizontal, vertical, horizontal, vertical))
}

object Clicks {
    @JvmStatic
    fun clickable(modifier: ModifierChain?, onClick: Function0<Any?>) = chain(modifier, Click(onClick))
}

object Backgrounds {
    @JvmStatic
    fun background(modifier: UiModifier?, color: Long, shape: Shape?) = chain(modifier, Background(color, shape))
}

/** Which layout a node becomes, and the gravity of its children. */
open class LayoutPolicy internal constructor(internal val kind: Int, internal val gravity: Int) {
    companion object {
        internal const val BOX = 0
        internal const val COLUMN = 1
        internal const val ROW = 2
    }
}

class ColumnPolicy internal constructor(gravity: Int) : LayoutPolicy(COLUMN, gravity)

class RowPolicy internal constructor(gravity: Int) : LayoutPolicy(ROW, gravity)

class BoxPolicy internal constructor(gravity: Int) : LayoutPolicy(BOX, gravity)

internal fun gravity(vararg aligns: Any?) = aligns.fold(0) { all, align -> all or ((align as? Align)?.gravity ?: 0) }

object BoxKit {
    @JvmStatic
    fun measurePolicy(alignment: Any?, propagateMinConstraints: Boolean) = BoxPolicy(gravity(alignment))

    /** A Box with no content. */
    @JvmStatic
    fun box(modifier: ModifierChain?, composer: UiComposer, changed: Int) {
        applyModifier(composer.openNode(BoxLayout::class.java, ::BoxLayout), modifier)
        composer.closeNode()
    }
}

object Columns {
    @JvmStatic
    fun measurePolicy(arrangement: Any?, alignment: Any?, composer: UiComposer, changed: Int) = ColumnPolicy(gravity(arrangement, alignment))
}

object Rows {
    @JvmStatic
    fun measurePolicy(arrangement: Any?, alignment: Any?, composer: UiComposer, changed: Int) = RowPolicy(gravity(arrangement, alignment))
}

object Spacers {
    @JvmStatic
    fun spacer(composer: UiComposer, modifier: UiModifier?) {
        applyModifier(composer.emit(View::class.java, ::View), modifier)
    }
}

object CardDimens {
    @JvmField val spacing = 8f
    @JvmField val barHeight = 4f
}

object Dimens {
    @JvmField val ICON_SIZE = 18f
}

// ---- the measure block of Modifier.layout ----

/** No alignment lines. */
object EmptyLines

/** A measured child. */
open class PlacedItem(@JvmField val width: Int, @JvmField val height: Int)

interface MeasurableItem {
    fun measure(constraints: Long): PlacedItem
}

/** Packed constraints: min and max width, then min and max height, 16 bits each. */
class Bounds(@JvmField val value: Long)

object BoundsMath {
    /** Widens the constraints by [dx] and [dy] (never below 0); an unbounded max (0xFFFF) stays. */
    @JvmStatic
    fun offset(dx: Int, dy: Int, constraints: Long): Long {
        fun part(shift: Int) = ((constraints shr shift) and 0xFFFF).toInt()
        fun grow(value: Int, by: Int) = if (value == 0xFFFF) value else (value + by).coerceIn(0, 0xFFFE)
        return (grow(part(48), dx).toLong() shl 48) or (grow(part(32), dx).toLong() shl 32) or
            (grow(part(16), dy).toLong() shl 16) or grow(part(0), dy).toLong()
    }
}

/** Places [child] shifted by [inset] along x (axis 0) or y (axis 1). */
class PlaceAction(@JvmField val inset: Int, @JvmField val axis: Int, @JvmField val child: PlacedItem)

interface MeasureContext {
    fun toPx(dp: Float): Int
    fun layout(width: Int, height: Int, lines: EmptyLines, place: PlaceAction): Any?
}
