package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import fd.a_2;

import gd.j_2;

import tc.t_2;

public final class RetryLoadBlock extends j_2 implements a_2 {
	public final Loadable loadable;

	public RetryLoadBlock(Loadable loadable) {
		super(0);
		this.loadable = loadable;
	}

	@Override
	public final Object x() {
		// The LoadListener stays registered and sees the outcome of this new attempt.
		loadable.retryLoadAsync();
		return t_2.a;
	}
}
