package app.source;

/**
 * Sources of a mission event, encoded as ints starting at 1 (the codes that
 * EventUpdate.Properties.getSourceType reads): the part of the event's data that changed, as its
 * EventData fields name them (mission, group, item); code 4 is the fallback for any other source.
 */
public final class SourceCodes {
    public static String toName(int value) {
        switch (value) {
            case 1:
                return "mission";
            case 2:
                return "group";
            case 3:
                return "item";
            case 4:
                return "";
        }
        throw new IllegalArgumentException("No source code " + value);
    }
}
