/*
 * Composes the report form screen and derives default answers for a form. ReportFormContent
 * resolves its optional missionActions and fileStore from the default bits, wraps the screen in
 * ThemeDefaults.ThemedContent and hands n2_2.a a nested-scroll modifier, the submit title from
 * ReportFormPreviews, a theme background colour and a body built by LocationSection.
 * buildFieldValues turns each question's default text into a typed answer keyed by question.
 * editInfoSaver pairs SaverSerializer and SaverDeserializer so an EditInfo state survives saved
 * instance state as JSON inside a Bundle.
 */
package app.location;

import a1.n2_2;

import app.mission5.MissionActions;
import app.mission.common.FileStore;
import app.mission.model.Report;
import app.mission.model.ReportForm;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.platform.NestedScrollInteropConnectionKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import theme.ColorTokens;
import theme.ThemeDefaults;

import app.text.d1_2;

public final class ReportFormScreenKt {
    /**
     * Saves the value of a MutableState holding an EditInfo under the "editInfo" Bundle key and
     * restores it as a new MutableState; both halves must keep the same key and Json.Default.
     */
    public static final Saver editInfoSaver;

    static {
        final SaverSerializer serializer = SaverSerializer.INSTANCE;
        final SaverDeserializer deserializer = SaverDeserializer.INSTANCE;
        final Saver stateSaver = SaverKt.autoSaver();
        // The raw casts are needed because both singletons implement the untyped Function2 and
        // Function1.
        editInfoSaver = SaverKt.Saver((Function2) serializer, (Function1) deserializer);
    }

    /**
     * viewState supplies the screen data, performAction receives user actions and getNewLocation
     * is called to ask for a location. Bit 0x8 of defaults discards the passed missionActions and
     * bit 0x10 discards fileStore, so PreviewContent's 24 (0x8 | 0x10) runs with both null.
     * changed is handed on to LocationSection and reused, with bit 0x1 added, when the scope
     * restarts.
     */
    public static final void ReportFormContent(final ReportFormModel.ViewState viewState,
            final Function1<? super ReportFormAction, Unit> performAction, final Function0<Unit> getNewLocation,
            MissionActions missionActions, final FileStore fileStore, Composer composer, final int changed,
            final int defaults) {
        d1_2.h(viewState, "viewState");
        d1_2.h(performAction, "performAction");
        d1_2.h(getNewLocation, "getNewLocation");
        // The restart group opened here must be closed by endRestartGroup below before the
        // function returns.
        final Composer restarted = composer.startRestartGroup(-724772891);
        MissionActions currentActions;
        if ((0x8 & defaults) != 0x0) {
            currentActions = null;
        }
        else {
            currentActions = missionActions;
        }
        FileStore currentFileStore;
        if ((0x10 & defaults) != 0x0) {
            currentFileStore = null;
        }
        else {
            currentFileStore = fileStore;
        }
        ThemeDefaults.ThemedContent(false, (Function2) ComposableLambdaKt.composableLambda(restarted, -1892396646, true, new Function2() {
            @Override
            public final Object invoke(Object o2, Object o3) {
                final Composer content = (Composer) o2;
                // When the change bits report no change and the composer is skipping, the whole
                // body is skipped and the previous output is kept.
                if ((((Number) o3).intValue() & 0xB) == 0x2 && content.getSkipping()) {
                    content.skipToGroupEnd();
                }
                else {
                    // rememberNestedScrollInteropConnection links Compose nested scrolling to the
                    // Android view system, so scrolling inside the form can also move a scrolling
                    // parent view.
                    final Modifier modifier = NestedScrollModifierKt.nestedScroll(Modifier.Companion, NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(null, content, 0, 1), null);
                    final ReportFormPreviews previews = ReportFormPreviews.INSTANCE;
                    // LocationSection captures the view state, both handlers, the change bits and
                    // the two optional dependencies; it becomes the body passed near the end of
                    // the n2_2.a call.
                    final Function3 body = (Function3) ComposableLambdaKt.composableLambda(content, -1572226472, true, new LocationSection(viewState, performAction, changed, currentActions, getNewLocation, currentFileStore));
                    // The background colour is read from LocalColors through the composer, so a
                    // change of theme colours recomposes this part with the new value.
                    n2_2.a(modifier, null, (Function2) ReportFormPreviews.submitButton, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, ColorTokens.backgroundColor((Colors) content.consume(ColorsKt.getLocalColors())), body, content, 384, 12582912, 65530);
                }
                return Unit.INSTANCE;
            }
        }), restarted, 48, 1);
        final ScopeUpdateScope updateScope = restarted.endRestartGroup();
        // endRestartGroup returns null when nothing in the group can be invalidated; then no
        // restart lambda is registered.
        if (updateScope != null) {
            updateScope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object o2, Object o3) {
                    final Composer recomposer = (Composer) o2;
                    ((Number) o3).intValue();
                    // A restart reruns the whole function with the captured arguments;
                    // currentActions and currentFileStore are resolved before the lambdas so they
                    // are effectively final and can be captured.
                    ReportFormScreenKt.ReportFormContent(viewState, performAction, getNewLocation, currentActions, currentFileStore, recomposer, changed | 0x1, defaults);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Each question with a non-null default is turned by its type's ordinal into a typed
     * Report.Answer stored under that question. Questions without a default, with an unhandled
     * ordinal, or whose default cannot be parsed or matched get no entry, so the map can be
     * smaller than the question list. The LinkedHashMap keeps the form's question order.
     */
    public static final Map<ReportForm.Question, Report.Answer> buildFieldValues(final ReportForm reportForm) {
        d1_2.h(reportForm, "<this>");
        final Map<ReportForm.Question, Report.Answer> fieldValues = new LinkedHashMap<>();
        for (final ReportForm.Question question : reportForm.getQuestions()) {
            if (question.getDefaultValue() != null) {
                final int ordinal = question.getType().ordinal();
                String value = null;
                boolean integer = false;
                Report.Answer answer;
                // Ordinals follow the declaration order of the question type enum, so reordering
                // that enum changes which branch runs for each question.
                switch (ordinal) {
                    case 0:
                    // Ordinals 0 and 1 both keep the default text exactly as given, with no
                    // parsing or trimming.
                    case 1: {
                        final Object companion = Report.Answer.TextAnswer.Companion;
                        final String fieldName = question.getFieldName();
                        final String defaultValue = question.getDefaultValue();
                        answer = new Report.Answer.TextAnswer(fieldName, defaultValue);
                        break;
                    }
                    case 2: {
                        // Only NumberValidation entries are collected; other validation kinds have
                        // no say in how the default is parsed.
                        final Iterable<?> validations = question.getValidations();
                        final ArrayList<Object> numberValidations = new ArrayList<>();
                        for (final Object validation : validations) {
                            if (validation instanceof ReportForm.Question.Validation.NumberValidation) {
                                numberValidations.add(validation);
                            }
                        }
                        // Parse as an integer once a number range asks for one
                        checkInteger: {
                            if (!numberValidations.isEmpty()) {
                                final Iterator<Object> iterator = numberValidations.iterator();
                                ReportForm.Question.Validation.NumberValidation numberValidation;
                                // The loop stops at the first range whose isInteger() is true and
                                // sets integer; running out leaves it false. A NumberValidation
                                // that is not a NumberValueRange throws
                                // NoWhenBranchMatchedException and aborts the whole call.
                                do {
                                    if (!iterator.hasNext()) {
                                        break checkInteger;
                                    }
                                    numberValidation = (ReportForm.Question.Validation.NumberValidation) iterator.next();
                                    if (!(numberValidation instanceof ReportForm.Question.Validation.NumberValidation.NumberValueRange)) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                } while (!((ReportForm.Question.Validation.NumberValidation.NumberValueRange) numberValidation).isInteger());
                                integer = true;
                            }
                        }
                        final String defaultValue = question.getDefaultValue();
                        Number number;
                        if (integer) {
                            // For example "12" gives Int 12 under an integer range but Double 12.0
                            // without one, while "12.5" under an integer range gives null and no
                            // entry.
                            number = StringsKt.toIntOrNull(defaultValue);
                        }
                        else {
                            number = StringsKt.toDoubleOrNull(defaultValue);
                        }
                        if (number != null) {
                            final Object companion = Report.Answer.NumberAnswer.Companion;
                            final String fieldName = question.getFieldName();
                            fieldValues.put(question, new Report.Answer.NumberAnswer(fieldName, number));
                        }
                        // This branch and ordinals 5 and 7 store their answer themselves and
                        // continue, skipping the shared put at the end of the switch.
                        continue;
                    }
                    case 3: {
                        final Iterable<?> buttons = question.getButtons();
                        if (buttons != null) {
                            // The first button for which d1_2.b holds on its label and the default
                            // is taken; the answer then stores that button's value, not its label.
                            // Null buttons or no match leave value null and add no entry.
                            final Iterator<?> iterator = buttons.iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (!d1_2.b(((ReportForm.Question.ReportButton) found).getLabel(), question.getDefaultValue()));
                            final ReportForm.Question.ReportButton reportButton = (ReportForm.Question.ReportButton) found;
                            if (reportButton != null) {
                                value = reportButton.getValue();
                            }
                        }
                        if (value != null) {
                            final Object companion = Report.Answer.ButtonAnswer.Companion;
                            final String fieldName = question.getFieldName();
                            answer = new Report.Answer.ButtonAnswer(fieldName, value);
                            break;
                        }
                        continue;
                    }
                    case 4: {
                        // Same label lookup as for buttons, over the choices, producing a
                        // SingleChoiceAnswer.
                        final Iterable<?> choices = question.getChoices();
                        if (choices != null) {
                            final Iterator<?> iterator = choices.iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (!d1_2.b(((ReportForm.Question.Choice) found).getLabel(), question.getDefaultValue()));
                            final ReportForm.Question.Choice choice = (ReportForm.Question.Choice) found;
                            if (choice != null) {
                                value = choice.getValue();
                            }
                        }
                        if (value != null) {
                            final Object companion = Report.Answer.SingleChoiceAnswer.Companion;
                            final String fieldName = question.getFieldName();
                            answer = new Report.Answer.SingleChoiceAnswer(fieldName, value);
                            break;
                        }
                        continue;
                    }
                    case 5: {
                        // The default is split on commas without trimming and duplicates collapse;
                        // "a,b,a" gives {"a","b"} and "a, b" gives {"a"," b"}. Parts are not
                        // checked against the question's choices.
                        final Set selected = CollectionsKt.toSet(StringsKt.split(question.getDefaultValue(), new String[] { "," }, false, 0));
                        final Object companion = Report.Answer.MultipleChoiceAnswer.Companion;
                        final String fieldName = question.getFieldName();
                        fieldValues.put(question, new Report.Answer.MultipleChoiceAnswer(fieldName, selected));
                        continue;
                    }
                    case 6: {
                        // Same label lookup again, producing a DropDownAnswer.
                        final Iterable<?> choices = question.getChoices();
                        if (choices != null) {
                            final Iterator<?> iterator = choices.iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (!d1_2.b(((ReportForm.Question.Choice) found).getLabel(), question.getDefaultValue()));
                            final ReportForm.Question.Choice choice = (ReportForm.Question.Choice) found;
                            if (choice != null) {
                                value = choice.getValue();
                            }
                        }
                        if (value != null) {
                            final Object companion = Report.Answer.DropDownAnswer.Companion;
                            final String fieldName = question.getFieldName();
                            answer = new Report.Answer.DropDownAnswer(fieldName, value);
                            break;
                        }
                        continue;
                    }
                    case 7: {
                        // The default must be whole epoch milliseconds; text such as "abc" or a
                        // number beyond the long range gives null and no entry.
                        final Number epochMillis = StringsKt.toLongOrNull(question.getDefaultValue());
                        if (epochMillis != null) {
                            final long longValue = epochMillis.longValue();
                            final Object companion = Report.Answer.DateTimeAnswer.Companion;
                            final String fieldName = question.getFieldName();
                            final Instant ofEpochMilli = Instant.ofEpochMilli(longValue);
                            d1_2.g(ofEpochMilli, "ofEpochMilli(epochMilli)");
                            fieldValues.put(question, new Report.Answer.DateTimeAnswer(fieldName, ofEpochMilli));
                        }
                        continue;
                    }
                    // Ordinals above 7 get no answer.
                    default:
                        continue;
                }
                // Only ordinals 0 and 1 and matched ordinals 3, 4 and 6 reach this shared put.
                fieldValues.put(question, answer);
            }
        }
        return fieldValues;
    }
}
