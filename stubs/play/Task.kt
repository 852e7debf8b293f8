// Part of the Play in-app updates stand-in (AppUpdateManager.kt): Play services' Task, already complete
// when it is handed out, so its listeners are called as they are added.
package com.google.android.gms.tasks

class Task<T>(private val result: T) {
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply { listener.onSuccess(result) }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = this
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}
