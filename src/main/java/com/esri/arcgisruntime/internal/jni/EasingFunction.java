package com.esri.arcgisruntime.internal.jni;

/**
 * Codes run 0 to 21 in declaration order: LINEAR, then in, out and in-out variants per curve,
 * three codes each. EASEINCUBIC is 4.
 */
public enum EasingFunction {
  /**
  * The easing linear.
  */
  LINEAR(0),
  /**
  * The easing ease in quadratic.
  */
  EASEINQUAD(1),
  /**
  * The easing ease out quadratic.
  */
  EASEOUTQUAD(2),
  /**
  * The easing ease in out quadratic.
  */
  EASEINOUTQUAD(3),
  /**
  * The easing ease in cubic.
  */
  EASEINCUBIC(4),
  /**
  * The easing ease out cubic.
  */
  EASEOUTCUBIC(5),
  /**
  * The easing ease in out cubic.
  */
  EASEINOUTCUBIC(6),
  /**
  * The easing ease in quartic.
  */
  EASEINQUART(7),
  /**
  * The easing ease out quartic.
  */
  EASEOUTQUART(8),
  /**
  * The easing ease in out quartic.
  */
  EASEINOUTQUART(9),
  /**
  * The easing ease in quintic.
  */
  EASEINQUINT(10),
  /**
  * The easing ease out quintic.
  */
  EASEOUTQUINT(11),
  /**
  * The easing ease in out quintic.
  */
  EASEINOUTQUINT(12),
  /**
  * The easing ease in sinusoidal.
  */
  EASEINSINE(13),
  /**
  * The easing ease out sinusoidal.
  */
  EASEOUTSINE(14),
  /**
  * The easing ease in out sinusoidal.
  */
  EASEINOUTSINE(15),
  /**
  * The easing ease in exponential.
  */
  EASEINEXPO(16),
  /**
  * The easing ease out exponential.
  */
  EASEOUTEXPO(17),
  /**
  * The easing ease in out exponential.
  */
  EASEINOUTEXPO(18),
  /**
  * The easing ease in circular.
  */
  EASEINCIRC(19),
  /**
  * The easing ease out circular.
  */
  EASEOUTCIRC(20),
  /**
  * The easing ease in out circular.
  */
  EASEINOUTCIRC(21);

  /**
   * Codes are set explicitly, so adding a constant leaves existing codes unchanged. There is no
   * fromValue for the reverse direction.
   */
  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  EasingFunction(int value) {
    mValue = value;
  }
}
