/*
 * Value type pairing a legend entry's title with its symbol as a JSON string, with field-wise
 * equals, hashCode and toString.
 */
package app.layers;

import strings.StringConcat;

import kotlin.jvm.internal.Intrinsics;

public final class LegendItem {
    public final String title;
    public final String symbolJson;

    @Override
    public final String toString() {
        return StringConcat.join("LegendItem(title=", this.title, ", symbolJson=", this.symbolJson, ")");
    }

    public LegendItem(String title, String symbolJson) {
        this.title = title;
        this.symbolJson = symbolJson;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegendItem)) {
            return false;
        }
        LegendItem legendItem = (LegendItem) obj;
        if (!Intrinsics.areEqual(this.title, legendItem.title) || !Intrinsics.areEqual(this.symbolJson, legendItem.symbolJson)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the title's hash times 31 plus the symbol's hash, with a null symbolJson
        // counting as 0, so items that are equal by equals hash alike.
        int titleHash = this.title.hashCode() * 31;
        String symbolJson = this.symbolJson;
        return titleHash + (symbolJson == null ? 0 : symbolJson.hashCode());
    }
}
