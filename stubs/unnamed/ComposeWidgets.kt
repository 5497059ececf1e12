/*
 * Compose stand-in, widget part: each kit makes the plainest real view. Text is a TextView, Icon and
 * Image an ImageView, Button a Button whose click runs the handler (the texts of its content become
 * its label), a text field an EditText whose edits reach onValueChange, a lazy list every item in a
 * vertical LinearLayout, a progress indicator a ProgressBar. Also the theme (colours and text
 * styles) that the composition locals hand out.
 */
package unnamed

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

// ---- theme ----

/** A text style: colour (0 unset), size in sp (0 unset), weight, line height in sp. */
open class TextStyleSpec(
    @JvmField val color: Long, @JvmField val fontSize: Long, @JvmField val weight: FontWeightValue?, @JvmField val lineHeight: Long,
) {
    companion object {
        /** copy(color, fontSize, fontWeight, ...): a set bit of [defaults] keeps that field. */
        @JvmStatic
        fun copy(
            style: TextStyleSpec, color: Long, fontSize: Long, weight: FontWeightValue?, fontStyle: Any?, letterSpacing: Long,
            background: Long, lineHeight: Long, align: Any?, decoration: Any?, defaults: Int,
        ) = TextStyleSpec(
            if (defaults and 1 != 0) style.color else color, if (defaults and 2 != 0) style.fontSize else fontSize,
            if (defaults and 4 != 0) style.weight else weight, style.lineHeight,
        )
    }
}

/** The size field of a style, as the callers reach it. */
class SpanStyle(@JvmField val b: Long)

class TextStyle(color: Long, fontSize: Long, weight: FontWeightValue?) : TextStyleSpec(color, fontSize, weight, 0) {
    @JvmField val a = SpanStyle(fontSize)
}

open class FontWeightValue(@JvmField val weight: Int) {
    companion object {
        @JvmField val BOLD = FontWeightValue(700)
        @JvmField val NORMAL = FontWeightValue(400)
    }
}

class FontWeight(weight: Int) : FontWeightValue(weight) {
    companion object {
        @JvmField val h = FontWeight(400)
    }
}

object Palette {
    const val PRIMARY = 0xFF00796BL
    const val TEXT = 0xFF1B1B1BL
    const val SUBTLE = 0xFF6B7280L
    const val HIGHLIGHT = 0xFFE0F2F1L
    const val SURFACE = 0xFFF3F4F6L
    const val OUTLINE = 0xFFD1D5DBL
}

class ThemeColors(@JvmField val highlight: Long, @JvmField val subtleText: Long, @JvmField val text: Long)

class ThemeTypography(@JvmField val bodyText: TextStyleSpec, @JvmField val labelText: TextStyleSpec)

class Theme(@JvmField val colors: ThemeColors, @JvmField val typography: ThemeTypography)

object ThemeLocals {
    @JvmField val THEME = LocalKey(
        Theme(
            ThemeColors(Palette.HIGHLIGHT, Palette.SUBTLE, Palette.TEXT),
            ThemeTypography(TextStyleSpec(Palette.TEXT, 15, null, 0), TextStyleSpec(Palette.SUBTLE, 13, null, 0)),
        )
    )
}

/** The colour scheme: a primary (titles, icon tints), c icon background, q plain text, r card, s placeholder. */
class SchemeColors(@JvmField val a: Long, @JvmField val c: Long, @JvmField val q: Long, @JvmField val r: Long, @JvmField val s: Long)

/** The text styles: f title, j body, l small. */
class SchemeTypography(@JvmField val f: TextStyle, @JvmField val j: TextStyle, @JvmField val l: TextStyle)

class SchemeTheme(@JvmField val a: SchemeColors, @JvmField val b: SchemeTypography)

object SchemeLocals {
    @JvmField val THEME = CompositionLocal(
        SchemeTheme(
            SchemeColors(Palette.PRIMARY, Palette.HIGHLIGHT, Palette.TEXT, Palette.SURFACE, Palette.SUBTLE),
            SchemeTypography(TextStyle(0, 22, FontWeightValue.BOLD), TextStyle(0, 15, null), TextStyle(0, 12, null)),
        )
    )
}

object ColorValues {
    const val TRANSPARENT = 0L

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long) = ((alpha * 255).toLong() shl 24) or (color and 0xFFFFFF)
}

object Units {
    /** A TextUnit in sp, here the plain number. */
    @JvmStatic
    fun sp(value: Int) = value.toLong()
}

/** TextAlign; 3 is Center. */
class TextAlign(@JvmField val value: Int)

// ---- text ----

object Texts {
    /** Text(...); a set bit of [defaults] leaves that parameter at its default (Kotlin parameter order). */
    @JvmStatic
    fun text(
        text: String, modifier: UiModifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyleSpec?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.label?.let {
            it.append(text)
            return
        }
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val view = composer.emit(TextView::class.java, ::TextView)
        val textStyle = if (given(17)) style else null
        val textColor = if (given(2) && color != 0L) color else textStyle?.color?.takeIf { it != 0L } ?: Palette.TEXT
        val size = if (given(4) && fontSize != 0L) fontSize else textStyle?.fontSize?.takeIf { it != 0L } ?: 14
        val weight = (if (given(5)) fontWeight as? FontWeightValue else null) ?: textStyle?.weight
        view.text = text
        view.setTextColor(argb(textColor))
        view.textSize = size.toFloat()
        view.typeface = if ((weight?.weight ?: 400) >= 600) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        view.gravity = if (given(10) && (textAlign as? TextAlign)?.value == 3) Gravity.CENTER_HORIZONTAL else Gravity.START
        view.maxLines = if (given(14) && maxLines > 0) maxLines else Int.MAX_VALUE
        applyModifier(view, if (given(1)) modifier else null)
    }
}

object TextContent {
    @JvmStatic
    fun Text(
        text: String, modifier: ModifierChain?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyleSpec?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) = Texts.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults)
}

object Strings {
    @JvmStatic
    fun stringResource(id: Int, composer: UiComposer): String = composer.context.getString(id)
}

object TextResources {
    @JvmStatic
    fun stringResource(id: Int, composer: UiComposer): String = composer.context.getString(id)
}

object StringResources {
    @JvmStatic
    fun B(id: Int, composer: ComposerImpl): String = composer.context.getString(id)

    @JvmStatic
    fun C(id: Int, args: Array<Any?>, composer: ComposerImpl): String = composer.context.getString(id, *args)
}

// ---- icons and images ----

/** What an icon shows: a drawable resource, or (id 0) a solid disc of [color]. */
class Painter internal constructor(@JvmField val resId: Int, @JvmField val color: Int = 0)

object ImageResources {
    @JvmStatic
    fun painterResource(id: Int, composer: UiComposer, changed: Int) = Painter(id)
}

object IconHolder {
    @JvmField val icon = Painter(0, 0xFF1E88E5.toInt())
}

object AppIcons {
    @JvmField val info = Painter(0, 0xFFF4511E.toInt())
}

object Icons {
    /** Icon(painter, description, modifier, tint); bit 3 of [defaults] leaves the tint, bit 2 the modifier. */
    @JvmStatic
    fun icon(painter: Painter, description: String?, modifier: UiModifier?, tint: Long, composer: UiComposer, changed: Int, defaults: Int) {
        composer.label?.let {
            // Inside a button the icon gives the word the button shows when its content has none.
            if (it.isEmpty()) it.append(description ?: "")
            return
        }
        val view = composer.emit(ImageView::class.java, ::ImageView)
        if (painter.resId != 0) view.setImageResource(painter.resId) else view.setImageDrawable(ColorDrawable(painter.color))
        view.contentDescription = description
        if (defaults and 8 == 0 && tint != 0L) view.setColorFilter(argb(tint))
        applyModifier(view, if (defaults and 4 == 0) modifier else null)
    }
}

object IconButtonContent {
    @JvmStatic
    fun IconButton(painter: Painter, description: String?, modifier: ModifierChain?, tint: Long, composer: UiComposer, changed: Int, defaults: Int) =
        Icons.icon(painter, description, modifier, tint, composer, changed, defaults)
}

object IconContent {
    /** Icon(imageVector, ...) with everything after the vector left at its default. */
    @JvmStatic
    fun Icon(
        vector: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Float, p6: Any?, p7: Any?, p8: Any?, p9: Any?,
        composer: UiComposer, changed: Int, defaults: Int,
    ) = Icons.icon(vector as Painter, null, null, 0L, composer, changed, 12)
}

enum class Scaling { FIT }

object Images {
    private val client by lazy { OkHttpClient() }

    /** AsyncImage(url): the picture at [url], fetched once for the view that shows it. */
    @JvmStatic
    fun asyncImage(
        url: String, description: Any?, modifier: Any?, scaling: Scaling, p5: Any?, alpha: Float,
        composer: UiComposer, changed: Int, defaults: Int,
    ) {
        val view = composer.emit(ImageView::class.java, ::ImageView)
        view.contentDescription = url
        if (view.tag == url || url.isEmpty()) return
        view.tag = url
        composer.scope.launch {
            val bytes = withContext(Dispatchers.IO) {
                runCatching { client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() } }.getOrNull()
            }
            bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let { if (view.tag == url) view.setImageBitmap(it) }
        }
    }
}

// ---- indicators, dividers, badges ----

object Indicators {
    @JvmStatic
    fun progress(progress: Float, changed: Int, defaults: Int, color: Long, composer: UiComposer, modifier: ModifierChain?) {
        val view = composer.emit(ProgressBar::class.java, ::ProgressBar)
        view.isIndeterminate = true
        applyModifier(view, modifier)
    }

    /** An error or empty state: the icon, if given (bit 1 of [defaults] leaves it out), and the message. */
    @JvmStatic
    fun emptyState(icon: Int?, message: String, composer: UiComposer, changed: Int, defaults: Int) {
        val column = composer.openNode(LinearLayout::class.java, ::LinearLayout)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        if (defaults and 1 == 0 && icon != null) Icons.icon(Painter(icon), null, null, 0L, composer, 0, 12)
        Texts.text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        composer.closeNode()
    }
}

object DividerDefaults {
    @JvmField val thickness = 1f
}

/** Scheme colour tokens. */
object Badges {
    @JvmField val outline = Palette.OUTLINE

    /** Badge(containerColor, contentColor, content): a small label of what its content says. */
    @JvmStatic
    fun badge(modifier: Any?, containerColor: Long, contentColor: Long, content: Any?, composer: ComposerImpl, changed: Int) {
        val label = StringBuilder()
        composer.withLabel(label) { invokeBlock(content, RowScope, composer, 0) }
        val view = composer.emit(TextView::class.java, ::TextView)
        view.text = label
        view.setTextColor(argb(0xFFFFFFFFL))
        view.setBackgroundColor(argb(0xFFD32F2FL))
    }
}

object ColorTokens {
    @JvmStatic
    fun color(token: Any?, composer: ComposerImpl) = token as Long
}

object Dividers {
    @JvmStatic
    fun divider(thickness: Float, changed: Int, defaults: Int, color: Long, composer: ComposerImpl, modifier: UiModifier?) =
        divider(thickness, color, composer, modifier)
}

internal fun divider(thickness: Float, color: Long, composer: UiComposer, modifier: Any?) {
    val view = composer.emit(View::class.java, ::View)
    view.setBackgroundColor(argb(if (color != 0L) color else Palette.OUTLINE))
    view.layoutParams = view.layoutParams.apply {
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = view.px(thickness).coerceAtLeast(1)
    }
    applyModifier(view, modifier)
}

// ---- scopes handed to content ----

/** RowScope. */
object RowScope

/** BoxScope. */
object BoxScope

/** ColumnScope. */
object ColumnScope

/** LazyItemScope. */
object LazyItemScope

// ---- containers with content ----

/** Runs content given with or without a scope. */
internal fun invokeContent(content: Any?, scope: Any?, composer: UiComposer): Any? {
    var inner = content
    while (inner is ComposableBlock) inner = inner.block
    return if (Function2::class.java.isInstance(inner)) invokeBlock(inner, composer, 0) else invokeBlock(inner, scope, composer, 0)
}

/** The collected texts of a button's content, while it runs. */
internal var UiComposer.label: StringBuilder?
    get() = labels[this]
    set(value) {
        if (value == null) labels.remove(this) else labels[this] = value
    }

private val labels = HashMap<UiComposer, StringBuilder>()

internal fun UiComposer.withLabel(label: StringBuilder, block: () -> Any?) {
    val outer = this.label
    this.label = label
    try {
        block()
    } finally {
        this.label = outer
    }
}

object Buttons {
    /** Button(onClick, enabled, content): a Button labelled with what its content says. */
    @JvmStatic
    fun button(onClick: Function0<Any?>, enabled: Boolean, modifier: ModifierChain?, content: Any?, composer: UiComposer) {
        val label = StringBuilder()
        composer.withLabel(label) { invokeContent(content, RowScope, composer) }
        val view = composer.emit(Button::class.java, ::Button)
        view.text = label
        view.isEnabled = enabled
        view.setOnClickListener { onClick() }
        applyModifier(view, modifier)
    }

    /** IconButton(onClick, content); content is a two-argument block. */
    @JvmStatic
    fun iconButton(onClick: Function0<Any?>, content: Any?, composer: UiComposer) {
        val label = StringBuilder()
        composer.withLabel(label) { invokeContent(content, RowScope, composer) }
        val view = composer.emit(Button::class.java, ::Button)
        view.text = label
        view.isEnabled = true
        view.setOnClickListener { onClick() }
    }
}

object TextFields {
    /** TextField(value, onValueChange, label, password): an EditText whose edits reach onValueChange. */
    @JvmStatic
    fun textField(value: String, onValueChange: Function1<Any?, Any?>, label: Any?, password: Boolean, composer: UiComposer) {
        val hint = StringBuilder()
        if (label != null) composer.withLabel(hint) { invokeContent(label, null, composer) }
        val view = composer.emit(EditText::class.java, ::EditText)
        view.hint = hint
        if (password) view.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        (view.tag as? TextWatcher)?.let { view.removeTextChangedListener(it) }
        if (view.text.toString() != value) view.setText(value)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onValueChange(s.toString())
            }
        }
        view.tag = watcher
        view.addTextChangedListener(watcher)
        view.layoutParams = view.layoutParams.apply { width = LinearLayout.LayoutParams.MATCH_PARENT }
    }

    /** Checkbox(checked, onCheckedChange) with its label. */
    @JvmStatic
    fun checkbox(checked: Boolean, onCheckedChange: Function1<Any?, Any?>, label: String, composer: UiComposer) {
        val view = composer.emit(CheckBox::class.java, ::CheckBox)
        view.text = label
        view.setOnCheckedChangeListener(null)
        view.isChecked = checked
        view.setOnCheckedChangeListener { _, now -> onCheckedChange(now) }
    }
}

/** The items a LazyColumn's content declares: item{} and items(count){}. */
class LazyListContent internal constructor() {
    internal val items = ArrayList<Pair<Any?, Int>>()

    fun b(count: Int, key: Any?, contentType: Any?, content: Any?) {
        for (i in 0 until count) items += content to i
    }

    companion object {
        @JvmStatic
        fun a(scope: LazyListContent, content: Any?) {
            scope.items += content to -1
        }
    }
}

object LazyLists {
    /** LazyColumn: every item, in a vertical LinearLayout. */
    @JvmStatic
    fun column(modifier: ModifierChain?, content: Function1<Any?, Any?>, composer: UiComposer) {
        val scope = LazyListContent()
        content(scope)
        val view = composer.openNode(LinearLayout::class.java, ::LinearLayout)
        view.orientation = LinearLayout.VERTICAL
        applyModifier(view, modifier)
        for ((item, index) in scope.items) {
            if (index < 0) invokeBlock(item, LazyItemScope, composer, 0) else invokeBlock(item, LazyItemScope, index, composer, 0)
        }
        composer.closeNode()
    }
}

object Scaffolds {
    /** Scaffold(topBar, content): the top bar's title, navigation and actions in a row, then the content given its padding. */
    @JvmStatic
    fun scaffold(title: Any?, navigation: Any?, actions: Any?, content: Any?, composer: UiComposer) {
        val bar = composer.openNode(LinearLayout::class.java, ::LinearLayout)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setBackgroundColor(argb(Palette.HIGHLIGHT))
        navigation?.let { invokeContent(it, RowScope, composer) }
        title?.let { invokeContent(it, RowScope, composer) }
        actions?.let { invokeBlock(it, RowScope, composer, 0) }
        composer.closeNode()
        val body = composer.openNode(FrameLayout::class.java, ::FrameLayout)
        body.layoutParams = body.layoutParams.apply { width = LinearLayout.LayoutParams.MATCH_PARENT }
        invokeBlock(content, InnerPadding(0f, 0f, 0f, 0f), composer, 0)
        composer.closeNode()
    }
}
