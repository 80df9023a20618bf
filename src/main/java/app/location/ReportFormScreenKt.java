package app.location;

import a1.n2_2;

import app.mission5.MissionActions;
import app.mission.common.FileStore;
import app.mission.model.Report;
import app.mission.model.ReportForm;

import d1.u1_2;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import theme.ThemeDefaults;

import app.text.d1_2;

/**
 * Holds the Bundle saver for edit-info state, the report form composable, and the builder that
 * turns question defaults into pre-filled answers.
 */
public final class ReportFormScreenKt {
    public static final l1.n_2 editInfoSaver;

    static {
        final SaverSerializer serializer = SaverSerializer.INSTANCE;
        final SaverDeserializer deserializer = SaverDeserializer.INSTANCE;
        final l1.n_2 stateSaver = l1.m_2.a_6;
        // Pairs SaverSerializer with SaverDeserializer so edit-info state round-trips through a
        // Bundle under the "editInfo" key. Both sides must agree on that key and on the JSON
        // shape.
        editInfoSaver = new l1.n_2((fd.p_2) serializer, (fd.l_2) deserializer);
    }

    /**
     * Draws the report form inside the themed scaffold. missionActions and fileStore are optional,
     * and bits in defaults mark the ones the caller left out.
     */
    public static final void ReportFormContent(final ReportFormModel.ViewState viewState,
            final fd.l_2<? super ReportFormAction, tc.t_2> performAction, final fd.a_2<tc.t_2> getNewLocation,
            MissionActions missionActions, final FileStore fileStore, d1.g_2 composer, final int changed,
            final int defaults) {
        d1_2.h(viewState, "viewState");
        d1_2.h(performAction, "performAction");
        d1_2.h(getNewLocation, "getNewLocation");
        final d1.g_2 restarted = composer.q(-724772891);
        MissionActions currentActions;
        // Bit 0x8 of defaults means missionActions was omitted, so null is used even if an
        // argument was passed.
        if ((0x8 & defaults) != 0x0) {
            currentActions = null;
        }
        else {
            currentActions = missionActions;
        }
        FileStore currentFileStore;
        // Bit 0x10 of defaults means fileStore was omitted. PreviewContent passes 24, which is 0x8
        // + 0x10, so both become null.
        if ((0x10 & defaults) != 0x0) {
            currentFileStore = null;
        }
        else {
            currentFileStore = fileStore;
        }
        ThemeDefaults.ThemedContent(false, (fd.p_2) lg.n_2.r(restarted, -1892396646, new fd.p_2() {
            @Override
            public final Object p0(Object o2, Object o3) {
                final d1.g_2 content = (d1.g_2) o2;
                // When the change flags report no change and the composer allows skipping, the
                // scaffold is not rebuilt.
                if ((((Number) o3).intValue() & 0xB) == 0x2 && content.s()) {
                    content.x();
                }
                else {
                    final o1.h_2 modifier = d2.c_2.a(o1.h_2.a_2.a, ((e.c_2) null).D(content), null);
                    final ReportFormPreviews previews = ReportFormPreviews.INSTANCE;
                    // The body receives the resolved optional values, not the raw arguments, so
                    // omitted ones reach it as null.
                    final fd.q_2 body = (fd.q_2) lg.n_2.r(content, -1572226472, new AckTracker(viewState, performAction, changed, currentActions, getNewLocation, currentFileStore));
                    // ReportFormPreviews.submitButton supplies the submit-report TopBarTitle
                    // content for this scaffold.
                    n2_2.a(modifier, null, (fd.p_2) ReportFormPreviews.submitButton, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, ((a1.q_2) content.N(a1.r_2.a_6)).a(), body, content, 384, 12582912, 65530);
                }
                return tc.t_2.a;
            }
        }), restarted, 48, 1);
        // The restart lambda reruns this function with the same view state, callbacks and
        // defaults. It also gets the already resolved optional values.
        final u1_2 updateScope = restarted.v();
        if (updateScope != null) {
            updateScope.a(new fd.p_2() {
                @Override
                public final Object p0(Object o2, Object o3) {
                    final d1.g_2 recomposer = (d1.g_2) o2;
                    ((Number) o3).intValue();
                    ReportFormScreenKt.ReportFormContent(viewState, performAction, getNewLocation, currentActions, currentFileStore, recomposer, changed | 0x1, defaults);
                    return tc.t_2.a;
                }
            });
        }
    }

    /**
     * Builds one pre-filled answer per question that has a non-null default. The LinkedHashMap
     * keeps question order. A question whose default cannot be turned into an answer gets no
     * entry.
     */
    public static final Map<ReportForm.Question, Report.Answer> buildFieldValues(final ReportForm reportForm) {
        d1_2.h(reportForm, "<this>");
        final Map<ReportForm.Question, Report.Answer> fieldValues = new LinkedHashMap<>();
        for (final ReportForm.Question question : reportForm.getQuestions()) {
            if (question.getDefaultValue() != null) {
                // Dispatches on enum position, so reordering the question type enum changes which
                // answer each question gets.
                final int ordinal = question.getType().ordinal();
                String value = null;
                boolean integer = false;
                Report.Answer answer;
                switch (ordinal) {
                    case 0:
                    case 1: {
                        final Object companion = Report.Answer.TextAnswer.Companion;
                        final String fieldName = question.getFieldName();
                        final String defaultValue = question.getDefaultValue();
                        answer = new Report.Answer.TextAnswer(fieldName, defaultValue);
                        break;
                    }
                    case 2: {
                        // Only number validations decide how the default is read; other validation
                        // kinds are ignored here.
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
                                // Every number validation must be a value range, or this throws.
                                // The scan stops at the first range marked integer.
                                do {
                                    if (!iterator.hasNext()) {
                                        break checkInteger;
                                    }
                                    numberValidation = (ReportForm.Question.Validation.NumberValidation) iterator.next();
                                    if (!(numberValidation instanceof ReportForm.Question.Validation.NumberValidation.NumberValueRange)) {
                                        throw new i5.c_2();
                                    }
                                } while (!((ReportForm.Question.Validation.NumberValidation.NumberValueRange) numberValidation).isInteger());
                                // Reached only when some range is integer. With no such range, the
                                // default takes the non-integer branch.
                                integer = true;
                            }
                        }
                        final String defaultValue = question.getDefaultValue();
                        Number number;
                        if (integer) {
                            number = vf.k_2.U0(defaultValue);
                        }
                        else {
                            number = vf.k_2.T0(defaultValue);
                        }
                        // A null result leaves the question without an entry instead of storing an
                        // empty number answer.
                        if (number != null) {
                            final Object companion = Report.Answer.NumberAnswer.Companion;
                            final String fieldName = question.getFieldName();
                            fieldValues.put(question, new Report.Answer.NumberAnswer(fieldName, number));
                        }
                        continue;
                    }
                    case 3: {
                        // The default holds a button label. The answer stores the value of the
                        // first button whose label passes the check against the default. No
                        // buttons, or no passing label, means no entry.
                        final Iterable<?> buttons = question.getButtons();
                        if (buttons != null) {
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
                        final Iterable<?> choices = question.getChoices();
                        if (choices != null) {
                            // Same label-to-value lookup as buttons, over choices. The stored
                            // answer carries the choice's value, not its label.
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
                        // Unlike the other choice types, labels are not mapped to values here. The
                        // selection comes from the raw default text and the "," separator,
                        // collected into a Set, so repeats collapse.
                        final Set selected = uc.t_2.W0(vf.p_2.A1(question.getDefaultValue(), new String[] { "," }, false, 6));
                        final Object companion = Report.Answer.MultipleChoiceAnswer.Companion;
                        final String fieldName = question.getFieldName();
                        fieldValues.put(question, new Report.Answer.MultipleChoiceAnswer(fieldName, selected));
                        continue;
                    }
                    case 6: {
                        // Dropdowns use the same label-to-value lookup over choices as single
                        // choice, but produce a DropDownAnswer.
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
                        // The default is read as epoch milliseconds. For example, 1000 becomes
                        // 1970-01-01T00:00:01Z. A null result means no entry.
                        final Number epochMillis = vf.k_2.V0(question.getDefaultValue());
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
                    // Unknown question types get no pre-filled answer.
                    default:
                        continue;
                }
                // Only text, button, single-choice and dropdown cases fall through to here. The
                // other cases store their own entry and continue.
                fieldValues.put(question, answer);
            }
        }
        return fieldValues;
    }
}
