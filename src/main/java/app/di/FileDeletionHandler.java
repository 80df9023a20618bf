package app.di;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * FileRepository's thumbnail callback: a thumbnail copied into the store is a scratch file, so it
 * is marked to be deleted when the process ends.
 */
public final class FileDeletionHandler extends Lambda<Unit> implements Function1<File, Unit> {
    public static final FileDeletionHandler INSTANCE = new FileDeletionHandler();

    public FileDeletionHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(File file) {
        file.deleteOnExit();
        return Unit.INSTANCE;
    }
}
