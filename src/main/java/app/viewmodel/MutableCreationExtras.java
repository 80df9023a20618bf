/*
 * Creation extras that start as a copy of another set's entries, or of the empty set for the
 * no-argument constructor; later changes to the source are not seen here.
 */
package app.viewmodel;

import app.text.d1_2;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        CreationExtras initialExtras = CreationExtras.Empty.INSTANCE;
        d1_2.h(initialExtras, "initialExtras");
        this.map.putAll(initialExtras.map);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        d1_2.h(initialExtras, "initialExtras");
        this.map.putAll(initialExtras.map);
    }
}
