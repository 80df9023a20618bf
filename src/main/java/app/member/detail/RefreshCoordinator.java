package app.member.detail;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import tc.t_2;

/**
 * Shared instance used as the callback that MemberDetailsHeader hands to ViewDetails. x() always
 * returns t_2.a.
 */
public final class RefreshCoordinator extends gd.j_2 implements fd.a_2
{
	public static final RefreshCoordinator INSTANCE = new RefreshCoordinator();
	@Override
	public final Object x()
	{
		MainCoordinator.instance.isDestinationCurrent();
		return t_2.a;
	}

	public RefreshCoordinator()
	{
		super(0);
	}
}
