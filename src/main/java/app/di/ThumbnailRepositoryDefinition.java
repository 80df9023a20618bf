/*
 * Builds a ThumbnailRepository around the scope's FileStore; the Scope and ParametersHolder are
 * null-checked and caller parameters are otherwise ignored.
 */
package app.di;

import app.filedownload.ThumbnailRepository;
import app.mission.common.FileStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ThumbnailRepositoryDefinition extends Lambda<ThumbnailRepository> implements Function2<Scope, ParametersHolder, ThumbnailRepository> {
    public static final ThumbnailRepositoryDefinition INSTANCE;

    public ThumbnailRepositoryDefinition() {
        super(2);
    }

    @Override
    public final ThumbnailRepository invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The FileStore lookup is unqualified, so the repository gets the FileStore bound without
        // a qualifier; Koin throws if none exists and no repository is created.
        return new ThumbnailRepository((FileStore)$this$single.get(Reflection.getOrCreateKotlinClass(FileStore.class), null, null));
    }

    static {
        // INSTANCE is set once during static initialization and reused, since invoke holds no
        // state.
        ThumbnailRepositoryDefinition instance = new ThumbnailRepositoryDefinition();
        INSTANCE = instance;
    }
}
