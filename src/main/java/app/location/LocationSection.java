package app.location;

import a1.f0_2;
import a1.i2_2;
import a1.x4;

import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import app.attachments.FormatUtilsKt;
import app.entity.data.Attachment2;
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

import d1.g_2$a_2$a;
import d1.j2_2;
import d1.n2_2;
import d1.v0_2;
import d1.w1_2;

import j2.a_2$a_3$a;
import j2.a_2$a_3$b;
import j2.a_2$a_3$c;
import j2.a_2$a_3$e;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import p0.i1_2;

import app.ui.boxlayout.e1_2;
import s0.f_2$k;
import app.ui.boxlayout.j1_2;
import app.ui.boxlayout.l1_2;
import app.ui.boxlayout.m1_2;
import app.ui.boxlayout.q1_2;

import app.text.d1_2;

// Report form content: header with location, form fields, images, action buttons and a loading overlay.
public final class LocationSection extends gd.j_2 implements fd.q_2 {
    public final ReportFormContract.ReportFormState state;
    public final fd.l_2<ReportFormAction, tc.t_2> onSelect;
    public final int changedFlags;
    public final MissionActions padding;
    public final fd.a_2<tc.t_2> onEditClick;
    public final FileStore captionStyle;

    @Override
    public final Object F(Object scopeArg, Object composerArg, Object changedArg) {
        // All three arguments arrive as Object, so a wrong type fails here with a
        // ClassCastException.
        e1_2 scope = (e1_2) scopeArg;
        d1.g_2 composer = (d1.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        d1_2.h(scope, "it");
        // When the masked bits of changed equal 16 and composer.s() is true, only composer.x()
        // runs and nothing is drawn. With changed = 0x10, 0x10 & 0x51 is 16, so composer.s() is
        // consulted. With changed = 0x11 the result is 0x11, so the body always runs.
        if ((changed & 0x51) == 16 && composer.s()) {
            composer.x();
        } else {
            ReportForm reportForm = state.reportForm;
            // This pairs with the J() after the if block, which runs whether or not reportForm is
            // null.
            composer.e(742934552);
            // With no reportForm, the whole form is skipped, including the footer buttons. The
            // loading overlay below is still evaluated.
            if (reportForm != null) {
                ReportFormContract.ReportFormState reportFormState = state;
                fd.l_2<ReportFormAction, tc.t_2> onSelect = this.onSelect;
                int changedFlags = this.changedFlags;
                MissionActions padding = this.padding;
                fd.a_2<tc.t_2> onEditClick = this.onEditClick;
                FileStore captionStyle = this.captionStyle;
                Report.Draft draft = reportFormState.initialReportDraft.getAttachments();
                v0_2 formState = (v0_2) androidx.activity.n_2.o(new Object[0], LocationStateSaver.INSTANCE,
                        new AnswerMapBuilder(draft, reportFormState), composer, 4);
                CanSubmitCheck canSubmitCheck = new CanSubmitCheck(reportFormState, formState);
                composer.e(-492369756);
                Object remembered = composer.f();
                g_2$a_2$a empty = d1.g_2.a_2.b;
                // canSubmit is seeded from canSubmitCheck.x() only when composer.f() returns the
                // empty marker. Later passes keep the stored value even if reportFormState
                // changes.
                if (remembered == empty) {
                    remembered = lg.n_2.H(canSubmitCheck.x());
                    composer.E(remembered);
                }
                composer.J();
                v0_2 canSubmit = (v0_2) remembered;
                o1.h_2.a_2 modifier = o1.h_2.a_2.a;
                o1.h_2 fillMaxSize = q1_2.f(modifier);
                StandardValues dimens = CommonViewKt.dimens;
                o1.h_2 columnModifier = o0.l_2.O(fillMaxSize, 0.0F, dimens.spacing, 0.0F, 0.0F, 13);
                composer.e(-483455358);
                s0.f_2 arrangement = s0.f_2.a;
                f_2$k top = s0.f_2.d;
                o1.b_2.a_2 start = o1.a_2.a_3.j;
                h2.x_2 columnPolicy = s0.p_2.a(top, start, composer);
                composer.e(-1323940314);
                j2_2 localDensity = q0_2.e_4;
                d3.b_2 density = (d3.b_2) composer.N(localDensity);
                j2_2 localLayoutDirection = q0_2.k_3;
                d3.j_2 layoutDirection = (d3.j_2) composer.N(localLayoutDirection);
                j2_2 localViewConfiguration = q0_2.o_3;
                b2_2 viewConfiguration = (b2_2) composer.N(localViewConfiguration);
                // This throws NullPointerException if j2.a_2.h is null; the returned value is not
                // used.
                Objects.requireNonNull(j2.a_2.h);
                j2.j_2$a nodeConstructor = j2.a_2.a_3.b_5;
                fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> columnContent = h2.p_2.b(columnModifier);
                // The value from composer.u() must be a d1.d_2. Otherwise e.d_2.I() is called, and
                // if it returns, throw null raises a NullPointerException. The same check guards
                // every layout in this method.
                if (!(composer.u() instanceof d1.d_2)) {
                    e.d_2.I();
                    throw null;
                }
                composer.r();
                if (composer.l()) {
                    composer.F(nodeConstructor);
                } else {
                    composer.C();
                }
                composer.t();
                a_2$a_3$c setMeasurePolicy = j2.a_2.a_3.e_4;
                n2_2.a(composer, columnPolicy, setMeasurePolicy);
                a_2$a_3$a setDensity = j2.a_2.a_3.d_5;
                n2_2.a(composer, density, setDensity);
                a_2$a_3$b setLayoutDirection = j2.a_2.a_3.f;
                n2_2.a(composer, layoutDirection, setLayoutDirection);
                a_2$a_3$e setViewConfiguration = j2.a_2.a_3.g;
                w1_2 columnUpdater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
                Integer columnChanged = 0;
                ((k1.b_2) (Object) columnContent).F(columnUpdater, composer, columnChanged);
                composer.e(2058660585);
                composer.e(-1163856341);
                s0.s_2 columnScope = s0.s_2.a;
                float contentSpacing = dimens.spacing;
                s0.f_2.i_2 spacedBy = new s0.f_2.i_2(contentSpacing);
                o1.h_2 scrollModifier = b1.a_2.f(s0.r_2.c(columnScope, modifier, 1.0F, false, 2, null), b1.a_2.e(composer));
                float contentPadding = dimens.spacing;
                o1.h_2 contentModifier = androidx.activity.n_2.j(o0.l_2.N(scrollModifier, contentPadding, contentPadding,
                        contentPadding, contentPadding));
                composer.e(-483455358);
                h2.x_2 contentPolicy = s0.p_2.a(spacedBy, start, composer);
                composer.e(-1323940314);
                d3.b_2 contentDensity = (d3.b_2) composer.N(localDensity);
                d3.j_2 contentLayoutDirection = (d3.j_2) composer.N(localLayoutDirection);
                b2_2 contentViewConfiguration = (b2_2) composer.N(localViewConfiguration);
                fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> innerContent = h2.p_2.b(contentModifier);
                if (!(composer.u() instanceof d1.d_2)) {
                    e.d_2.I();
                    throw null;
                }
                composer.r();
                if (composer.l()) {
                    composer.F(nodeConstructor);
                } else {
                    composer.C();
                }
                // This is an alias of setMeasurePolicy and is passed to the row, images and box
                // layouts below.
                a_2$a_3$c measurePolicySetter = setMeasurePolicy;
                d1.g_2 textComposer = composer;
                w1_2 contentUpdater = a1.a_2.a(composer, composer, contentPolicy, setMeasurePolicy, composer, contentDensity,
                        setDensity, composer, contentLayoutDirection, setLayoutDirection, composer, contentViewConfiguration,
                        setViewConfiguration, composer);
                Integer contentChanged = 0;
                ((k1.b_2) (Object) innerContent).F(contentUpdater, composer, contentChanged);
                composer.e(2058660585);
                composer.e(-1163856341);
                String title = reportFormState.reportForm.getTitle();
                j2_2 localColors = a1.r_2.a_6;
                long titleColor = ColorTokens.resolveColor((a1.q_2) composer.N(localColors), false);
                long titleSize = dimens.textSize;
                u2.o_2.a_2 fontWeights = u2.o_2.b;
                u2.o_2 semiBold = u2.o_2.n;
                x4.c(title, o0.l_2.O(q1_2.q(modifier, null, 3), 0.0F, dimens.smallSpacing, 0.0F, 0.0F, 13), titleColor,
                        titleSize, null, semiBold, null, 0L, null, null, 0L, 2, false, 1, null, null, textComposer, 199728,
                        3120, 55248);
                String description = reportFormState.reportForm.getDescription();
                long descriptionColor = ColorTokens.resolveColor((a1.q_2) textComposer.N(localColors), false);
                long descriptionSize = dimens.textSize;
                u2.o_2 regular;
                u2.o_2 rowFontWeight = regular = u2.o_2.c;
                o1.h_2 descriptionModifier = o0.l_2.O(q1_2.q(modifier, null, 3), 0.0F, dimens.smallSpacing, 0.0F, 0.0F, 13);
                d1.g_2 descriptionComposer;
                // textComposer and descriptionComposer are the same object as composer, so this
                // assignment leaves composer unchanged.
                composer = descriptionComposer = textComposer;
                TextWithActionsKt.TextWithActionDefault(descriptionModifier, description, null, descriptionColor, descriptionSize,
                        null, regular, null, 0L, null, null, 0L, 2, false, 2, null, null, descriptionComposer, 1597446,
                        24960, 110500);
                composer.e(693286680);
                h2.x_2 rowPolicy = j1_2.a(s0.f_2.b, o1.a_2.a_3.h, composer);
                composer.e(-1323940314);
                d3.b_2 rowDensity = (d3.b_2) composer.N(localDensity);
                d3.j_2 rowLayoutDirection = (d3.j_2) composer.N(localLayoutDirection);
                b2_2 rowViewConfiguration = (b2_2) composer.N(localViewConfiguration);
                fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> rowContent = h2.p_2.b(modifier);
                if (!(composer.u() instanceof d1.d_2)) {
                    e.d_2.I();
                    throw null;
                }
                composer.r();
                if (composer.l()) {
                    composer.F(nodeConstructor);
                } else {
                    composer.C();
                }
                w1_2 rowUpdater = a1.a_2.a(composer, composer, rowPolicy, measurePolicySetter, composer, rowDensity,
                        setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                        setViewConfiguration, composer);
                Integer rowChanged = 0;
                ((k1.b_2) (Object) rowContent).F(rowUpdater, composer, rowChanged);
                composer.e(2058660585);
                composer.e(-678309503);
                m1_2 rowScope = m1_2.a;
                o1.h_2 locationIconModifier = rowScope.a(modifier);
                i1_2.a(e.d_2.S(R.drawable.ic_edit_location, composer), "", locationIconModifier, null, null, 0.0F,
                        t1.r_2.a_2.b(ColorTokens.iconColor((a1.q_2) composer.N(localColors))), composer, 56, 56);
                String locationText;
                // Each branch calls e(...) with its own number, and both reach the single J()
                // after the if/else.
                if (reportFormState.location != null) {
                    composer.e(-1757252542);
                    locationText = FormatUtilsKt.bearingLabel(reportFormState.location, composer);
                } else {
                    composer.e(-1757252411);
                    locationText = m5.x_2.B(R.string.no_location_defined, composer);
                }
                composer.J();
                long locationColor = ColorTokens.resolveColor((a1.q_2) composer.N(localColors), false);
                long locationSize = dimens.smallTextSize;
                x4.c(locationText, l1_2.b(rowScope, rowScope.a(o0.l_2.O(q1_2.p(modifier), dimens.spacing, 0.0F, 0.0F, 0.0F, 14)),
                        1.0F, false, 2, null), locationColor, locationSize, null, rowFontWeight, null, 0L, null, null, 0L,
                        2, false, 1, null, null, composer, 199680, 3120, 55248);
                o1.h_2 editIconSize = q1_2.k(rowScope.a(modifier), dimens.iconSize);
                composer.e(1157296644);
                boolean editChanged = composer.M(onEditClick);
                Object editAction = composer.f();
                // The UnitActionInvoker is rebuilt only when composer.M(onEditClick) is true or
                // nothing is stored yet. Any other value it comes to capture must also be passed
                // to M(...), or a wrapper holding an older value is kept.
                if (editChanged || editAction == empty) {
                    editAction = new UnitActionInvoker(onEditClick);
                    composer.E(editAction);
                }
                composer.J();
                o1.h_2 editIconModifier = CommonViewKt.clickableModifier(editIconSize, (fd.a_2) editAction, composer);
                i1_2.a(e.d_2.S(R.drawable.ic_edit, composer), "", editIconModifier, null, null, 0.0F,
                        t1.r_2.a_2.b(ColorTokens.shadowColor((a1.q_2) composer.N(localColors))), composer, 56, 56);
                // The four J() calls and one K() here match in number the four e(...) calls and
                // the r() that opened the row from 186.
                composer.J();
                composer.J();
                composer.K();
                composer.J();
                composer.J();
                o1.h_2 fieldsModifier = q1_2.f(modifier);
                ReportForm form = reportFormState.reportForm;
                FormState currentFormState = getSelectedLocation(formState);
                composer.e(1618982084);
                // The non-short-circuit | makes composer.M(...) run for all three keys on every
                // pass, where || would stop after the first true result. The stored
                // AnswerMapUpdater is reused unless one of these returns true or composer.f()
                // gives the empty marker, so any further value it captures has to be added here.
                boolean fieldsChanged = composer.M(formState) | composer.M(canSubmit) | composer.M(canSubmitCheck);
                Object fieldsAction = composer.f();
                if (fieldsChanged || fieldsAction == empty) {
                    fieldsAction = new AnswerMapUpdater(canSubmitCheck, formState, canSubmit);
                    composer.E(fieldsAction);
                }
                composer.J();
                ReportFormPreviewKt.reportFormFields(fieldsModifier, form, currentFormState, false, padding,
                        (fd.p_2) fieldsAction, composer, changedFlags << 3 & 0xe000 | 0x246, 8);
                composer.e(1043252450);
                if (reportFormState.reportForm.hasImages()) {
                    composer.e(-492369756);
                    Object rememberedAttachments = composer.f();
                    if (rememberedAttachments == empty) {
                        // This state is seeded from formState's attachments only when nothing is
                        // stored yet. After that it is kept and never reset from formState here.
                        rememberedAttachments = lg.n_2.H(((FormState) formState.getValue()).attachments);
                        composer.E(rememberedAttachments);
                    }
                    composer.J();
                    v0_2 attachments = (v0_2) rememberedAttachments;
                    float imagesSpacing = dimens.spacing;
                    s0.f_2.i_2 imagesSpacedBy = new s0.f_2.i_2(imagesSpacing);
                    composer.e(-483455358);
                    h2.x_2 imagesPolicy = s0.p_2.a(imagesSpacedBy, start, composer);
                    composer.e(-1323940314);
                    d3.b_2 imagesDensity = (d3.b_2) composer.N(localDensity);
                    d3.j_2 imagesLayoutDirection = (d3.j_2) composer.N(localLayoutDirection);
                    b2_2 imagesViewConfiguration = (b2_2) composer.N(localViewConfiguration);
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> imagesContent = h2.p_2.b(modifier);
                    if (!(composer.u() instanceof d1.d_2)) {
                        e.d_2.I();
                        throw null;
                    }
                    composer.r();
                    if (composer.l()) {
                        composer.F(nodeConstructor);
                    } else {
                        composer.C();
                    }
                    w1_2 imagesUpdater = a1.a_2.a(composer, composer, imagesPolicy, measurePolicySetter, composer,
                            imagesDensity, setDensity, composer, imagesLayoutDirection, setLayoutDirection, composer,
                            imagesViewConfiguration, setViewConfiguration, composer);
                    Integer imagesChanged = 0;
                    ((k1.b_2) (Object) imagesContent).F(imagesUpdater, composer, imagesChanged);
                    composer.e(2058660585);
                    composer.e(-1163856341);
                    o1.h_2 headerModifier = e.c_2.j(q1_2.g(modifier, 1.0F), ((a1.q_2) composer.N(localColors)).a());
                    composer.e(733328855);
                    h2.x_2 boxPolicy = s0.h_2.d(o1.a_2.a_3.b, false, composer);
                    composer.e(-1323940314);
                    d3.b_2 boxDensity = (d3.b_2) composer.N(localDensity);
                    d3.j_2 boxLayoutDirection = (d3.j_2) composer.N(localLayoutDirection);
                    b2_2 boxViewConfiguration = (b2_2) composer.N(localViewConfiguration);
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> boxContent = h2.p_2.b(headerModifier);
                    if (!(composer.u() instanceof d1.d_2)) {
                        e.d_2.I();
                        throw null;
                    }
                    composer.r();
                    if (composer.l()) {
                        composer.F(nodeConstructor);
                    } else {
                        composer.C();
                    }
                    w1_2 boxUpdater = a1.a_2.a(composer, composer, boxPolicy, measurePolicySetter, composer, boxDensity,
                            setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration,
                            setViewConfiguration, composer);
                    Integer boxChanged = 0;
                    ((k1.b_2) (Object) boxContent).F(boxUpdater, composer, boxChanged);
                    composer.e(2058660585);
                    composer.e(-2137368960);
                    String imagesTitle = m5.x_2.B(R.string.images, composer);
                    long imagesColor = ColorTokens.resolveColor((a1.q_2) composer.N(localColors), false);
                    long imagesSize = dimens.textSize;
                    u2.o_2 bold = u2.o_2.d;
                    x4.c(imagesTitle, q1_2.q(modifier, null, 3), imagesColor, imagesSize, null, bold, null, 0L, null,
                            null, 0L, 2, false, 1, null, null, composer, 199728, 3120, 55248);
                    o1.b_2 centerEnd = o1.a_2.a_3.f;
                    o1.h_2 pickerModifier = e.c_2.i(new s0.g_2(centerEnd), ((a1.q_2) composer.N(localColors)).a(),
                            t1.b0_2.a);
                    String formId = reportFormState.reportForm.getId();
                    Object[] pickerKeys = new Object[4];
                    // Only the second loop below reads keyIndex, since the first loop uses its own
                    // index. keyIndex must therefore still be 0 when that loop starts.
                    int keyIndex = 0;
                    pickerKeys[0] = attachments;
                    pickerKeys[1] = formState;
                    pickerKeys[2] = canSubmit;
                    pickerKeys[3] = canSubmitCheck;
                    composer.e(-568225417);
                    boolean pickerChanged = false;
                    // The bound 4 must match pickerKeys, which holds exactly the four values
                    // SubmitButtonContent captures. A captured value left out of the keys would
                    // keep an older SubmitButtonContent in place. d1.g_2.a_2.b below is the same
                    // marker as empty.
                    for (int index = 0; index < 4; index++) {
                        pickerChanged |= composer.M(pickerKeys[index]);
                    }
                    Object pickerAction = composer.f();
                    if (pickerChanged || pickerAction == d1.g_2.a_2.b) {
                        pickerAction = new SubmitButtonContent(canSubmitCheck, attachments, formState, canSubmit);
                        composer.E(pickerAction);
                    }
                    composer.J();
                    CommonViewKt.imagePicker(pickerModifier, formId, captionStyle, (fd.l_2) pickerAction, composer,
                            changedFlags >> 6 & 0x380, 0);
                    androidx.activity.m_2.a(composer);
                    o1.h_2 listModifier = o0.l_2.O(q1_2.g(o1.h_2.a_2.a, 1.0F), 0.0F, 0.0F, 0.0F,
                            CommonViewKt.dimens.spacing, 7);
                    List list = uc.t_2.F0(getAttachments(attachments), reportFormState.existingAttachments);
                    Object[] listKeys = {attachments, formState, canSubmit, canSubmitCheck};
                    composer.e(-568225417);
                    boolean listChanged = false;
                    // These are the same four keys as pickerKeys, in the same order, here guarding
                    // SingleAnswerUpdater.
                    for (; keyIndex < 4; keyIndex++) {
                        listChanged |= composer.M(listKeys[keyIndex]);
                    }
                    Object listAction = composer.f();
                    if (listChanged || listAction == d1.g_2.a_2.b) {
                        listAction = new SingleAnswerUpdater(canSubmitCheck, attachments, formState, canSubmit);
                        composer.E(listAction);
                    }
                    composer.J();
                    CommonViewKt.attachmentList(listModifier, list, false, padding, (fd.l_2) listAction, composer,
                            changedFlags & 0x1c00 | 0x46, 4);
                    androidx.activity.m_2.a(composer);
                }
                // The first J() pairs with e(1043252450) before the images check, which is reached
                // with or without images. The remaining four J() calls and the K() match the calls
                // that opened the inner content column.
                composer.J();
                composer.J();
                composer.J();
                composer.K();
                composer.J();
                composer.J();
                o1.h_2.a_2 footerModifier = o1.h_2.a_2.a;
                StandardValues footerDimens = CommonViewKt.dimens;
                o1.h_2 dividerModifier = o0.l_2.O(footerModifier, 0.0F, 0.0F, 0.0F, footerDimens.spacing, 7);
                j2_2 footerColors = a1.r_2.a_6;
                f0_2.a(dividerModifier, ColorTokens.borderColor((a1.q_2) composer.N(footerColors)), 0.0F, 0.0F, composer,
                        6, 12);
                // This pairs with the J() after the if, which is reached whether or not the
                // secondary button is shown.
                composer.e(1043256213);
                // The secondary button is built only when showSecondaryButton is set. Its click
                // goes through AnswerStateDispatcher, which captures onSelect and formState.
                if (reportFormState.showSecondaryButton) {
                    p0.o_2 border = androidx.activity.n_2.b(footerDimens.borderWidth,
                            ColorTokens.shadowColor((a1.q_2) composer.N(footerColors)));
                    a1.k_2 secondaryColors = a1.l_2.a.a(((a1.q_2) composer.N(footerColors)).a(), composer, 6);
                    o1.h_2 secondaryWidth = q1_2.p(footerModifier);
                    float secondaryPadding = footerDimens.spacing;
                    o1.h_2 secondaryModifier = q1_2.h(o0.l_2.O(secondaryWidth, secondaryPadding, 0.0F, secondaryPadding,
                            secondaryPadding, 2));
                    composer.e(511388516);
                    // The same | rule applies here: both M(...) calls always run, and a new
                    // AnswerStateDispatcher is stored when either returns true.
                    boolean secondaryChanged = composer.M(onSelect) | composer.M(formState);
                    Object secondaryAction = composer.f();
                    if (secondaryChanged || secondaryAction == d1.g_2.a_2.b) {
                        secondaryAction = new AnswerStateDispatcher(onSelect, formState);
                        composer.E(secondaryAction);
                    }
                    composer.J();
                    fd.a_2 secondaryClick = (fd.a_2) secondaryAction;
                    LocationSectionSingletons singletons = LocationSectionSingletons.INSTANCE;
                    a1.p_2.b(secondaryClick, secondaryModifier, false, border, secondaryColors,
                            LocationSectionSingletons.secondaryButtonContent, composer, 805306416, 316);
                }
                composer.J();
                a1.l_2 buttonDefaults = a1.l_2.a;
                long submitColor;
                // This condition must stay identical to submitEnabled below, because the colour
                // and the enabled state come from the same test. For example, canSubmit true while
                // isLoading is true gives accentColor and a disabled button.
                if (isExpanded(canSubmit) && !reportFormState.isLoading) {
                    composer.e(1043258329);
                    submitColor = ColorTokens.shadowColor((a1.q_2) composer.N(footerColors));
                } else {
                    composer.e(1043258436);
                    submitColor = ColorTokens.accentColor((a1.q_2) composer.N(footerColors));
                }
                composer.J();
                a1.k_2 submitColors = buttonDefaults.a(submitColor, composer, 6);
                // Submit is enabled only when canSubmit holds true and reportFormState.isLoading
                // is false.
                boolean submitEnabled = isExpanded(canSubmit) && !reportFormState.isLoading;
                o1.h_2 submitWidth = q1_2.h(q1_2.p(footerModifier));
                float submitPadding = footerDimens.spacing;
                o1.h_2 submitModifier = o0.l_2.O(submitWidth, submitPadding, 0.0F, submitPadding, submitPadding, 2);
                composer.e(511388516);
                // Both M(...) calls always run, and the AnswerClearDispatcher is replaced when
                // either returns true or nothing is stored yet.
                boolean submitChanged = composer.M(onSelect) | composer.M(formState);
                Object submitAction = composer.f();
                if (submitChanged || submitAction == d1.g_2.a_2.b) {
                    submitAction = new AnswerClearDispatcher(onSelect, formState);
                    composer.E(submitAction);
                }
                composer.J();
                a1.p_2.b((fd.a_2) submitAction, submitModifier, submitEnabled, null, submitColors,
                        lg.n_2.r(composer, 1693178361, new SubmitButtonLabel(canSubmit)), composer, 805306416, 376);
                androidx.activity.m_2.a(composer);
            }
            composer.J();
            // Loading overlay
            if (state.isLoading) {
                o1.h_2 overlayModifier = q1_2.f(o1.h_2.a_2.a);
                composer.e(733328855);
                h2.x_2 overlayPolicy = s0.h_2.d(o1.a_2.a_3.b, false, composer);
                composer.e(-1323940314);
                d3.b_2 overlayDensity = (d3.b_2) composer.N(q0_2.e_4);
                d3.j_2 overlayLayoutDirection = (d3.j_2) composer.N(q0_2.k_3);
                b2_2 overlayViewConfiguration = (b2_2) composer.N(q0_2.o_3);
                Objects.requireNonNull(j2.a_2.h);
                j2.j_2$a overlayConstructor = j2.a_2.a_3.b_5;
                fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> overlayContent = h2.p_2.b(overlayModifier);
                if (!(composer.u() instanceof d1.d_2)) {
                    e.d_2.I();
                    throw null;
                }
                composer.r();
                if (composer.l()) {
                    composer.F(overlayConstructor);
                } else {
                    composer.C();
                }
                composer.t();
                n2_2.a(composer, overlayPolicy, j2.a_2.a_3.e_4);
                n2_2.a(composer, overlayDensity, j2.a_2.a_3.d_5);
                n2_2.a(composer, overlayLayoutDirection, j2.a_2.a_3.f);
                w1_2 overlayUpdater = androidx.activity.k_2.a(composer, overlayViewConfiguration, j2.a_2.a_3.g, composer);
                Integer overlayChanged = 0;
                ((k1.b_2) (Object) overlayContent).F(overlayUpdater, composer, overlayChanged);
                composer.e(2058660585);
                composer.e(-2137368960);
                o1.b_2 center = o1.a_2.a_3.e;
                i2_2.a(new s0.g_2(center), 0L, 0.0F, composer, 0, 6);
                androidx.activity.m_2.a(composer);
            }
        }
        // Both the skip path and the drawing path end here with tc.t_2.a.
        return tc.t_2.a;
    }

    public LocationSection(ReportFormContract.ReportFormState state, fd.l_2<? super ReportFormAction, tc.t_2> onSelect,
            int changedFlags, MissionActions padding, fd.a_2<tc.t_2> onEditClick, FileStore captionStyle) {
        // The 3 matches the three arguments that F takes.
        super(3);
        this.state = state;
        // This cast from the wildcard type is unchecked. In this class, onSelect is only handed to
        // AnswerStateDispatcher and AnswerClearDispatcher.
        this.onSelect = (fd.l_2<ReportFormAction, tc.t_2>) onSelect;
        this.changedFlags = changedFlags;
        this.padding = padding;
        this.onEditClick = onEditClick;
        this.captionStyle = captionStyle;
    }

    /**
     * This throws ClassCastException if the state does not hold a FormState.
     */
    public static final FormState getLocation(v0_2 value) {
        return (FormState) value.getValue();
    }

    public static final Collection getItems(v0_2 value) {
        return (Collection) value.getValue();
    }

    /**
     * The boolean is boxed before it is stored.
     */
    public static final void setEnabled(v0_2 value, boolean enabled) {
        value.setValue(enabled);
    }

    public static final FormState getSelectedLocation(v0_2<FormState> value) {
        return value.getValue();
    }

    public static final Collection<Attachment2> getAttachments(v0_2<Collection<Attachment2>> value) {
        return value.getValue();
    }

    /**
     * Unboxing throws NullPointerException if the state holds null.
     */
    public static final boolean isExpanded(v0_2<Boolean> value) {
        return value.getValue().booleanValue();
    }
}
