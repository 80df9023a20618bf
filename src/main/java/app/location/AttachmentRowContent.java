package app.location;

import a1.x4;

import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import app.attachments.ImageUtils;
import app.mission.model.ReportForm;
import app.mission5.MissionActions;
import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import theme.ColorTokens;

import d1.j2_2;
import d1.n2_2;
import d1.w1_2;

import j2.a_2$a_3$a;
import j2.a_2$a_3$b;
import j2.a_2$a_3$c;
import j2.a_2$a_3$e;

import java.util.Objects;

import app.ui.boxlayout.q1_2;

import app.text.d1_2;

/**
 * Renders one report-button question as a padded box holding a column: the attachment image for
 * the question, then the button's label. The fields are set once at construction and only read
 * here.
 */
public final class AttachmentRowContent extends gd.j_2 implements fd.p_2 {
    public final ReportForm.Question.ReportButton questionOptions;
    public final ReportForm formDefinition;
    public final ReportForm.Question questionItem;
    public final MissionActions attachmentSource;
    public final int questionIndex;

    @Override
    public final Object p0(Object obj, Object obj2) {
        d1.g_2 composer = (d1.g_2) obj;
        // Mask 11 is binary 1011, so a flag value of 2 or 6 passes this test and 3 does not. Only
        // then, and only when s() is also true, is the body skipped and x() called instead.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.s()) {
            composer.x();
        } else {
            o1.h_2.a_2 modifierCompanion = o1.h_2.a_2.a;
            o1.h_2 fillWidth = q1_2.q(modifierCompanion, null, 3);
            StandardValues standardValues = CommonViewKt.dimens;
            o1.h_2 padded = o0.l_2.K(fillWidth, standardValues.paddingStandard);
            ReportForm reportForm = this.formDefinition;
            ReportForm.Question question = this.questionItem;
            ReportForm.Question.ReportButton reportButton = this.questionOptions;
            MissionActions missionActions = this.attachmentSource;
            int index = this.questionIndex;
            // Every e(...) opened from here on is closed by a J(), and each r() by a K(), in
            // reverse order at the end of the method. Adding or dropping a step on one side
            // without the other leaves them unmatched.
            composer.e(733328855);
            h2.x_2 boxPolicy = s0.h_2.d(o1.a_2.a_3.b, false, composer);
            composer.e(-1323940314);
            j2_2 localDensity = q0_2.e_4;
            d3.b_2 density = (d3.b_2) composer.N(localDensity);
            j2_2 localLayoutDirection = q0_2.k_3;
            d3.j_2 layoutDirection = (d3.j_2) composer.N(localLayoutDirection);
            j2_2 localViewConfiguration = q0_2.o_3;
            b2_2 viewConfiguration = (b2_2) composer.N(localViewConfiguration);
            Objects.requireNonNull(j2.a_2.h);
            j2.j_2$a nodeFactory = j2.a_2.a_3.b_5;
            fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> content = h2.p_2.b(padded);

            // Checked before each node is opened. If I() returns, throw null still ends the method
            // with a NullPointerException.
            if (!(composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            composer.r();
            // The box and the column share one node factory. It is passed only when l() is true;
            // otherwise C() is called.
            if (composer.l()) {
                composer.F(nodeFactory);
            } else {
                composer.C();
            }
            composer.t();
            a_2$a_3$c setMeasurePolicy = j2.a_2.a_3.e_4;
            // The column below repeats these same four setters in the same order.
            n2_2.a(composer, boxPolicy, setMeasurePolicy);
            a_2$a_3$a setDensity = j2.a_2.a_3.d_5;
            n2_2.a(composer, density, setDensity);
            a_2$a_3$b setLayoutDirection = j2.a_2.a_3.f;
            n2_2.a(composer, layoutDirection, setLayoutDirection);
            a_2$a_3$e setViewConfiguration = j2.a_2.a_3.g;
            content.F(androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer), composer, 0);
            composer.e(2058660585);
            composer.e(-2137368960);
            o1.h_2 columnWidth = q1_2.q(modifierCompanion, null, 3);
            o1.b_2 columnAlignment = o1.a_2.a_3.e;
            d1_2.h(columnWidth, "<this>");
            o1.h_2 columnModifier = columnWidth.r0(new s0.g_2(columnAlignment));
            composer.e(-483455358);
            s0.f_2 arrangement = s0.f_2.a;
            h2.x_2 columnPolicy = s0.p_2.a(s0.f_2.d, o1.a_2.a_3.j, composer);
            composer.e(-1323940314);
            // Read again for the column from the same three locals the box used.
            d3.b_2 columnDensity = (d3.b_2) composer.N(localDensity);
            d3.j_2 columnLayoutDirection = (d3.j_2) composer.N(localLayoutDirection);
            b2_2 columnViewConfiguration = (b2_2) composer.N(localViewConfiguration);
            fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> columnContent = h2.p_2.b(columnModifier);

            if (!(composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            composer.r();
            if (composer.l()) {
                composer.F(nodeFactory);
            } else {
                composer.C();
            }
            w1_2 columnSkippable
                    = a1.a_2.a(composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer);
            columnContent.F(columnSkippable, composer, 0);
            composer.e(2058660585);
            composer.e(-1163856341);
            // Built from the form, this question's field name and the button's attachment. The
            // image below is drawn from it, with the drawable as placeholder.
            MissionActions.MissionAction.MissionTarget.ReportUpdate symbol = ImageUtils.toReportUpdate(reportForm, question.getFieldName(), reportButton.getAttachment());
            w1.b_2 placeholder = e.d_2.S(com.esri.responder.elevenone.R.drawable.ic_attachment_image, composer);

            o1.h_2 iconModifier = q1_2.k(modifierCompanion, standardValues.iconStandard);

            o1.b_2.a_2 defaultGravity = o1.a_2.a_3.k;
            d1_2.h(iconModifier, "<this>");
            o1.h_2 iconModifier2 = iconModifier.r0(new s0.x_2(defaultGravity));

            // Built the same way as iconModifier2 and passed as a separate argument.
            o1.h_2 iconModifier3 = q1_2.k(modifierCompanion, standardValues.iconStandard);
            d1_2.h(iconModifier3, "<this>");
            o1.h_2 iconModifier4 = iconModifier3.r0(new s0.x_2(defaultGravity));
            // Only bits 13 to 15 of questionIndex reach the flags. For 16384: 16384 >> 9 is 32, 32
            // & 112 is 32, giving 544. Any index below 8192 gives 512.
            CommonViewKt.attachmentImage(symbol, missionActions, placeholder, iconModifier2, null, iconModifier4, null, null, 0.0f, null, composer, ((index >> 9) & 112) | 512, 976);

            String label = reportButton.getLabel();
            // Called with false; SubmitButtonContent passes true in its isExpanded branch.
            long resolveColor = ColorTokens.resolveColor((a1.q_2) composer.N(a1.r_2.a_6), false);
            long fontSize = standardValues.fontSizeTitle;
            u2.o_2.a_2 fontWeightCompanion = u2.o_2.b;
            u2.o_2 body = u2.o_2.c;

            o1.h_2 mediumModifier = q1_2.q(modifierCompanion, null, 3);
            o1.h_2 labelModifier = o0.l_2.K(mediumModifier, standardValues.paddingSmall);
            d1_2.h(labelModifier, "<this>");
            o1.h_2 alignedLabelModifier = labelModifier.r0(new s0.x_2(defaultGravity));
            x4.c(label, alignedLabelModifier, resolveColor, fontSize, null, body, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65488);
            // Closes in reverse: the column's two inner groups, K() for the column node, the
            // column's outer groups, then K() for the box node and the box's groups.
            composer.J();
            composer.J();
            composer.K();
            composer.J();
            composer.J();
            composer.J();
            composer.J();
            composer.K();
            composer.J();
            composer.J();
        }
        return tc.t_2.a;
    }

    public AttachmentRowContent(ReportForm form, ReportForm.Question question, ReportForm.Question.ReportButton options, MissionActions items, int index) {
        super(2);
        formDefinition = form;
        questionItem = question;
        this.questionOptions = options;
        attachmentSource = items;
        questionIndex = index;
    }
}
