/*
 * Builds a ChatDetailsModel from three positional caller parameters, a String and two Sets, plus
 * the scope's DataCache and ServerMediator.
 */
package app.di;

import java.util.Set;

import app.di2.ChatDetailsModel;
import app.mission.api.ServerMediator;
import app.mission.common.DataCache;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ChatDetailsModelDefinition extends Lambda<ChatDetailsModel> implements Function2<Scope, ParametersHolder, ChatDetailsModel> {
    public static final ChatDetailsModelDefinition INSTANCE;

    public ChatDetailsModelDefinition() {
        super(2);
    }

    @Override
    public final ChatDetailsModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        // Positions are fixed: index 0 must be the layer id String, index 1 the geometry Set and
        // index 2 the urls Set, so callers must pass all three in that order.
        String layerId = (String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", it, "<name for destructuring parameter 0>", String.class, 0);
        // The cast is to a raw Set, so element types are not checked here; a Set holding the wrong
        // elements only fails where the model uses it.
        Set geometry = (Set)it.elementAt(1, Reflection.getOrCreateKotlinClass(Set.class));
        Set urls = (Set)it.elementAt(2, Reflection.getOrCreateKotlinClass(Set.class));
        return new ChatDetailsModel(layerId, geometry, urls, (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (ServerMediator)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ServerMediator.class), null, null));
    }

    static {
        ChatDetailsModelDefinition instance = new ChatDetailsModelDefinition();
        INSTANCE = instance;
    }
}
