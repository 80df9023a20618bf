/*
 * Koin view-model definition that assembles a ChatConversationModel from four values the caller
 * passes by position and five services looked up in the requesting scope. Each call resolves every
 * input again and returns a new model, with the caller values first in the constructor and then
 * the services in a fixed order.
 */
package app.di;

import app.chat.conversation.ChatConversationModel;
import app.mission.api.ServerMediator;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission5.MissionDataSource;
import java.util.Collection;
import observers.ResponderServiceReceiver;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for ChatConversationModel, built for a conversation: mission id, conversation key,
 * member user names and teams (parameters 0 to 3), the stores, the portal link, the server
 * mediator, the session and the service receiver.
 */
public final class ChatConversationModelDefinition extends Lambda<ChatConversationModel> implements Function2<Scope, ParametersHolder, ChatConversationModel> {
    public static final ChatConversationModelDefinition INSTANCE = new ChatConversationModelDefinition();

    public ChatConversationModelDefinition() {
        // Arity 2 tells the Kotlin function machinery that invoke takes the scope and the
        // parameter holder.
        super(2);
    }

    @Override
    public final ChatConversationModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // These checks throw at once, naming the argument, if Java code passes a null scope or
        // holder, before any lookup runs.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Positions 0 and 1 are both Strings and 2 and 3 are both Collections, so a caller passing
        // (b, a, x, y) instead of (a, b, x, y) gets no cast error, only swapped constructor
        // arguments. Each get with a null qualifier resolves the unqualified declaration of that
        // type, and Koin throws if none is declared.
        return new ChatConversationModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 1>", String.class, 1), (Collection)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 2>", Collection.class, 2), (Collection)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 3>", Collection.class, 3), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionDataSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (ServerMediator)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ServerMediator.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (ResponderServiceReceiver)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ResponderServiceReceiver.class), null, null));
    }
}
