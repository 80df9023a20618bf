package app.di.legacy;

import a1.f0_2;
import a1.i2_2;
import a1.v1_2;
import a1.x4;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.activity.k_2;
import androidx.activity.m_2;
import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.attachments.FormatUtilsKt;

import d1.g_2;
import d1.j2_2;
import d1.n2_2;
import d1.u1_2;
import d1.w1_2;

import data.Attachment;

import fd.l_2;
import fd.p_2;
import fd.q_2;

import form.FormViewKt;

import gd.j_2;

import h2.x_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import lg.n_2;

import app.mission5.MissionActions;

import app.mission.model.Report;
import app.mission.model.ReportForm;

import o1.h_2;

import p0.i1_2;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

import app.ui.boxlayout.j1_2;
import app.ui.boxlayout.m1_2;
import app.ui.boxlayout.q1_2;

import state.FormState;

import t1.r_2;

import tc.t_2;

import theme.ColorTokens;
import theme.ThemeKt;

import u2.o_2;

import app.text.d1_2;

/**
 * Holds the report details screen and the mapping from a report's answers to the form state the
 * screen shows.
 */
public final class ReportScreenKt {
  /**
   * Bit 4 of defaultMask marks missionActions as not supplied, and it then resolves to null. The
   * changed flags are forwarded in shifted form to FormView and AttachmentList.
   */
  public static final void ReportScreen(final ReportDetailsModel.ViewState viewState,
                                        final Function1<? super Route, Unit> performAction,
                                        MissionActions missionActions,
                                        Composer composer, final int changed, final int defaultMask) {
    d1_2.h(viewState, "viewState");
    d1_2.h(performAction, "performAction");
    g_2 composer2 = composer.q(-829902923);
    // Only bit 4 of defaultMask is checked, since missionActions is the only parameter with a
    // default here.
    final MissionActions missionActions2 = (defaultMask & 4) != 0 ? null : missionActions;
    // Screen body: a progress indicator while loading, otherwise the report details
    final class ContentLambda extends j_2 implements p_2 {
      @Override
      public final Object p0(Object p1, Object p2) {
        g_2 composer22 = (g_2) p1;
        // When the low bits of the changed flags masked with 0xb equal 2 and s() holds, nothing is
        // emitted and only x() runs.
        if ((((Number) p2).intValue() & 0xb) == 2 && composer22.s()) {
          composer22.x();
        } else if (viewState.isLoading) {
          composer22.e(-1042945696);
          h_2 modifier = q1_2.f(h_2.a_2.a);
          composer22.e(733328855);
          x_2 measurePolicy = s0.h_2.d(o1.a_2.a_3.b, false, composer22);
          composer22.e(-1323940314);
          d3.b_2 density = (d3.b_2) composer22.N(q0_2.e_4);
          d3.j_2 layoutDirection = (d3.j_2) composer22.N(q0_2.k_3);
          b2_2 viewConfiguration = (b2_2) composer22.N(q0_2.o_3);
          Objects.requireNonNull(j2.a_2.h);
          j2.j_2.a constructor = j2.a_2.a_3.b_5;
          q_2<w1_2<j2.a_2>, g_2, Integer, t_2> materializerOf = h2.p_2.b(modifier);
          if (!(composer22.u() instanceof d1.d_2)) {
            // If I() ever returns, throw null raises a NullPointerException, so layout never goes
            // ahead with the wrong u() type.
            e.d_2.I();
            throw null;
          }
          composer22.r();
          if (composer22.l())
            composer22.F(constructor);
          else
            composer22.C();
          composer22.t();
          n2_2.a(composer22, measurePolicy, j2.a_2.a_3.e_4);
          n2_2.a(composer22, density, j2.a_2.a_3.d_5);
          n2_2.a(composer22, layoutDirection, j2.a_2.a_3.f);
          w1_2 composableInvoker = k_2.a(composer22, viewConfiguration, j2.a_2.a_3.g, composer22);
          ((k1.b_2) (Object) materializerOf).F(composableInvoker, composer22, 0);
          composer22.e(2058660585);
          composer22.e(-2137368960);
          o1.b_2 centerAlignment = o1.a_2.a_3.e;
          i2_2.a(new s0.g_2(centerAlignment),
                 0L,
                 0.0F,
                 composer22, 0, 6);
          // The closing calls mirror the opening ones innermost first. The J calls match e at 119,
          // 118, then K matches r at 107, then J matches 96, 94 and 92. Reordering them breaks the
          // pairing.
          composer22.J();
          composer22.J();
          composer22.K();
          composer22.J();
          composer22.J();
          composer22.J();
        } else {
          composer22.e(-1042945457);
          // With loading finished but either report or reportForm still null, nothing is drawn.
          // Only the group opened above is closed.
          if (viewState.report != null && viewState.reportForm != null) {
            h_2.a_2 modifierCompanion = h_2.a_2.a;
            h_2 columnModifier = e.c_2.j(b1.a_2.f(q1_2.f(modifierCompanion),
                                                  b1.a_2.e(composer22)),
                                         v1_2.a(composer22).a());
            composer22.e(-483455358);
            s0.f_2 arrangement = s0.f_2.a;
            x_2 measurePolicy2 = s0.p_2.a(s0.f_2.d, o1.a_2.a_3.j, composer22);
            composer22.e(-1323940314);
            j2_2 localDensity = q0_2.e_4;
            d3.b_2 density2 = (d3.b_2) composer22.N(localDensity);
            j2_2 localLayoutDirection = q0_2.k_3;
            d3.j_2 layoutDirection2 = (d3.j_2) composer22.N(localLayoutDirection);
            j2_2 localViewConfiguration = q0_2.o_3;
            b2_2 viewConfiguration2 = (b2_2) composer22.N(localViewConfiguration);
            Objects.requireNonNull(j2.a_2.h);
            j2.j_2.a constructor2 = j2.a_2.a_3.b_5;
            q_2<w1_2<j2.a_2>, g_2, Integer, t_2> materializerOf2 = h2.p_2.b(columnModifier);
            if (!(composer22.u() instanceof d1.d_2)) {
              e.d_2.I();
              throw null;
            }
            composer22.r();
            if (composer22.l())
              composer22.F(constructor2);
            else
              composer22.C();
            composer22.t();
            j2.a_2.a_3.c setMeasurePolicy = j2.a_2.a_3.e_4;
            n2_2.a(composer22, measurePolicy2, setMeasurePolicy);
            j2.a_2.a_3.a setDensity = j2.a_2.a_3.d_5;
            n2_2.a(composer22, density2, setDensity);
            j2.a_2.a_3.b setLayoutDirection = j2.a_2.a_3.f;
            n2_2.a(composer22, layoutDirection2, setLayoutDirection);
            j2.a_2.a_3.e setViewConfiguration = j2.a_2.a_3.g;
            w1_2 composableInvoker2 = k_2.a(composer22, viewConfiguration2, setViewConfiguration,
                                            composer22);
            ((k1.b_2) (Object) materializerOf2).F(composableInvoker2, composer22, 0);
            composer22.e(2058660585);
            composer22.e(-1163856341);
            String title = viewState.reportForm.getTitle();
            long titleColor = ColorTokens.textColor(v1_2.a(composer22), false);
            o_2.a_2 fontWeightCompanion = o_2.b;
            o_2 titleWeight = o_2.d;
            StandardValues standardValues = CommonViewKt.standardValues;
            float spacingMedium = standardValues.spacingMedium;
            x4.c(title,
                 o0.l_2.O(modifierCompanion, spacingMedium, spacingMedium, spacingMedium, 0.0F, 8),
                 titleColor, 0L, null, titleWeight, null, 0L, null, null,
                 0L, 0, false, 2, null, null, composer22, 196608,
                 3072, 57304);
            f0_2.a(o0.l_2.O(modifierCompanion, 0.0F, standardValues.spacingMedium, 0.0F, 0.0F, 13),
                   ColorTokens.dividerColor(v1_2.a(composer22)), 0.0F, 0.0F,
                   composer22, 6, 12);
            h_2 userRowModifier = o0.l_2.O(q1_2.q(modifierCompanion, null, 3), 0.0F,
                                           standardValues.spacingSmall, 0.0F, 0.0F, 13);
            composer22.e(693286680);
            s0.f_2.j rowArrangement = s0.f_2.b;
            o1.b_2.b_3 rowAlignment = o1.a_2.a_3.h;
            x_2 userRowPolicy = j1_2.a(rowArrangement, rowAlignment, composer22);
            composer22.e(-1323940314);
            d3.b_2 density3 = (d3.b_2) composer22.N(localDensity);
            d3.j_2 layoutDirection3 = (d3.j_2) composer22.N(localLayoutDirection);
            b2_2 viewConfiguration3 = (b2_2) composer22.N(localViewConfiguration);
            q_2<w1_2<j2.a_2>, g_2, Integer, t_2> materializerOf3 = h2.p_2.b(userRowModifier);
            if (!(composer22.u() instanceof d1.d_2)) {
              e.d_2.I();
              throw null;
            }
            composer22.r();
            if (composer22.l())
              composer22.F(constructor2);
            else
              composer22.C();
            // The rows reuse constructor2 from the column instead of fetching a new one.
            w1_2 composableInvoker3 = a1.a_2.a(composer22, composer22, userRowPolicy,
                                               setMeasurePolicy, composer22, density3,
                                               setDensity, composer22, layoutDirection3,
                                               setLayoutDirection, composer22,
                                               viewConfiguration3, setViewConfiguration,
                                               composer22);
            ((k1.b_2) (Object) materializerOf3).F(composableInvoker3, composer22, 0);
            composer22.e(2058660585);
            composer22.e(-678309503);
            m1_2 rowScope = m1_2.a;
            w1.b_2 userIcon = e.d_2.S(com.esri.responder.elevenone.R.drawable.ic_calcite_user,
                                      composer22);
            long userIconColor = ColorTokens.iconColor(v1_2.a(composer22));
            // SDK 29 and later build the filter through t1.j_2. Older SDKs build a
            // PorterDuffColorFilter directly, with the same color and the same value 5. Only the
            // user icon takes this path; the calendar and pin icons use r_2.a_2.b.
            ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(userIconColor, 5)
                    : new PorterDuffColorFilter(n_2.P(userIconColor), d0.c_2.c(5));
            r_2 userIconTint = new r_2(filter);
            i1_2.a(userIcon,
                   "",
                   rowScope.a(o0.l_2.O(q1_2.i(modifierCompanion, standardValues.iconSize),
                                       standardValues.spacingMedium, 0.0F,
                                       standardValues.spacingSmall, 0.0F, 10)),
                   null, null, 0.0F,
                   userIconTint,
                   composer22, 56, 56);
            Object[] formatArgs = new Object[1];
            String creatorName = viewState.creatorName;
            // creatorName takes priority, and the report's getCreatedBy() is shown only when it is
            // null.
            formatArgs[0] = creatorName == null ? viewState.report.getCreatedBy() : creatorName;
            String submittedBy = m5.x_2.C(com.esri.responder.elevenone.R.string.submitted_by,
                                          formatArgs, composer22);
            long submittedByColor = ColorTokens.textColor(v1_2.a(composer22), false);
            o_2 bodyWeight = o_2.c;
            float submittedByPadding = standardValues.spacingMedium;
            x4.c(submittedBy,
                 rowScope.a(o0.l_2.O(modifierCompanion, submittedByPadding, 0.0F,
                                     submittedByPadding, 0.0F, 10)),
                 submittedByColor, 0L, null, bodyWeight,
                 null, 0L, null, null, 0L, 0, false, 1, null, null,
                 composer22, 196608, 3072, 57304);
            // Same mirror order as the loading branch: J, J for 215 and 214, K for 202, then J, J
            // for 193 and 189.
            composer22.J();
            composer22.J();
            composer22.K();
            composer22.J();
            composer22.J();
            h_2 dateRowModifier = o0.l_2.O(q1_2.q(modifierCompanion, null, 3), 0.0F,
                                           standardValues.spacingExtraSmall, 0.0F, 0.0F, 13);
            composer22.e(693286680);
            x_2 dateRowPolicy = j1_2.a(rowArrangement, rowAlignment, composer22);
            composer22.e(-1323940314);
            d3.b_2 density4 = (d3.b_2) composer22.N(localDensity);
            d3.j_2 layoutDirection4 = (d3.j_2) composer22.N(localLayoutDirection);
            b2_2 viewConfiguration4 = (b2_2) composer22.N(localViewConfiguration);
            q_2<w1_2<j2.a_2>, g_2, Integer, t_2> materializerOf4 = h2.p_2.b(dateRowModifier);
            if (!(composer22.u() instanceof d1.d_2)) {
              e.d_2.I();
              throw null;
            }
            composer22.r();
            if (composer22.l())
              composer22.F(constructor2);
            else
              composer22.C();
            w1_2 composableInvoker4 = a1.a_2.a(composer22, composer22, dateRowPolicy,
                                               setMeasurePolicy, composer22, density4,
                                               setDensity, composer22, layoutDirection4,
                                               setLayoutDirection, composer22,
                                               viewConfiguration4, setViewConfiguration,
                                               composer22);
            ((k1.b_2) (Object) materializerOf4).F(composableInvoker4, composer22, 0);
            composer22.e(2058660585);
            composer22.e(-678309503);
            w1.b_2 calendarIcon = e.d_2.S(com.esri.responder.elevenone.R.drawable.ic_calendar,
                                          composer22);
            r_2 calendarIconTint = r_2.a_2.b(ColorTokens.iconColor(v1_2.a(composer22)));
            i1_2.a(calendarIcon,
                   "",
                   rowScope.a(o0.l_2.O(q1_2.i(modifierCompanion, standardValues.iconSize),
                                       standardValues.spacingMedium, 0.0F,
                                       standardValues.spacingSmall, 0.0F, 10)),
                   null, null, 0.0F,
                   calendarIconTint, composer22, 56, 56);
            String date = FormatUtilsKt.formatDate(viewState.report.getCreatedAt(), 1);
            long dateColor = ColorTokens.textColor(v1_2.a(composer22), false);
            float datePadding = standardValues.spacingMedium;
            x4.c(date,
                 rowScope.a(o0.l_2.O(modifierCompanion, datePadding, 0.0F,
                                     datePadding, 0.0F, 10)),
                 dateColor, 0L, null, bodyWeight,
                 null, 0L, null, null, 0L, 0, false, 1, null, null,
                 composer22, 196608, 3072, 57304);
            composer22.J();
            composer22.J();
            composer22.K();
            composer22.J();
            composer22.J();
            h_2 locationRowModifier = o0.l_2.O(q1_2.q(modifierCompanion, null, 3), 0.0F,
                                               standardValues.spacingExtraSmall, 0.0F, 0.0F, 13);
            composer22.e(693286680);
            x_2 locationRowPolicy = j1_2.a(rowArrangement, rowAlignment, composer22);
            composer22.e(-1323940314);
            d3.b_2 density5 = (d3.b_2) composer22.N(localDensity);
            d3.j_2 layoutDirection5 = (d3.j_2) composer22.N(localLayoutDirection);
            b2_2 viewConfiguration5 = (b2_2) composer22.N(localViewConfiguration);
            q_2<w1_2<j2.a_2>, g_2, Integer, t_2> materializerOf5 = h2.p_2.b(locationRowModifier);
            if (!(composer22.u() instanceof d1.d_2)) {
              e.d_2.I();
              throw null;
            }
            composer22.r();
            if (composer22.l())
              composer22.F(constructor2);
            else
              composer22.C();
            w1_2 composableInvoker5 = a1.a_2.a(composer22, composer22, locationRowPolicy,
                                               setMeasurePolicy, composer22, density5,
                                               setDensity, composer22, layoutDirection5,
                                               setLayoutDirection, composer22,
                                               viewConfiguration5, setViewConfiguration,
                                               composer22);
            ((k1.b_2) (Object) materializerOf5).F(composableInvoker5, composer22, 0);
            composer22.e(2058660585);
            composer22.e(-678309503);
            w1.b_2 pinIcon = e.d_2.S(com.esri.responder.elevenone.R.drawable.ic_calcite_pin,
                                     composer22);
            r_2 pinIconTint = r_2.a_2.b(ColorTokens.iconColor(v1_2.a(composer22)));
            i1_2.a(pinIcon,
                   "",
                   rowScope.a(o0.l_2.O(q1_2.i(modifierCompanion, standardValues.iconSize),
                                       standardValues.spacingMedium, 0.0F,
                                       standardValues.spacingSmall, 0.0F, 10)),
                   null, null, 0.0F,
                   pinIconTint, composer22, 56, 56);
            String location = FormatUtilsKt.formatLocation(viewState.report.getLocation(), composer22);
            long locationColor = ColorTokens.textColor(v1_2.a(composer22), false);
            float locationPadding = standardValues.spacingMedium;
            x4.c(location,
                 rowScope.a(o0.l_2.O(modifierCompanion, locationPadding, 0.0F,
                                     locationPadding, 0.0F, 10)),
                 locationColor, 0L, null, bodyWeight,
                 null, 0L, null, null, 0L, 0, false, 1, null, null,
                 composer22, 196608, 3072, 57304);
            m_2.a(composer22);
            f0_2.a(o0.l_2.O(modifierCompanion, 0.0F, standardValues.spacingSmall, 0.0F, 0.0F, 13),
                   ColorTokens.dividerColor(v1_2.a(composer22)), 0.0F, 0.0F,
                   composer22, 6, 12);
            float formPadding = standardValues.spacingMedium;
            h_2 formModifier = q1_2.f(o0.l_2.O(modifierCompanion, formPadding, formPadding,
                                               formPadding, 0.0F, 8));
            ReportForm reportForm = viewState.reportForm;
            // Java binds << before & before |, so this is (0xe000 & (changed << 6)) | 0xe40. The
            // shift moves the 0x380 bits of changed to 0xe000. Those bits line up with
            // missionActions2, which is the third parameter here and the fifth passed to FormView.
            // For example, changed = 0x100 gives 0x4000 | 0xe40 = 0x4e40.
            FormViewKt.FormView(formModifier,
                                reportForm,
                                ReportScreenKt.mapToFormState(viewState.report,
                                                              reportForm,
                                                              viewState.attachments),
                                true, missionActions2, null, composer22,
                                0xe000 & changed << 6 | 0xe40, 32);
            String imagesLabel = e.b_2.a(m5.x_2.B(com.esri.responder.elevenone.R.string.images,
                                                  composer22), ":");
            long imagesLabelColor = ColorTokens.textColor(v1_2.a(composer22), false);
            float imagesLabelPadding = standardValues.spacingMedium;
            x4.c(imagesLabel,
                 o0.l_2.O(modifierCompanion, imagesLabelPadding, imagesLabelPadding,
                          imagesLabelPadding, 0.0F, 8),
                 imagesLabelColor, 0L, null, titleWeight,
                 null, 0L, null, null, 0L, 0, false, 1, null, null,
                 composer22, 196608, 3072, 57304);
            h_2 fullWidth = q1_2.g(modifierCompanion, 1.0F);
            float attachmentsPadding = standardValues.spacingMedium;
            // This evaluates as ((changed << 3) & 0x1c00) | 0x1c0. The same 0x380 bits land on
            // 0x1c00, the position of missionActions2 as the fourth argument here. For example,
            // changed = 0x100 gives 0x800 | 0x1c0 = 0x9c0.
            CommonViewKt.AttachmentList(o0.l_2.O(fullWidth,
                                                 attachmentsPadding,
                                                 attachmentsPadding,
                                                 attachmentsPadding, 0.0F, 8),
                                        viewState.attachments, true,
                                        missionActions2, null, composer22,
                                        changed << 3 & 0x1c00 | 0x1c0, 16);
            androidx.activity.n_2.c(o0.l_2.K(q1_2.f(modifierCompanion), standardValues.spacingMedium),
                                    composer22, 6);
            // These close the column groups from 172, 171, 155, 141 and 138, in that order.
            composer22.J();
            composer22.J();
            composer22.K();
            composer22.J();
            composer22.J();
          }
          // This closes whichever branch group was opened at 132, whether or not anything was
          // drawn inside it.
          composer22.J();
        }
        return t_2.a;
      }

      /**
       * Arity 2 matches the two arguments p0 takes.
       */
      public ContentLambda() {
        super(2);
      }
    }
    ThemeKt.AppTheme(false,
                     (p_2) n_2.r(composer2, -1089087574, new ContentLambda()), composer2, 48, 1);
    u1_2 scopeUpdateScopeV = composer2.v();
    // A null v() means no restart is registered, and the method ends without a RestartLambda.
    if (scopeUpdateScopeV == null)
      return;
    final class RestartLambda extends j_2 implements p_2 {
      @Override
      public final Object p0(Object p1, Object p2) {
        g_2 composer22 = (g_2) p1;
        ((Number) p2).intValue();
        // missionActions2 is already resolved. Since defaultMask is passed on unchanged, bit 4
        // still nulls it on the rerun, so both runs see the same value.
        ReportScreenKt.ReportScreen(viewState, performAction, missionActions2, composer22,
                                    changed | 1, defaultMask);
        return t_2.a;
      }

      public RestartLambda() {
        super(2);
      }
    }
    scopeUpdateScopeV.a(new RestartLambda());
  }

  // Pairs every question of the form with the report's answer to it, or null if unanswered
  public static final FormState mapToFormState(Report report,
                                               ReportForm reportForm,
                                               Collection<Attachment> attachments) {
    Object next;
    d1_2.h(report, "<this>");
    d1_2.h(reportForm, "reportForm");
    d1_2.h(attachments, "attachments");
    // answers is iterated once per question, so whatever U0 returns must be an Iterable that can
    // be walked more than once.
    Iterable answers = uc.t_2.U0(report.getAnswers());
    Iterable questions = reportForm.getQuestions();
    int capacity;
    // A LinkedHashMap keeps the order of getQuestions(), so FormState sees the questions in form
    // order. The capacity never drops below 16. For example, a computed value of 12 becomes 16,
    // and 40 stays 40.
    Map map = new LinkedHashMap<>((capacity = ib.g_2.B(uc.p_2.V(questions, 10))) < 16 ? 16 : capacity);
    Iterator it2 = questions.iterator();
    while (it2.hasNext()) {
      Object next2 = it2.next();
      ReportForm.Question question = (ReportForm.Question) next2;
      // A fresh iterator per question makes this a full scan of the answers for each question,
      // questions times answers in all. With duplicate question ids among the answers, the first
      // match wins. Answers whose question id matches no question are left out of the map.
      Iterator it3 = answers.iterator();
      while (true) {
        if (!it3.hasNext()) {
          // next is reset on each miss, so an unanswered question gets null rather than the
          // previous question's answer.
          next = null;
          break;
        }
        next = it3.next();
        // A match is decided by d1_2.b on the answer's question id and the question's id.
        if (d1_2.b(((Report.Answer) next).getQuestionId(), question.getId())) {
          break;
        }
      }
      // Unanswered questions are still put in the map with a null value, so every question of the
      // form is present as a key.
      map.put(next2, (Report.Answer) next);
    }
    return new FormState(map, attachments);
  }
}
