package app.di

import app.session.PortalSyncManager
import org.koin.dsl.module

/**
 * The modules the application loads beside the screens' repository module: the local stores
 * (database, settings, session, files) with the shared log sink and dark-mode controller, the
 * remote link (portal, mission server, radio, service receiver) and the sync jobs that run when a
 * portal is set.
 */
object DataModules {
    @JvmField
    val localModule = module { includes(AppModules.databaseModule, AppModules.sharedModule) }

    @JvmField
    val remoteModule = module { includes(AppModules.connectionModule) }

    @JvmField
    val syncModule = module { single { PortalSyncManager(get(), get()) } }
}
