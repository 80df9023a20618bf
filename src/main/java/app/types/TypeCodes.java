package app.types;

/**
 * Portal item types of a mission event's item, encoded as ints starting at 1 (the codes that
 * EventUpdate.EventItem.getItemType reads). Code 1 is a file (a material: image, document or form),
 * code 6 the fallback for any other type; each other code is one portal item type by its name.
 */
public final class TypeCodes {
    public static String toName(int value) {
        switch (value) {
            case 1:
                return "File";
            case 2:
                return "Mission";
            case 3:
                return "Web Map";
            case 4:
                return "Map Area";
            case 5:
                return "Feature Service";
            case 6:
                return "";
        }
        throw new IllegalArgumentException("No item type code " + value);
    }
}
