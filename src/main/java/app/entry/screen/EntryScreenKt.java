package app.entry.screen;

import a1.f4_2;
import a1.g4_2;
import a1.r_2;
import a1.x4;

import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import app.photopicker.CommonViewKt;
import common.Dimens;

import d1.j2_2;
import d1.n2_2;
import d1.u1_2;
import d1.w1_2;

import fd.p_2;
import fd.q_2;

import h2.x_2;

import j2.a_2$a_3$a;
import j2.a_2$a_3$b;
import j2.a_2$a_3$c;
import j2.a_2$a_3$e;
import j2.j_2$a;

import lg.n_2;

import p0.i1_2;

import app.ui.boxlayout.e1_2;
import s0.f_2$j;
import app.ui.boxlayout.j1_2;
import app.ui.boxlayout.m1_2;
import app.ui.boxlayout.q1_2;

import tc.t_2;

import theme.ColorTokens;

import u2.o_2;

import app.text.d1_2;

public final class EntryScreenKt {

    /**
     * Draws the entry screen: a title, a duration message and a switch bound to
     * viewState.isLoggingEnabled. While logging is on, a download row and a send row follow. Both
     * arguments are passed to d1_2.h with their names before any composition starts.
     */
    public static final void EntryScreen(final TroubleshootingViewModel.ViewState viewState, final fd.l_2<? super ViewEvent, t_2> performAction, d1.g_2 composer, final int changed) {
        d1_2.h(viewState, "viewState");
        d1_2.h(performAction, "performAction");
        d1.g_2 restartComposer = composer.q(-1759658398);
        ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
        // Receives padding, composer and change flags as three arguments, matching super(3). It
        // lays out the outer column that holds every row on the screen.
        final class ScaffoldContent extends gd.j_2 implements q_2 {
            @Override
            public final Object F(Object paddingArg, Object composerArg, Object changedArg) {
                e1_2 padding = (e1_2) paddingArg;
                d1.g_2 innerComposer = (d1.g_2) composerArg;
                int flags = ((Number) changedArg).intValue();
                d1_2.h(padding, "it");
                // Skips the content when nothing changed since the last composition.
                if ((flags & 0x51) == 16 && innerComposer.s()) {
                    innerComposer.x();
                } else {
                    s0.f_2 arrangement = s0.f_2.a;
                    Dimens dimens = CommonViewKt.dimens;
                    float spacing = dimens.paddingStandard;
                    s0.f_2.i_2 columnSpacing = new s0.f_2.i_2(spacing);
                    o1.h_2.a_2 modifier = o1.h_2.a_2.a;
                    o1.h_2 columnModifier = b1.a_2.f(o0.l_2.O(q1_2.f(modifier), 0.0F, dimens.paddingStandard, 0.0F, 0.0F, 13), b1.a_2.e(innerComposer));
                    TroubleshootingViewModel.ViewState state = viewState;
                    fd.l_2<? super ViewEvent, t_2> onAction = performAction;
                    innerComposer.e(-483455358);
                    o1.b_2.a_2 start = o1.a_2.a_3.j;
                    x_2 columnPolicy = s0.p_2.a(columnSpacing, start, innerComposer);
                    innerComposer.e(-1323940314);
                    // These keys are looked up once and reused. Each nested layout still reads
                    // their current values through N() for its own node.
                    j2_2 localDensity = q0_2.e_4;
                    d3.b_2 density = (d3.b_2) innerComposer.N(localDensity);
                    j2_2 localLayoutDirection = q0_2.k_3;
                    d3.j_2 layoutDirection = (d3.j_2) innerComposer.N(localLayoutDirection);
                    j2_2 localViewConfiguration = q0_2.o_3;
                    b2_2 viewConfiguration = (b2_2) innerComposer.N(localViewConfiguration);
                    j_2$a constructor = j2.a_2.a_3.b_5;
                    q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> columnContent = h2.p_2.b(columnModifier);
                    // The node is only built when u() is a d1.d_2. Otherwise e.d_2.I() runs, and
                    // if it returns, throw null ends the call with a NullPointerException. Every
                    // nested layout below repeats this guard.
                    if (!(innerComposer.u() instanceof d1.d_2)) {
                        e.d_2.I();
                        throw null;
                    }
                    innerComposer.r();
                    // Exactly one of F(constructor) and C() runs for each node, chosen by l().
                    // Every nested layout uses this pairing with the same constructor.
                    if (innerComposer.l()) {
                        innerComposer.F(constructor);
                    } else {
                        innerComposer.C();
                    }
                    // The node's measure policy, density, layout direction and view configuration
                    // are set in this order after t(). The nested layouts pass the same four
                    // setters to a1.a_2.a in the same order.
                    innerComposer.t();
                    a_2$a_3$c setMeasurePolicy = j2.a_2.a_3.e_4;
                    n2_2.a(innerComposer, columnPolicy, setMeasurePolicy);
                    a_2$a_3$a setDensity = j2.a_2.a_3.d_5;
                    n2_2.a(innerComposer, density, setDensity);
                    a_2$a_3$b setLayoutDirection = j2.a_2.a_3.f;
                    n2_2.a(innerComposer, layoutDirection, setLayoutDirection);
                    a_2$a_3$e setViewConfiguration = j2.a_2.a_3.g;
                    w1_2 columnUpdater = androidx.activity.k_2.a(innerComposer, viewConfiguration, setViewConfiguration, innerComposer);
                    ((k1.b_2) columnContent).F(columnUpdater, innerComposer, 0);
                    innerComposer.e(2058660585);
                    innerComposer.e(-1163856341);
                    o1.h_2 rowModifier = q1_2.q(q1_2.g(modifier, 1.0F), null, 3);
                    innerComposer.e(693286680);
                    f_2$j rowArrangement = s0.f_2.b;
                    o1.b_2.b_3 top = o1.a_2.a_3.h;
                    x_2 rowPolicy = j1_2.a(rowArrangement, top, innerComposer);
                    innerComposer.e(-1323940314);
                    d3.b_2 rowDensity = (d3.b_2) innerComposer.N(localDensity);
                    d3.j_2 rowLayoutDirection = (d3.j_2) innerComposer.N(localLayoutDirection);
                    b2_2 rowViewConfiguration = (b2_2) innerComposer.N(localViewConfiguration);
                    q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> rowContent = h2.p_2.b(rowModifier);
                    if (!(innerComposer.u() instanceof d1.d_2)) {
                        e.d_2.I();
                        throw null;
                    }
                    innerComposer.r();
                    if (innerComposer.l()) {
                        innerComposer.F(constructor);
                    } else {
                        innerComposer.C();
                    }
                    w1_2 rowUpdater = a1.a_2.a(innerComposer, innerComposer, rowPolicy, setMeasurePolicy, innerComposer, rowDensity, setDensity, innerComposer, rowLayoutDirection, setLayoutDirection, innerComposer, rowViewConfiguration, setViewConfiguration, innerComposer);
                    ((k1.b_2) rowContent).F(rowUpdater, innerComposer, 0);
                    innerComposer.e(2058660585);
                    innerComposer.e(-678309503);
                    m1_2 rowScope = m1_2.a;
                    float smallSpacing = dimens.paddingSmall;
                    s0.f_2.i_2 textSpacing = new s0.f_2.i_2(smallSpacing);
                    o1.h_2 textColumnModifier = rowScope.a(rowScope.c(q1_2.p(modifier), true));
                    innerComposer.e(-483455358);
                    x_2 textColumnPolicy = s0.p_2.a(textSpacing, start, innerComposer);
                    innerComposer.e(-1323940314);
                    d3.b_2 textDensity = (d3.b_2) innerComposer.N(localDensity);
                    d3.j_2 textLayoutDirection = (d3.j_2) innerComposer.N(localLayoutDirection);
                    b2_2 textViewConfiguration = (b2_2) innerComposer.N(localViewConfiguration);
                    q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> textColumnContent = h2.p_2.b(textColumnModifier);
                    if (!(innerComposer.u() instanceof d1.d_2)) {
                        e.d_2.I();
                        throw null;
                    }
                    innerComposer.r();
                    if (innerComposer.l()) {
                        innerComposer.F(constructor);
                    } else {
                        innerComposer.C();
                    }
                    w1_2 textColumnUpdater = a1.a_2.a(innerComposer, innerComposer, textColumnPolicy, setMeasurePolicy, innerComposer, textDensity, setDensity, innerComposer, textLayoutDirection, setLayoutDirection, innerComposer, textViewConfiguration, setViewConfiguration, innerComposer);
                    ((k1.b_2) textColumnContent).F(textColumnUpdater, innerComposer, 0);
                    innerComposer.e(2058660585);
                    innerComposer.e(-1163856341);
                    String loggingTitle = m5.x_2.B(com.esri.responder.elevenone.R.string.logging, innerComposer);
                    j2_2 localColors = r_2.a_6;
                    long titleColor = ColorTokens.titleText((a1.q_2) innerComposer.N(localColors), false);
                    long titleSize = dimens.fontSizeTitle;
                    o_2.a_2 fontWeights = o_2.b;
                    o_2 titleWeight = o_2.d;
                    // The title is padded by paddingStandard and uses the title size, the title
                    // color from titleText and weight o_2.d.
                    x4.c(loggingTitle, o0.l_2.O(q1_2.p(modifier), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14), titleColor, titleSize, null, titleWeight, null, 0L, null,
                            a3.e_2.a(), 0L, 0, false, 0, null, null, innerComposer, 199728, 0, 64976);
                    String durationMessage = m5.x_2.B(com.esri.responder.elevenone.R.string.entry_duration_message, innerComposer);
                    long subtitleColor = ColorTokens.subtitleText((a1.q_2) innerComposer.N(localColors));
                    long subtitleSize = dimens.fontSizeSubtitle;
                    o_2 bodyWeight = o_2.c;
                    // The duration message uses the subtitle size and color with weight o_2.c. The
                    // same weight is reused for both row labels.
                    x4.c(durationMessage, o0.l_2.O(q1_2.h(q1_2.p(modifier)), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14), subtitleColor, subtitleSize, null, bodyWeight, null, 0L,
                            null, a3.e_2.a(), 0L, 0, false, 0, null, null, innerComposer, 199728, 0, 64976);
                    androidx.activity.m_2.a(innerComposer);
                    // This value drives only the switch's checked state. The visibility test below
                    // reads the same field from state again.
                    boolean isLoggingEnabled = state.isLoggingEnabled;
                    f4_2 switchColors = x.d_2.b(((a1.q_2) innerComposer.N(localColors)).h(), ColorTokens.paleGray, ColorTokens.paleBlue, innerComposer, 998);
                    o1.h_2 switchModifier = rowScope.a(q1_2.p(modifier));
                    // ToggleLoggingHandler is constructed anew on every pass and captures the
                    // current state and onAction. It is not remembered like the two row handlers
                    // below.
                    g4_2.a(isLoggingEnabled, new ToggleLoggingHandler(state, onAction), switchModifier, false, null, switchColors, innerComposer, 0, 24);
                    androidx.activity.m_2.a(innerComposer);
                    // The download and send rows exist only while logging is enabled. With it off,
                    // the column holds just the row with the title, message and switch.
                    if (state.isLoggingEnabled) {
                        o1.h_2 downloadRowModifier = o0.l_2.O(q1_2.i(q1_2.g(modifier, 1.0F), dimens.iconLarge), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14);
                        // A new ShowLogsAction is built only when onAction differs from the
                        // remembered one, or when the stored slot still holds d1.g_2.a_2.b.
                        // Otherwise the stored instance is reused, so the clickable modifier gets
                        // the same handler across passes.
                        innerComposer.e(1157296644);
                        boolean downloadActionChanged = innerComposer.M(onAction);
                        Object downloadClick = innerComposer.f();
                        if (downloadActionChanged || downloadClick == d1.g_2.a_2.b) {
                            downloadClick = new ShowLogsAction(onAction);
                            innerComposer.E(downloadClick);
                        }
                        innerComposer.J();
                        o1.h_2 downloadRowClickable = CommonViewKt.clickable(downloadRowModifier, (fd.a_2) downloadClick, innerComposer);
                        innerComposer.e(693286680);
                        x_2 downloadRowPolicy = j1_2.a(rowArrangement, top, innerComposer);
                        innerComposer.e(-1323940314);
                        d3.b_2 downloadRowDensity = (d3.b_2) innerComposer.N(localDensity);
                        d3.j_2 downloadRowLayoutDirection = (d3.j_2) innerComposer.N(localLayoutDirection);
                        b2_2 downloadRowViewConfiguration = (b2_2) innerComposer.N(localViewConfiguration);
                        q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> downloadRowContent = h2.p_2.b(downloadRowClickable);
                        if (!(innerComposer.u() instanceof d1.d_2)) {
                            e.d_2.I();
                            throw null;
                        }
                        innerComposer.r();
                        if (innerComposer.l()) {
                            innerComposer.F(constructor);
                        } else {
                            innerComposer.C();
                        }
                        w1_2 downloadRowUpdater = a1.a_2.a(innerComposer, innerComposer, downloadRowPolicy, setMeasurePolicy, innerComposer, downloadRowDensity, setDensity, innerComposer, downloadRowLayoutDirection, setLayoutDirection, innerComposer, downloadRowViewConfiguration, setViewConfiguration, innerComposer);
                        ((k1.b_2) downloadRowContent).F(downloadRowUpdater, innerComposer, 0);
                        innerComposer.e(2058660585);
                        innerComposer.e(-678309503);
                        o1.h_2 downloadIconBoxModifier = q1_2.k(rowScope.a(modifier), dimens.iconStandard);
                        innerComposer.e(733328855);
                        o1.b_2 topStart = o1.a_2.a_3.b;
                        x_2 downloadBoxPolicy = s0.h_2.d(topStart, false, innerComposer);
                        innerComposer.e(-1323940314);
                        d3.b_2 downloadBoxDensity = (d3.b_2) innerComposer.N(localDensity);
                        d3.j_2 downloadBoxLayoutDirection = (d3.j_2) innerComposer.N(localLayoutDirection);
                        b2_2 downloadBoxViewConfiguration = (b2_2) innerComposer.N(localViewConfiguration);
                        q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> downloadBoxContent = h2.p_2.b(downloadIconBoxModifier);
                        if (!(innerComposer.u() instanceof d1.d_2)) {
                            e.d_2.I();
                            throw null;
                        }
                        innerComposer.r();
                        if (innerComposer.l()) {
                            innerComposer.F(constructor);
                        } else {
                            innerComposer.C();
                        }
                        w1_2 downloadBoxUpdater = a1.a_2.a(innerComposer, innerComposer, downloadBoxPolicy, setMeasurePolicy, innerComposer, downloadBoxDensity, setDensity, innerComposer, downloadBoxLayoutDirection, setLayoutDirection, innerComposer, downloadBoxViewConfiguration, setViewConfiguration, innerComposer);
                        ((k1.b_2) downloadBoxContent).F(downloadBoxUpdater, innerComposer, 0);
                        innerComposer.e(2058660585);
                        innerComposer.e(-2137368960);
                        // The download_file string is resolved here as the icon's description and
                        // again below as the visible label, so both always show the same text.
                        w1.b_2 downloadIcon = e.d_2.S(com.esri.responder.elevenone.R.drawable.ic_download_arrow, innerComposer);
                        t1.r_2 downloadTint = t1.r_2.a_2.b(ColorTokens.getOutline((a1.q_2) innerComposer.N(localColors)));
                        String downloadDescription = m5.x_2.B(com.esri.responder.elevenone.R.string.download_file, innerComposer);
                        o1.b_2 center = o1.a_2.a_3.e;
                        i1_2.a(downloadIcon, downloadDescription, new s0.g_2(center), null, null, 0.0F, downloadTint, innerComposer, 8, 56);
                        // These five closing calls match, in reverse, the five openings of the
                        // download icon box: e(-2137368960), e(2058660585), r(), e(-1323940314)
                        // and e(733328855). Dropping or reordering one breaks the pairing for
                        // everything composed after it.
                        innerComposer.J();
                        innerComposer.J();
                        innerComposer.K();
                        innerComposer.J();
                        innerComposer.J();
                        String downloadText = m5.x_2.B(com.esri.responder.elevenone.R.string.download_file, innerComposer);
                        long downloadTextColor = ColorTokens.getOutline((a1.q_2) innerComposer.N(localColors));
                        long downloadTextSize = dimens.fontSizeSubtitle;
                        x4.c(downloadText, rowScope.a(o0.l_2.O(rowScope.c(q1_2.p(modifier), true), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14)), downloadTextColor, downloadTextSize, null, bodyWeight,
                                null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null, innerComposer, 199680, 0, 64976);
                        // Closes the download row the same way, pairing with e(-678309503),
                        // e(2058660585), r(), e(-1323940314) and e(693286680) in reverse.
                        innerComposer.J();
                        innerComposer.J();
                        innerComposer.K();
                        innerComposer.J();
                        innerComposer.J();
                        o1.h_2 sendRowModifier = o0.l_2.O(q1_2.i(q1_2.g(modifier, 1.0F), dimens.iconLarge), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14);
                        // Same remembered-handler pattern as the download row: a new
                        // ClearLogsAction is built only when onAction changed or nothing is stored
                        // yet.
                        innerComposer.e(1157296644);
                        boolean sendActionChanged = innerComposer.M(onAction);
                        Object sendClick = innerComposer.f();
                        if (sendActionChanged || sendClick == d1.g_2.a_2.b) {
                            sendClick = new ClearLogsAction(onAction);
                            innerComposer.E(sendClick);
                        }
                        innerComposer.J();
                        o1.h_2 sendRowClickable = CommonViewKt.clickable(sendRowModifier, (fd.a_2) sendClick, innerComposer);
                        innerComposer.e(693286680);
                        x_2 sendRowPolicy = j1_2.a(rowArrangement, top, innerComposer);
                        innerComposer.e(-1323940314);
                        d3.b_2 sendRowDensity = (d3.b_2) innerComposer.N(localDensity);
                        d3.j_2 sendRowLayoutDirection = (d3.j_2) innerComposer.N(localLayoutDirection);
                        b2_2 sendRowViewConfiguration = (b2_2) innerComposer.N(localViewConfiguration);
                        q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> sendRowContent = h2.p_2.b(sendRowClickable);
                        if (!(innerComposer.u() instanceof d1.d_2)) {
                            e.d_2.I();
                            throw null;
                        }
                        innerComposer.r();
                        if (innerComposer.l()) {
                            innerComposer.F(constructor);
                        } else {
                            innerComposer.C();
                        }
                        w1_2 sendRowUpdater = a1.a_2.a(innerComposer, innerComposer, sendRowPolicy, setMeasurePolicy, innerComposer, sendRowDensity, setDensity, innerComposer, sendRowLayoutDirection, setLayoutDirection, innerComposer, sendRowViewConfiguration, setViewConfiguration, innerComposer);
                        ((k1.b_2) sendRowContent).F(sendRowUpdater, innerComposer, 0);
                        innerComposer.e(2058660585);
                        innerComposer.e(-678309503);
                        o1.h_2 sendIconBoxModifier = q1_2.k(rowScope.a(modifier), dimens.iconStandard);
                        innerComposer.e(733328855);
                        x_2 sendBoxPolicy = s0.h_2.d(topStart, false, innerComposer);
                        innerComposer.e(-1323940314);
                        d3.b_2 sendBoxDensity = (d3.b_2) innerComposer.N(localDensity);
                        d3.j_2 sendBoxLayoutDirection = (d3.j_2) innerComposer.N(localLayoutDirection);
                        b2_2 sendBoxViewConfiguration = (b2_2) innerComposer.N(localViewConfiguration);
                        q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> sendBoxContent = h2.p_2.b(sendIconBoxModifier);
                        if (!(innerComposer.u() instanceof d1.d_2)) {
                            e.d_2.I();
                            throw null;
                        }
                        innerComposer.r();
                        if (innerComposer.l()) {
                            innerComposer.F(constructor);
                        } else {
                            innerComposer.C();
                        }
                        w1_2 sendBoxUpdater = a1.a_2.a(innerComposer, innerComposer, sendBoxPolicy, setMeasurePolicy, innerComposer, sendBoxDensity, setDensity, innerComposer, sendBoxLayoutDirection, setLayoutDirection, innerComposer, sendBoxViewConfiguration, setViewConfiguration, innerComposer);
                        ((k1.b_2) sendBoxContent).F(sendBoxUpdater, innerComposer, 0);
                        innerComposer.e(2058660585);
                        innerComposer.e(-2137368960);
                        // send_data serves both as this icon's description and as the label below
                        // it, like the download row.
                        w1.b_2 emailIcon = e.d_2.S(com.esri.responder.elevenone.R.drawable.ic_email, innerComposer);
                        t1.r_2 emailTint = t1.r_2.a_2.b(ColorTokens.getOutline((a1.q_2) innerComposer.N(localColors)));
                        i1_2.a(emailIcon, m5.x_2.B(com.esri.responder.elevenone.R.string.send_data, innerComposer), new s0.g_2(center),
                                null, null, 0.0F, emailTint, innerComposer, 8, 56);
                        // Closes the send icon box, mirroring its openings from e(733328855)
                        // through e(-2137368960).
                        innerComposer.J();
                        innerComposer.J();
                        innerComposer.K();
                        innerComposer.J();
                        innerComposer.J();
                        String sendText = m5.x_2.B(com.esri.responder.elevenone.R.string.send_data, innerComposer);
                        long sendTextColor = ColorTokens.getOutline((a1.q_2) innerComposer.N(localColors));
                        long sendTextSize = dimens.fontSizeSubtitle;
                        x4.c(sendText, rowScope.a(o0.l_2.O(rowScope.c(q1_2.p(modifier), true), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14)), sendTextColor, sendTextSize, null, bodyWeight,
                                null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null, innerComposer, 199680, 0, 64976);
                        androidx.activity.m_2.a(innerComposer);
                    }
                    androidx.activity.m_2.a(innerComposer);
                }
                return t_2.a;
            }

            ScaffoldContent() {
                super(3);
            }
        }
        // ScaffoldContent is wrapped under key -1701404828 and handed to a1.n2_2.a together with
        // ComposableSingletons.troubleshootingContent.
        a1.n2_2.a(null, null, (p_2) ComposableSingletons.troubleshootingContent, null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                (q_2) n_2.r(restartComposer, -1701404828, new ScaffoldContent()), restartComposer, 384, 12582912, 131067);
        // When v() yields null, no restart callback is registered and the method returns without
        // one.
        u1_2 scope = restartComposer.v();
        if (scope == null) {
            return;
        }
        // Recomposes this screen with the same arguments when its scope is invalidated.
        final class RecomposeEntryScreen extends gd.j_2 implements p_2 {
            @Override
            public final Object p0(Object composerArg, Object changedArg) {
                d1.g_2 restartedComposer = (d1.g_2) composerArg;
                ((Number) changedArg).intValue();
                // Re-invokes the screen with the originally captured viewState and performAction,
                // setting bit 0 on the caller's changed flags.
                EntryScreenKt.EntryScreen(viewState, performAction, restartedComposer, changed | 1);
                return t_2.a;
            }

            RecomposeEntryScreen() {
                super(2);
            }
        }
        scope.a(new RecomposeEntryScreen());
    }
}
