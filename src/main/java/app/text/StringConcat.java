package app.text;

/**
 * R8 outlines of string building (StringBuilder appends in a row) under the names the decompiled
 * callers use; c1_2, Strings, StringsKt and ToStringPrefix are the same holder under other names.
 */
public class StringConcat {
    public static String builder(Object first, Object second, Object third, Object fourth, Object fifth) {
        return a(first, second, third, fourth, fifth).toString();
    }

    public static StringBuilder a(Object first, Object second, Object third, Object fourth, Object fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first).append(second).append(third).append(fourth).append(fifth);
        return builder;
    }

    public static StringBuilder newStringBuilder(Object first, Object second, Object third, Object fourth, Object fifth) {
        return a(first, second, third, fourth, fifth);
    }

    public static StringBuilder startBuilder(Object first, Object second, Object third, Object fourth, Object fifth) {
        return a(first, second, third, fourth, fifth);
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
