// Stand-in for Google Play services' Status (not served here): a call's status code and message.
package com.google.android.gms.common.api

class Status(val statusCode: Int, val statusMessage: String?) {
    companion object {
        @JvmField val RESULT_INTERNAL_ERROR = Status(8, "internal error")
    }
}
