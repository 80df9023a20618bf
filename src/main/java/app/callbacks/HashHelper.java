package app.callbacks;

/**
 * One step of a generated hashCode: adds the field's hash (0 for null) and multiplies by prime.
 */
public final class HashHelper {
    public static int combine(Object field, int hash, int prime) {
        return (hash + (field == null ? 0 : field.hashCode())) * prime;
    }

    public static int mixStringHash(String value, int hash, int prime) {
        return combine(value, hash, prime);
    }
}
