/*
 * Koin view-model definition that pairs one caller value, a String at parameter position 0, with a
 * data cache and a pageable service from the requesting scope, and returns a new ChatFeedModel on
 * each call.
 */
package app.di;

import app.chat.feed.ChatFeedModel;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for ChatFeedModel, built for the message feed: the mission id (parameter 0), the
 * stores and the session.
 */
public final class ChatFeedModelDefinition extends Lambda<ChatFeedModel> implements Function2<Scope, ParametersHolder, ChatFeedModel> {
    public static final ChatFeedModelDefinition INSTANCE = new ChatFeedModelDefinition();

    public ChatFeedModelDefinition() {
        super(2);
    }

    @Override
    public final ChatFeedModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // A null scope or holder from Java code fails here, before anything is resolved.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Only position 0 is read from the caller. The two scope lookups use no qualifier, so a
        // DataCache or Pageable declared only under a name would not be found.
        return new ChatFeedModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }
}
