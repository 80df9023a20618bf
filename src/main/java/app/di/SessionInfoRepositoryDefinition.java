/*
 * Koin definition answering Pageable requests with a new SessionInfoRepository, built from a DAO
 * taken from the scope's AppDatabase.
 */
package app.di;

import app.cache.ui.SessionInfoRepository;
import app.mission.common.Pageable;
import com.esri.responder.architecture.database.impl.room.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The session page (Pageable) over the database's session-info DAO.
 */
public final class SessionInfoRepositoryDefinition extends Lambda<Pageable> implements Function2<Scope, ParametersHolder, Pageable> {
    public static final SessionInfoRepositoryDefinition INSTANCE = new SessionInfoRepositoryDefinition();

    public SessionInfoRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Pageable invoke(Scope $this$single, ParametersHolder it) {
        // The DAO comes from getContactDao on the resolved database; this definition does not
        // null-check its scope, ignores the parameters, and returns a SessionInfoRepository typed
        // as Pageable, the type the sketch-details definition casts back to SessionInfoRepository.
        return new SessionInfoRepository(((AppDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).getContactDao());
    }
}
