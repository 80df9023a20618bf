/*
 * Sets a typeface span: given a span style and start and end offsets, it asks the provider for a
 * Typeface and attaches it to the Spannable over that range, filling in missing style parts first.
 */
package span;

import android.graphics.Typeface;
import android.text.Spannable;

import core.UnitValue;

import font.FontFamilySpec;
import font.FontStyleSpec;
import font.FontSynthesisSpec;
import font.FontWeightSpec;

import functions.Invoke3;
import functions.Invoke4;

import lambdas.ArityLambda;

import style.SpanAttributes;

import textspans.CustomTypefaceSpan;

public final class TypefaceSpanner extends ArityLambda implements Invoke3 {
    public final Spannable spannable;
    public final Invoke4<FontFamilySpec, FontWeightSpec, FontStyleSpec, FontSynthesisSpec, Typeface> typefaceProvider;

    @SuppressWarnings("unchecked")
    public TypefaceSpanner(Spannable spannable, Invoke4<? super FontFamilySpec, ? super FontWeightSpec, ? super FontStyleSpec, ? super FontSynthesisSpec, ? extends Typeface> typefaceProvider) {
        // 3 is the arity, matching the three arguments apply takes.
        super(3);
        this.spannable = spannable;
        // The unchecked cast drops the wildcards; the provider only receives the four specs and
        // yields a Typeface, so it is used only in ways the original bounds allow.
        this.typefaceProvider = (Invoke4<FontFamilySpec, FontWeightSpec, FontStyleSpec, FontSynthesisSpec, Typeface>) typefaceProvider;
    }

    @Override
    public Object apply(Object style, Object startValue, Object endValue) {
        SpanAttributes spanStyle = (SpanAttributes) style;
        // Offsets arrive boxed as Number and are narrowed with intValue.
        int start = ((Number) startValue).intValue();
        int end = ((Number) endValue).intValue();
        Spannable spannable = this.spannable;
        Invoke4<FontFamilySpec, FontWeightSpec, FontStyleSpec, FontSynthesisSpec, Typeface> provider = this.typefaceProvider;
        FontFamilySpec font = spanStyle.fontFamily;
        FontWeightSpec fontWeight = spanStyle.fontWeight;
        // A null weight becomes FontWeightSpec.NORMAL, a null style a spec of value 0 and a null
        // synthesis a spec of value 1, so the provider always gets non-null weight, style and
        // synthesis; fontFamily passes through as is.
        if (fontWeight == null) {
            fontWeight = FontWeightSpec.NORMAL;
        }
        FontStyleSpec fontStyle = spanStyle.fontStyle;
        Typeface result = provider.apply(font, fontWeight,
            new FontStyleSpec(fontStyle != null ? fontStyle.value : 0),
            new FontSynthesisSpec(spanStyle.fontSynthesis != null ? spanStyle.fontSynthesis.value : 1)
        );
        spannable.setSpan(new CustomTypefaceSpan(result), start, end, 33);
        return UnitValue.INSTANCE;
    }
}
