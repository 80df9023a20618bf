/*
 * Builds the body of the report form screen as a three-argument composable lambda. When the view
 * state holds a report form, a full-size column stacks a weighted scrolling area above a divider,
 * an optional save-draft button and a submit button. The scrolling area holds the title, the
 * description, a location row with an edit icon, the form fields and, when the form supports
 * attachments, an images section. Form answers live in a MutableState of FormState obtained
 * through n_2.o. canSubmit is a remembered Boolean seeded from AllAnswersValidator. The remembered
 * callbacks built here capture these values, and each one is rebuilt only when one of its remember
 * keys changes. Whenever the state reports loading, a full-size box is emitted after the form, and
 * static helpers at the end read or set MutableState values.
 */
package app.location;

import a1.f0_2;
import a1.i2_2;
import a1.x4;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import app.attachments.FormatUtilsKt;
import app.entity.data.Attachment;
import app.form.FormState;
import app.mission5.MissionActions;
import app.mission.common.FileStore;
import app.mission.model.Report;
import app.mission.model.ReportForm;
import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import app.photopicker.TextWithActionsKt;
import theme.ColorTokens;

import com.esri.responder.elevenone.R;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import d1.n2_2;

import form.FormViewKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.photopicker.ModifiersKt;
import app.ui.boxlayout.q1_2;

import app.text.d1_2;

// Report form content: header with location, form fields, images, action buttons and a loading overlay.
public final class LocationSection extends Lambda implements Function3 {
    /**
     * Read on every pass: getReportForm() decides whether the form branch runs at all, and
     * isLoading() both disables submit and adds the overlay. Its location, draft flag, mission id
     * and attachments feed the matching parts of the screen.
     */
    public final ReportFormModel.ViewState state;
    /**
     * Receives the actions built by AnswerStateDispatcher and AnswerClearDispatcher. It is a
     * remember key for both buttons, so a new function instance rebuilds both click handlers on
     * the next pass.
     */
    public final Function1<ReportFormAction, Unit> onSelect;
    /**
     * Used only after shifting and masking: changedFlags << 3 & 0xe000 | 0x246 goes to FormView,
     * changedFlags >> 6 & 0x380 to AttachmentPicker, and changedFlags & 0x1c00 | 0x46 to
     * AttachmentList.
     */
    public final int changedFlags;
    /**
     * A MissionActions value handed unchanged to both FormView and AttachmentList.
     */
    public final MissionActions padding;
    /**
     * Wrapped in a remembered UnitActionInvoker that becomes the click handler of the edit icon in
     * the location row.
     */
    public final Function0<Unit> onEditClick;
    /**
     * A FileStore handed only to AttachmentPicker.
     */
    public final FileStore captionStyle;

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        PaddingValues scope = (PaddingValues) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        d1_2.h(scope, "it");
        // The whole body is skipped only when the change bits masked with 0x51 equal 16 and the
        // composer reports that it may skip. In every other case everything below is emitted
        // again.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A null form skips the entire form column, but the loading check further down still
            // runs. A loading state with no form therefore shows only the overlay.
            ReportForm reportForm = state.getReportForm();
            // Opened before the null check and closed after it, so this group is balanced whether
            // or not the form branch runs.
            composer.startReplaceableGroup(742934552);
            if (reportForm != null) {
                ReportFormModel.ViewState reportFormState = state;
                Function1<ReportFormAction, Unit> onSelect = this.onSelect;
                int changedFlags = this.changedFlags;
                MissionActions padding = this.padding;
                Function0<Unit> onEditClick = this.onEditClick;
                FileStore captionStyle = this.captionStyle;
                Report.Draft draft = reportFormState.getInitialReportDraft().getContentIfNotHandled();
                // The draft and the whole view state go to AnswerMapBuilder, which is passed to
                // n_2.o together with LocationStateSaver and an empty key array. The result is
                // treated from then on as the MutableState holding the current FormState.
                MutableState formState = (MutableState) androidx.activity.n_2.o(new Object[0], LocationStateSaver.INSTANCE,
                        new AnswerMapBuilder(draft, reportFormState), composer, 4);
                // Created anew on every pass from the current view state and formState. It seeds
                // canSubmit below and is captured by the three answer updaters, which is why it
                // appears among their remember keys.
                AllAnswersValidator canSubmitCheck = new AllAnswersValidator(reportFormState, formState);
                composer.startReplaceableGroup(-492369756);
                Object remembered = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // canSubmit is seeded from canSubmitCheck.x() only when composer.rememberedValue() returns the
                // empty marker. Later passes keep the stored value even if reportFormState
                // changes.
                if (remembered == empty) {
                    remembered = SnapshotStateKt.mutableStateOf(canSubmitCheck.invoke(), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(remembered);
                }
                composer.endReplaceableGroup();
                // Read through isExpanded to choose the submit color and enabled flag, and handed
                // to SubmitButtonContent for the button's content.
                MutableState canSubmit = (MutableState) remembered;
                Modifier.Companion modifier = Modifier.Companion;
                Modifier fillMaxSize = SizeKt.fillMaxSize(modifier, 1.0F);
                StandardValues dimens = CommonViewKt.dimens;
                Modifier columnModifier = o0.l_2.O(fillMaxSize, 0.0F, dimens.paddingSmall, 0.0F, 0.0F, 13);
                composer.startReplaceableGroup(-483455358);
                Arrangement arrangement = Arrangement.INSTANCE;
                Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                Alignment.Horizontal start = Alignment.Companion.getStart();
                // Outer column: children stacked from the top and aligned to the start. Its
                // children are the scrolling area, the divider and the footer buttons.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
                Density density = (Density) composer.consume(localDensity);
                ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
                LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
                ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                // This throws NullPointerException if ComposeUiNode.Companion is null; the returned value is not
                // used.
                Objects.requireNonNull(ComposeUiNode.Companion);
                // This constructor is reused for every nested layout node created inside the form
                // branch.
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
                // The value from composer.u() must be a d1.d_2. Otherwise ComposablesKt.invalidApplier() is called, and
                // if it returns, throw null raises a NullPointerException. The same check guards
                // every layout in this method.
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                // On the first composition a new node is created with the constructor. On later
                // passes the existing node is reused in place, and the setters below update it.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                // Measure policy, density, layout direction and view configuration are applied one
                // by one. The last call returns the SkippableUpdater that the materialized
                // modifier content receives.
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                n2_2.a(composer, columnPolicy, setMeasurePolicy);
                Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
                n2_2.a(composer, density, setDensity);
                Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
                n2_2.a(composer, layoutDirection, setLayoutDirection);
                Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
                SkippableUpdater columnUpdater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
                Integer columnChanged = 0;
                columnContent.invoke(columnUpdater, composer, columnChanged);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-1163856341);
                ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
                float contentSpacing = dimens.paddingSmall;
                // Children of the scrolling column are separated by paddingSmall.
                Arrangement.HorizontalOrVertical spacedBy = s0.i_2.a(contentSpacing);
                // weight(1f, fill = true) lets the scrolling area take whatever height the outer
                // column has left after the divider and buttons. Those footer items therefore stay
                // at the bottom while the content scrolls, and the scroll position starts at 0.
                Modifier scrollModifier = ScrollKt.verticalScroll(columnScope.weight(modifier, 1.0F, true), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                float contentPadding = dimens.paddingSmall;
                // paddingSmall is given for all four arguments of o0.l_2.N, and imePadding is
                // chained after it, so the keyboard inset comes on top of that spacing.
                Modifier contentModifier = WindowInsetsPadding_androidKt.imePadding(o0.l_2.N(scrollModifier, contentPadding, contentPadding,
                        contentPadding, contentPadding));
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(spacedBy, start, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                Density contentDensity = (Density) composer.consume(localDensity);
                LayoutDirection contentLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration contentViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> innerContent = LayoutKt.materializerOf(contentModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                // measurePolicySetter and textComposer are plain aliases of setMeasurePolicy and
                // composer. They are reused for the row, the images column and the header box
                // below.
                Function2 measurePolicySetter = setMeasurePolicy;
                Composer textComposer = composer;
                // a_2.a receives the same four property/setter pairs that the outer column applied
                // one by one, interleaved with the composer. It returns the updater for the
                // content.
                SkippableUpdater contentUpdater = a1.a_2.a(composer, composer, contentPolicy, setMeasurePolicy, composer, contentDensity,
                        setDensity, composer, contentLayoutDirection, setLayoutDirection, composer, contentViewConfiguration,
                        setViewConfiguration, composer);
                Integer contentChanged = 0;
                innerContent.invoke(contentUpdater, composer, contentChanged);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-1163856341);
                // The title heads the scrolling column in semi-bold at fontSizeSubtitle, followed
                // by the description in regular weight at the same size.
                String title = reportFormState.getReportForm().getTitle();
                ProvidableCompositionLocal localColors = ColorsKt.getLocalColors();
                long titleColor = ColorTokens.resolveColor((Colors) composer.consume(localColors), false);
                long titleSize = dimens.fontSizeSubtitle;
                FontWeight.Companion fontWeights = FontWeight.Companion;
                FontWeight semiBold = FontWeight.Companion.getSemiBold();
                x4.c(title, o0.l_2.O(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), 0.0F, dimens.paddingVerySmall, 0.0F, 0.0F, 13), titleColor,
                        titleSize, null, semiBold, null, 0L, null, null, 0L, 2, false, 1, null, null, textComposer, 199728,
                        3120, 55248);
                String description = reportFormState.getReportForm().getDescription();
                long descriptionColor = ColorTokens.resolveColor((Colors) textComposer.consume(localColors), false);
                long descriptionSize = dimens.fontSizeSubtitle;
                FontWeight regular;
                // The normal weight is also kept as rowFontWeight for the location label in the
                // row below.
                FontWeight rowFontWeight = regular = FontWeight.Companion.getNormal();
                Modifier descriptionModifier = o0.l_2.O(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), 0.0F, dimens.paddingVerySmall, 0.0F, 0.0F, 13);
                Composer descriptionComposer;
                // From here on, composer, textComposer and descriptionComposer all refer to the
                // same Composer.
                composer = descriptionComposer = textComposer;
                TextWithActionsKt.TextWithActionDefault(descriptionModifier, description, null, descriptionColor, descriptionSize,
                        null, regular, null, 0L, null, null, 0L, 2, false, 2, null, null, descriptionComposer, 1597446,
                        24960, 110500);
                composer.startReplaceableGroup(693286680);
                // A row holding the location icon, the location label and the edit icon, packed
                // from the start and centered vertically.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 0);
                composer.startReplaceableGroup(-1323940314);
                Density rowDensity = (Density) composer.consume(localDensity);
                LayoutDirection rowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(modifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                SkippableUpdater rowUpdater = a1.a_2.a(composer, composer, rowPolicy, measurePolicySetter, composer, rowDensity,
                        setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                        setViewConfiguration, composer);
                Integer rowChanged = 0;
                rowContent.invoke(rowUpdater, composer, rowChanged);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-678309503);
                RowScope rowScope = RowScopeInstance.INSTANCE;
                Modifier locationIconModifier = rowScope.alignByBaseline(modifier);
                // The location icon has an empty content description, and its color comes from
                // ColorTokens.iconColor through t1.r_2.b.
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_edit_location, composer, 0), "", locationIconModifier, null, null, 0.0F,
                        t1.r_2.b(ColorTokens.iconColor((Colors) composer.consume(localColors))), composer, 56, 56);
                String locationText;
                // Each branch opens a group with its own key, and the single endReplaceableGroup
                // after the if closes whichever one was opened. The distinct keys keep the two
                // branches apart when a location appears or disappears between passes.
                if (reportFormState.getReportLocation() != null) {
                    composer.startReplaceableGroup(-1757252542);
                    // A set location is formatted by FormatUtilsKt.bearingLabel. Otherwise the
                    // no_location_defined string resource is used.
                    locationText = FormatUtilsKt.bearingLabel(reportFormState.getReportLocation(), composer);
                } else {
                    composer.startReplaceableGroup(-1757252411);
                    locationText = StringResources_androidKt.stringResource(R.string.no_location_defined, composer, 0);
                }
                composer.endReplaceableGroup();
                long locationColor = ColorTokens.resolveColor((Colors) composer.consume(localColors), false);
                long locationSize = dimens.fontSizeMinititle;
                // weight(1f, fill = true) gives the label all the row width left after the two
                // icons, which pushes the edit icon to the end of the row.
                x4.c(locationText, rowScope.weight(rowScope.alignByBaseline(o0.l_2.O(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), dimens.paddingSmall, 0.0F, 0.0F, 0.0F, 14)),
                        1.0F, true), locationColor, locationSize, null, rowFontWeight, null, 0L, null, null, 0L,
                        2, false, 1, null, null, composer, 199680, 3120, 55248);
                // q1_2.k is given dimens.iconSmall for the edit icon.
                Modifier editIconSize = q1_2.k(rowScope.alignByBaseline(modifier), dimens.iconSmall);
                composer.startReplaceableGroup(1157296644);
                boolean editChanged = composer.changed(onEditClick);
                Object editAction = composer.rememberedValue();
                // The UnitActionInvoker is rebuilt only when composer.changed(onEditClick) is true or
                // nothing is stored yet. Any other value it comes to capture must also be passed
                // to M(...), or a wrapper holding an older value is kept.
                if (editChanged || editAction == empty) {
                    editAction = new UnitActionInvoker(onEditClick);
                    composer.updateRememberedValue(editAction);
                }
                composer.endReplaceableGroup();
                Modifier editIconModifier = ModifiersKt.clickable(editIconSize, (Function0) editAction, composer);
                // The edit icon has an empty content description, and its color comes from
                // ColorTokens.shadowColor.
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_edit, composer, 0), "", editIconModifier, null, null, 0.0F,
                        t1.r_2.b(ColorTokens.shadowColor((Colors) composer.consume(localColors))), composer, 56, 56);
                // Closes the row in reverse order of opening: its two inner groups, then the node,
                // then the two outer groups.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // FormView receives the FormState read here. Reading the MutableState during
                // composition subscribes this lambda, so replacing the FormState reruns the body.
                Modifier fieldsModifier = SizeKt.fillMaxSize(modifier, 1.0F);
                ReportForm form = reportFormState.getReportForm();
                FormState currentFormState = getSelectedLocation(formState);
                composer.startReplaceableGroup(1618982084);
                // The non-short-circuit | makes composer.changed(...) run for all three keys on every
                // pass, where || would stop after the first true result. The stored
                // AnswerMapUpdater is reused unless one of these returns true or composer.rememberedValue()
                // gives the empty marker, so any further value it captures has to be added here.
                boolean fieldsChanged = composer.changed(formState) | composer.changed(canSubmit) | composer.changed(canSubmitCheck);
                Object fieldsAction = composer.rememberedValue();
                if (fieldsChanged || fieldsAction == empty) {
                    fieldsAction = new AnswerMapUpdater(canSubmitCheck, formState, canSubmit);
                    composer.updateRememberedValue(fieldsAction);
                }
                composer.endReplaceableGroup();
                // The fourth argument is false, and the MissionActions value goes in unchanged.
                // fieldsAction is the remembered AnswerMapUpdater, passed as a two-argument
                // function.
                FormViewKt.FormView(fieldsModifier, form, currentFormState, false, padding,
                        (Function2) fieldsAction, composer, changedFlags << 3 & 0xe000 | 0x246, 8);
                // Opened before the attachments check, so the same group exists whether or not the
                // form supports attachments.
                composer.startReplaceableGroup(1043252450);
                if (reportFormState.getReportForm().getSupportsAttachments()) {
                    composer.startReplaceableGroup(-492369756);
                    Object rememberedAttachments = composer.rememberedValue();
                    if (rememberedAttachments == empty) {
                        // Seeded from formState's attachments only while nothing is stored yet,
                        // and later changes to formState's attachments do not reseed it. The
                        // picker and list updaters receive this holder alongside formState.
                        rememberedAttachments = SnapshotStateKt.mutableStateOf(((FormState) formState.getValue()).attachments, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(rememberedAttachments);
                    }
                    composer.endReplaceableGroup();
                    MutableState attachments = (MutableState) rememberedAttachments;
                    float imagesSpacing = dimens.paddingSmall;
                    Arrangement.HorizontalOrVertical imagesSpacedBy = s0.i_2.a(imagesSpacing);
                    composer.startReplaceableGroup(-483455358);
                    // Images section: a start-aligned column spaced by paddingSmall that holds the
                    // header box and then the attachment list.
                    MeasurePolicy imagesPolicy = ColumnKt.columnMeasurePolicy(imagesSpacedBy, start, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    Density imagesDensity = (Density) composer.consume(localDensity);
                    LayoutDirection imagesLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                    ViewConfiguration imagesViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> imagesContent = LayoutKt.materializerOf(modifier);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    SkippableUpdater imagesUpdater = a1.a_2.a(composer, composer, imagesPolicy, measurePolicySetter, composer,
                            imagesDensity, setDensity, composer, imagesLayoutDirection, setLayoutDirection, composer,
                            imagesViewConfiguration, setViewConfiguration, composer);
                    Integer imagesChanged = 0;
                    imagesContent.invoke(imagesUpdater, composer, imagesChanged);
                    composer.startReplaceableGroup(2058660585);
                    composer.startReplaceableGroup(-1163856341);
                    // The header box spans the full width, with backgroundColor passed through
                    // e.c_2.j. It holds the images title at the default top-start position and the
                    // picker aligned to the center end.
                    Modifier headerModifier = e.c_2.j(SizeKt.fillMaxWidth(modifier, 1.0F), ColorTokens.backgroundColor((Colors) composer.consume(localColors)));
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    Density boxDensity = (Density) composer.consume(localDensity);
                    LayoutDirection boxLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                    ViewConfiguration boxViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(headerModifier);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    SkippableUpdater boxUpdater = a1.a_2.a(composer, composer, boxPolicy, measurePolicySetter, composer, boxDensity,
                            setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration,
                            setViewConfiguration, composer);
                    Integer boxChanged = 0;
                    boxContent.invoke(boxUpdater, composer, boxChanged);
                    composer.startReplaceableGroup(2058660585);
                    composer.startReplaceableGroup(-2137368960);
                    // The bold images title uses fontSizeSubtitle.
                    String imagesTitle = StringResources_androidKt.stringResource(R.string.images, composer, 0);
                    long imagesColor = ColorTokens.resolveColor((Colors) composer.consume(localColors), false);
                    long imagesSize = dimens.fontSizeSubtitle;
                    FontWeight bold = FontWeight.Companion.getBold();
                    x4.c(imagesTitle, SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), imagesColor, imagesSize, null, bold, null, 0L, null,
                            null, 0L, 2, false, 1, null, null, composer, 199728, 3120, 55248);
                    Alignment centerEnd = Alignment.Companion.getCenterEnd();
                    // The picker is aligned to the box's center end, and e.c_2.i receives
                    // backgroundColor and a rectangle shape.
                    Modifier pickerModifier = e.c_2.i(BoxScopeInstance.INSTANCE.align(Modifier.Companion, centerEnd), ColorTokens.backgroundColor((Colors) composer.consume(localColors)),
                            RectangleShapeKt.getRectangleShape());
                    // AttachmentPicker receives the report form's mission id.
                    String formId = reportFormState.getReportForm().getMissionId();
                    Object[] pickerKeys = new Object[4];
                    // keyIndex is advanced only by the list-key loop further down, because the
                    // picker loop uses its own index. keyIndex is therefore still 0 when that loop
                    // starts, and all four listKeys get checked.
                    int keyIndex = 0;
                    pickerKeys[0] = attachments;
                    pickerKeys[1] = formState;
                    pickerKeys[2] = canSubmit;
                    pickerKeys[3] = canSubmitCheck;
                    composer.startReplaceableGroup(-568225417);
                    boolean pickerChanged = false;
                    // The bound 4 must match pickerKeys, which holds exactly the four values
                    // SubmitButtonContent captures. A captured value left out of the keys would
                    // keep an older CollectionAnswerUpdater in place. empty below is the same
                    // marker as empty.
                    for (int index = 0; index < 4; index++) {
                        // With |=, changed is still called for every key after a true result. For
                        // example, if only formState changed, pickerChanged ends true after all
                        // four calls, and a new CollectionAnswerUpdater is stored.
                        pickerChanged |= composer.changed(pickerKeys[index]);
                    }
                    Object pickerAction = composer.rememberedValue();
                    if (pickerChanged || pickerAction == empty) {
                        pickerAction = new CollectionAnswerUpdater(canSubmitCheck, attachments, formState, canSubmit);
                        composer.updateRememberedValue(pickerAction);
                    }
                    composer.endReplaceableGroup();
                    // changedFlags >> 6 & 0x380 is passed as the picker's change flags.
                    CommonViewKt.AttachmentPicker(pickerModifier, formId, captionStyle, (Function1) pickerAction, composer,
                            changedFlags >> 6 & 0x380, 0);
                    androidx.activity.m_2.a(composer);
                    Modifier listModifier = o0.l_2.O(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, 0.0F, 0.0F,
                            CommonViewKt.dimens.paddingSmall, 7);
                    // The remembered attachments come first, then the view state's attachments.
                    // With 2 remembered and 3 from the state, the list holds 5 items in that
                    // order, and CollectionsKt.plus builds a new list on each pass.
                    List list = CollectionsKt.plus(getAttachments(attachments), reportFormState.getAttachments());
                    // Same four keys as the picker, because SingleAnswerUpdater also captures
                    // exactly these four values.
                    Object[] listKeys = {attachments, formState, canSubmit, canSubmitCheck};
                    composer.startReplaceableGroup(-568225417);
                    boolean listChanged = false;
                    for (; keyIndex < 4; keyIndex++) {
                        listChanged |= composer.changed(listKeys[keyIndex]);
                    }
                    Object listAction = composer.rememberedValue();
                    if (listChanged || listAction == empty) {
                        listAction = new SingleAnswerUpdater(canSubmitCheck, attachments, formState, canSubmit);
                        composer.updateRememberedValue(listAction);
                    }
                    composer.endReplaceableGroup();
                    // The third argument is false, and changedFlags & 0x1c00 | 0x46 serves as the
                    // list's change flags.
                    CommonViewKt.AttachmentList(listModifier, list, false, padding, (Function1) listAction, composer,
                            changedFlags & 0x1c00 | 0x46, 4);
                    androidx.activity.m_2.a(composer);
                }
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // Footer below the scrolling area, still inside the outer column: a divider, the
                // optional draft button and the submit button.
                Modifier.Companion footerModifier = Modifier.Companion;
                StandardValues footerDimens = CommonViewKt.dimens;
                Modifier dividerModifier = o0.l_2.O(footerModifier, 0.0F, 0.0F, 0.0F, footerDimens.paddingSmall, 7);
                ProvidableCompositionLocal footerColors = ColorsKt.getLocalColors();
                // f0_2.a receives the divider modifier and borderColor.
                f0_2.a(dividerModifier, ColorTokens.borderColor((Colors) composer.consume(footerColors)), 0.0F, 0.0F, composer,
                        6, 12);
                composer.startReplaceableGroup(1043256213);
                // The draft button appears only when the view state allows drafts. The group
                // opened just before keeps the slot structure the same in both cases.
                if (reportFormState.getAllowDraft()) {
                    // The border uses borderWidth and shadowColor, and the button colors are built
                    // from backgroundColor.
                    BorderStroke border = androidx.activity.n_2.b(footerDimens.borderWidth,
                            ColorTokens.shadowColor((Colors) composer.consume(footerColors)));
                    ButtonColors secondaryColors = a1.l_2.a.a(ColorTokens.backgroundColor((Colors) composer.consume(footerColors)), composer, 6);
                    Modifier secondaryWidth = SizeKt.wrapContentHeight(footerModifier, Alignment.Companion.getCenterVertically(), false);
                    float secondaryPadding = footerDimens.paddingSmall;
                    Modifier secondaryModifier = SizeKt.fillMaxWidth(o0.l_2.O(secondaryWidth, secondaryPadding, 0.0F, secondaryPadding,
                            secondaryPadding, 2), 1.0F);
                    composer.startReplaceableGroup(511388516);
                    // The handler is rebuilt when onSelect or formState changes, and | evaluates
                    // both changed calls on every pass.
                    boolean secondaryChanged = composer.changed(onSelect) | composer.changed(formState);
                    Object secondaryAction = composer.rememberedValue();
                    if (secondaryChanged || secondaryAction == empty) {
                        // The draft click dispatches through onSelect with the current formState.
                        // Its label is ReportFormPreviews.saveDraftButton.
                        secondaryAction = new AnswerStateDispatcher(onSelect, formState);
                        composer.updateRememberedValue(secondaryAction);
                    }
                    composer.endReplaceableGroup();
                    Function0 secondaryClick = (Function0) secondaryAction;
                    ReportFormPreviews singletons = ReportFormPreviews.INSTANCE;
                    a1.p_2.b(secondaryClick, secondaryModifier, false, border, secondaryColors,
                            (Function3) ReportFormPreviews.saveDraftButton, composer, 805306416, 316);
                }
                composer.endReplaceableGroup();
                a1.l_2 buttonDefaults = a1.l_2.a;
                long submitColor;
                // shadowColor is used when the form is submittable and accentColor otherwise, each
                // branch under its own group key. The same two conditions decide submitEnabled
                // below, so they must change together. For example, canSubmit true while
                // isLoading() is true gives accentColor and a disabled button.
                if (isExpanded(canSubmit) && !reportFormState.isLoading()) {
                    composer.startReplaceableGroup(1043258329);
                    submitColor = ColorTokens.shadowColor((Colors) composer.consume(footerColors));
                } else {
                    composer.startReplaceableGroup(1043258436);
                    submitColor = ColorTokens.accentColor((Colors) composer.consume(footerColors));
                }
                composer.endReplaceableGroup();
                ButtonColors submitColors = buttonDefaults.a(submitColor, composer, 6);
                boolean submitEnabled = isExpanded(canSubmit) && !reportFormState.isLoading();
                Modifier submitWidth = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(footerModifier, Alignment.Companion.getCenterVertically(), false), 1.0F);
                float submitPadding = footerDimens.paddingSmall;
                Modifier submitModifier = o0.l_2.O(submitWidth, submitPadding, 0.0F, submitPadding, submitPadding, 2);
                composer.startReplaceableGroup(511388516);
                // The submit handler is keyed on onSelect and formState, like the draft handler,
                // but it builds an AnswerClearDispatcher.
                boolean submitChanged = composer.changed(onSelect) | composer.changed(formState);
                Object submitAction = composer.rememberedValue();
                if (submitChanged || submitAction == empty) {
                    submitAction = new AnswerClearDispatcher(onSelect, formState);
                    composer.updateRememberedValue(submitAction);
                }
                composer.endReplaceableGroup();
                // The button content is a new SubmitButtonContent around canSubmit, wrapped by
                // composableLambda under a fixed key.
                a1.p_2.b((Function0) submitAction, submitModifier, submitEnabled, null, submitColors,
                        (Function3) ComposableLambdaKt.composableLambda(composer, 1693178361, true, new SubmitButtonContent(canSubmit)), composer, 805306416, 376);
                androidx.activity.m_2.a(composer);
            }
            // Closes the group opened before the reportForm null check.
            composer.endReplaceableGroup();
            // Loading overlay
            if (state.isLoading()) {
                // The overlay is emitted after the form column at the same level, even when there
                // is no report form, and it fills the whole size.
                Modifier overlayModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                composer.startReplaceableGroup(733328855);
                MeasurePolicy overlayPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                Density overlayDensity = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection overlayLayoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration overlayViewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Objects.requireNonNull(ComposeUiNode.Companion);
                // The form branch's constructor, setters and locals are out of scope here, so the
                // overlay fetches its own inline.
                Function0 overlayConstructor = ComposeUiNode.Companion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> overlayContent = LayoutKt.materializerOf(overlayModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(overlayConstructor);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                n2_2.a(composer, overlayPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                n2_2.a(composer, overlayDensity, ComposeUiNode.Companion.getSetDensity());
                n2_2.a(composer, overlayLayoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                SkippableUpdater overlayUpdater = androidx.activity.k_2.a(composer, overlayViewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), composer);
                Integer overlayChanged = 0;
                overlayContent.invoke(overlayUpdater, composer, overlayChanged);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-2137368960);
                Alignment center = Alignment.Companion.getCenter();
                // i2_2.a receives a modifier aligned to the box center.
                i2_2.a(BoxScopeInstance.INSTANCE.align(Modifier.Companion, center), 0L, 0.0F, composer, 0, 6);
                androidx.activity.m_2.a(composer);
            }
        }
        return Unit.INSTANCE;
    }

    public LocationSection(ReportFormModel.ViewState state, Function1<? super ReportFormAction, Unit> onSelect,
            int changedFlags, MissionActions padding, Function0<Unit> onEditClick, FileStore captionStyle) {
        // Arity 3 matches invoke's scope, composer and change-flag arguments.
        super(3);
        this.state = state;
        // The cast narrows the contravariant parameter type to the exact type of the field.
        this.onSelect = (Function1<ReportFormAction, Unit>) onSelect;
        this.changedFlags = changedFlags;
        this.padding = padding;
        this.onEditClick = onEditClick;
        this.captionStyle = captionStyle;
    }

    /**
     * Casts the held value, so a holder whose value is not a FormState throws ClassCastException.
     */
    public static final FormState getLocation(MutableState value) {
        return (FormState) value.getValue();
    }

    /**
     * Casts the held value, so a holder whose value is not a Collection throws ClassCastException.
     */
    public static final Collection getItems(MutableState value) {
        return (Collection) value.getValue();
    }

    /**
     * The boolean is boxed before it is stored in the holder.
     */
    public static final void setEnabled(MutableState value, boolean enabled) {
        value.setValue(enabled);
    }

    /**
     * invoke uses this to hand the current FormState to FormView.
     */
    public static final FormState getSelectedLocation(MutableState<FormState> value) {
        return value.getValue();
    }

    /**
     * Reads the remembered attachment collection, which is placed ahead of the view state's
     * attachments in the list.
     */
    public static final Collection<Attachment> getAttachments(MutableState<Collection<Attachment>> value) {
        return value.getValue();
    }

    /**
     * Unboxes the held value, so a holder containing null throws NullPointerException. invoke
     * reads canSubmit through this for the submit color and enabled flag.
     */
    public static final boolean isExpanded(MutableState<Boolean> value) {
        return value.getValue().booleanValue();
    }
}
