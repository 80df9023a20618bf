/*
 * Builds a report details screen in Jetpack Compose and turns a report and its form into the
 * FormState that the form view reads. ReportScreen wraps its body in ThemeDefaults.ThemedContent.
 * While viewState is loading, the body shows one centred item in a full-size box. Otherwise, once
 * both the report and its form are present, it lays out a scrolling column with the form title,
 * icon-and-text rows for submitter, creation date and location, the form, an images heading and
 * the attachment list. The form's data comes from mapToFormState, which looks up each question's
 * answer among the report's answers. The box, column and rows are emitted directly through the
 * Composer, so every group or node start needs its matching end in reverse order.
 */
package app.di.legacy;

import android.view.View;
import a1.f0_2;
import a1.i2_2;
import a1.x4;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.activity.k_2;
import androidx.activity.m_2;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.attachments.FormatUtilsKt;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidColorFilter_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import d1.n2_2;

import app.entity.data.Attachment;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import form.FormViewKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import lg.n_2;

import app.mission5.MissionActions;

import app.mission.model.Report;
import app.mission.model.ReportForm;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

import app.ui.boxlayout.q1_2;

import app.form.FormState;

import t1.r_2;

import theme.ColorTokens;
import theme.ThemeDefaults;

import app.text.d1_2;

/**
 * Holds static composable functions only and keeps no state of its own.
 */
public final class ReportScreenKt {
  /**
   * Composable entry point: changed carries the caller's change flags, and defaultMask marks
   * parameters left at their default. The function re-registers itself through RestartLambda so
   * the runtime can recompose it with the same arguments.
   */
  public static final void ReportScreen(final ReportDetailsModel.ViewState viewState,
                                        final Function1<? super Route, Unit> performAction,
                                        MissionActions missionActions,
                                        Composer composer, final int changed, final int defaultMask) {
    // Both required arguments go through d1_2.h with their parameter names before the restart
    // group is opened.
    d1_2.h(viewState, "viewState");
    d1_2.h(performAction, "performAction");
    // Opens the restart group that endRestartGroup closes near the end; everything composed in
    // between belongs to this scope.
    Composer composer2 = composer.startRestartGroup(-829902923);
    // When bit 4 of defaultMask is set, the passed missionActions is discarded and null is used
    // instead; for example defaultMask 4 yields null even if an instance was given, while
    // defaultMask 0 keeps it.
    final MissionActions missionActions2 = (defaultMask & 4) != 0 ? null : missionActions;
    // Screen body: a progress indicator while loading, otherwise the report details
    final class ContentLambda extends Lambda implements Function2 {
      @Override
      public final Object invoke(Object p1, Object p2) {
        Composer composer22 = (Composer) p1;
        // If the flags in p2 match the tested pattern and the composer reports it may skip, the
        // whole body is skipped and the previously composed content stays.
        if ((((Number) p2).intValue() & 0xb) == 2 && composer22.getSkipping()) {
          composer22.skipToGroupEnd();
        } else if (viewState.isLoading()) {
          composer22.startReplaceableGroup(-1042945696);
          // The loading box fills all available space, which lets the centre alignment below place
          // its child in the middle of the screen.
          Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
          composer22.startReplaceableGroup(733328855);
          // Box policy with top-start alignment and propagateMinConstraints false; the child
          // overrides this with its own centre alignment.
          MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer22, 0);
          composer22.startReplaceableGroup(-1323940314);
          // Density, layout direction and view configuration are read from composition locals so
          // the new layout node gets the current values.
          Density density = (Density) composer22.consume(CompositionLocalsKt.getLocalDensity());
          LayoutDirection layoutDirection = (LayoutDirection) composer22.consume(CompositionLocalsKt.getLocalLayoutDirection());
          ViewConfiguration viewConfiguration = (ViewConfiguration) composer22.consume(CompositionLocalsKt.getLocalViewConfiguration());
          Objects.requireNonNull(ComposeUiNode.Companion);
          Function0 constructor = ComposeUiNode.Companion.getConstructor();
          Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier);
          // A composer whose applier is not an Applier cannot build layout nodes; invalidApplier
          // is called, and throw null raises a NullPointerException if it returns.
          if (!(composer22.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
          }
          composer22.startReusableNode();
          // On first composition a new node is created from the ComposeUiNode constructor; on
          // recomposition the existing node is reused.
          if (composer22.getInserting())
            composer22.createNode(constructor);
          else
            composer22.useNode();
          composer22.disableReusing();
          // Each value is handed to n2_2.a together with the matching ComposeUiNode setter, in the
          // order policy, density, layout direction, then view configuration.
          n2_2.a(composer22, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
          n2_2.a(composer22, density, ComposeUiNode.Companion.getSetDensity());
          n2_2.a(composer22, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
          SkippableUpdater composableInvoker = k_2.a(composer22, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), composer22);
          // Applies the box's modifier to the node before its children are composed.
          materializerOf.invoke(composableInvoker, composer22, 0);
          composer22.startReplaceableGroup(2058660585);
          composer22.startReplaceableGroup(-2137368960);
          Alignment centerAlignment = Alignment.Companion.getCenter();
          // The child's modifier is aligned to the centre through BoxScope, overriding the box's
          // top-start policy.
          i2_2.a(BoxScopeInstance.INSTANCE.align(Modifier.Companion, centerAlignment),
                 0L,
                 0.0F,
                 composer22, 0, 6);
          // Closes the two content groups, then the node, then the three outer groups, in reverse
          // order of opening; adding or dropping any of these unbalances the composer's groups.
          composer22.endReplaceableGroup();
          composer22.endReplaceableGroup();
          composer22.endNode();
          composer22.endReplaceableGroup();
          composer22.endReplaceableGroup();
          composer22.endReplaceableGroup();
        } else {
          // This group is opened whether or not the content below is emitted and is closed at the
          // end of the else branch.
          composer22.startReplaceableGroup(-1042945457);
          // Content is drawn only when both report and form are non-null; for example, a report
          // without its form leaves the screen empty once loading ends.
          if (viewState.getReport() != null && viewState.getReportForm() != null) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Fills the screen and scrolls vertically from a remembered scroll state starting at
            // 0; the result is passed with the theme's background colour to e.c_2.j.
            Modifier columnModifier = e.c_2.j(ScrollKt.verticalScroll(SizeKt.fillMaxSize(modifierCompanion, 1.0F),
                                                  ScrollKt.rememberScrollState(0, composer22, 0, 1), true, null, false),
                                         ColorTokens.backgroundColor(composer22.consume(ColorsKt.getLocalColors())));
            composer22.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Children are stacked from the top and aligned to the start edge.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer22, 0);
            composer22.startReplaceableGroup(-1323940314);
            // These locals are kept in variables because the three rows below read them again.
            ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
            Density density2 = (Density) composer22.consume(localDensity);
            ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection layoutDirection2 = (LayoutDirection) composer22.consume(localLayoutDirection);
            ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration2 = (ViewConfiguration) composer22.consume(localViewConfiguration);
            Objects.requireNonNull(ComposeUiNode.Companion);
            // The same node constructor is used later for the row nodes, not only for this column.
            Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(columnModifier);
            if (!(composer22.getApplier() instanceof Applier)) {
              ComposablesKt.invalidApplier();
              throw null;
            }
            composer22.startReusableNode();
            if (composer22.getInserting())
              composer22.createNode(constructor2);
            else
              composer22.useNode();
            composer22.disableReusing();
            // The setters are kept in variables because each row passes them again to a1.a_2.a.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            n2_2.a(composer22, measurePolicy2, setMeasurePolicy);
            Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
            n2_2.a(composer22, density2, setDensity);
            Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            n2_2.a(composer22, layoutDirection2, setLayoutDirection);
            Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            SkippableUpdater composableInvoker2 = k_2.a(composer22, viewConfiguration2, setViewConfiguration,
                                            composer22);
            materializerOf2.invoke(composableInvoker2, composer22, 0);
            composer22.startReplaceableGroup(2058660585);
            composer22.startReplaceableGroup(-1163856341);
            // getReportForm is non-null here because of the check above.
            String title = viewState.getReportForm().getTitle();
            // Every text on this screen gets its colour from resolveColor with false on the
            // current Colors.
            long titleColor = ColorTokens.resolveColor(composer22.consume(ColorsKt.getLocalColors()), false);
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            // Bold weight, reused later for the images heading.
            FontWeight titleWeight = FontWeight.Companion.getBold();
            // All paddings and icon sizes below come from these shared dimension values.
            StandardValues standardValues = CommonViewKt.dimens;
            float spacingMedium = standardValues.paddingMedium;
            // The title gets paddingMedium for its first three padding arguments and 0 for the
            // fourth.
            x4.c(title,
                 o0.l_2.O(modifierCompanion, spacingMedium, spacingMedium, spacingMedium, 0.0F, 8),
                 titleColor, 0L, null, titleWeight, null, 0L, null, null,
                 0L, 0, false, 2, null, null, composer22, 196608,
                 3072, 57304);
            // f0_2.a receives the divider colour token with a paddingMedium offset; the same call
            // after the location row uses paddingSmall.
            f0_2.a(o0.l_2.O(modifierCompanion, 0.0F, standardValues.paddingMedium, 0.0F, 0.0F, 13),
                   ColorTokens.dividerColor(composer22.consume(ColorsKt.getLocalColors())), 0.0F, 0.0F,
                   composer22, 6, 12);
            // The submitter row wraps its content centred, offset by paddingSmall, while the date
            // and location rows use paddingVerySmall.
            Modifier userRowModifier = o0.l_2.O(SizeKt.wrapContentSize(modifierCompanion, Alignment.Companion.getCenter(), false), 0.0F,
                                           standardValues.paddingSmall, 0.0F, 0.0F, 13);
            composer22.startReplaceableGroup(693286680);
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            // Rows place children from the start and centre them vertically; the same arrangement
            // and alignment are reused for all three rows.
            MeasurePolicy userRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer22, 0);
            composer22.startReplaceableGroup(-1323940314);
            Density density3 = (Density) composer22.consume(localDensity);
            LayoutDirection layoutDirection3 = (LayoutDirection) composer22.consume(localLayoutDirection);
            ViewConfiguration viewConfiguration3 = (ViewConfiguration) composer22.consume(localViewConfiguration);
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf3 = LayoutKt.materializerOf(userRowModifier);
            if (!(composer22.getApplier() instanceof Applier)) {
              ComposablesKt.invalidApplier();
              throw null;
            }
            composer22.startReusableNode();
            if (composer22.getInserting())
              composer22.createNode(constructor2);
            else
              composer22.useNode();
            // Unlike the column and box, the row passes policy, density, layout direction and view
            // configuration with their setters in one call to a1.a_2.a.
            SkippableUpdater composableInvoker3 = a1.a_2.a(composer22, composer22, userRowPolicy,
                                               setMeasurePolicy, composer22, density3,
                                               setDensity, composer22, layoutDirection3,
                                               setLayoutDirection, composer22,
                                               viewConfiguration3, setViewConfiguration,
                                               composer22);
            materializerOf3.invoke(composableInvoker3, composer22, 0);
            composer22.startReplaceableGroup(2058660585);
            composer22.startReplaceableGroup(-678309503);
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // Icon image for the submitter row, loaded from a drawable resource.
            Painter userIcon = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_calcite_user,
                                      composer22, 0);
            long userIconColor = ColorTokens.iconColor(composer22.consume(ColorsKt.getLocalColors()));
            // On Android Q (API 29) and later, the tint is built by t1.j_2.a.a from the colour; on
            // older versions, a PorterDuffColorFilter is built from n_2.P of the colour and
            // d0.c_2.c(5).
            ColorFilter filter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(userIconColor, 5)
                    : new PorterDuffColorFilter(n_2.P(userIconColor), d0.c_2.c(5));
            androidx.compose.ui.graphics.ColorFilter userIconTint = AndroidColorFilter_androidKt.asComposeColorFilter(filter);
            // Icon and text use alignByBaseline so they line up inside the row; the icon is sized
            // to iconSmall with paddingMedium before it and paddingSmall after it.
            ImageKt.Image(userIcon,
                   "",
                   rowScope.alignByBaseline(o0.l_2.O(q1_2.i(modifierCompanion, standardValues.iconSmall),
                                       standardValues.paddingMedium, 0.0F,
                                       standardValues.paddingSmall, 0.0F, 10)),
                   null, null, 0.0F,
                   userIconTint,
                   composer22, 56, 56);
            Object[] formatArgs = new Object[1];
            String creatorName = viewState.getCreatorName();
            // Falls back to the report's creator username only when creatorName is null; for
            // example, with creatorName null and username "field01" the argument is "field01".
            formatArgs[0] = creatorName == null ? viewState.getReport().getCreatorUsername() : creatorName;
            // The chosen name is the single format argument of the submitted_by string resource.
            String submittedBy = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.submitted_by,
                                          formatArgs, composer22, 0);
            long submittedByColor = ColorTokens.resolveColor(composer22.consume(ColorsKt.getLocalColors()), false);
            FontWeight bodyWeight = FontWeight.Companion.getNormal();
            float submittedByPadding = standardValues.paddingMedium;
            x4.c(submittedBy,
                 rowScope.alignByBaseline(o0.l_2.O(modifierCompanion, submittedByPadding, 0.0F,
                                     submittedByPadding, 0.0F, 10)),
                 submittedByColor, 0L, null, bodyWeight,
                 null, 0L, null, null, 0L, 0, false, 1, null, null,
                 composer22, 196608, 3072, 57304);
            // Ends the submitter row's two content groups, its node and its two outer groups.
            composer22.endReplaceableGroup();
            composer22.endReplaceableGroup();
            composer22.endNode();
            composer22.endReplaceableGroup();
            composer22.endReplaceableGroup();
            Modifier dateRowModifier = o0.l_2.O(SizeKt.wrapContentSize(modifierCompanion, Alignment.Companion.getCenter(), false), 0.0F,
                                           standardValues.paddingVerySmall, 0.0F, 0.0F, 13);
            composer22.startReplaceableGroup(693286680);
            MeasurePolicy dateRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer22, 0);
            composer22.startReplaceableGroup(-1323940314);
            Density density4 = (Density) composer22.consume(localDensity);
            LayoutDirection layoutDirection4 = (LayoutDirection) composer22.consume(localLayoutDirection);
            ViewConfiguration viewConfiguration4 = (ViewConfiguration) composer22.consume(localViewConfiguration);
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf4 = LayoutKt.materializerOf(dateRowModifier);
            if (!(composer22.getApplier() instanceof Applier)) {
              ComposablesKt.invalidApplier();
              throw null;
            }
            composer22.startReusableNode();
            if (composer22.getInserting())
              composer22.createNode(constructor2);
            else
              composer22.useNode();
            SkippableUpdater composableInvoker4 = a1.a_2.a(composer22, composer22, dateRowPolicy,
                                               setMeasurePolicy, composer22, density4,
                                               setDensity, composer22, layoutDirection4,
                                               setLayoutDirection, composer22,
                                               viewConfiguration4, setViewConfiguration,
                                               composer22);
            materializerOf4.invoke(composableInvoker4, composer22, 0);
            composer22.startReplaceableGroup(2058660585);
            composer22.startReplaceableGroup(-678309503);
            // Date row: same icon layout as the submitter row, but with a calendar icon.
            Painter calendarIcon = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_calendar,
                                          composer22, 0);
            // This tint comes from r_2.b with no API-level branch, unlike the submitter icon's
            // tint.
            androidx.compose.ui.graphics.ColorFilter calendarIconTint = r_2.b(ColorTokens.iconColor(composer22.consume(ColorsKt.getLocalColors())));
            ImageKt.Image(calendarIcon,
                   "",
                   rowScope.alignByBaseline(o0.l_2.O(q1_2.i(modifierCompanion, standardValues.iconSmall),
                                       standardValues.paddingMedium, 0.0F,
                                       standardValues.paddingSmall, 0.0F, 10)),
                   null, null, 0.0F,
                   calendarIconTint, composer22, 56, 56);
            // Formats the report's creation instant using formatInstant's second argument 1.
            String date = FormatUtilsKt.formatInstant(viewState.getReport().getCreatedDate(), 1);
            long dateColor = ColorTokens.resolveColor(composer22.consume(ColorsKt.getLocalColors()), false);
            float datePadding = standardValues.paddingMedium;
            x4.c(date,
                 rowScope.alignByBaseline(o0.l_2.O(modifierCompanion, datePadding, 0.0F,
                                     datePadding, 0.0F, 10)),
                 dateColor, 0L, null, bodyWeight,
                 null, 0L, null, null, 0L, 0, false, 1, null, null,
                 composer22, 196608, 3072, 57304);
            // Ends the date row; the location row below repeats the same layout.
            composer22.endReplaceableGroup();
            composer22.endReplaceableGroup();
            composer22.endNode();
            composer22.endReplaceableGroup();
            composer22.endReplaceableGroup();
            Modifier locationRowModifier = o0.l_2.O(SizeKt.wrapContentSize(modifierCompanion, Alignment.Companion.getCenter(), false), 0.0F,
                                               standardValues.paddingVerySmall, 0.0F, 0.0F, 13);
            composer22.startReplaceableGroup(693286680);
            MeasurePolicy locationRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer22, 0);
            composer22.startReplaceableGroup(-1323940314);
            Density density5 = (Density) composer22.consume(localDensity);
            LayoutDirection layoutDirection5 = (LayoutDirection) composer22.consume(localLayoutDirection);
            ViewConfiguration viewConfiguration5 = (ViewConfiguration) composer22.consume(localViewConfiguration);
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf5 = LayoutKt.materializerOf(locationRowModifier);
            if (!(composer22.getApplier() instanceof Applier)) {
              ComposablesKt.invalidApplier();
              throw null;
            }
            composer22.startReusableNode();
            if (composer22.getInserting())
              composer22.createNode(constructor2);
            else
              composer22.useNode();
            SkippableUpdater composableInvoker5 = a1.a_2.a(composer22, composer22, locationRowPolicy,
                                               setMeasurePolicy, composer22, density5,
                                               setDensity, composer22, layoutDirection5,
                                               setLayoutDirection, composer22,
                                               viewConfiguration5, setViewConfiguration,
                                               composer22);
            materializerOf5.invoke(composableInvoker5, composer22, 0);
            composer22.startReplaceableGroup(2058660585);
            composer22.startReplaceableGroup(-678309503);
            Painter pinIcon = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_calcite_pin,
                                     composer22, 0);
            androidx.compose.ui.graphics.ColorFilter pinIconTint = r_2.b(ColorTokens.iconColor(composer22.consume(ColorsKt.getLocalColors())));
            ImageKt.Image(pinIcon,
                   "",
                   rowScope.alignByBaseline(o0.l_2.O(q1_2.i(modifierCompanion, standardValues.iconSmall),
                                       standardValues.paddingMedium, 0.0F,
                                       standardValues.paddingSmall, 0.0F, 10)),
                   null, null, 0.0F,
                   pinIconTint, composer22, 56, 56);
            // bearingLabel takes the composer, so the label is produced during composition from
            // the report's location.
            String location = FormatUtilsKt.bearingLabel(viewState.getReport().getLocation(), composer22);
            long locationColor = ColorTokens.resolveColor(composer22.consume(ColorsKt.getLocalColors()), false);
            float locationPadding = standardValues.paddingMedium;
            x4.c(location,
                 rowScope.alignByBaseline(o0.l_2.O(modifierCompanion, locationPadding, 0.0F,
                                     locationPadding, 0.0F, 10)),
                 locationColor, 0L, null, bodyWeight,
                 null, 0L, null, null, 0L, 0, false, 1, null, null,
                 composer22, 196608, 3072, 57304);
            // m_2.a(composer22) is the only call between the location text and the following
            // divider; the divider must come after it.
            m_2.a(composer22);
            f0_2.a(o0.l_2.O(modifierCompanion, 0.0F, standardValues.paddingSmall, 0.0F, 0.0F, 13),
                   ColorTokens.dividerColor(composer22.consume(ColorsKt.getLocalColors())), 0.0F, 0.0F,
                   composer22, 6, 12);
            float formPadding = standardValues.paddingMedium;
            // The form gets paddingMedium on three sides, with the fourth padding argument 0, and
            // is then told to fill the remaining size.
            Modifier formModifier = SizeKt.fillMaxSize(o0.l_2.O(modifierCompanion, formPadding, formPadding,
                                               formPadding, 0.0F, 8), 1.0F);
            ReportForm reportForm = viewState.getReportForm();
            // Passes the form, the answers mapped by mapToFormState and the report's attachments;
            // the flag is (changed << 6 & 0xe000) | 0xe40, so changed 0x100 gives 0x4000 | 0xe40 =
            // 0x4E40.
            FormViewKt.FormView(formModifier,
                                reportForm,
                                ReportScreenKt.mapToFormState(viewState.getReport(),
                                                              reportForm,
                                                              viewState.getAttachments()),
                                true, missionActions2, null, composer22,
                                0xe000 & changed << 6 | 0xe40, 32);
            // The images string and ":" are combined by e.b_2.a to make the heading text.
            String imagesLabel = e.b_2.a(StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.images,
                                                  composer22, 0), ":");
            long imagesLabelColor = ColorTokens.resolveColor(composer22.consume(ColorsKt.getLocalColors()), false);
            float imagesLabelPadding = standardValues.paddingMedium;
            // The heading reuses the bold title weight, while the rows above use normal weight.
            x4.c(imagesLabel,
                 o0.l_2.O(modifierCompanion, imagesLabelPadding, imagesLabelPadding,
                          imagesLabelPadding, 0.0F, 8),
                 imagesLabelColor, 0L, null, titleWeight,
                 null, 0L, null, null, 0L, 0, false, 1, null, null,
                 composer22, 196608, 3072, 57304);
            Modifier fullWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            float attachmentsPadding = standardValues.paddingMedium;
            // The same attachment collection given to mapToFormState is listed here; the flag is
            // (changed << 3 & 0x1c00) | 0x1c0, so changed 0x100 gives 0x800 | 0x1c0 = 0x9C0.
            CommonViewKt.AttachmentList(o0.l_2.O(fullWidth,
                                                 attachmentsPadding,
                                                 attachmentsPadding,
                                                 attachmentsPadding, 0.0F, 8),
                                        viewState.getAttachments(), true,
                                        missionActions2, null, composer22,
                                        changed << 3 & 0x1c00 | 0x1c0, 16);
            // A full-size modifier is passed with paddingMedium to o0.l_2.K for the final Spacer
            // at the bottom of the column.
            SpacerKt.Spacer(o0.l_2.K(SizeKt.fillMaxSize(modifierCompanion, 1.0F), standardValues.paddingMedium),
                                    composer22, 6);
            // Closes the column's content groups, node and outer groups in reverse opening order.
            composer22.endReplaceableGroup();
            composer22.endReplaceableGroup();
            composer22.endNode();
            composer22.endReplaceableGroup();
            composer22.endReplaceableGroup();
          }
          // Ends the group opened before the null check, so it is balanced whether or not the
          // column was emitted.
          composer22.endReplaceableGroup();
        }
        return Unit.INSTANCE;
      }

      public ContentLambda() {
        super(2);
      }
    }
    // The body is wrapped as a tracked composable lambda with a fixed key and passed with false to
    // ThemedContent.
    ThemeDefaults.ThemedContent(false,
                     (Function2) ComposableLambdaKt.composableLambda(composer2, -1089087574, true, new ContentLambda()), composer2, 48, 1);
    // endRestartGroup returns null when this scope cannot be recomposed later; then no restart
    // lambda is registered.
    ScopeUpdateScope scopeUpdateScopeV = composer2.endRestartGroup();
    if (scopeUpdateScopeV == null)
      return;
    // Called by the runtime to recompose this screen; it calls ReportScreen again with the
    // captured arguments.
    final class RestartLambda extends Lambda implements Function2 {
      @Override
      public final Object invoke(Object p1, Object p2) {
        Composer composer22 = (Composer) p1;
        ((Number) p2).intValue();
        // Passes missionActions2, already resolved against defaultMask, plus changed | 1 and the
        // same defaultMask; for example changed 6 becomes 7.
        ReportScreenKt.ReportScreen(viewState, performAction, missionActions2, composer22,
                                    changed | 1, defaultMask);
        return Unit.INSTANCE;
      }

      public RestartLambda() {
        super(2);
      }
    }
    scopeUpdateScopeV.updateScope(new RestartLambda());
  }

  // Pairs every question of the form with the report's answer to it, or null if unanswered
  public static final FormState mapToFormState(Report report,
                                               ReportForm reportForm,
                                               Collection<Attachment> attachments) {
    Object next;
    d1_2.h(report, "<this>");
    d1_2.h(reportForm, "reportForm");
    d1_2.h(attachments, "attachments");
    // The answers are copied once into a list because the inner loop walks them again for every
    // question.
    Iterable answers = CollectionsKt.toList(report.getAnswers());
    Iterable questions = reportForm.getQuestions();
    int capacity;
    // Sizes the map from the question count, or 10 if it is not a Collection, through mapCapacity,
    // with 16 as the floor; 5 questions give 7, which is raised to 16, while 30 give 41.
    Map map = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(questions, 10))) < 16 ? 16 : capacity);
    Iterator it2 = questions.iterator();
    while (it2.hasNext()) {
      Object next2 = it2.next();
      ReportForm.Question question = (ReportForm.Question) next2;
      // A fresh iterator per question makes the lookup question count times answer count
      // comparisons; for example 20 questions and 50 answers can mean up to 1000 comparisons.
      Iterator it3 = answers.iterator();
      while (true) {
        // If no answer matches, next is reset to null, so a question never inherits the previous
        // question's answer.
        if (!it3.hasNext()) {
          next = null;
          break;
        }
        next = it3.next();
        // A match is decided by d1_2.b on the answer's id and the question's field name.
        if (d1_2.b(((Report.Answer) next).getId(), question.getFieldName())) {
          // The first matching answer wins; later answers with the same id are ignored.
          break;
        }
      }
      // Questions are the keys of a LinkedHashMap, so form order is kept; a question equal to an
      // earlier one overwrites that entry. For example, fields "a" and "b" with a single answer
      // "b" give {a: null, b: answer}.
      map.put(next2, (Report.Answer) next);
    }
    // The attachments are passed through unchanged to FormState with the map.
    return new FormState(map, attachments);
  }
}
