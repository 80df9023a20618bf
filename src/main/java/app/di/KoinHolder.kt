package app.di

import org.koin.core.KoinApplication

/** Holds the running Koin application; ResponderApplication sets it when it starts Koin. */
object KoinHolder {
    @JvmField
    var koinApplication: KoinApplication? = null
}

/** The running Koin application, for the classes that Koin does not build themselves. */
val koinApplication: KoinApplication
    get() = checkNotNull(KoinHolder.koinApplication) { "Koin has not been started" }
