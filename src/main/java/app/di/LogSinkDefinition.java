/*
 * Creates the TroubleshootingLogger for a Koin single definition. invoke ignores its parameter
 * holder and fetches a FileStore, a LogItemDao and a KeyValueStore from the scope, passing them to
 * the constructor in that order.
 */
package app.di;

import app.analytics.troubleshoot.TroubleshootingLogger;
import app.dao.LogItemDao;
import app.mission.common.FileStore;
import app.mission.common.KeyValueStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for the LogSink: the troubleshooting logger over the file store, the log items and the
 * settings (where its on/off state is kept).
 */
public final class LogSinkDefinition extends Lambda<TroubleshootingLogger> implements Function2<Scope, ParametersHolder, TroubleshootingLogger> {
    public static final LogSinkDefinition INSTANCE = new LogSinkDefinition();

    public LogSinkDefinition() {
        super(2);
    }

    @Override
    public final TroubleshootingLogger invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        // Each get passes no qualifier and no parameters, so the unqualified binding of each type
        // is used. If any binding is missing, Koin throws and no logger is built.
        return new TroubleshootingLogger((FileStore)$this$single.get(Reflection.getOrCreateKotlinClass(FileStore.class), null, null), (LogItemDao)$this$single.get(Reflection.getOrCreateKotlinClass(LogItemDao.class), null, null), (KeyValueStore)$this$single.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null));
    }
}
