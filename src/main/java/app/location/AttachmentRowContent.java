/*
 * Composable content that draws one attachment button for a report question: a centered, padded
 * Box holding a Column with a thumbnail above a text label. Each call receives the Composer and
 * changed flags, then either skips or emits both layout nodes by hand through paired group and
 * node calls, which must stay balanced. The thumbnail comes from the report update resolved for
 * the form, the question's field name and the button's value, shown with mission actions and with
 * an attachment-image painter as placeholder.
 */
package app.location;

import a1.x4;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import app.attachments.ImageUtils;
import app.mission.model.ReportForm;
import app.mission5.MissionActions;
import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import theme.ColorTokens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import d1.n2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.Objects;

import app.ui.boxlayout.q1_2;

import app.text.d1_2;

public final class AttachmentRowContent extends kotlin.jvm.internal.Lambda implements Function2 {
    /**
     * This button supplies both the value used to resolve the thumbnail and the label text.
     */
    public final ReportForm.Question.ReportButton questionOptions;
    public final ReportForm formDefinition;
    public final ReportForm.Question questionItem;
    public final MissionActions attachmentSource;
    /**
     * Here it only feeds the changed flags of the thumbnail call. For example, 8192 gives (8192 >>
     * 9) & 112 = 16 & 112 = 16, and OR 512 yields 528.
     */
    public final int questionIndex;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the changed-flags test passes and the composer is skipping, the whole body is
        // skipped, so nothing is re-emitted for unchanged inputs.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The Box wraps its content centered and is then padded by paddingStandard.
            Modifier fillWidth = SizeKt.wrapContentSize(modifierCompanion, Alignment.Companion.getCenter(), false);
            StandardValues standardValues = CommonViewKt.dimens;
            Modifier padded = o0.l_2.K(fillWidth, standardValues.paddingStandard);
            ReportForm reportForm = this.formDefinition;
            ReportForm.Question question = this.questionItem;
            ReportForm.Question.ReportButton reportButton = this.questionOptions;
            MissionActions missionActions = this.attachmentSource;
            int index = this.questionIndex;
            // This opens the Box's outer group. Every start from here to the Column's content is
            // matched by an end in reverse order at the bottom of the else branch; unbalanced
            // groups break the composition.
            composer.startReplaceableGroup(733328855);
            // Box children default to top-start alignment, and minimum constraints are not passed
            // on to them.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // for the Box node; the Column reads the same locals again for its own node.
            ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
            Density density = (Density) composer.consume(localDensity);
            ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            Objects.requireNonNull(ComposeUiNode.Companion);
            // The same node factory creates both the Box node and the Column node.
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(padded);

            // This rejects any applier that is not an Applier before a node is emitted.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new node is created; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // The Box node receives its measure policy, then density, then layout direction; the
            // view configuration setter goes into the call that builds the updater the modifier
            // content is invoked with.
            n2_2.a(composer, boxPolicy, setMeasurePolicy);
            Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
            n2_2.a(composer, density, setDensity);
            Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            n2_2.a(composer, layoutDirection, setLayoutDirection);
            Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            content.invoke(androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-2137368960);
            // The Column is itself wrap-sized and centered inside the Box through BoxScope.align.
            Modifier columnWidth = SizeKt.wrapContentSize(modifierCompanion, Alignment.Companion.getCenter(), false);
            Alignment columnAlignment = Alignment.Companion.getCenter();
            d1_2.h(columnWidth, "<this>");
            Modifier columnModifier = BoxScopeInstance.INSTANCE.align(columnWidth, columnAlignment);
            composer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            // The Column stacks children from the top with start alignment by default; each child
            // below overrides this with horizontal centering.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density columnDensity = (Density) composer.consume(localDensity);
            LayoutDirection columnLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            ViewConfiguration columnViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);

            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            SkippableUpdater columnSkippable
                    = a1.a_2.a(composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer);
            columnContent.invoke(columnSkippable, composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            // The report update is resolved from the form, this question's field name and this
            // button's value; the thumbnail shows it using missionActions.
            MissionActions.MissionAction.MissionTarget.ReportUpdate symbol = ImageUtils.toReportUpdate(reportForm, question.getFieldName(), reportButton.getValue());
            // This painter is passed to the thumbnail as its placeholder image.
            Painter placeholder = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_attachment_image, composer, 0);

            // Two equal modifiers are built from iconStandard and centered horizontally in the
            // Column; they fill two separate modifier parameters of ThumbnailFileImage.
            Modifier iconModifier = q1_2.k(modifierCompanion, standardValues.iconStandard);

            Alignment.Horizontal defaultGravity = Alignment.Companion.getCenterHorizontally();
            d1_2.h(iconModifier, "<this>");
            Modifier iconModifier2 = iconModifier.then(new HorizontalAlignElement(defaultGravity));

            Modifier iconModifier3 = q1_2.k(modifierCompanion, standardValues.iconStandard);
            d1_2.h(iconModifier3, "<this>");
            Modifier iconModifier4 = iconModifier3.then(new HorizontalAlignElement(defaultGravity));
            CommonViewKt.ThumbnailFileImage(symbol, missionActions, placeholder, iconModifier2, null, iconModifier4, null, null, 0.0f, null, composer, ((index >> 9) & 112) | 512, 976);

            String label = reportButton.getLabel();
            // The label color is resolved with the flag false, the same call SubmitButtonContent
            // makes with true.
            long resolveColor = ColorTokens.resolveColor((Colors) composer.consume(ColorsKt.getLocalColors()), false);
            long fontSize = standardValues.fontSizeTitle;
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            FontWeight body = FontWeight.Companion.getNormal();

            // The label is wrap-sized, padded by paddingSmall and centered horizontally, like the
            // thumbnail.
            Modifier mediumModifier = SizeKt.wrapContentSize(modifierCompanion, Alignment.Companion.getCenter(), false);
            Modifier labelModifier = o0.l_2.K(mediumModifier, standardValues.paddingSmall);
            d1_2.h(labelModifier, "<this>");
            Modifier alignedLabelModifier = labelModifier.then(new HorizontalAlignElement(defaultGravity));
            // The label is passed with its color, title font size and normal weight.
            x4.c(label, alignedLabelModifier, resolveColor, fontSize, null, body, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65488);
            // These closes run innermost first: the Column's content groups, its node and its
            // groups, then the Box's content groups, its node and its groups. Eight group ends and
            // two node ends mirror the starts above.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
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
