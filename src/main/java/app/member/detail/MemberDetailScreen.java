package app.member.detail;

import a1.q_2;
import a1.r_2;
import a1.x4;

import fd.p_2;

import o0.l_2;

import app.ui.boxlayout.q1_2;

import tc.t_2;

import theme.ColorTokens;

import u2.o_2;

import app.photopicker.CommonViewKt;
import views.Dimensions;

public final class MemberDetailScreen extends gd.j_2 implements p_2
{
	public final String member;

	public MemberDetailScreen(String member)
	{
		super(2);
		this.member = member;
	}

	@Override
	public final Object p0(Object composerArg, Object changedArg)
	{
		d1.g_2 composer = (d1.g_2) composerArg;
		// Composition runs unless the low slot reads 2 and s() returns true; otherwise x() is
		// called and nothing is drawn.
		if(((((Number) changedArg).intValue() & 0xb) != 2) || !composer.s())
		{
			long localValue = ColorTokens.gray((q_2) composer.N(r_2.a_6),
					false);
			Dimensions sizes = CommonViewKt.dimensions;
			long localLatoBold = sizes.bodyTextSize;
			o_2 weight = o_2.c;
			// Content padding is applied after the size modifier, so the padding adds to the area
			// the text takes.
			o1.h_2 modifier = l_2.K(q1_2.q(o1.h_2.a_2.a,
							null, 3), sizes.contentPadding);
			// The member string is drawn as body-size text in weight o_2.c, using the gray colour
			// for the r_2.a_6 local.
			x4.c(this.member, modifier,  localValue, localLatoBold, null,
					weight, null, 0L,
					null, null, 0L,
					0, false, 0,
					null, null, composer,
					0x30c30, 0, 65488);
		}
		else
		{
			composer.x();
		}
		return t_2.a;
	}
}
