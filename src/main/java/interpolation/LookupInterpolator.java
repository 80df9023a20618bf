/*
 * Maps an input in 0..1 onto a table whose n entries sit step = 1/(n-1) apart, clamping inputs
 * outside that range.
 */
package interpolation;

import android.view.animation.Interpolator;

import math.MathUtils;

/** Interpolator that interpolates linearly between evenly spaced values of a lookup table. */
public abstract class LookupInterpolator implements Interpolator {
	public final float[] values;
	public final float step;

	public LookupInterpolator(float[] values) {
		this.values = values;
		this.step = 1.0F / (this.values.length - 1);
	}

	@Override
	public final float getInterpolation(float input) {
		if (input >= 1.0F)
			return 1.0F;
		if (input <= 0.0F)
			return 0.0F;
		// With 5 values, step is 0.25 and input 0.6 gives i = 2 and fraction 0.4; the clamp keeps
		// values[i + 1] in bounds.
		int i = Math.min((int)((this.values.length - 1) * input), this.values.length - 2);
		return MathUtils.interpolate(this.values[(i + 1)], this.values[i], (input - i * this.step) / this.step, this.values[i]);
	}
}
