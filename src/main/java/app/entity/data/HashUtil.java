/*
 * Two identical helpers fold an Instant's hash into a running seed as (hash + seed) * factor;
 * LogItem.hashCode uses the first.
 */
package app.entity.data;

import java.time.Instant;

public final class HashUtil {
  public static int mixInstantHash(final Instant time, int seed, int factor) {
    return (time.hashCode() + seed) * factor;
  }

  public static int combine(final Instant time, int seed, int factor) {
    return (time.hashCode() + seed) * factor;
  }
}
