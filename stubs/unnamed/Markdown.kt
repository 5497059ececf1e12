/*
 * Compose stand-in, markdown part: a plain stand-in for the markdown renderer the app was built
 * with. org.jetbrains:markdown parses a post body (GitHub flavour); the renderer walks the top-level
 * blocks and hands each to the app's own component for it (ScreenContent's markdown cases), which
 * call back into the block kits here: headings, paragraphs and rich text, lists, code, notes,
 * tables and images.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.Unit
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.gfm.GFMElementTypes
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.flavours.gfm.GFMTokenTypes
import org.intellij.markdown.parser.MarkdownParser

/** A node of the parsed document. */
class DocNode(internal val node: ASTNode) {
    @JvmField val type: Any = node.type

    fun children(): List<DocNode> = node.children.map(::DocNode)
}

object NodeTypes {
    @JvmField val CELL: Any = GFMTokenTypes.CELL
    @JvmField val LABEL: Any = GFMTokenTypes.ALERT_TITLE
}

class MarkdownStyles(
    @JvmField val bodyStyle: TextStyleSpec, @JvmField val itemStyle: TextStyleSpec, @JvmField val noteStyle: TextStyleSpec,
    @JvmField val blockStyle: TextStyleSpec, @JvmField val level1Style: TextStyleSpec, @JvmField val level2Style: TextStyleSpec,
    @JvmField val level3Style: TextStyleSpec,
)

/** One block to render: its node, the whole source and the styles. */
class RenderItem(@JvmField val node: DocNode, @JvmField val source: String, @JvmField val styles: MarkdownStyles)

/** The scope of a coloured rule. */
class ColoredScope(@JvmField val color: Long)

enum class NoteKind(@JvmField val tag: String) {
    NOTE("[!NOTE]"), TIP("[!TIP]"), IMPORTANT("[!IMPORTANT]"), WARNING("[!WARNING]"), CAUTION("[!CAUTION]");

    companion object {
        @JvmField val ENTRIES: Iterable<NoteKind> = entries
    }
}

object Strs {
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()
}

object NodeTools {
    @JvmStatic
    fun findChild(node: DocNode, type: Any?): DocNode? {
        for (child in node.children()) {
            if (child.type == type) return child
            findChild(child, type)?.let { return it }
        }
        return null
    }

    @JvmStatic
    fun textOf(node: DocNode, source: String): CharSequence = node.node.getTextInNode(source)

    /** A loading placeholder: a progress indicator. */
    @JvmStatic
    fun placeholder(modifier: ModifierChain?, composer: UiComposer, changed: Int, defaults: Int) =
        Indicators.progress(0f, 0, 0, 0L, composer, if (defaults and 1 != 0) null else modifier)
}

object NodeText {
    /** The destination of the first image in [node]. */
    @JvmStatic
    fun resolveImageUrl(node: DocNode, source: String, base: Any?): String? =
        NodeTools.findChild(node, MarkdownElementTypes.LINK_DESTINATION)?.let { NodeTools.textOf(it, source).toString() }

    /** The text of [node] with bold, italic and code spans. */
    @JvmStatic
    fun buildText(node: DocNode, source: String): CharSequence = SpannableStringBuilder().also { append(it, node.node, source) }

    private fun append(out: SpannableStringBuilder, node: ASTNode, source: String) {
        val start = out.length
        when (node.type) {
            MarkdownElementTypes.STRONG, MarkdownElementTypes.EMPH, MarkdownElementTypes.CODE_SPAN ->
                node.children.drop(if (node.type == MarkdownElementTypes.STRONG) 2 else 1)
                    .dropLast(if (node.type == MarkdownElementTypes.STRONG) 2 else 1).forEach { append(out, it, source) }
            MarkdownElementTypes.INLINE_LINK -> NodeTools.findChild(DocNode(node), MarkdownElementTypes.LINK_TEXT)
                ?.let { out.append(plain(it.node, source).trim('[', ']')) }
            else -> if (node.children.isEmpty()) out.append(node.getTextInNode(source)) else node.children.forEach { append(out, it, source) }
        }
        val span = when (node.type) {
            MarkdownElementTypes.STRONG -> StyleSpan(Typeface.BOLD)
            MarkdownElementTypes.EMPH -> StyleSpan(Typeface.ITALIC)
            MarkdownElementTypes.CODE_SPAN -> TypefaceSpan("monospace")
            else -> null
        }
        span?.let { out.setSpan(it, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /** The text of [node] without its markup. */
    internal fun plain(node: ASTNode, source: String): String = buildText(DocNode(node), source).toString().trim()
}

/** Shows [text] in [style]. */
internal fun styledText(text: CharSequence, style: TextStyleSpec?, composer: UiComposer, monospace: Boolean = false) {
    val view = composer.emit(TextView::class.java, ::TextView)
    view.text = text
    view.setTextColor(argb(style?.color?.takeIf { it != 0L } ?: Palette.TEXT))
    view.textSize = (style?.fontSize?.takeIf { it != 0L } ?: 15).toFloat()
    // Only two weights come out here: 600 and above draws bold and anything lighter draws regular.
    // A Compose text style instead passes its weight on to the font.
    view.typeface = when {
        monospace -> Typeface.MONOSPACE
        (style?.weight?.weight ?: 400) >= 600 -> Typeface.DEFAULT_BOLD
        else -> Typeface.DEFAULT
    }
}

object TextBlocks {
    @JvmStatic
    fun color(argb: Long) = argb

    @JvmStatic
    fun richText(text: Any?, node: DocNode, modifier: Any?, style: TextStyleSpec, composer: UiComposer, changed: Int, defaults: Int) =
        styledText(text as CharSequence, style, composer)

    @JvmStatic
    fun paragraph(source: String, node: DocNode, style: TextStyleSpec, modifier: Any?, composer: UiComposer, changed: Int, defaults: Int) =
        styledText(NodeText.plain(node.node, source), style, composer)
}

object ListBlocks {
    /** A list: each item on its own line behind a bullet, or its number for an ordered list. */
    @JvmStatic
    fun itemList(source: String, node: DocNode, style: TextStyleSpec, p4: Any?, p5: Any?, p6: Any?, composer: UiComposer, changed: Int) {
        val column = composer.openNode(LinearLayout::class.java, ::LinearLayout)
        column.orientation = LinearLayout.VERTICAL
        val ordered = node.type == MarkdownElementTypes.ORDERED_LIST
        node.children().filter { it.type == MarkdownElementTypes.LIST_ITEM }.forEachIndexed { index, item ->
            val body = item.node.children.filter { it.type != MarkdownTokenTypes.LIST_BULLET && it.type != MarkdownTokenTypes.LIST_NUMBER }
            styledText((if (ordered) "${index + 1}. " else "• ") + body.joinToString(" ") { NodeText.plain(it, source) }.trim(), style, composer)
        }
        composer.closeNode()
    }
}

object Blocks {
    /** A fenced code block: its lines without the fences. */
    @JvmStatic
    fun preformattedBlock(source: String, node: DocNode, style: TextStyleSpec, modifier: Any?, composer: UiComposer, changed: Int) {
        val lines = node.node.children.filter { it.type == MarkdownTokenTypes.CODE_FENCE_CONTENT || it.type == MarkdownTokenTypes.EOL }
        styledText(lines.joinToString("") { it.getTextInNode(source) }.trim('\n'), style, composer, monospace = true)
    }

    /** An indented code block, without its indent. */
    @JvmStatic
    fun indentedBlock(source: String, node: DocNode, style: TextStyleSpec, modifier: Any?, composer: UiComposer, changed: Int) =
        styledText(node.node.getTextInNode(source).lines().joinToString("\n") { it.removePrefix("    ") }.trimEnd(), style, composer, monospace = true)

    @JvmStatic
    fun divider(thickness: Float, changed: Int, defaults: Int, color: Long, composer: UiComposer, modifier: ModifierChain?) =
        unnamed.divider(thickness, color, composer, modifier)
}

object ListSupport {
    @JvmStatic
    fun cellText(source: String, cell: DocNode, style: TextStyleSpec, composer: UiComposer, changed: Int) =
        styledText(NodeText.plain(cell.node, source), style, composer)

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object Widgets {
    /** The browser screen's page: a WebView showing [url]. */
    @JvmStatic
    fun webPage(url: String, composer: UiComposer, changed: Int) = AndroidViews.view({ context ->
        WebView(context).apply { webViewClient = WebViewClient() }
    }, Sizes.FILL_MAX_WIDTH, object : Callback {
        override fun invoke(p1: Any?): Any? {
            val view = p1 as WebView
            if (view.url != url) view.loadUrl(url)
            return Unit
        }
    }, composer)

    /** The "loading more" footer: a small progress indicator. */
    @JvmStatic
    fun cardContent(changed: Int, composer: UiComposer) = Indicators.progress(0f, 0, 0, 0L, composer, null)

    /** A heading: its text without the #s. */
    @JvmStatic
    fun headingBlock(source: String, node: DocNode, style: TextStyleSpec, modifier: Any?, composer: UiComposer, changed: Int, defaults: Int) {
        val content = NodeTools.findChild(node, MarkdownTokenTypes.ATX_CONTENT) ?: NodeTools.findChild(node, MarkdownTokenTypes.SETEXT_CONTENT)
        styledText(NodeText.plain((content ?: node).node, source), style, composer)
    }

    /** A note (a quoted block, "> [!TIP] ..."): its kind, then its text without the label. */
    @JvmStatic
    fun noteBlock(source: String, node: DocNode, kind: NoteKind, p4: Any?, p5: Any?, color: Long, style: TextStyleSpec, composer: UiComposer, changed: Int) {
        val box = composer.openNode(LinearLayout::class.java, ::LinearLayout)
        box.orientation = LinearLayout.VERTICAL
        box.setBackgroundColor(argb(Palette.HIGHLIGHT))
        styledText(kind.name.lowercase().replaceFirstChar { it.uppercase() }, TextStyleSpec(Palette.PRIMARY, 14, FontWeightValue.BOLD, 0), composer)
        val body = node.node.children.filter { it.type != MarkdownTokenTypes.BLOCK_QUOTE && it.type != GFMTokenTypes.ALERT_TITLE }
        styledText(body.joinToString("") { NodeText.plain(it, source) }.trim(), style, composer)
        composer.closeNode()
    }
}

object MarkdownView {
    private val parser = MarkdownParser(GFMFlavourDescriptor())
    private val styles = MarkdownStyles(
        TextStyleSpec(Palette.TEXT, 15, null, 0), TextStyleSpec(Palette.TEXT, 15, null, 0), TextStyleSpec(Palette.TEXT, 14, null, 0),
        TextStyleSpec(Palette.TEXT, 13, null, 0), TextStyleSpec(Palette.TEXT, 24, FontWeightValue.BOLD, 0),
        TextStyleSpec(Palette.TEXT, 20, FontWeightValue.BOLD, 0), TextStyleSpec(Palette.TEXT, 17, FontWeightValue.BOLD, 0),
    )

    /** Which of ScreenContent's cases renders a top-level block; -1 for none. */
    private fun caseOf(node: ASTNode): Int = when (node.type) {
        MarkdownElementTypes.ATX_1, MarkdownElementTypes.SETEXT_1 -> 27
        MarkdownElementTypes.ATX_2, MarkdownElementTypes.SETEXT_2 -> 28
        MarkdownElementTypes.ATX_3, MarkdownElementTypes.ATX_4, MarkdownElementTypes.ATX_5, MarkdownElementTypes.ATX_6 -> 29
        MarkdownElementTypes.UNORDERED_LIST, MarkdownElementTypes.ORDERED_LIST -> 21
        MarkdownElementTypes.CODE_FENCE -> 25
        MarkdownElementTypes.CODE_BLOCK -> 26
        MarkdownElementTypes.BLOCK_QUOTE, GFMElementTypes.ALERT -> 24
        GFMElementTypes.TABLE -> 2
        MarkdownTokenTypes.HORIZONTAL_RULE -> 0
        MarkdownElementTypes.PARAGRAPH -> when {
            node.children.all { it.type == MarkdownElementTypes.IMAGE || it.type == MarkdownTokenTypes.WHITE_SPACE } -> 16
            node.children.any { it.type in setOf(MarkdownElementTypes.STRONG, MarkdownElementTypes.EMPH, MarkdownElementTypes.CODE_SPAN, MarkdownElementTypes.INLINE_LINK) } -> 20
            else -> 23
        }
        else -> -1
    }

    /** Renders [source] as markdown, each top-level block through ScreenContent. */
    @JvmStatic
    fun render(source: String, composer: UiComposer) {
        val column = composer.openNode(LinearLayout::class.java, ::LinearLayout)
        column.orientation = LinearLayout.VERTICAL
        for (child in parser.buildMarkdownTreeFromString(source).children) {
            val case = caseOf(child)
            if (case == 0) ScreenContent(0).invoke(ColoredScope(Palette.OUTLINE), composer, 0)
            else if (case > 0) ScreenContent(case).invoke(RenderItem(DocNode(child), source, styles), composer, 0)
        }
        composer.closeNode()
    }
}
