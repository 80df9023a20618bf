/*
 * Koin definition that provides the FileStore as a FileRepository rooted in the application's own
 * external files folder.
 */
package app.di;

import app.files.FileRepository;
import app.mission.common.FileStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The FileStore rooted at the app's external files folder.
 */
public final class ExternalFilesDirDefinition extends Lambda<FileStore> implements Function2<Scope, ParametersHolder, FileStore> {
    public static final ExternalFilesDirDefinition INSTANCE = new ExternalFilesDirDefinition();

    public ExternalFilesDirDefinition() {
        super(2);
    }

    @Override
    public final FileStore invoke(Scope $this$single, ParametersHolder it) {
        // getExternalFilesDir with null asks for that folder's root rather than a typed subfolder,
        // and only its path String is handed to the repository.
        return new FileRepository(org.koin.android.ext.koin.ModuleExtKt.androidContext($this$single).getExternalFilesDir(null).getPath());
    }
}
