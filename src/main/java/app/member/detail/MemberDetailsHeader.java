package app.member.detail;

import fd.p_2;

import m5.x_2;

import tc.t_2;

import app.photopicker.CommonViewKt;

public final class MemberDetailsHeader extends gd.j_2 implements p_2
{
	public final boolean showDetails;

	public MemberDetailsHeader(boolean showDetails)
	{
		super(2);
		this.showDetails = showDetails;
	}

	@Override
	public final Object p0(Object composerArg, Object changedArg)
	{
		d1.g_2 composer = (d1.g_2) composerArg;
		// Composition runs unless the low slot reads 2 and s() returns true.
		if(((((Number) changedArg).intValue() & 0xb) != 2) || !composer.s())
		{
			// When showDetails is false, nothing is emitted at all, so the header area stays
			// empty.
			if(showDetails)
			{
				String localDetails = x_2.B(com.esri.responder.elevenone.R.string.member_details, composer);
				// The title comes from the member_details string resource, and
				// RefreshCoordinator.INSTANCE is the callback passed along.
				CommonViewKt.ViewDetails(localDetails, null, true,
						false, RefreshCoordinator.INSTANCE, composer, 24960, 10);
			}
		}
		else
		{
			composer.x();
		}
		return t_2.a;
	}
}
