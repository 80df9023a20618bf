/*
 * Retry block that LoadListener passes to its ThrottledRunner on FAILED_TO_LOAD. It restarts
 * loading with retryLoadAsync, and the listener, which is still attached, sees the next outcome.
 */
package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RetryLoadBlock extends Lambda implements Function0 {
	public final Loadable loadable;

	public RetryLoadBlock(Loadable loadable) {
		super(0);
		this.loadable = loadable;
	}

	@Override
	public final Object invoke() {
		loadable.retryLoadAsync();
		return Unit.INSTANCE;
	}
}
