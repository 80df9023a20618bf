/*
 * Adds a set's hash to a running code, then multiplies the sum by prime.
 */
package app.mission.model;

import java.util.Set;

public final class HashCombiner {
   public static int combine(Set set, int currentCode, int prime) {
      return prime * (currentCode + set.hashCode());
   }
}
