package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.io.Database

/** Opens the SQLite database at [path], read-only unless [writable]. */
fun openDatabase(context: Context, path: String, writable: Boolean): Database =
    Database(SQLiteDatabase.openDatabase(path, null, if (writable) SQLiteDatabase.OPEN_READWRITE else SQLiteDatabase.OPEN_READONLY))
