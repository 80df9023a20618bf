/*
 * These are the composables for the member detail screen. MemberCard draws a bordered card whose
 * column holds a tinted icon with the title, then one or two grey text lines. TeamHeader lays out
 * the team avatar beside the team title in a row. MemberScreen wraps a layout in ThemedContent,
 * with MemberDetailsHeader in the top slot and MemberDetailContent as the body. Each function
 * opens a restart group with a fixed key. When Compose returns a scope, it registers a lambda that
 * calls the same function again with the same arguments. Layout nodes are built inline: the
 * measure policy, density, layout direction and view configuration are set on each node before its
 * modifier is materialized.
 */
package app.member.detail;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.Colors;
import a1.x4;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.activity.m_2;
import androidx.activity.n_2;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.NestedScrollInteropConnectionKt;
import androidx.compose.ui.platform.ViewConfiguration;

import app.mission5.MissionActions;

import androidx.compose.runtime.ProvidableCompositionLocal;
import d1.n2_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.mission.model.Team;

import o0.l_2;

import androidx.compose.foundation.BorderStroke;

import app.ui.boxlayout.q1_2;

import kotlin.Unit;

import theme.ThemeDefaults;
import theme.ColorTokens;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import app.photopicker.AvatarComposeViewKt;

public final class MemberScreensKt
{
	/**
	 * When textBottom is non-null, the icon and title share a box, with the icon at the centre-end
	 * and the title at the centre-start, and textBottom is drawn as a third line. When textBottom
	 * is null, the icon and title are placed straight in the column and only textTop follows.
	 */
	public static final void MemberCard(Modifier modifier, final int iconId, final String title, final String textTop, final String textBottom, Composer composer, final int changed)
	{
		// dirty holds three bits per parameter, starting at bit 1. For any parameter whose slot
		// the caller left at 0, the composer is asked, and the slot gets 2 for different or 1 for
		// same. For example, a changed modifier gives 4 and an unchanged one gives 2, while iconId
		// gives 32 or 16.
		int dirty = changed;
		Composer restartComposer = composer.startRestartGroup(1065162712);
		if((changed & 0xe) == 0)
		{
			dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
		}
		if((changed & 0x70) == 0)
		{
			dirty |= restartComposer.changed(iconId) ? 32 : 16;
		}
		if((changed & 0x380) == 0)
		{
			dirty |= restartComposer.changed(title) ? 256 : 128;
		}
		if((changed & 0x1c00) == 0)
		{
			dirty |= restartComposer.changed(textTop) ? 2048 : 1024;
		}
		// textBottom fills the fifth slot, bits 13 to 15: 16384 means changed and 8192 means
		// unchanged. flags is final so that CardContent can read it.
		final int flags = (0xe000 & changed) == 0 ? dirty | (restartComposer.changed(textBottom) ? 16384 : 8192) : dirty;
		// 9362 is 2+16+128+1024+8192, the value when all five slots report same. 0xb6db masks
		// those slot bits together with bit 0. So the card is rebuilt unless every argument is
		// unchanged, bit 0 is clear and the composer allows skipping.
		if(((0xb6db & flags) != 9362) || !restartComposer.getSkipping())
		{
			// The border colour is read from the LocalColors local, so the border follows that value.
			long borderColor = ColorTokens.primaryColor((Colors) restartComposer.consume(ColorsKt.getLocalColors()));
			BorderStroke border = n_2.b(CommonViewKt.dimens.borderWidth, borderColor);

			// The card body captures iconId, title, textTop, textBottom and flags.
			// composableLambda keeps it under the fixed key 375038421, so its identity holds
			// across recompositions.
			final class CardContent extends kotlin.jvm.internal.Lambda implements Function2
			{
				@Override
				public final Object invoke(Object composerArg, Object changedArg)
				{
					Composer content = (Composer) composerArg;
					// This lambda has its own skip check, based only on the change flags the card
					// passes to it.
					if(((((Number) changedArg).intValue() & 0xb) != 2) || !content.getSkipping())
					{
						StandardValues sizes = CommonViewKt.dimens;
						androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacing = s0.i_2.a(sizes.paddingSmall);
						Modifier.Companion modifierCompanion = Modifier.Companion;
						// The column fills the card width, lays out its children with the
						// arrangement built from paddingSmall, and aligns them to the start.
						Modifier columnModifier = l_2.K(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), sizes.paddingStandard);
						String textB = textBottom;
						// Group and node start and end calls must pair up in the same order on
						// every composition. Adding or removing one without its partner breaks the
						// composition.
						content.startReplaceableGroup(-483455358);
						MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), content, 0);
						content.startReplaceableGroup(-1323940314);
						ProvidableCompositionLocal<androidx.compose.ui.unit.Density> densityLocal = CompositionLocalsKt.getLocalDensity();
						androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) content.consume(densityLocal);
						ProvidableCompositionLocal<androidx.compose.ui.unit.LayoutDirection> layoutDirectionLocal = CompositionLocalsKt.getLocalLayoutDirection();
						androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) content.consume(layoutDirectionLocal);
						ProvidableCompositionLocal<ViewConfiguration> viewConfigurationLocal = CompositionLocalsKt.getLocalViewConfiguration();
						ViewConfiguration viewConfiguration = (ViewConfiguration) content.consume(viewConfigurationLocal);
						Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
						kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(columnModifier);
						// Nodes can be built only when the applier is an Applier. invalidApplier
						// throws, so the throw after it is not reached.
						if(!(content.getApplier() instanceof androidx.compose.runtime.Applier))
						{
							ComposablesKt.invalidApplier();
							throw null;
						}
						content.startReusableNode();
						// On first insertion a new node is created; on recomposition the existing
						// node is reused.
						if(content.getInserting())
						{
							content.createNode(nodeFactory);
						}
						else
						{
							content.useNode();
						}
						content.disableReusing();
						Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
						// The policy and the three locals read above are set on the node, so the
						// column follows changes in density, direction or view configuration.
						n2_2.a(content, columnPolicy, setMeasurePolicy);
						Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
						n2_2.a(content, density, setDensity);
						Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
						n2_2.a(content, layoutDirection, setLayoutDirection);
						Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
						SkippableUpdater updater = androidx.activity.k_2.a(content, viewConfiguration, setViewConfiguration, content);
						materializer.invoke(updater, content, 0);
						content.startReplaceableGroup(2058660585);
						content.startReplaceableGroup(-1163856341);
						// Each branch opens its own group key, 1439077292 or 1439078432. Switching
						// textBottom between null and non-null therefore replaces the row content
						// instead of updating it in place.
						if(textB != null)
						{
							content.startReplaceableGroup(1439077292);
							Modifier rowModifier = SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), Alignment.Companion.getCenterVertically(), false);
							content.startReplaceableGroup(733328855);
							// The box aligns its children top-start by default; the icon and title
							// override this with their own align calls.
							MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, content, 0);
							content.startReplaceableGroup(-1323940314);
							// The box node reads the same three locals again for its own settings.
							androidx.compose.ui.unit.Density boxDensity = (androidx.compose.ui.unit.Density) content.consume(densityLocal);
							androidx.compose.ui.unit.LayoutDirection boxLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) content.consume(layoutDirectionLocal);
							ViewConfiguration boxViewConfiguration = (ViewConfiguration) content.consume(viewConfigurationLocal);
							kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, Composer, Integer, Unit> boxMaterializer = LayoutKt.materializerOf(rowModifier);
							if(!(content.getApplier() instanceof androidx.compose.runtime.Applier))
							{
								ComposablesKt.invalidApplier();
								throw null;
							}
							content.startReusableNode();
							if(content.getInserting())
							{
								content.createNode(nodeFactory);
							}
							else
							{
								content.useNode();
							}
							SkippableUpdater boxUpdater = a1.a_2.a(content, content, boxPolicy, setMeasurePolicy, content, boxDensity, setDensity, content, boxLayoutDirection, setLayoutDirection, content, boxViewConfiguration, setViewConfiguration, content);
							boxMaterializer.invoke(boxUpdater, content, 0);
							content.startReplaceableGroup(2058660585);
							content.startReplaceableGroup(-2137368960);
							androidx.compose.ui.graphics.painter.Painter localPainter = PainterResources_androidKt.painterResource(iconId, content, 0);
							String localContentDescription = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.eaf_type, content, 0);
							long localValue = ColorTokens.paleBlue;
							// From API 29 (Q) onward the tint is built by t1.j_2.a.a. Earlier
							// releases get a PorterDuffColorFilter from the converted colour. Both
							// paths receive the same mode value, 5.
							ColorFilter localColorFilter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(localValue, 5)
									: new PorterDuffColorFilter(lg.n_2.P(localValue), d0.c_2.c(5));
							// The platform filter is wrapped as a Compose ColorFilter for Image.
							androidx.compose.ui.graphics.ColorFilter localColorFilter2 = new androidx.compose.ui.graphics.ColorFilter(localColorFilter);
							Modifier local5 = q1_2.k(modifierCompanion, sizes.iconStandard);
							// The icon is emitted first, so the title, which fills the width and
							// is drawn after it, sits above the icon wherever they overlap.
							ImageKt.Image(localPainter, localContentDescription, androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(local5, Alignment.Companion.getCenterEnd()), null, null,
									0.0F, localColorFilter2, content, 1572872, 56);
							long localValue2 = ColorTokens.textColor((Colors) content.consume(ColorsKt.getLocalColors()));
							long headerTextSize = sizes.fontSizeTitle;
							// flags >> 6 & 0xe moves title's bits 7 to 9 into the first-argument
							// slot. For example, a changed title gives 256 >> 6 = 4, which marks
							// the text as different.
							x4.c(title, androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), Alignment.Companion.getCenterVertically(), false), Alignment.Companion.getCenterStart()),
									localValue2, headerTextSize,
									null, FontWeight.Companion.getSemiBold(), null, 0L, null,
									null, 0L, 0, false, 0, null,
									null, content, flags >> 6 & 0xe | 0x30c00, 0, 65488);
							// These calls close the two inner groups, the box node, and then the
							// box's three outer groups, in the reverse order they were opened.
							content.endReplaceableGroup();
							content.endReplaceableGroup();
							content.endNode();
							content.endReplaceableGroup();
							content.endReplaceableGroup();
							content.endReplaceableGroup();
						}
						else
						{
							content.startReplaceableGroup(1439078432);
							androidx.compose.ui.graphics.painter.Painter localPainter2 = PainterResources_androidKt.painterResource(iconId, content, 0);
							String localContentDescription2 = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.eaf_type, content, 0);
							long localValue3 = ColorTokens.paleBlue;
							ColorFilter localColorFilter3 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(localValue3, 5)
									: new PorterDuffColorFilter(lg.n_2.P(localValue3), d0.c_2.c(5));
							androidx.compose.ui.graphics.ColorFilter localColorFilter4 = new androidx.compose.ui.graphics.ColorFilter(localColorFilter3);
							// Without the box, the icon is a plain column child, so it sits on its
							// own line above the title.
							ImageKt.Image(localPainter2, localContentDescription2, q1_2.k(modifierCompanion, sizes.iconStandard), null,
									null, 0.0F, localColorFilter4, content, 1573256, 56);
							long localValue4 = ColorTokens.textColor((Colors) content.consume(ColorsKt.getLocalColors()));
							long headerTextSize2 = sizes.fontSizeTitle;
							x4.c(title, SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), Alignment.Companion.getCenterVertically(), false), localValue4, headerTextSize2,
									null, FontWeight.Companion.getSemiBold(), null, 0L, null,
									null, 0L, 0, false, 0, null,
									null, content, flags >> 6 & 0xe | 0x30c30, 0, 65488);
							// Only this branch's group is closed here, because no box node was
							// opened.
							content.endReplaceableGroup();
						}
						long localValue5 = ColorTokens.gray((Colors) content.consume(ColorsKt.getLocalColors()), false);
						long bodyTextSize = sizes.fontSizeSubtitle;
						// textTop's bits, 10 to 12, shifted right by 9 become the first-argument
						// bits of its text.
						x4.c(textTop, SizeKt.wrapContentHeight(modifierCompanion, Alignment.Companion.getCenterVertically(), false), localValue5, bodyTextSize, null,
								FontWeight.Companion.getSemiBold(), null, 0L, null, null,
								0L, 0, false, 0, null, null,
								content, flags >> 9 & 0xe | 0x30c30, 0, 65488);
						// textBottom is drawn only when it is non-null. Its bits, 13 to 15, shift
						// right by 12 into the first slot.
						if(textB != null)
						{
							long localValue6 = ColorTokens.gray((Colors) content.consume(ColorsKt.getLocalColors()), false);
							long bodyTextSize2 = sizes.fontSizeSubtitle;
							x4.c(textB, SizeKt.wrapContentHeight(modifierCompanion, Alignment.Companion.getCenterVertically(), false), localValue6, bodyTextSize2,
									null, FontWeight.Companion.getSemiBold(), null, 0L, null,
									null, 0L, 0, false, 0, null,
									null, content, flags >> 12 & 0xe | 0x30c30, 0, 65488);
						}
						m_2.a(content);
					}
					else
					{
						content.skipToGroupEnd();
					}
					return Unit.INSTANCE;
				}

				public CardContent()
				{
					super(2);
				}
			}
			// The card background depends on whether the theme colours are light. flags & 0xe
			// forwards only the modifier's change bits with the caller's modifier, the border and
			// the body.
			lg.n_2.a(modifier, null, ((Colors) restartComposer.consume(ColorsKt.getLocalColors())).isLight() ? ColorTokens.cardBackgroundLight : ColorTokens.cardBackgroundDark,
					border, 0.0F, (Function2) ComposableLambdaKt.composableLambda(restartComposer, 375038421, true, new CardContent()), restartComposer, flags & 0xe | 0x180000, 42);
		}
		else
		{
			restartComposer.skipToGroupEnd();
		}
		// endRestartGroup gives a scope only when this group may be asked to recompose later. The
		// lambda registered on it calls MemberCard again.
		ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
		if(scopeUpdateScope != null)
		{
			final class RestartMemberCard extends kotlin.jvm.internal.Lambda implements Function2
			{
				@Override
				public final Object invoke(Object composerArg, Object changedArg)
				{
					Composer restarted = (Composer) composerArg;
					// changed | 1 sets bit 0, and bit 0 defeats the 0xb6db check, so the restarted
					// call always rebuilds the card.
					MemberScreensKt.MemberCard(modifier, iconId, title, textTop, textBottom, restarted,
							changed | 0x1);
					return Unit.INSTANCE;
				}

				public RestartMemberCard()
				{
					super(2);
				}
			}
			scopeUpdateScope.updateScope(new RestartMemberCard());
		}
	}

	/**
	 * TeamHeader checks no change flags, so every call rebuilds the row. changed is used only by
	 * the restart lambda. team must be non-null, because team.title is read directly.
	 */
	public static final void TeamHeader(final Team team, Composer composer, final int changed)
	{
		Composer restartComposer = composer.startRestartGroup(-462299462);
		StandardValues sizes = CommonViewKt.dimens;
		float rowSpacing = sizes.paddingSmall;
		androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacing = s0.i_2.a(rowSpacing);
		restartComposer.startReplaceableGroup(693286680);
		Modifier.Companion modifierCompanion = Modifier.Companion;
		MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, Alignment.Companion.getCenterVertically(), restartComposer, 0);
		restartComposer.startReplaceableGroup(-1323940314);
		androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) restartComposer.consume(CompositionLocalsKt.getLocalDensity());
		androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
		ViewConfiguration viewConfiguration = (ViewConfiguration) restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
		Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
		// The row node takes the bare Modifier, so the row adds no size or padding of its own.
		kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifierCompanion);
		if(!(restartComposer.getApplier() instanceof androidx.compose.runtime.Applier))
		{
			ComposablesKt.invalidApplier();
			throw null;
		}
		restartComposer.startReusableNode();
		if(restartComposer.getInserting())
		{
			restartComposer.createNode(nodeFactory);
		}
		else
		{
			restartComposer.useNode();
		}
		restartComposer.disableReusing();
		n2_2.a(restartComposer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
		n2_2.a(restartComposer, density, ComposeUiNode.Companion.getSetDensity());
		n2_2.a(restartComposer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
		SkippableUpdater updater = androidx.activity.k_2.a(restartComposer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), restartComposer);
		materializer.invoke(updater, restartComposer, 0);
		restartComposer.startReplaceableGroup(2058660585);
		restartComposer.startReplaceableGroup(-678309503);
		// The avatar is drawn at the shared avatarSize, ahead of the title in the same row.
		AvatarComposeViewKt.TeamAvatarCircle(team, null, sizes.avatarSize, 0L, null, restartComposer, 440, 24);
		String teamName = team.title;
		long localValue = ColorTokens.gray((Colors) restartComposer.consume(ColorsKt.getLocalColors()), false);
		long bodyTextSize = sizes.fontSizeSubtitle;
		x4.c(teamName, l_2.O(SizeKt.wrapContentHeight(modifierCompanion, Alignment.Companion.getCenterVertically(), false), sizes.paddingSmall,
				0.0F, 0.0F, 0.0F, 14), localValue, bodyTextSize, null,
				FontWeight.Companion.getSemiBold(), null, 0L, null, null,
				0L, 0, false, 0, null, null, restartComposer, 199728, 0, 65488);
		// These calls close the inner groups, the row node and the outer groups, in the reverse
		// order they were opened.
		restartComposer.endReplaceableGroup();
		restartComposer.endReplaceableGroup();
		restartComposer.endNode();
		restartComposer.endReplaceableGroup();
		restartComposer.endReplaceableGroup();
		ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
		if(scopeUpdateScope != null)
		{
			final class RestartTeamHeader extends kotlin.jvm.internal.Lambda implements Function2
			{
				@Override
				public final Object invoke(Object composerArg, Object changedArg)
				{
					Composer restarted = (Composer) composerArg;
					MemberScreensKt.TeamHeader(team, restarted, changed | 0x1);
					return Unit.INSTANCE;
				}

				public RestartTeamHeader()
				{
					super(2);
				}
			}
			scopeUpdateScope.updateScope(new RestartTeamHeader());
		}
	}

	/**
	 * If bit 3 (value 8) of defaults is set, config is treated as not supplied and null is used in
	 * its place. showDetails goes to the header; viewState, the chosen config, changed and
	 * performAction go to MemberDetailContent.
	 */
	public static final void MemberScreen(final boolean showDetails, final MemberDetailsModel.ViewState viewState, final kotlin.jvm.functions.Function1<? super MemberAction, Unit> performAction, MissionActions config, Composer composer, final int changed, final int defaults)
	{
		Composer restartComposer = composer.startRestartGroup(649229765);
		// screenConfig, not config, is captured by the restart lambda, so a restart repeats the
		// null chosen here, and defaults is passed on unchanged.
		final MissionActions screenConfig = (defaults & 8) != 0 ? null : config;
		// The theme content lambda captures all of MemberScreen's arguments, and its skip check
		// looks only at its own change flags.
		final class ScreenContent extends kotlin.jvm.internal.Lambda implements Function2
		{
			@Override
			public final Object invoke(Object composerArg, Object changedArg)
			{
				Composer content = (Composer) composerArg;
				if(((((Number) changedArg).intValue() & 0xb) != 2) || !content.getSkipping())
				{
					// Both slot lambdas are kept under fixed keys by composableLambda, so their
					// identity holds across recompositions. The nested-scroll modifier uses
					// rememberNestedScrollInteropConnection to link the screen's scrolling with
					// the hosting view system.
					a1.n2_2.a(NestedScrollModifierKt.nestedScroll(Modifier.Companion, NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(null, content, 0, 1), null), null,
							(Function2) ComposableLambdaKt.composableLambda(content, -890974709, true, new MemberDetailsHeader(showDetails)),
							null,
							null, null, 0, false, null,
							false, null, 0.0F, 0L,
							0L, 0L, 0L,
							theme.ColorExtensions.background((Colors) content.consume(ColorsKt.getLocalColors())),
							(kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(content, -377848846, true, new MemberDetailContent(viewState, screenConfig, changed, performAction)),
							content, 384,
							12582912, 65530);
				}
				else
				{
					content.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}

			public ScreenContent()
			{
				super(2);
			}
		}
		// MemberScreen has no skip branch of its own, so every call goes back into ThemedContent.
		ThemeDefaults.ThemedContent(false, (Function2) ComposableLambdaKt.composableLambda(restartComposer, 450205296, true, new ScreenContent()), restartComposer, 48, 1);
		ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
		if(scopeUpdateScope != null)
		{
			final class RestartMemberScreen extends kotlin.jvm.internal.Lambda implements Function2
			{
				@Override
				public final Object invoke(Object composerArg, Object changedArg)
				{
					Composer restarted = (Composer) composerArg;
					// The restart passes changed | 1 to force the call and forwards defaults as it
					// was received.
					MemberScreensKt.MemberScreen(showDetails, viewState, performAction, screenConfig, restarted,
							changed | 0x1, defaults);
					return Unit.INSTANCE;
				}

				public RestartMemberScreen()
				{
					super(2);
				}
			}
			scopeUpdateScope.updateScope(new RestartMemberScreen());
		}
	}
}
