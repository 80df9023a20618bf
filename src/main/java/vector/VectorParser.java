/*
 * Wraps an XML pull parser used when reading vector attributes and collects in config the union of
 * changing-configuration flags from every TypedArray it reads. Each obtain method fetches a value
 * or array through ThemedAttributes or TypedArray, then ORs that array's flags into config before
 * returning, so these methods only add bits. equals and hashCode cover both the parser and the
 * current config.
 */
package vector;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

import res.ComplexColorValue;
import res.ThemedAttributes;

public final class VectorParser {
    public final XmlPullParser xmlParser;
    public int config;

    public VectorParser(XmlPullParser xmlParser) {
        this.xmlParser = xmlParser;
        this.config = 0;
    }

    public final ComplexColorValue obtainComplexAttribute(TypedArray typedArray, Resources.Theme theme, String name, int defaultIdentifier) {
        ComplexColorValue value = ThemedAttributes.getNamedComplexColor(typedArray, xmlParser, theme, name, defaultIdentifier);
        addChangingConfigurations(typedArray.getChangingConfigurations());
        return value;
    }

    public final float obtainFloatAttribute(TypedArray typedArray, String name, int resId, float defaultValue) {
        float value = ThemedAttributes.getNamedFloat(typedArray, xmlParser, name, resId, defaultValue);
        addChangingConfigurations(typedArray.getChangingConfigurations());
        return value;
    }

    public final int obtainIntAttribute(TypedArray typedArray, String name, int resId, int defaultValue) {
        int value = ThemedAttributes.getNamedInt(typedArray, xmlParser, name, resId, defaultValue);
        addChangingConfigurations(typedArray.getChangingConfigurations());
        return value;
    }

    public final String obtainStringAttribute(TypedArray typedArray, int id) {
        String value = typedArray.getString(id);
        addChangingConfigurations(typedArray.getChangingConfigurations());
        return value;
    }

    public final TypedArray obtainAttributes2(Resources res, Resources.Theme theme, AttributeSet attrs, int[] attributes) {
        TypedArray typedArray = ThemedAttributes.obtainAttributes(res, theme, attrs, attributes);
        addChangingConfigurations(typedArray.getChangingConfigurations());
        // Flags are recorded as soon as the array is obtained; later reads from the same array OR
        // them in again without effect.
        return typedArray;
    }

    public final void addChangingConfigurations(int configs) {
        // OR keeps earlier flags: config 0b0101 with configs 0b0011 gives 0b0111, and adding the
        // same flags twice changes nothing.
        config = configs | config;
    }

    public String toString() {
        return "AndroidVectorParser(xmlParser=" + xmlParser + ", config=" + config + ')';
    }

    public int hashCode() {
        // The parser's hash is multiplied by 31 before config is added, so each new config bit
        // changes the hash.
        return (xmlParser.hashCode() * 31) + Integer.hashCode(config);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VectorParser)) return false;
        VectorParser parser = (VectorParser) other;
        if (!java.util.Objects.equals(xmlParser, parser.xmlParser)) return false;
        return config == parser.config;
    }
}
