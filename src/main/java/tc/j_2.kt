@file:JvmName("j_2")

package tc

// R8 name of kotlin.Result: a = exceptionOrNull-impl (mangled, so Java calls this with the boxed value).

@JvmName("a")
fun a(result: Result<Any?>): Throwable? = result.exceptionOrNull()
