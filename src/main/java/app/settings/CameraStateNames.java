/*
 * Converts integer focus and error codes into fixed name strings through switch expressions, each
 * code giving exactly one name.
 */
package app.settings;

/**
 * Maps numeric state codes to their constant names.
 */
public final class CameraStateNames {

   public static String focusStateName(int focus) {
      return switch (focus) {
         case 2 -> "INACTIVE";
         case 5 -> "PASSIVE_NOT_FOCUSED";
         case 7 -> "LOCKED_NOT_FOCUSED";
         case 4 -> "PASSIVE_FOCUSED";
         case 6 -> "LOCKED_FOCUSED";
         case 3 -> "SCANNING";
         case 1 -> "UNKNOWN";
         // A code without a case, such as 0 or 8, gives the four-letter string "null", not a null
         // reference.
         default -> "null";
      };
   }

   public static String errorStateName(int error) {
      return switch (error) {
         case 1 -> "ERROR";
         case 2 -> "RECONNECTING";
         default -> "null";
      };
   }

}
