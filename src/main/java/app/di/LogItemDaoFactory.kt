package app.di

import app.dao.LogItemDao
import com.esri.responder.architecture.database.impl.room.AppDatabase

val LogItemDaoFactory: ni.a_2.(ki.a_2) -> LogItemDao = {
    a<AppDatabase>(AppDatabase::class, null, null).getUserDao() as LogItemDao
}
