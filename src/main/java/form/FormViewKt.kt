/*
 * Renders a report form as a column of labelled questions and turns user input into Report.Answer
 * values. FormView reads each current answer from formState.answers and stores none itself. Except
 * for the number field, each field shows only the answer it is given, so the caller must write
 * each change back into formState for those fields to show it. answerText formats answers for the
 * read-only path and for the drop-down and date fields. QuestionField picks a control by question
 * type and builds each answer with the question's fieldName.
 */
@file:JvmName("FormViewKt")

package form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.attachments.FormatUtilsKt
import app.form.FormState
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.ReportForm.Question.QuestionType
import app.mission5.MissionActions
import app.photopicker.DateTimePickerDialog
import app.photopicker.dimens

/**
 * The questions of a report form in their order, each under its label (a required one marked with
 * a star). Read-only, each answer shows as text; otherwise each question gets the field its type
 * asks for, and every change (null when cleared) goes to [onAnswerChanged].
 */
@Composable
fun FormView(
    modifier: Modifier = Modifier,
    reportForm: ReportForm,
    formState: FormState,
    readOnly: Boolean = false,
    missionActions: MissionActions? = null,
    onAnswerChanged: ((ReportForm.Question, Report.Answer?) -> Unit)? = null,
) {
    // spacedBy puts the gap between every child, so it also falls between a label and its own
    // field.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(dimens.paddingSmall.dp)) {
        // sortedBy returns a new list and is stable, so questions with equal position keep their
        // given order.
        reportForm.questions.sortedBy { it.position }.forEach { question ->
            val answer = formState.answers[question]
            // Example: a required question labelled Name shows as "Name *".
            Text(question.label + if (question.isRequired) " *" else "", fontWeight = FontWeight.Bold)
            if (readOnly) {
                // In read-only mode onAnswerChanged is never called, and a missing answer shows as
                // an empty line.
                Text(answerText(question, answer))
            } else {
                // With a null onAnswerChanged, edits go nowhere, but the controls still show and
                // take input.
                QuestionField(question, answer) { onAnswerChanged?.invoke(question, it) }
            }
        }
    }
}

/** An answer as the read-only form shows it: a choice by its label, a date formatted, none empty. */
fun answerText(question: ReportForm.Question, answer: Report.Answer?): String {
    // Looks the value up among choices first, then among buttons, and falls back to the raw value;
    // a null list counts as empty. Example: value "b" with a choice labelled "Bravo" shows
    // "Bravo", and a value matching nothing shows "b".
    fun label(value: String) = (question.choices.orEmpty().firstOrNull { it.value == value }?.label
        ?: question.buttons.orEmpty().firstOrNull { it.value == value }?.label ?: value)
    // A null answer, or an answer type not listed, reaches else and gives "".
    return when (answer) {
        is Report.Answer.TextAnswer -> answer.answer
        is Report.Answer.NumberAnswer -> answer.answer.toString()
        is Report.Answer.ButtonAnswer -> label(answer.answer)
        is Report.Answer.SingleChoiceAnswer -> label(answer.answer)
        is Report.Answer.DropDownAnswer -> label(answer.answer)
        is Report.Answer.MultipleChoiceAnswer -> answer.answer.joinToString(", ") { label(it) }
        is Report.Answer.DateTimeAnswer -> FormatUtilsKt.formatInstant(answer.answer, 1)
        is Report.Answer.UnknownAnswer -> answer.answer
        else -> ""
    }
}

@Composable
private fun QuestionField(question: ReportForm.Question, answer: Report.Answer?, onChange: (Report.Answer?) -> Unit) {
    // Every answer built below carries this fieldName, not the question object.
    val field = question.fieldName
    // A type with no branch renders nothing and never calls onChange.
    when (question.type) {
        // Clearing the text sends null instead of an empty TextAnswer. Both text types share this
        // field; only SINGLE_LINE_TEXT sets singleLine.
        QuestionType.SINGLE_LINE_TEXT, QuestionType.MULTI_LINE_TEXT -> OutlinedTextField(
            (answer as? Report.Answer.TextAnswer)?.answer.orEmpty(),
            { onChange(if (it.isEmpty()) null else Report.Answer.TextAnswer(field, it)) },
            Modifier.fillMaxWidth(),
            singleLine = question.type == QuestionType.SINGLE_LINE_TEXT,
        )
        QuestionType.NUMBER -> {
            // The text stays as typed; the answer holds it only while it reads as a number.
            val text = remember(question) { mutableStateOf((answer as? Report.Answer.NumberAnswer)?.answer?.toString().orEmpty()) }
            // The text is remembered per question, so a new answer from outside does not replace
            // what was typed until the question changes.
            OutlinedTextField(text.value, {
                // The text updates before onChange, so the field keeps the typed text even when no
                // number results.
                text.value = it
                // Example: "12" sends NumberAnswer 12.0, while "12a" or an empty field sends null.
                onChange(it.toDoubleOrNull()?.let { number -> Report.Answer.NumberAnswer(field, number) })
            }, Modifier.fillMaxWidth(), singleLine = true)
        }
        QuestionType.BUTTON_CHOICE -> Row(horizontalArrangement = Arrangement.spacedBy(dimens.paddingSmall.dp)) {
            question.buttons.orEmpty().forEach { button ->
                val chosen = (answer as? Report.Answer.ButtonAnswer)?.answer == button.value
                // Tapping the chosen button sends the same answer again; buttons cannot clear an
                // answer.
                val pick = { onChange(Report.Answer.ButtonAnswer(field, button.value)) }
                // The chosen button is drawn filled, the others outlined.
                if (chosen) Button(pick) { Text(button.label) } else OutlinedButton(pick) { Text(button.label) }
            }
        }
        // The row and its radio button share one action, so tapping the label also picks it.
        // Picking again cannot clear the answer.
        QuestionType.SINGLE_CHOICE -> question.choices.orEmpty().forEach { choice ->
            val pick = { onChange(Report.Answer.SingleChoiceAnswer(field, choice.value)) }
            Row(Modifier.fillMaxWidth().clickable(onClick = pick), verticalAlignment = Alignment.CenterVertically) {
                RadioButton((answer as? Report.Answer.SingleChoiceAnswer)?.answer == choice.value, pick)
                Text(choice.label)
            }
        }
        QuestionType.MULTIPLE_CHOICE -> {
            // A missing answer, or one of another type, counts as nothing chosen.
            val chosen = (answer as? Report.Answer.MultipleChoiceAnswer)?.answer.orEmpty()
            // The toggle adds or removes this choice's value, and removing the last one sends
            // null. Example: with a and b chosen, tapping b sends a alone, then tapping a sends
            // null.
            question.choices.orEmpty().forEach { choice ->
                val toggle = {
                    val values = if (choice.value in chosen) chosen - choice.value else chosen + choice.value
                    onChange(if (values.isEmpty()) null else Report.Answer.MultipleChoiceAnswer(field, values))
                }
                Row(Modifier.fillMaxWidth().clickable(onClick = toggle), verticalAlignment = Alignment.CenterVertically) {
                    // The checkbox's new checked value is ignored; the toggle works from the
                    // current answer instead.
                    Checkbox(choice.value in chosen, { toggle() })
                    Text(choice.label)
                }
            }
        }
        QuestionType.DROP_DOWN -> {
            val expanded = remember { mutableStateOf(false) }
            // Shows the chosen label, or "-" when there is none; a tap opens the menu.
            Text(answerText(question, answer).ifEmpty { "-" }, Modifier.fillMaxWidth().clickable { expanded.value = true })
            // Dismissing the menu closes it without changing the answer.
            DropdownMenu(expanded.value, { expanded.value = false }) {
                question.choices.orEmpty().forEach { choice ->
                    DropdownMenuItem({
                        // The menu closes before the answer is sent; this control can change an
                        // answer but not clear it.
                        expanded.value = false
                        onChange(Report.Answer.DropDownAnswer(field, choice.value))
                    }) { Text(choice.label) }
                }
            }
        }
        QuestionType.DATE_TIME -> {
            val picking = remember { mutableStateOf(false) }
            val date = (answer as? Report.Answer.DateTimeAnswer)?.answer
            // Shows the formatted date, or "-"; tapping only raises the picking flag.
            TextButton({ picking.value = true }) { Text(answerText(question, answer).ifEmpty { "-" }) }
            // Receives the flag, the current date, a callback that wraps a picked value in a
            // DateTimeAnswer, a callback that lowers the flag, and the platform's OK and Cancel
            // labels.
            DateTimePickerDialog(
                picking.value, date, { onChange(Report.Answer.DateTimeAnswer(field, it)) }, { picking.value = false },
                stringResource(android.R.string.ok), stringResource(android.R.string.cancel),
            )
        }
        else -> {}
    }
}
