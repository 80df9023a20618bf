/*
 * Composable lambda that shows label in a centred column at the largest whole sp size whose
 * measured width fits the limits taken from insets. A TextContent built over two shared LongRef
 * holders measures the text. Each failed pass lowers font size and letter spacing together by 1 sp
 * and measures again. Once the width fits, the final size is rewritten and handed to x4.c with a
 * colour chosen once from fraction.
 */
package app.photopicker;

import a1.x4;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppColors;

import d1.n2_2;
import androidx.compose.runtime.SkippableUpdater;


public final class AutoSizeLabel extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Used only to pick the text colour through lg.n_2.F.
     */
    public final long fraction;
    /**
     * Supplies the two values, read through s0.n_2.b and s0.n_2.d, that the measured width is
     * checked against on every pass.
     */
    public final androidx.compose.foundation.layout.BoxWithConstraintsScope insets;
    public final String label;

    public AutoSizeLabel(long j,String str,androidx.compose.foundation.layout.BoxWithConstraintsScope insets){
        super(2);
        this.fraction=j;
        this.label=str;
        this.insets=insets;
    }

    @Override
    public final Object invoke(Object obj,Object obj2){
        androidx.compose.runtime.Composer composer=(androidx.compose.runtime.Composer) obj;
        // When the composer can skip and the changed bits match, the whole body is skipped,
        // measuring loop included; otherwise it all runs again.
        if((((Number) obj2).intValue()&11)!=2||!composer.getSkipping()){
            // An lg.n_2.F result of 0.2 or more selects onLightBackground; anything lower selects
            // onDarkBackground.
            long textColor=lg.n_2.F(this.fraction)>=0.2F?AppColors.onLightBackground:AppColors.onDarkBackground;
            // Tracks the current size in whole sp; it starts at the same 32 written into both refs
            // below and falls with them.
            int optimalSize=32;
            kotlin.jvm.internal.Ref.LongRef fontSizeSp=new kotlin.jvm.internal.Ref.LongRef();
            fontSizeSp.element=TextUnitKt.getSp(32);
            kotlin.jvm.internal.Ref.LongRef letterSpacing=new kotlin.jvm.internal.Ref.LongRef();
            letterSpacing.element=TextUnitKt.getSp(32);
            // TextContent keeps the refs, not their values, so later writes to fontSizeSp and
            // letterSpacing reach every remeasure.
            TextContent textContent=new TextContent(this.label,fontSizeSp,letterSpacing,textColor);
            Object result=textContent.invoke(composer,0);
            // Opened before the loop and closed only on the fitting branch, so every remeasure
            // call sits inside this one group, and it is closed before the column node is emitted.
            composer.startReplaceableGroup(-991733022);
            Object densityValue=composer.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.foundation.layout.BoxWithConstraintsScope insets=this.insets;
            androidx.compose.ui.unit.Density density=(androidx.compose.ui.unit.Density) densityValue;
            // Shrinks the text size step by step until the text fits the available width.
            while(true){
                androidx.compose.ui.text.ParagraphIntrinsics textLayout=(androidx.compose.ui.text.ParagraphIntrinsics) result;
                // The text fits only if its max intrinsic width exceeds neither limit; both limits
                // are recomputed through d3.b_2.i0 with the current density on each pass.
                if(!(textLayout.getMaxIntrinsicWidth()>d3.b_2.i0(density,s0.n_2.b(insets)))&&!(textLayout.getMaxIntrinsicWidth()>d3.b_2.i0(density,s0.n_2.d(insets)))){
                    long size=fontSizeSp.element;
                    // A size that a0.a_2.W accepts stops here with IllegalArgumentException,
                    // before the size is rewritten from its d3.k_2 parts with the 0.5 factor.
                    if(a0.a_2.W(size)){
                        throw new IllegalArgumentException("Cannot perform operation for Unspecified type.".toString());
                    }
                    fontSizeSp.element=a0.a_2.e0(d3.k_2.b(size),(float) (d3.k_2.d(size)*0.5));
                    composer.endReplaceableGroup();
                    Alignment.Horizontal horizontalAlignment=Alignment.Companion.getCenterHorizontally();
                    Arrangement.HorizontalOrVertical verticalArrangement=Arrangement.INSTANCE.getCenter();
                    String label=this.label;
                    composer.startReplaceableGroup(-483455358);
                    androidx.compose.ui.Modifier.Companion modifier=androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy=ColumnKt.columnMeasurePolicy(verticalArrangement,horizontalAlignment,composer,0);
                    composer.startReplaceableGroup(-1323940314);
                    androidx.compose.ui.unit.Density layoutDensity=(androidx.compose.ui.unit.Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                    androidx.compose.ui.unit.LayoutDirection layoutDirection=(androidx.compose.ui.unit.LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration=(ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    kotlin.jvm.functions.Function0 factory=ComposeUiNode.Companion.getConstructor();
                    kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>,androidx.compose.runtime.Composer,Integer,kotlin.Unit> materializerOf=LayoutKt.materializerOf(modifier);
                    if(!(composer.getApplier() instanceof androidx.compose.runtime.Applier)){
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // A new node is created on first insertion; on recomposition the existing one
                    // is reused.
                    if(composer.getInserting()){
                        composer.createNode(factory);
                    }else{
                        composer.useNode();
                    }
                    composer.disableReusing();
                    n2_2.a(composer,measurePolicy,ComposeUiNode.Companion.getSetMeasurePolicy());
                    n2_2.a(composer,layoutDensity,ComposeUiNode.Companion.getSetDensity());
                    n2_2.a(composer,layoutDirection,ComposeUiNode.Companion.getSetLayoutDirection());
                    SkippableUpdater updater=androidx.activity.k_2.a(composer,viewConfiguration,ComposeUiNode.Companion.getSetViewConfiguration(),composer);
                    materializerOf.invoke(updater,composer,0);
                    composer.startReplaceableGroup(2058660585);
                    composer.startReplaceableGroup(-1163856341);
                    // label, textColor and the rewritten fontSizeSp are passed to x4.c.
                    x4.c(label,null,textColor,fontSizeSp.element,null,null,null,0L,null,null,0L,0,false,0,null,null,composer,0,0,65522);
                    androidx.activity.m_2.a(composer);
                    break;
                }
                // Example: the text is too wide at 32 and at 31 and fits at 30, so optimalSize
                // ends at 30 and both refs hold 30 sp when the loop exits.
                optimalSize--;
                letterSpacing.element=TextUnitKt.getSp(optimalSize);
                fontSizeSp.element=TextUnitKt.getSp(optimalSize);
                // Remeasures with the same composer; TextContent opens and closes its own group on
                // each call.
                result=textContent.invoke(composer,0);
            }
        }else{
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
