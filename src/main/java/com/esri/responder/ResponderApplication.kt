/*
 * Starts the application process. onCreate runs in a fixed order: it records the instance, starts
 * Koin, installs a LogSink from Koin as the uncaught-exception handler, decrypts and sets the map
 * runtime licence, initialises the shared BleManager once, then fills AppContextHolder. Koin must
 * already be running before LogSink can be resolved.
 */
package com.esri.responder

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.analytics.troubleshoot.LogSink
import app.attachments.logThrowable
import app.ble.BleManager
import app.ble.Peer
import app.ble.PeerStore
import app.crypto.Cryptographer
import app.di.AppModules
import app.di.DataModules
import app.di.KoinHolder
import app.platform.AppContextHolder
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment
import com.esri.responder.elevenone.R
import java.util.concurrent.Executor
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class ResponderApplication : Application() {

  companion object {
    var isRecreating = false
    /**
     * Stays null until onCreate runs. After that it holds the running application.
     */
    var instance: ResponderApplication? = null

    /**
     * Throws a plain Exception while instance is still null, so it can only be used after onCreate
     * has started.
     */
    fun requireContext(): Context =
      instance?.applicationContext
        ?: throw Exception("Application Context not available when application not running")
  }

  override fun onCreate() {
    instance = this
    super.onCreate()
    // Koin set-up: logger, Android context module and the app modules. startKoin throws when a
    // Koin application is already running instead of replacing it.
    val koinDeclaration: KoinApplication.() -> Unit = {
      androidLogger(Level.INFO)
      androidContext(this@ResponderApplication)
      modules(
        listOf(
          AppModules.repositoryModule,
          DataModules.localModule,
          DataModules.remoteModule,
          DataModules.syncModule
        )
      )
    }
    val koinApplication = startKoin(koinDeclaration)
    KoinHolder.koinApplication = koinApplication
    // LogSink handles uncaught exceptions on any thread that has no handler of its own.
    Thread.setDefaultUncaughtExceptionHandler(
      koinApplication.koin.get<LogSink>()
    )
    // The runtime licence is stored encrypted in the resources
    val cryptographer = Cryptographer()
    val encryptedLicense = getString(R.string.arcgis_runtime_license_encrypted)
    // The resource string is Base64-decoded and then passed through the cipher in a single doFinal
    // call. A failure in either step becomes a SecurityException, which stops onCreate before the
    // licence is set.
    val license = synchronized(cryptographer) {
      try {
        val encrypted = Cryptographer.Base64Codec.decode(encryptedLicense.toByteArray())
        val decrypted = cryptographer.cipher.doFinal(encrypted)
        String(decrypted, charset("UTF8"))
      } catch (e: Exception) {
        throw SecurityException("Could not decrypt.", e)
      }
    }
    ArcGISRuntimeEnvironment.setLicense(license)

    val handler = Handler(Looper.getMainLooper())
    val bleManager = BleManager.instance
    // Each callback is posted to the main looper, so BleManager callbacks run on the main thread.
    val mainThreadCallback = Executor { handler.post(it) }
    // The lock plus the initialized flag make this block run once per process. Any later entry
    // skips it.
    synchronized(bleManager.lock) {
      if (!bleManager.initialized) {
        bleManager.context = applicationContext
        bleManager.callback = mainThreadCallback
        // PeerStore is built from the context assigned just above, so the context must be set
        // first.
        bleManager.peerStore = PeerStore(bleManager.context)
        bleManager.activeConnection = null
        bleManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        bleManager.bluetoothManager = bleManager.context.getSystemService("bluetooth") as BluetoothManager?
        bleManager.context.registerReceiver(
          bleManager.adapterStateReceiver,
          IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        )
        // Both receivers are registered on the application context and watch adapter state changes
        // and bond (pairing) changes.
        bleManager.context.registerReceiver(
          bleManager.bondStateReceiver,
          IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED")
        )
        // Loaded peers are appended to the existing list. A result that is not an ArrayList throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        for (peer in bleManager.peerStore.loadPeers(bleManager) as ArrayList<Peer>) {
          bleManager.peers.add(peer)
        }
        // The flag is set only after the peers have loaded. Only then is the "initialized" event
        // dispatched.
        bleManager.initialized = true
        bleManager.dispatchEvent(null, "initialized", null)
      }
    }
    // Failures in this block are logged under "Responder" and do not abort startup, unlike a
    // licence failure.
    runCatching {
      val token = getString(R.string.taldera_app_token)
      AppContextHolder.context = this
      AppContextHolder.handler = Handler(Looper.getMainLooper())
      AppContextHolder.appToken = token
      val context = applicationContext
      if (context.applicationInfo != null) {
        val flags = context.applicationInfo.flags
      }
    }.onFailure {
      it.logThrowable("Responder")
    }
  }
}
