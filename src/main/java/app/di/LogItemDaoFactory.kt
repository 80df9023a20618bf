/*
 * Hands out a LogItemDao by resolving AppDatabase from the Koin scope and casting its user DAO.
 */
package app.di

import app.dao.LogItemDao
import com.esri.responder.architecture.database.impl.room.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LogItemDaoFactory: Scope.(ParametersHolder) -> LogItemDao = {
    get<AppDatabase>(AppDatabase::class, null, null).getUserDao() as LogItemDao
}
