package app.member.detail;

import a1.q_2;
import a1.r_2;
import a1.x4;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.activity.m_2;
import androidx.activity.n_2;
import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import config.ScreenConfig;

import d1.j2_2;
import d1.n2_2;
import d1.u1_2;
import d1.w1_2;

import h2.x_2;

import j2.a_2$a_3$a;
import j2.a_2$a_3$b;
import j2.a_2$a_3$c;
import j2.a_2$a_3$e;

import app.mission.model.Team;

import o0.l_2;

import p0.i1_2;
import p0.o_2;

import app.ui.boxlayout.j1_2;
import app.ui.boxlayout.q1_2;

import tc.t_2;

import theme.AppThemeKt;
import theme.ColorTokens;

import app.photopicker.CommonViewKt;
import views.Dimensions;
import views.TeamAvatarKt;

/**
 * Composable screens for the member detail view. Each function ends by registering a restart
 * callback that calls it again with the same arguments and bit 0 set in changed.
 */
public final class MemberScreensKt
{
	public static final void MemberCard(o1.h_2 modifier, final int iconId, final String title, final String textTop, final String textBottom, d1.g_2 composer, final int changed)
	{
		// changed holds three bits per parameter in the order modifier, iconId, title, textTop,
		// textBottom. A slot left at 0 is filled below with 4 if the value differs from the stored
		// one, or 2 if it matches.
		int dirty = changed;
		d1.g_2 restartComposer = composer.q(1065162712);
		if((changed & 0xe) == 0)
		{
			dirty = (restartComposer.M(modifier) ? 4 : 2) | changed;
		}
		if((changed & 0x70) == 0)
		{
			dirty |= restartComposer.i(iconId) ? 32 : 16;
		}
		if((changed & 0x380) == 0)
		{
			dirty |= restartComposer.M(title) ? 256 : 128;
		}
		if((changed & 0x1c00) == 0)
		{
			dirty |= restartComposer.M(textTop) ? 2048 : 1024;
		}
		final int flags = (0xe000 & changed) == 0 ? dirty | (restartComposer.M(textBottom) ? 16384 : 8192) : dirty;
		// Each of the five slots reading 2 sums to 2+16+128+1024+8192 = 9362. Only then, and only
		// if s() returns true, is the body skipped in favour of x().
		if(((0xb6db & flags) != 9362) || !restartComposer.s())
		{
			// The border colour is read from the r_2.a_6 local, so the border follows that value.
			long borderColor = ColorTokens.primaryColor((q_2) restartComposer.N(r_2.a_6));
			o_2 border = n_2.b(CommonViewKt.dimensions.borderWidth, borderColor);

			final class CardContent extends gd.j_2 implements fd.p_2
			{
				@Override
				public final Object p0(Object composerArg, Object changedArg)
				{
					d1.g_2 content = (d1.g_2) composerArg;
					// The body runs unless the low slot reads 2 and s() returns true.
					if(((((Number) changedArg).intValue() & 0xb) != 2) || !content.s())
					{
						Dimensions sizes = CommonViewKt.dimensions;
						s0.f_2.i_2 spacing = new s0.f_2.i_2(sizes.columnSpacing);
						o1.h_2.a_2 modifierCompanion = o1.h_2.a_2.a;
						o1.h_2 columnModifier = l_2.K(q1_2.g(modifierCompanion, 1.0F), sizes.contentPadding);
						String textB = textBottom;
						content.e(-483455358);
						x_2 columnPolicy = s0.p_2.a(spacing, o1.a_2.a_3.j, content);
						content.e(-1323940314);
						j2_2 densityLocal = q0_2.e_4;
						d3.b_2 density = (d3.b_2) content.N(densityLocal);
						j2_2 layoutDirectionLocal = q0_2.k_3;
						d3.j_2 layoutDirection = (d3.j_2) content.N(layoutDirectionLocal);
						j2_2 viewConfigurationLocal = q0_2.o_3;
						b2_2 viewConfiguration = (b2_2) content.N(viewConfigurationLocal);
						j2.j_2$a nodeFactory = j2.a_2.a_3.b_5;
						// Each content.e() opened here is closed later; r() and the C()/F() choice
						// must stay in this order with the n2_2.a setters that follow.
						fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materializer = h2.p_2.b(columnModifier);
						if(!(content.u() instanceof d1.d_2))
						{
							((e.d_2) null).I();
							throw null;
						}
						content.r();
						if(content.l())
						{
							content.F(nodeFactory);
						}
						else
						{
							content.C();
						}
						content.t();
						a_2$a_3$c setMeasurePolicy = j2.a_2.a_3.e_4;
						n2_2.a(content, columnPolicy, setMeasurePolicy);
						a_2$a_3$a setDensity = j2.a_2.a_3.d_5;
						n2_2.a(content, density, setDensity);
						a_2$a_3$b setLayoutDirection = j2.a_2.a_3.f;
						n2_2.a(content, layoutDirection, setLayoutDirection);
						a_2$a_3$e setViewConfiguration = j2.a_2.a_3.g;
						w1_2 updater = androidx.activity.k_2.a(content, viewConfiguration, setViewConfiguration, content);
						((k1.b_2) (Object) materializer).F(updater, content, 0);
						content.e(2058660585);
						content.e(-1163856341);
						// Without textBottom, the icon and title are emitted directly in the
						// column. With it, they sit together in a full-width box with their own
						// alignments.
						if(textB != null)
						{
							// In this branch the five e() groups are closed by five J() calls and
							// r() by the single K(). Adding or removing a group breaks that
							// pairing.
							content.e(1439077292);
							o1.h_2 rowModifier = q1_2.p(q1_2.g(modifierCompanion, 1.0F));
							content.e(733328855);
							x_2 boxPolicy = s0.h_2.d(o1.a_2.a_3.b, false, content);
							content.e(-1323940314);
							d3.b_2 boxDensity = (d3.b_2) content.N(densityLocal);
							d3.j_2 boxLayoutDirection = (d3.j_2) content.N(layoutDirectionLocal);
							b2_2 boxViewConfiguration = (b2_2) content.N(viewConfigurationLocal);
							fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> boxMaterializer = h2.p_2.b(rowModifier);
							if(!(content.u() instanceof d1.d_2))
							{
								((e.d_2) null).I();
								throw null;
							}
							content.r();
							if(content.l())
							{
								content.F(nodeFactory);
							}
							else
							{
								content.C();
							}
							w1_2 boxUpdater = a1.a_2.a(content, content, boxPolicy, setMeasurePolicy, content, boxDensity, setDensity, content, boxLayoutDirection, setLayoutDirection, content, boxViewConfiguration, setViewConfiguration, content);
							((k1.b_2) (Object) boxMaterializer).F(boxUpdater, content, 0);
							content.e(2058660585);
							content.e(-2137368960);
							w1.b_2 localPainter = ((e.d_2) null).S(iconId, content);
							String localContentDescription = m5.x_2.B(com.esri.responder.elevenone.R.string.eaf_type, content);
							long localValue = ColorTokens.paleBlue;
							// From API 29 on, t1.j_2.a.a builds the tint filter; older releases
							// fall back to PorterDuffColorFilter with the same colour and mode.
							ColorFilter localColorFilter = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(localValue, 5)
									: new PorterDuffColorFilter(lg.n_2.P(localValue), d0.c_2.c(5));
							t1.r_2 localColorFilter2 = new t1.r_2(localColorFilter);
							o1.h_2 local5 = q1_2.k(modifierCompanion, sizes.iconSize);
							i1_2.a(localPainter, localContentDescription, local5.r0(new s0.g_2(o1.a_2.a_3.f)), null, null,
									0.0F, localColorFilter2, content, 1572872, 56);
							long localValue2 = ColorTokens.textColor((q_2) content.N(r_2.a_6));
							long headerTextSize = sizes.headerTextSize;
							// flags >> 6 & 0xe moves title's slot (mask 0x380) down to bits 1–3,
							// the first-parameter slot of x4.c. For example, 256 >> 6 = 4.
							x4.c(title, q1_2.r(q1_2.e()).r0(new s0.g_2(o1.a_2.a_3.d)),
									localValue2, headerTextSize,
									null, u2.o_2.c, null, 0L, null,
									null, 0L, 0, false, 0, null,
									null, content, flags >> 6 & 0xe | 0x30c00, 0, 65488);
							content.J();
							content.J();
							content.K();
							content.J();
							content.J();
							content.J();
						}
						else
						{
							content.e(1439078432);
							w1.b_2 localPainter2 = ((e.d_2) null).S(iconId, content);
							String localContentDescription2 = m5.x_2.B(com.esri.responder.elevenone.R.string.eaf_type, content);
							long localValue3 = ColorTokens.paleBlue;
							ColorFilter localColorFilter3 = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(localValue3, 5)
									: new PorterDuffColorFilter(lg.n_2.P(localValue3), d0.c_2.c(5));
							t1.r_2 localColorFilter4 = new t1.r_2(localColorFilter3);
							i1_2.a(localPainter2, localContentDescription2, q1_2.k(modifierCompanion, sizes.iconSize), null,
									null, 0.0F, localColorFilter4, content, 1573256, 56);
							long localValue4 = ColorTokens.textColor((q_2) content.N(r_2.a_6));
							long headerTextSize2 = sizes.headerTextSize;
							x4.c(title, q1_2.r(q1_2.e()), localValue4, headerTextSize2,
									null, u2.o_2.c, null, 0L, null,
									null, 0L, 0, false, 0, null,
									null, content, flags >> 6 & 0xe | 0x30c30, 0, 65488);
							content.J();
						}
						long localValue5 = ColorTokens.gray((q_2) content.N(r_2.a_6), false);
						long bodyTextSize = sizes.bodyTextSize;
						// textTop is always shown; its slot (0x1c00) is shifted by 9 to reach bits
						// 1–3.
						x4.c(textTop, q1_2.p(modifierCompanion), localValue5, bodyTextSize, null,
								u2.o_2.c, null, 0L, null, null,
								0L, 0, false, 0, null, null,
								content, flags >> 9 & 0xe | 0x30c30, 0, 65488);
						// The bottom line is drawn only when textBottom is non-null; its slot
						// (0xe000) is shifted by 12.
						if(textB != null)
						{
							long localValue6 = ColorTokens.gray((q_2) content.N(r_2.a_6), false);
							long bodyTextSize2 = sizes.bodyTextSize;
							x4.c(textB, q1_2.p(modifierCompanion), localValue6, bodyTextSize2,
									null, u2.o_2.c, null, 0L, null,
									null, 0L, 0, false, 0, null,
									null, content, flags >> 12 & 0xe | 0x30c30, 0, 65488);
						}
						m_2.a(content);
					}
					else
					{
						content.x();
					}
					return t_2.a;
				}

				public CardContent()
				{
					super(2);
				}
			}
			// The card background comes from m() on the same local: true gives
			// cardBackgroundLight, otherwise cardBackgroundDark. flags & 0xe forwards the modifier
			// slot unchanged.
			lg.n_2.a(modifier, null, ((q_2) restartComposer.N(r_2.a_6)).m() ? ColorTokens.cardBackgroundLight : ColorTokens.cardBackgroundDark,
					border, 0.0F, lg.n_2.r(restartComposer, 375038421, new CardContent()), restartComposer, flags & 0xe | 0x180000, 42);
		}
		else
		{
			restartComposer.x();
		}
		u1_2 scopeUpdateScope = restartComposer.v();
		if(scopeUpdateScope != null)
		{
			final class RestartMemberCard extends gd.j_2 implements fd.p_2
			{
				@Override
				public final Object p0(Object composerArg, Object changedArg)
				{
					d1.g_2 restarted = (d1.g_2) composerArg;
					// Re-invoked with the original changed value plus bit 0, not with the computed
					// flags.
					MemberScreensKt.MemberCard(modifier, iconId, title, textTop, textBottom, restarted,
							changed | 0x1);
					return t_2.a;
				}

				public RestartMemberCard()
				{
					super(2);
				}
			}
			scopeUpdateScope.a(new RestartMemberCard());
		}
	}

	/**
	 * team must be non-null because team.name is read directly. Unlike MemberCard, this function
	 * has no skip check and always emits the row.
	 */
	public static final void TeamHeader(final Team team, d1.g_2 composer, final int changed)
	{
		d1.g_2 restartComposer = composer.q(-462299462);
		Dimensions sizes = CommonViewKt.dimensions;
		float rowSpacing = sizes.rowSpacing;
		s0.f_2.i_2 spacing = new s0.f_2.i_2(rowSpacing);
		restartComposer.e(693286680);
		o1.h_2.a_2 modifierCompanion = o1.h_2.a_2.a;
		x_2 rowPolicy = j1_2.a(spacing, o1.a_2.a_3.h, restartComposer);
		restartComposer.e(-1323940314);
		d3.b_2 density = (d3.b_2) restartComposer.N(q0_2.e_4);
		d3.j_2 layoutDirection = (d3.j_2) restartComposer.N(q0_2.k_3);
		b2_2 viewConfiguration = (b2_2) restartComposer.N(q0_2.o_3);
		j2.j_2$a nodeFactory = j2.a_2.a_3.b_5;
		fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materializer = h2.p_2.b(modifierCompanion);
		if(!(restartComposer.u() instanceof d1.d_2))
		{
			// The group keys opened by e() and the r() call are closed by the J()/K() sequence
			// after the text; both lists must change together.
			e.d_2.I();
			throw null;
		}
		restartComposer.r();
		if(restartComposer.l())
		{
			restartComposer.F(nodeFactory);
		}
		else
		{
			restartComposer.C();
		}
		restartComposer.t();
		n2_2.a(restartComposer, rowPolicy, j2.a_2.a_3.e_4);
		n2_2.a(restartComposer, density, j2.a_2.a_3.d_5);
		n2_2.a(restartComposer, layoutDirection, j2.a_2.a_3.f);
		w1_2 updater = androidx.activity.k_2.a(restartComposer, viewConfiguration, j2.a_2.a_3.g, restartComposer);
		((k1.b_2) (Object) materializer).F(updater, restartComposer, 0);
		restartComposer.e(2058660585);
		restartComposer.e(-678309503);
		TeamAvatarKt.TeamAvatar(team, null, sizes.avatarSize, 0L, null, restartComposer, 440, 24);
		String teamName = team.name;
		long localValue = ColorTokens.gray((q_2) restartComposer.N(r_2.a_6), false);
		long bodyTextSize = sizes.bodyTextSize;
		// The name is padded only on its start side by columnSpacing, which separates it from the
		// avatar.
		x4.c(teamName, l_2.O(q1_2.p(modifierCompanion), sizes.columnSpacing,
				0.0F, 0.0F, 0.0F, 14), localValue, bodyTextSize, null,
				u2.o_2.c, null, 0L, null, null,
				0L, 0, false, 0, null, null, restartComposer, 199728, 0, 65488);
		restartComposer.J();
		restartComposer.J();
		restartComposer.K();
		restartComposer.J();
		restartComposer.J();
		u1_2 scopeUpdateScope = restartComposer.v();
		if(scopeUpdateScope != null)
		{
			final class RestartTeamHeader extends gd.j_2 implements fd.p_2
			{
				@Override
				public final Object p0(Object composerArg, Object changedArg)
				{
					d1.g_2 restarted = (d1.g_2) composerArg;
					MemberScreensKt.TeamHeader(team, restarted, changed | 0x1);
					return t_2.a;
				}

				public RestartTeamHeader()
				{
					super(2);
				}
			}
			scopeUpdateScope.a(new RestartTeamHeader());
		}
	}

	public static final void MemberScreen(final boolean showDetails, final MemberDetailsModel.ViewState viewState, final fd.l_2<? super MemberAction, t_2> performAction, ScreenConfig config, d1.g_2 composer, final int changed, final int defaults)
	{
		d1.g_2 restartComposer = composer.q(649229765);
		// Bit 3 of defaults marks config as omitted, and null is used in its place. For example,
		// defaults = 8 ignores whatever config was passed.
		final ScreenConfig screenConfig = (defaults & 8) != 0 ? null : config;
		final class ScreenContent extends gd.j_2 implements fd.p_2
		{
			@Override
			public final Object p0(Object composerArg, Object changedArg)
			{
				d1.g_2 content = (d1.g_2) composerArg;
				if(((((Number) changedArg).intValue() & 0xb) != 2) || !content.s())
				{
					// The header lambda receives only showDetails. The body receives viewState,
					// the resolved screenConfig, changed and performAction.
					a1.n2_2.a(d2.c_2.a(o1.h_2.a_2.a, ((e.c_2) null).D(content), null), null,
							(fd.p_2) lg.n_2.r(content, -890974709, new MemberDetailsHeader(showDetails)),
							null,
							null, null, 0, false, null,
							false, null, 0.0F, 0L,
							0L, 0L, 0L,
							((q_2) content.N(r_2.a_6)).a(),
							(fd.q_2) lg.n_2.r(content, -377848846, new MemberScreenBody(viewState, screenConfig, changed, performAction)),
							content, 384,
							12582912, 65530);
				}
				else
				{
					content.x();
				}
				return t_2.a;
			}

			public ScreenContent()
			{
				super(2);
			}
		}
		AppThemeKt.setContentView(false, (fd.p_2) lg.n_2.r(restartComposer, 450205296, new ScreenContent()), restartComposer, 48, 1);
		u1_2 scopeUpdateScope = restartComposer.v();
		if(scopeUpdateScope != null)
		{
			final class RestartMemberScreen extends gd.j_2 implements fd.p_2
			{
				@Override
				public final Object p0(Object composerArg, Object changedArg)
				{
					d1.g_2 restarted = (d1.g_2) composerArg;
					// Passes the resolved screenConfig with the same defaults, so an omitted
					// config stays null on restart.
					MemberScreensKt.MemberScreen(showDetails, viewState, performAction, screenConfig, restarted,
							changed | 0x1, defaults);
					return t_2.a;
				}

				public RestartMemberScreen()
				{
					super(2);
				}
			}
			scopeUpdateScope.a(new RestartMemberScreen());
		}
	}
}
