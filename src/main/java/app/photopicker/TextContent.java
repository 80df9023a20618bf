/*
 * Lambda that measures $text without drawing it. It builds a style through p2.w_2.a from $color,
 * the current $fontSizeSp and $letterSpacing, and normal weight. It then returns
 * ParagraphIntrinsics built from that style with LocalDensity and LocalFontFamilyResolver. Holding
 * LongRef objects rather than values lets a caller such as AutoSizeLabel change the sizes and call
 * it again for a fresh measurement.
 */
package app.photopicker;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.ParagraphIntrinsicsKt;

public final class TextContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final long $color;
    public final kotlin.jvm.internal.Ref.LongRef $fontSizeSp;
    public final kotlin.jvm.internal.Ref.LongRef $letterSpacing;
    public final String $text;

    public TextContent(String str,kotlin.jvm.internal.Ref.LongRef v_2Var,kotlin.jvm.internal.Ref.LongRef v_2Var2,long j) {
        super(2);
        this.$text=str;
        this.$fontSizeSp=v_2Var;
        this.$letterSpacing=v_2Var2;
        this.$color=j;
    }

    @Override
    public final Object invoke(Object obj,Object obj2){
        androidx.compose.runtime.Composer composer=(androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Opened and closed within one call, so repeated calls each form a balanced group.
        composer.startReplaceableGroup(681867051);
        String text=this.$text;
        long fontSize=this.$fontSizeSp.element;
        androidx.compose.ui.text.font.FontWeight fontWeight=androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
        long letterSpacing=this.$letterSpacing.element;
        long textUnit=d3.k_2.d;
        androidx.compose.ui.text.TextStyle style=p2.w_2.a(this.$color,fontSize,fontWeight,letterSpacing);
        androidx.compose.ui.unit.Density density=(androidx.compose.ui.unit.Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        androidx.compose.ui.text.font.FontFamily.Resolver fontResolver=(androidx.compose.ui.text.font.FontFamily.Resolver) composer.consume(CompositionLocalsKt.getLocalFontFamilyResolver());
        // Passing the same empty list for spans and placeholders measures the whole text in one
        // style.
        java.util.List emptyList=kotlin.collections.CollectionsKt.emptyList();
        androidx.compose.ui.text.ParagraphIntrinsics it$iv$iv$iv2=ParagraphIntrinsicsKt.ParagraphIntrinsics(text,style,emptyList,emptyList,density,fontResolver);
        composer.endReplaceableGroup();
        return it$iv$iv$iv2;
    }
}
