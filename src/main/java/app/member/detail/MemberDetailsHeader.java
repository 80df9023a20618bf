/*
 * A composable lambda for the top-bar slot of MemberScreen, built from its showDetails flag. When
 * the flag is true it shows the member-details string resource through TopBarTitle, with
 * RefreshCoordinator as its no-argument callback. When the flag is false it emits nothing.
 */
package app.member.detail;

import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;


import kotlin.Unit;

import app.photopicker.CommonViewKt;

public final class MemberDetailsHeader extends kotlin.jvm.internal.Lambda implements Function2
{
	public final boolean showDetails;

	public MemberDetailsHeader(boolean showDetails)
	{
		super(2);
		this.showDetails = showDetails;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
		if(((((Number) changedArg).intValue() & 0xb) != 2) || !composer.getSkipping())
		{
			// With showDetails false the group stays empty, so the top bar has no title.
			if(showDetails)
			{
				String localDetails = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.member_details, composer, 0);
				CommonViewKt.TopBarTitle(localDetails, null, true,
						false, RefreshCoordinator.INSTANCE, composer, 24960, 10);
			}
		}
		else
		{
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
