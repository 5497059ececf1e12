/*
 * Renders composable content in a plain Robolectric activity through ComposeHostView, then
 * compares the texts of the resulting Android views. texts collects those texts depth first, so
 * the expected lists follow view order. One test covers fixed labels and count badges. The other
 * checks that markdown bodies lose their markup and split into separate texts for headings,
 * paragraphs, list items, table cells and notes.
 */
package com.meltatra.bck

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.BoxScope
import unnamed.ComposableBlock
import unnamed.ComposeHostView
import unnamed.ContentLambda
import unnamed.CountLabelContent
import unnamed.MarkdownView
import unnamed.RowScope
import unnamed.ScreenContent
import unnamed.TwoArgFunction
import unnamed.UiComposer

/** Every text shown under [view], depth first. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class ComposeTest {
    /**
     * Every call builds a new activity and host, so renders share no views. The block receives the
     * composer that the host passes to its root function.
     */
    private fun render(block: (UiComposer) -> Unit): ComposeHostView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = ComposeHostView(activity)
        activity.setContentView(host)
        host.setContent(ComposableBlock(0, true, object : TwoArgFunction {
            override fun invoke(p1: Any?, p2: Any?): Any? = block(p1 as UiComposer)
        }))
        return host
    }

    @Test
    fun theCompiledComposablesShowTheirTexts() {
        val host = render { composer ->
            ScreenContent(17).invoke(null, composer, 0)
            ContentLambda(20, 0).invoke(composer, 0)
            CountLabelContent(0, 0).invoke(RowScope, composer, 0)
            CountLabelContent(3, 3).invoke(RowScope, composer, 0)
            for (count in listOf(0, 3, 12)) CountLabelContent(count, 1).invoke(BoxScope, composer, 0)
        }
        // Seven calls are expected to give six texts, so one of them renders nothing.
        assertEquals(listOf("Log in", "Account", "Send code", "Resend in 3 s", "3", "9+"), texts(host))
    }

    @Test
    fun markdownBodiesRenderHeadingsListsTablesAndNotes() {
        val body = "# Title\n\nSome **bold** words\n\n- one\n- two\n\n| a | b |\n|---|---|\n| 1 | 2 |\n\n> [!TIP]\n> Mind this\n"
        val shown = texts(render { MarkdownView.render(body, it) })
        // The bold markers are dropped, list items gain a bullet, every table cell is its own
        // text, and the [!TIP] note shows a Tip title above its line.
        assertEquals(listOf("Title", "Some bold words", "• one", "• two", "a", "b", "1", "2", "Tip", "Mind this"), shown)
        val heading = texts(render { MarkdownView.render("## Two\n\n```\ncode()\n```\n", it) })
        // The fenced block keeps only its content line, without the fence markers.
        assertTrue(heading.toString(), heading == listOf("Two", "code()"))
    }
}
