/*
 * A no-argument callback that asks MainCoordinator's instance whether its destination is current,
 * ignores the answer and returns Unit.
 */
package app.member.detail;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;


public final class RefreshCoordinator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
	public static final RefreshCoordinator INSTANCE = new RefreshCoordinator();
	@Override
	public final Object invoke()
	{
		MainCoordinator.instance.isDestinationCurrent();
		return kotlin.Unit.INSTANCE;
	}

	public RefreshCoordinator()
	{
		super(0);
	}
}
