/*
 * Orders Team objects by title, ignoring case. Both titles are lowercased in the default locale,
 * read anew on each comparison, and then compared with compareValues. For example, "beta" against
 * "Alpha" compares "beta" with "alpha", which places Alpha first.
 */
package app.evvono.list;

import app.mission.model.Team;

import java.util.Comparator;
import java.util.Locale;

import app.text.d1_2;

public final class TeamNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        Team team = (Team) t;
        Locale locale = Locale.getDefault();
        d1_2.g(locale, "getDefault()");
        String lowerCase = team.title.toLowerCase(locale);
        d1_2.g(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        Team team2 = (Team) t2;
        Locale locale2 = Locale.getDefault();
        d1_2.g(locale2, "getDefault()");
        String lowerCase2 = team2.title.toLowerCase(locale2);
        d1_2.g(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        return kotlin.comparisons.ComparisonsKt.compareValues(lowerCase, lowerCase2);
    }
}
