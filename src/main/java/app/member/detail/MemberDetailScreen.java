/*
 * A composable lambda that draws the member string as one line of grey text, centred in a
 * wrap-content box. It takes the composer and its change flags as its two arguments, and it emits
 * the text only when Compose cannot skip the call.
 */
package app.member.detail;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import a1.x4;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import o0.l_2;


import kotlin.Unit;

import theme.ColorTokens;


import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

public final class MemberDetailScreen extends Lambda implements Function2
{
	public final String member;

	public MemberDetailScreen(String member)
	{
		super(2);
		this.member = member;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		Composer composer = (Composer) composerArg;
		// The text is emitted again unless the caller's change flags report nothing new and the
		// composer allows skipping.
		if(((((Number) changedArg).intValue() & 0xb) != 2) || !composer.getSkipping())
		{
			long localValue = ColorTokens.gray((Colors) composer.consume(ColorsKt.getLocalColors()),
					false);
			StandardValues sizes = CommonViewKt.dimens;
			long localLatoBold = sizes.fontSizeSubtitle;
			FontWeight weight = FontWeight.Companion.getNormal();
			// The box is wrapped to its content and centred before the standard padding value from
			// the shared dimens is passed in with it.
			Modifier modifier = l_2.K(SizeKt.wrapContentSize(Modifier.Companion, Alignment.Companion.getCenter(), false), sizes.paddingStandard);
			// The member string is drawn as body-size text in weight o_2.c, using the gray colour
			// for the LocalColors local.
			x4.c(this.member, modifier,  localValue, localLatoBold, null,
					weight, null, 0L,
					null, null, 0L,
					0, false, 0,
					null, null, composer,
					0x30c30, 0, 65488);
		}
		else
		{
			// Skipping keeps the text from the last composition in place.
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
