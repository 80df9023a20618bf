/*
 * Renders the report form composable in bare Robolectric activities and reads it back through the
 * unmerged Compose semantics tree. A read-only form with a stored answer must show only the
 * question's label and the chosen choice. An editable form must hand the tapped choice to its
 * change callback. The helpers flatten the semantics tree in preorder and pull each node's text,
 * after idling the main looper so composition has run.
 */
package form

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.form.FormState
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.ReportForm.Question.QuestionType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode lets the composables lay out and draw for real under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormViewTest {
    /**
     * One single-choice question with two choices. The answer value is the third field ("high"),
     * while the text shown is the first ("High").
     */
    private val level = ReportForm.Question("q1", 0, "level", "level", QuestionType.SINGLE_CHOICE, "Water level", null, true,
        emptySet(), setOf(ReportForm.Question.Choice("Low", 0, "low"), ReportForm.Question.Choice("High", 1, "high")), emptySet(), null)
    /**
     * A form holding only the water level question.
     */
    private val form = ReportForm("f1", "m1", "Flood", "", listOf(level), ReportForm.Settings(null, null),
        ReportForm.ReportType.MISSION, "Send", true, true)

    /**
     * Returns the first Compose host found depth-first; shown-ness is not checked here.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Preorder flattening: a parent always comes before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun ComponentActivity.shown(): List<SemanticsNode> {
        // Five 50 ms idles (250 ms of looper time) give composition and layout time to finish
        // before the tree is read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return nodes(root(window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * A node's text parts are joined with ", ", and nodes without text are left out, so the list
     * follows screen order.
     */
    private fun List<SemanticsNode>.texts() = mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }

    @Test
    fun aReadOnlyFormShowsTheChoicesLabelAndAnEditableOneReportsTheChosenValue() {
        val answered = FormState(mapOf(level to Report.Answer.SingleChoiceAnswer("level", "high")), emptyList())
        val report = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        report.setContent { FormView(reportForm = form, formState = answered, readOnly = true) }
        // The exact list proves the other choice is not shown. The asterisk follows the label.
        assertEquals(listOf("Water level *", "High"), report.shown().texts())

        // Every answer the editable form reports is recorded, so the count can be checked.
        val changes = mutableListOf<Report.Answer?>()
        val editing = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        editing.setContent {
            // A null answer leaves the question unanswered, so no choice starts selected.
            FormView(reportForm = form, formState = FormState(mapOf(level to null), emptyList())) { _, answer -> changes += answer }
        }
        // Preorder makes this the outermost clickable node whose subtree shows "Low".
        val low = editing.shown().first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            nodes(node).texts().contains("Low") }
        low.config[SemanticsActions.OnClick].action!!.invoke()
        // single() also proves the tap reported exactly one change.
        assertTrue(changes.single() is Report.Answer.SingleChoiceAnswer)
        assertEquals("low", (changes.single() as Report.Answer.SingleChoiceAnswer).answer)
    }
}
