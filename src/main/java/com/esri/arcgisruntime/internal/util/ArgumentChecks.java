/*
 * Validates public API arguments: each check tests one rule and, when it fails, throws the
 * IllegalArgumentException that fail builds from the parameter name and a short rule text.
 * Compound checks call simpler ones first, so a null string or iterable is reported as null before
 * any emptiness test runs. The alias methods at the end only forward to these rules, and
 * throwIfInterrupted is the one check that throws IllegalStateException instead.
 */
package com.esri.arcgisruntime.internal.util;

import java.util.Locale;

/**
 * Argument checks of the public API: each throws IllegalArgumentException naming the parameter
 * when the value breaks the rule. The callers use several names for the same check; each name
 * forwards to one rule.
 */
public final class ArgumentChecks {

  private ArgumentChecks() {
  }

  private static IllegalArgumentException fail(String name, String rule) {
    // Returns rather than throws, so callers write throw fail(...) and the compiler sees the
    // branch end. Locale.ROOT keeps the text the same on every device: name "scale" with rule
    // "must be positive" gives "Parameter scale must be positive".
    return new IllegalArgumentException(String.format(Locale.ROOT, "Parameter %s %s", name, rule));
  }

  public static void checkNotNull(Object value, String name) {
    if (value == null) {
      throw fail(name, "must not be null");
    }
  }

  public static void checkNotEmpty(String value, String name) {
    // The null check runs first, so a null string gets the null message instead of a
    // NullPointerException from isEmpty.
    checkNotNull(value, name);
    if (value.isEmpty()) {
      throw fail(name, "must not be empty");
    }
  }

  public static void checkNotEmpty(Iterable<?> value, String name) {
    checkNotNull(value, name);
    // Asks a fresh iterator for one element only; the rest of the iterable is not walked.
    if (!value.iterator().hasNext()) {
      throw fail(name, "must not be empty");
    }
  }

  public static void checkNotEmpty(byte[] value, String name) {
    checkNotNull(value, name);
    if (value.length == 0) {
      throw fail(name, "must not be empty");
    }
  }

  /** Every element of the iterable must be non-null; the iterable itself too. */
  public static void checkIterable(Iterable<?> value, String name) {
    checkNotNull(value, name);
    // Walks the whole iterable and fails at the first null; an empty iterable passes.
    for (Object element : value) {
      if (element == null) {
        throw fail(name, "must not contain null elements");
      }
    }
  }

  public static void checkIterableNotEmpty(Iterable<?> value, String name) {
    // Emptiness is checked before nulls, so an empty iterable reports "must not be empty" and a
    // null one reports "must not be null".
    checkNotEmpty(value, name);
    checkIterable(value, name);
  }

  public static void checkNotNaN(double value, String name) {
    // Only NaN fails; both infinities pass, unlike checkFinite.
    if (Double.isNaN(value)) {
      throw fail(name, "must not be NaN");
    }
  }

  public static void checkFinite(double value, String name) {
    if (Double.isNaN(value) || Double.isInfinite(value)) {
      throw fail(name, "must be a finite number");
    }
  }

  public static void checkNotNegative(double value, String name) {
    if (value < 0) {
      throw fail(name, "must not be negative");
    }
  }

  public static void checkPositive(double value, String name) {
    // Written as a negated greater-than so that NaN, for which every comparison is false, fails
    // along with zero and negative values.
    if (!(value > 0)) {
      throw fail(name, "must be positive");
    }
  }

  public static void checkInRange(double value, String name, double min, double max) {
    // Both bounds are inclusive and the negation makes NaN fail; with min 0 and max 1 the message
    // ends "must be in the range 0.0 to 1.0".
    if (!(value >= min && value <= max)) {
      throw fail(name, String.format(Locale.ROOT, "must be in the range %s to %s", min, max));
    }
  }

  /** True when the argument is valid: a false check fails. */
  public static void checkArgument(boolean valid, String name) {
    if (!valid) {
      throw fail(name, "is not valid");
    }
  }

  /** An id or index: negative fails. */
  public static void checkArgument(long value, String name) {
    // The long is widened to double for the not-negative rule, so 0 passes and -1 fails.
    checkNotNegative(value, name);
  }

  public static void checkArgument(String value, String name) {
    checkNotEmpty(value, name);
  }

  public static void checkFileExtension(String path, String extension, String name) {
    checkNotEmpty(path, name);
    // Compares the lowercased forms in Locale.ROOT, so "Data.MMPK" matches the extension ".mmpk".
    if (!path.toLowerCase(Locale.ROOT).endsWith(extension.toLowerCase(Locale.ROOT))) {
      throw fail(name, "must have the extension " + extension);
    }
  }

  public static void throwIfInterrupted(Thread thread, String operation) {
    // isInterrupted leaves the thread's interrupt flag set, unlike Thread.interrupted, so later
    // code still sees it.
    if (thread.isInterrupted()) {
      throw new IllegalStateException(operation + " was interrupted");
    }
  }

  // The same rules under the other names the callers use.

  public static void a(String value, String name) {
    // Same as checkNotEmpty for strings; checkString, checkStringNotEmpty, checkNotNullOrEmpty,
    // requireNonEmpty and requireNonEmptyString below forward the same way.
    checkNotEmpty(value, name);
  }

  public static void b(Object value, String name) {
    // Same as checkNotNull, as are notNull, requireNonNull, requireNotNull and throwIfNull below.
    checkNotNull(value, name);
  }

  public static void notNull(Object value, String name) {
    checkNotNull(value, name);
  }

  public static void requireNonNull(Object value, String name) {
    checkNotNull(value, name);
  }

  public static void requireNotNull(Object value, String name) {
    checkNotNull(value, name);
  }

  public static void throwIfNull(Object value, String name) {
    checkNotNull(value, name);
  }

  public static void checkString(String value, String name) {
    checkNotEmpty(value, name);
  }

  public static void checkStringNotEmpty(String value, String name) {
    checkNotEmpty(value, name);
  }

  public static void checkNotNullOrEmpty(String value, String name) {
    checkNotEmpty(value, name);
  }

  public static void requireNonEmpty(String value, String name) {
    checkNotEmpty(value, name);
  }

  public static void requireNonEmptyString(String value, String name) {
    checkNotEmpty(value, name);
  }

  public static void requireNonEmptyIterable(Iterable<?> value, String name) {
    // Needs the iterable to be non-null, non-empty and free of null elements.
    checkIterableNotEmpty(value, name);
  }

  public static void checkFloatArgument(double value, String name) {
    // Forwards to the finite rule, so infinities fail here as well as NaN; checkValidNumber and
    // requireFinite do the same.
    checkFinite(value, name);
  }

  public static void checkValidNumber(double value, String name) {
    checkFinite(value, name);
  }

  public static void requireFinite(double value, String name) {
    checkFinite(value, name);
  }

  public static void requireNonNegative(double value, String name) {
    checkNotNegative(value, name);
  }

  public static void checkValue(long value, String name) {
    checkNotNegative(value, name);
  }

  public static void requirePositive(double value, String name) {
    checkPositive(value, name);
  }

  public static void checkRange(double value, String name, double min, double max) {
    checkInRange(value, name, min, max);
  }

  public static void requireInRange(double value, String name, double min, double max) {
    checkInRange(value, name, min, max);
  }
}
