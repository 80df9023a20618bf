/*
 * Builds a MissionService that uses Retrofit and Gson over an OkHttp client, for OAuth token, user
 * or certificate credentials. getClient keeps one client in clientCache, keyed by the string
 * CredentialToStringFunction returns for the credential. It reuses that client until a credential
 * with a different key arrives. Each new client gets its own RefererInterceptor, a logging
 * interceptor and a fresh MemoryCookieJar, so referer and cookie state last only while that client
 * is cached. Certificate credentials also get a TLS context built from the Android KeyChain entry
 * for their alias.
 */
package app.mission.net

import android.security.KeyChain
import app.context.ActivityHolder
import com.esri.arcgisruntime.security.CertificateCredential
import com.esri.arcgisruntime.security.Credential
import com.esri.arcgisruntime.security.OAuthTokenCredential
import com.esri.arcgisruntime.security.UserCredential
import com.google.gson.Gson
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object ServiceFactory {
    /**
     * There is a single slot, so switching back and forth between two credentials builds a new
     * client on every switch.
     */
    private var clientCache: Pair<String?, OkHttpClient>? = null

    fun createService(baseURL: String, credential: Credential): MissionService {
        return when {
            // Any other credential type throws before a client is built or the cache is touched.
            credential is OAuthTokenCredential || credential is UserCredential || credential is CertificateCredential -> {
                val url = baseURL.toHttpUrl()
                require(url.pathSegments.last() == "") { "baseUrl must end in /: $url" }
                val gson = Gson()
                val okhttp = getClient(credential)
                val retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .client(okhttp)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                retrofit.create(MissionService::class.java)
            }
            else -> throw IllegalArgumentException("Unknown credential")
        }
    }

    /**
     * createService never passes level, so clients built through it log at NONE.
     */
    private fun getClient(credential: Credential, level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE): OkHttpClient {
        val cachedClient = clientCache
        val credentialKey = CredentialToStringFunction.INSTANCE.invoke(credential) as String
        // On a key match the cached client is returned as it is, whatever level was asked for.
        if (cachedClient == null || cachedClient.first != credentialKey) {
            val builder = OkHttpClient.Builder()
            // A network interceptor runs once per hop, so it sees each redirect response OkHttp
            // follows.
            builder.addNetworkInterceptor(RefererInterceptor())
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = level
            builder.addInterceptor(loggingInterceptor)
            builder.cookieJar(MemoryCookieJar())

            when (credential) {
                is OAuthTokenCredential, is UserCredential -> {
                    try {
                        val trustAllManager: Array<TrustManager> = arrayOf(DefaultTrustManager(null))
                        val sslContext: SSLContext = SSLContext.getInstance("SSL")
                        sslContext.init(null, trustAllManager, SecureRandom())
                        val socketFactory: SSLSocketFactory = sslContext.socketFactory
                        builder.sslSocketFactory(socketFactory, trustAllManager[0] as X509TrustManager)
                        builder.hostnameVerifier(AcceptAllHostnameVerifier.INSTANCE)
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }
                is CertificateCredential -> {
                    val trustedStore = KeyStore.getInstance(KeyStore.getDefaultType())
                    // Loading with nulls creates an empty store; setCertificateEntry fails on a
                    // KeyStore that has not been loaded.
                    trustedStore.load(null, null)
                    // KeyChain lookups block and throw on the main thread, so a new certificate
                    // client must be built off it; !! turns a missing chain or key into a
                    // NullPointerException.
                    for (cert in KeyChain.getCertificateChain(ActivityHolder.getContext(), credential.alias)!!) {
                        trustedStore.setCertificateEntry(credential.alias, cert)
                    }

                    val context = ActivityHolder.getContext()
                    val sslContext = SSLContext.getInstance("TLS")
                    // Only the key-manager slot is filled; null trust managers and random leave
                    // those to the SSLContext defaults.
                    sslContext.init(arrayOf(SingleAliasKeyManager(
                            credential.alias,
                            KeyChain.getCertificateChain(context, credential.alias)!!,
                            KeyChain.getPrivateKey(context, credential.alias)!!)
                    ), null, null)

                    builder.sslSocketFactory(
                            sslContext.socketFactory,
                            DefaultTrustManager(trustedStore)
                    )

                    builder.protocols(listOf(Protocol.HTTP_1_1))
                }
                else -> Unit
            }
            val client = builder.build()
            // The cache changes only after build succeeds, so an exception above keeps the
            // previous client.
            clientCache = Pair(credentialKey, client)
            return client
        } else {
            return cachedClient.second
        }
    }

    class RefererInterceptor: Interceptor {

        var referer: String? = null

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val requestBuilder = request.newBuilder()

            // Add the referer recorded from the last redirecting response, if any.
            referer?.let { requestBuilder.header("Referer", it) }

            // Call the next interceptor.
            val response = chain.proceed(requestBuilder.build())

            // Only a redirecting response (one with a Location header) passes its URL on as the referer of the
            // following request.
            referer = if (response.header("Location") != null) request.url.toString() else null

            return response
        }
    }



    /**
     * Cookies are keyed only by name, so a later cookie with the same name replaces an earlier one
     * whatever its domain.
     */
    class MemoryCookieJar : CookieJar {
        private val cookies = mutableMapOf<String, Cookie>()
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val list = mutableListOf<Cookie>()
            val applicableCookies = mutableListOf<String>()
            // Only expiry and host are checked, not path. Example: a cookie for "example.com" is
            // sent to "api.example.com", but never to a host that ends with a dot.
            for (i in cookies.toMap()) {
                if (i.value.expiresAt < System.currentTimeMillis()) applicableCookies.add(i.key)
                else if (!url.host.endsWith(".") && (url.host.endsWith(i.value.domain) || url.host == i.value.domain)) {
                    list.add(i.value)
                }
            }
            for (i in applicableCookies) {
                cookies.remove(i)
            }
            return list
        }

        override fun saveFromResponse(url: HttpUrl, newCookies: List<Cookie>) {
            newCookies.forEach { cookie -> cookies[cookie.name] = cookie}
        }

    }
}
