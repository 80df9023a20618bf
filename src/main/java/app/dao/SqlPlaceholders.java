package app.dao;

import androidx.room.util.StringUtil;

import java.util.Collection;

/** R8 outline of Room's IN-list code: appends one placeholder per value and the suffix, returns the count. */
public final class SqlPlaceholders {
    private SqlPlaceholders() {
    }

    public static int append(Collection<?> values, StringBuilder builder, String suffix) {
        int count = values.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(suffix);
        return count;
    }
}
