// Stand-in for Google Play services' Scope (not served here): an OAuth scope by its address.
package com.google.android.gms.common.api

class Scope(@Suppress("UNUSED_PARAMETER") version: Int, val scopeUri: String)
