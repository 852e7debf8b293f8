/*
 * Runs a full restore as one coroutine body and hands back a kotlin.Result: on success a Pair of
 * what database.reload() returns and Unit, and on any throwable a failure. The steps run in a
 * fixed order: copy the picked source to restore.zip in the cache, unpack it into the cache's
 * restore folder, require userdata.db, close the database, replace its file and the images,
 * restore imported and online Bibles, delete the temporary files, reset the sync tables and
 * reload. Paths, database and library all come from the view model passed in.
 */
package app.ui2;

import data.AppDatabase;
import data.BibleJson;
import data.BibleStore;
import app.bible.BibleVersion;
import app.bible.SyncQueries;
import data.VersionImporter;
import app.support.AppUtils;
import java.util.Iterator;
import java.util.List;
import platform.AppDirs;
import platform.BackupSource;
import platform.SqlDatabase;
import platform.ZipEntries;

/**
 * Restores the user database, images and Bible files from a backup archive, then resets the
 * sync state.
 */
final public class RestoreBackupJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
/**
 * Set by create to the scope the job is started in.
 */
public Object scope;
public final BibleViewModel $app;
public final BackupSource $source;

public RestoreBackupJob(BibleViewModel viewModel, BackupSource document, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.$app = viewModel;
    this.$source = document;
}

@Override
public final Object invokeSuspend(Object obj) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
    final BibleViewModel viewModel = this.$app;
    final BackupSource backupSource = this.$source;
    // Stays null until the database has been closed, so the failure handler reloads only a
    // database this job closed.
    AppDatabase closedDatabase = null;
    try {
        final AppDirs appDirs = viewModel.dirs;
        final okio.Path imagesDir = viewModel.imagesDir;
        final AppDatabase database = viewModel.database;
        final okio.Path zipDestinationDir = appDirs.cacheDir().resolve("restore");
        // Clearing the folder first keeps files from an earlier run out of this restore; a stale
        // userdata.db there would otherwise pass the backup check.
        AppUtils.deleteFile(zipDestinationDir);
        AppUtils.createDirectories(zipDestinationDir);
        final okio.Path zipPath = appDirs.cacheDir().resolve("restore.zip");
        okio.Source input = viewModel.files.openSource(backupSource);
        // Copy the picked backup into restore.zip, closing both ends.
        try {
            okio.BufferedSink output = AppUtils.openSink(zipPath);
            Number copied;
            try {
                copied = new Long(output.writeAll(input));
            } catch (Throwable th) {
                try {
                    output.close();
                } catch (Throwable th2) {
                    // A failure while closing is attached to the original error as suppressed, so
                    // the copy error is the one thrown.
                    kotlin.ExceptionsKt.addSuppressed(th, th2);
                }
                throw th;
            }
            output.close();
            long copiedBytes = copied.longValue();
            new Long(copiedBytes);
        } catch (Throwable th) {
            try {
                input.close();
            } catch (Throwable th2) {
                kotlin.ExceptionsKt.addSuppressed(th, th2);
            }
            throw th;
        }
        input.close();
        // Entries are unpacked into the restore folder, and the read-only zip handle is closed
        // whether or not this throws.
        DelegateInvoker extractEntry = new DelegateInvoker(zipDestinationDir, 0);
        okio.FileHandle zipInput = okio.FileSystem.SYSTEM.openReadOnly(zipPath);
        try {
            k5.F.K(new ZipEntries(zipInput), extractEntry);
        } catch (Throwable th) {
            try {
                zipInput.close();
            } catch (Throwable th2) {
                kotlin.ExceptionsKt.addSuppressed(th, th2);
            }
            throw th;
        }
        zipInput.close();
        okio.Path backupDatabase = zipDestinationDir.resolve("userdata.db");
        // The check comes before the database is closed, so a file that is not a backup fails with
        // the app's own data untouched.
        if (!okio.FileSystem.SYSTEM.exists(backupDatabase)) {
            String message = app.bible.ui.BibleComposables.getLocalizedString("Not an Ink & Word backup");
            throw new IllegalArgumentException(message.toString());
        }
        // The database is closed before its file and its -wal and -shm companions are changed.
        // reload() brings it back at the end, or in the failure handler if a later step throws.
        database.close();
        closedDatabase = database;
        okio.Path databasePath = appDirs.databasePath("userdata.db");
        String separator = okio.Path.DIRECTORY_SEPARATOR;
        // Leftover write-ahead and shared-memory files of the old database are removed so SQLite
        // does not apply them to the copied-in file.
        AppUtils.deleteIfExists(okio.Path.get(databasePath + "-wal", false));
        AppUtils.deleteIfExists(okio.Path.get(databasePath + "-shm", false));
        AppUtils.copy(backupDatabase, databasePath, true);
        // All current images are deleted before the backup's are copied, so images only in the old
        // data do not remain. A missing folder, which gives a null listing, skips the step.
        Iterable oldImages = AppUtils.listOrNull(imagesDir);
        if (oldImages != null) {
            for (okio.Path image : (Iterable<okio.Path>) oldImages) {
                AppUtils.deleteIfExists(image);
            }
        }
        Iterable restoredImages = AppUtils.listOrNull(zipDestinationDir.resolve("images"));
        if (restoredImages != null) {
            for (okio.Path image : (Iterable<okio.Path>) restoredImages) {
                AppUtils.copy(image, imagesDir.resolve(image.name()), true);
            }
        }
        okio.Path importedJson = zipDestinationDir.resolve("bibles").resolve("imported.json");
        // imported.json is optional; without it the imported-Bible step is skipped.
        if (!okio.FileSystem.SYSTEM.exists(importedJson)) {
            importedJson = null;
        }
        if (importedJson != null) {
            kotlinx.serialization.json.Json json = BibleJson.json;
            BibleStore.restoreImported(appDirs, AppUtils.readText(importedJson), zipDestinationDir.resolve("bibles"), viewModel.library.imported);
        }
        Iterable onlineDirs = AppUtils.listOrNull(zipDestinationDir.resolve("bibles").resolve("online"));
        if (onlineDirs != null) {
            // An online folder is matched to the first known version that has local data
            // (localSize > 0) and whose path's name() equals the folder's name(). Folders with no match
            // are skipped.
            for (okio.Path versionDir : (Iterable<okio.Path>) onlineDirs) {
                kotlinx.serialization.json.Json json = BibleJson.json;
                Iterator versions = BibleStore.allVersions().iterator();
                Object match;
                while (true) {
                    if (!versions.hasNext()) {
                        match = null;
                        break;
                    }
                    match = versions.next();
                    BibleVersion bibleVersion = (BibleVersion) match;
                    if (bibleVersion.localSize > 0) {
                        String str2 = okio.Path.DIRECTORY_SEPARATOR;
                        if (okio.Path.get(bibleVersion.path, false).name().equals(versionDir.name())) {
                            break;
                        }
                    }
                }
                BibleVersion bibleVersion2 = (BibleVersion) match;
                if (bibleVersion2 != null) {
                    try {
                        VersionImporter importer = viewModel.sourceFor(bibleVersion2.id).importer;
                        // Versions whose source has no importer are left as they are.
                        if (importer != null) {
                            int importedCount = importer.importFrom(new SettingsSaveAction(viewModel, 18), versionDir);
                            new Integer(importedCount);
                        }
                    } catch (Throwable th3) {
                        // A failing import is turned into a Result value and dropped, so one bad
                        // version does not stop the other folders or the restore.
                        kotlin.ResultKt.createFailure(th3);
                    }
                }
            }
        }
        // These deletes are reached only when every earlier step succeeded.
        AppUtils.deleteFile(zipDestinationDir);
        AppUtils.deleteIfExists(zipPath);
        List list = SyncQueries.tables;
        SqlDatabase db = database.sqlite();
        // Removing the 'seeded11' marker and every sync_meta row, then calling initMeta, resets
        // the sync bookkeeping for the restored data.
        db.exec("DELETE FROM sync_state WHERE k = 'seeded11'");
        db.exec("DELETE FROM sync_meta");
        SyncQueries.initMeta(db);
        // julianday('now') minus 2440587.5, the Julian day at the Unix epoch, gives days since
        // that epoch, and multiplying by 86400000 gives milliseconds. Example: a Julian day of
        // 2440588.5 yields 1 day, so at becomes 86400000.
        db.exec("UPDATE sync_meta SET at = CAST((julianday('now') - 2440587.5) * 86400000 AS INTEGER)");
        obj = new kotlin.Pair(database.reload(), kotlin.Unit.INSTANCE);
    } catch (Throwable th4) {
        // reload is tried only if this job closed the database, and a reload failure is added as
        // suppressed so the first error is the one reported.
        if (closedDatabase != null) {
            try {
                closedDatabase.reload();
            } catch (Throwable th5) {
                kotlin.ExceptionsKt.addSuppressed(th4, th5);
            }
        }
        obj = kotlin.ResultKt.createFailure(th4);
    }
    return new kotlin.Result(obj);
}

@Override
public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
    RestoreBackupJob restoreBackupJob = new RestoreBackupJob(this.$app, this.$source, continuation);
    restoreBackupJob.scope = obj;
    return restoreBackupJob;
}

@Override
public final Object invoke(Object obj, Object continuation) {
    return ((RestoreBackupJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
}
}
