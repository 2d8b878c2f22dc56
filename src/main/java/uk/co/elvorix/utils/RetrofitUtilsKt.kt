/*
 * Extension checks that compare a Retrofit response's raw HTTP status with one code each;
 * isSuccessfulWithBody also requires a non-null parsed body.
 */
package uk.co.elvorix.utils

import retrofit2.Response

fun Response<*>.isNotModified(): Boolean {
    return this.raw().code == 304
}
fun Response<*>.isOk(): Boolean {
    return this.raw().code == 200
}
fun Response<*>.isNoContent(): Boolean {
    return this.raw().code == 204
}
fun Response<*>.isSuccessfulWithBody(): Boolean {
    return this.isOk() && this.body() != null
}
fun Response<*>.isPreconditionFailed(): Boolean {
    return this.raw().code == 412
}

fun Response<*>.isUnauthorized(): Boolean {
    return this.raw().code == 401
}
