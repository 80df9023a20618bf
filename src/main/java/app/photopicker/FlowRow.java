/*
 * Composable that lays out itemCount children from createItemView in wrapping rows. Change
 * tracking first decides whether the call can be skipped. Otherwise defaults are filled in,
 * itemSpacing is passed through d3.b_2.i0 with LocalDensity and truncated to an int, and a layout
 * node is emitted. Its measure policy sends every child through h2.w_2.y, walks the results to
 * find row breaks and total height, and hands placement to FlowRowPlacer with the same inputs so
 * the rows match. A Restart lambda registered at the end lets the runtime recompose the call with
 * the same arguments.
 */
package app.photopicker;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import androidx.compose.runtime.ProvidableCompositionLocal;
import d1.n2_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.MapsKt;

public final class FlowRow{
    /**
     * Each parameter owns a slot in changed (masks 14, 112, 896, 7168), and bits 1, 2, 4 and 8 of
     * defaults mark modifier, itemSpacing, itemCount and createItemView as defaulted; a slot the
     * caller left at zero is filled from composer.changed, for example 32 if itemSpacing changed
     * and 16 if not.
     */
    public static final void FlowRowLayout(androidx.compose.ui.Modifier modifier,float itemSpacing,final int itemCount,final kotlin.jvm.functions.Function3<? super Integer, ? super androidx.compose.runtime.Composer, ? super Integer, kotlin.Unit> createItemView,androidx.compose.runtime.Composer composer,final int changed,final int defaults){
        androidx.compose.ui.Modifier modifier2;
        int flag;
        androidx.compose.runtime.Composer startRestartGroup=composer.startRestartGroup(1454605007);
        int modifierDefault=defaults&1;
        if(modifierDefault!=0){
            flag=changed|6;
            modifier2=modifier;
        }else if((changed&14)==0){
            modifier2=modifier;
            flag=(startRestartGroup.changed(modifier)?4:2)|changed;
        }else{
            modifier2=modifier;
            flag=changed;
        }
        int spacingDefault=defaults&2;
        if(spacingDefault!=0){
            flag|=48;
        }else if((changed&112)==0){
            flag|=startRestartGroup.changed(itemSpacing)?32:16;
        }
        if((defaults&4)!=0){
            flag|=384;
        }else if((changed&896)==0){
            flag|=startRestartGroup.changed(itemCount)?256:128;
        }
        if((defaults&8)!=0){
            flag|=3072;
        }else if((changed&7168)==0){
            flag|=startRestartGroup.changed(createItemView)?2048:1024;
        }
        // Unchanged slots give 2, 16, 128 and 1024, summing to 1170; defaulted slots 6, 48, 384
        // and 3072 mask to those same values, so the call skips only when every argument counts as
        // unchanged and the composer allows it.
        if((flag&5851)==1170&&startRestartGroup.getSkipping()){
            startRestartGroup.skipToGroupEnd();
        }else{
            // Defaults are applied only on this branch, so a skipped call leaves modifier2 and
            // itemSpacing as passed.
            if(modifierDefault!=0){
                modifier2=androidx.compose.ui.Modifier.Companion;
            }
            if(spacingDefault!=0){
                itemSpacing=0;
            }
            ProvidableCompositionLocal<androidx.compose.ui.unit.Density> localDensity=CompositionLocalsKt.getLocalDensity();
            // Read once per composition and captured by both the measure policy and FlowRowPlacer;
            // the int cast drops any fraction.
            final int spacingPx=(int)d3.b_2.i0(startRestartGroup.consume(localDensity),itemSpacing);
            final int changedFlags=flag;
            final class ItemsContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                ItemsContent(){
                    super(2);
                }

                @Override
                public final Object invoke(Object obj,Object obj2) {
                    androidx.compose.runtime.Composer itemComposer=(androidx.compose.runtime.Composer)obj;
                    if((((Number)obj2).intValue()&11)==2&&itemComposer.getSkipping()){
                        itemComposer.skipToGroupEnd();
                    }else{
                        // Children are emitted in index order from 0 until itemCount; zero or a
                        // negative count gives an empty range and no children.
                        kotlin.ranges.IntRange indices=kotlin.ranges.RangesKt.until(0,itemCount);
                        Iterator iterator=((Iterable)indices).iterator();
                        while(iterator.hasNext()){
                            int index=((kotlin.collections.IntIterator)iterator).nextInt();
                            // Shifting by 6 and masking with 112 moves the createItemView slot
                            // (mask 7168) into the flags given to each item call.
                            createItemView.invoke(index,itemComposer,changedFlags>>6&112);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            androidx.compose.runtime.internal.ComposableLambda content=ComposableLambdaKt.composableLambda(startRestartGroup,1665154286,true,new ItemsContent());
            androidx.compose.ui.layout.MeasurePolicy measurePolicy=new app.compose.JavaMeasurePolicy(){
                @Override
                public final androidx.compose.ui.layout.MeasureResult f(androidx.compose.ui.layout.MeasureScope $this$Layout,List<? extends androidx.compose.ui.layout.Measurable> measurables,long constraints){
                    // Each measurable goes through h2.w_2.y with the unchanged constraints, and
                    // the list keeps the input order that both the row walk and FlowRowPlacer rely
                    // on.
                    ArrayList placeables=new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(measurables,10));
                    Iterator<? extends androidx.compose.ui.layout.Measurable> iterator=measurables.iterator();
                    while(iterator.hasNext()){
                        placeables.add(h2.w_2.y(iterator.next(),constraints));
                    }
                    int spacing=spacingPx;
                    Iterator placeableIterator=placeables.iterator();
                    int totalHeight=0;
                    int rowHeight=0;
                    int rowWidth=0;
                    // An item that no longer fits into the maximum width starts a new row.
                    while(placeableIterator.hasNext()){
                        androidx.compose.ui.layout.Placeable placeable=(androidx.compose.ui.layout.Placeable)placeableIterator.next();
                        // Example: with limit 100, widths 60, 50, 30, heights 20, 10, 15 and
                        // spacing 8, 60 fits, 50 breaks the row (total 28), and 30 joins at width
                        // 80, so the height is 28 plus 15, which is 43.
                        if(placeable.getWidth()+rowWidth<=d3.a_2.h(constraints)){
                            rowHeight=Math.max(rowHeight,placeable.getHeight());
                            rowWidth+=placeable.getWidth();
                            continue;
                        }
                        // Closing a row adds its tallest height plus spacing; the breaking item
                        // becomes the first of the new row even if it alone exceeds the limit.
                        totalHeight+=rowHeight+spacing;
                        rowWidth=placeable.getWidth()+0;
                        rowHeight=placeable.getHeight();
                    }
                    // The last, still open row adds its height here without trailing spacing, and
                    // the width is always d3.a_2.h(constraints).
                    return $this$Layout.layout(d3.a_2.h(constraints),totalHeight+rowHeight,MapsKt.emptyMap(),new FlowRowPlacer(placeables,constraints,spacingPx));
                }
            };
            startRestartGroup.startReplaceableGroup(-1323940314);
            androidx.compose.ui.unit.Density density=startRestartGroup.consume(localDensity);
            androidx.compose.ui.unit.LayoutDirection layoutDirection=(androidx.compose.ui.unit.LayoutDirection)startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration=(ViewConfiguration)startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            kotlin.jvm.functions.Function0 factory=ComposeUiNode.Companion.getConstructor();
            kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>,androidx.compose.runtime.Composer,Integer,kotlin.Unit> materializerOf=LayoutKt.materializerOf(modifier2);
            // Whatever flag holds, the shifts and masks leave changedLayout at 3078, so
            // materializerOf gets 0 and content gets 6.
            int changedLayout=(((((flag<<3)&112)|6)<<9)&7168)|6;
            // The node can only be emitted into a androidx.compose.runtime.Applier applier; any other applier ends in
            // ComposablesKt.invalidApplier() and a throw.
            if(!(startRestartGroup.getApplier() instanceof androidx.compose.runtime.Applier)){
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            if(startRestartGroup.getInserting())
                startRestartGroup.createNode(factory);
            else
                startRestartGroup.useNode();
            startRestartGroup.disableReusing();
            // Each value is paired with its ComposeUiNode setter: measure policy first, then
            // density, layout direction and view configuration.
            n2_2.a(startRestartGroup,measurePolicy,ComposeUiNode.Companion.getSetMeasurePolicy());
            n2_2.a(startRestartGroup,density,ComposeUiNode.Companion.getSetDensity());
            n2_2.a(startRestartGroup,layoutDirection,ComposeUiNode.Companion.getSetLayoutDirection());
            SkippableUpdater updater=androidx.activity.k_2.a(startRestartGroup,viewConfiguration,ComposeUiNode.Companion.getSetViewConfiguration(),startRestartGroup);
            materializerOf.invoke(updater,startRestartGroup,(changedLayout>>3)&112);
            startRestartGroup.startReplaceableGroup(2058660585);
            content.invoke(startRestartGroup,(changedLayout>>9)&14);
            // Groups and the node close in the reverse of their opening order; an unbalanced start
            // or end would corrupt the composition's group structure.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
        }
        // A null scope means nothing here can trigger recomposition, so no Restart is registered.
        ScopeUpdateScope scopeUpdate=startRestartGroup.endRestartGroup();
        if(scopeUpdate!=null){
            final androidx.compose.ui.Modifier finalModifier=modifier2;
            final float finalItemSpacing=itemSpacing;
            // Recomposes this layout with the same arguments.
            final class Restart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                Restart(){
                    super(2);
                }

                @Override
                public final Object invoke(Object obj,Object obj2) {
                    androidx.compose.runtime.Composer restartComposer=(androidx.compose.runtime.Composer)obj;
                    ((Number)obj2).intValue();
                    // Passes defaults again so defaulted arguments are refilled, with the value 1
                    // ORed into changed.
                    FlowRow.FlowRowLayout(finalModifier,finalItemSpacing,itemCount,createItemView,restartComposer,changed|1,defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new Restart());
        }
    }
}
