/*
 * Converts between android.app.Person, which is available from API 28, and a plain holder with
 * public fields for the name, icon, URI, key, and bot and important flags. PersonBuilderData is
 * filled first and then copied field by field into a PersonCompat. fromPerson also turns the
 * platform Icon into an IconCompat, and toPerson turns it back before building the platform
 * Person.
 */
package app.notify;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class PersonCompat {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    /**
     * Copies each value from the builder data, so later field changes there do not reach this
     * object, though the icon object itself is shared.
     */
    public PersonCompat(PersonBuilderData personBuilderData) {
        name = personBuilderData.name;
        icon = personBuilderData.icon;
        uri = personBuilderData.uri;
        key = personBuilderData.key;
        bot = personBuilderData.bot;
        important = personBuilderData.important;
    }

    public static final class PersonConverter {
        public static PersonCompat fromPerson(Person person) {
            PersonBuilderData personBuilderData = new PersonBuilderData();
            personBuilderData.name = person.getName();
            IconCompat iconCompat;
            // A person without an icon gives a null IconCompat, which toPerson turns back into a
            // null icon.
            if (person.getIcon() != null) {
                Icon icon = person.getIcon();
                PorterDuff.Mode defaultTintMode = IconCompat.k;
                Objects.requireNonNull(icon);
                // Resource icons (type 2) and URI icons (types 4 and 6) are rebuilt, any other icon is wrapped as is.
                int type = IconCompat.a_2.c(icon);
                if (type != 2) {
                    if (type != 4) {
                        if (type != 6) {
                            // Other icon types are wrapped whole: the IconCompat gets type -1 and
                            // holds the original Icon in b.
                            iconCompat = new IconCompat(-1);
                            iconCompat.b = icon;
                        } else {
                            Uri iconUri = IconCompat.a_2.d(icon);
                            // An icon of this type with no URI fails here with
                            // NullPointerException.
                            Objects.requireNonNull(iconUri);
                            String uriString = iconUri.toString();
                            Objects.requireNonNull(uriString);
                            // Type 6 and type 4 icons keep their type and store the URI as a
                            // string, so the Uri object itself is not carried over.
                            iconCompat = new IconCompat(6);
                            iconCompat.b = uriString;
                        }
                    } else {
                        Uri iconUri = IconCompat.a_2.d(icon);
                        Objects.requireNonNull(iconUri);
                        String uriString = iconUri.toString();
                        Objects.requireNonNull(uriString);
                        iconCompat = new IconCompat(4);
                        iconCompat.b = uriString;
                    }
                } else {
                    iconCompat = IconCompat.b(IconCompat.a_2.b(icon), IconCompat.a_2.a(icon));
                }
            } else {
                iconCompat = null;
            }
            personBuilderData.icon = iconCompat;
            personBuilderData.uri = person.getUri();
            personBuilderData.key = person.getKey();
            personBuilderData.bot = person.isBot();
            personBuilderData.important = person.isImportant();
            return new PersonCompat(personBuilderData);
        }

        public static Person toPerson(PersonCompat personCompat) {
            // The name, URI, key and both flags are copied back one to one, so a round trip
            // through fromPerson keeps them.
            Person.Builder builder = new Person.Builder().setName(personCompat.name);
            IconCompat iconCompat = personCompat.icon;
            Icon icon = null;
            if (iconCompat != null) {
                Objects.requireNonNull(iconCompat);
                // The conversion is skipped for a null icon, and setIcon then receives null.
                icon = IconCompat.a_2.f(iconCompat, null);
            }
            return builder.setIcon(icon).setUri(personCompat.uri).setKey(personCompat.key).setBot(personCompat.bot)
                    .setImportant(personCompat.important)
                    .build();
        }
    }

    public static final class PersonBuilderData {
        public CharSequence name;
        public IconCompat icon;
        public String uri;
        public String key;
        public boolean bot;
        public boolean important;
    }
}
