// Stand-in for Google Play services' ApiException (not served here): a failed call with its Status.
package com.google.android.gms.common.api

class ApiException(val status: Status) : Exception("${status.statusCode}: ${status.statusMessage}")
