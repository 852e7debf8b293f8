package app.ui2;

import data.AppDatabase;
import data.BibleJson;
import data.BibleStore;
import app.bible.BibleVersion;
import app.bible.SyncQueries;
import data.VersionImporter;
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
final public class RestoreBackupJob extends p5.j_2 implements y5.p_2 {
public Object scope;
public final BibleViewModel $app;
public final BackupSource $source;

public RestoreBackupJob(BibleViewModel viewModel, BackupSource document, n5.c_2 continuation) {
    super(2, continuation);
    this.$app = viewModel;
    this.$source = document;
}

@Override
public final Object invokeSuspend(Object obj) {
    o5.a_2 suspended = o5.a_2.COROUTINE_SUSPENDED;
    r6.l_2.Q(obj);
    M5.v_2 coroutineScope = (M5.v_2) this.scope;
    final BibleViewModel viewModel = this.$app;
    final BackupSource backupSource = this.$source;
    try {
        final AppDirs appDirs = viewModel.dirs;
        final w6.z_2 imagesDir = viewModel.imagesDir;
        final AppDatabase database = viewModel.database;
        // The same restore folder and restore.zip paths in the cache are reused on every run, so
        // the folder is prepared before anything is extracted into it.
        final w6.z_2 zipDestinationDir = appDirs.cacheDir().d("restore");
        a.a_2.l(zipDestinationDir);
        a.a_2.D(zipDestinationDir);
        final w6.z_2 zipPath = appDirs.cacheDir().d("restore.zip");
        w6.d_2 input = viewModel.files.openSource(backupSource);
        // Copy the picked backup into restore.zip, closing both ends.
        try {
            w6.B_2 output = a.a_2.N(zipPath);
            Number copied;
            try {
                copied = new Long(output.g(input));
            } catch (Throwable th) {
                try {
                    output.close();
                } catch (Throwable th2) {
                    n0.c_2.p(th, th2);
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
                n0.c_2.p(th, th2);
            }
            throw th;
        }
        input.close();
        // Each zip entry is extracted into the restore folder.
        DelegateInvoker extractEntry = new DelegateInvoker(zipDestinationDir, 0);
        w6.t_2 zipInput = w6.m_2.c.m(zipPath);
        try {
            k5.F.K(new ZipEntries(zipInput), extractEntry);
        } catch (Throwable th) {
            try {
                zipInput.close();
            } catch (Throwable th2) {
                n0.c_2.p(th, th2);
            }
            throw th;
        }
        zipInput.close();
        // A userdata.db at the root of the archive is the only test that this is a backup. Any
        // other archive stops here with IllegalArgumentException, before the live database is
        // touched.
        w6.z_2 backupDatabase = zipDestinationDir.d("userdata.db");
        if (!w6.m_2.c.d(backupDatabase)) {
            String message = r6.l_2.S("Not an Ink & Word backup");
            throw new IllegalArgumentException(message.toString());
        }
        // The database is closed before its file and its -wal and -shm companions are changed.
        // reload() at the end is the only place it is brought back, and only on success.
        database.close();
        w6.z_2 databasePath = appDirs.databasePath("userdata.db");
        String separator = w6.z_2.i;
        a.a_2.k(o1.g_2.n(databasePath + "-wal", false));
        a.a_2.k(o1.g_2.n(databasePath + "-shm", false));
        a.a_2.i(backupDatabase, databasePath, true);
        // A null listing skips this step rather than failing the restore.
        Iterable oldImages = a.a_2.C(imagesDir);
        if (oldImages != null) {
            for (w6.z_2 image : (Iterable<w6.z_2>) oldImages) {
                a.a_2.k(image);
            }
        }
        Iterable restoredImages = a.a_2.C(zipDestinationDir.d("images"));
        if (restoredImages != null) {
            for (w6.z_2 image : (Iterable<w6.z_2>) restoredImages) {
                a.a_2.i(image, imagesDir.d(image.b()), true);
            }
        }
        // imported.json is optional. When it is absent, imported Bibles are left as they are.
        w6.z_2 importedJson = zipDestinationDir.d("bibles").d("imported.json");
        if (!w6.m_2.c.d(importedJson)) {
            importedJson = null;
        }
        if (importedJson != null) {
            B3.o_2 json = BibleJson.json;
            BibleStore.restoreImported(appDirs, a.a_2.J(importedJson), zipDestinationDir.d("bibles"), viewModel.library.imported);
        }
        Iterable onlineDirs = a.a_2.C(zipDestinationDir.d("bibles").d("online"));
        if (onlineDirs != null) {
            // An online folder is matched to the first known version that has local data
            // (localSize > 0) and whose path's b() equals the folder's b(). Folders with no match
            // are skipped.
            for (w6.z_2 versionDir : (Iterable<w6.z_2>) onlineDirs) {
                B3.o_2 json = BibleJson.json;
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
                        String str2 = w6.z_2.i;
                        if (o1.g_2.n(bibleVersion.path, false).b().equals(versionDir.b())) {
                            break;
                        }
                    }
                }
                BibleVersion bibleVersion2 = (BibleVersion) match;
                if (bibleVersion2 != null) {
                    // A failing import is caught here so that one version cannot abort the rest of
                    // the restore.
                    try {
                        VersionImporter importer = viewModel.sourceFor(bibleVersion2.id).importer;
                        if (importer != null) {
                            int importedCount = importer.importFrom(new SettingsSaveAction(viewModel, 18), versionDir);
                            new Integer(importedCount);
                        }
                    } catch (Throwable th3) {
                        r6.l_2.u(th3);
                    }
                }
            }
        }
        // Cleanup runs only on the success path.
        a.a_2.l(zipDestinationDir);
        a.a_2.k(zipPath);
        List list = SyncQueries.tables;
        SqlDatabase db = database.sqlite();
        // The sync state is reset so that the restored data is seeded again from scratch.
        db.exec("DELETE FROM sync_state WHERE k = 'seeded11'");
        db.exec("DELETE FROM sync_meta");
        SyncQueries.initMeta(db);
        // Sets the current time in Unix milliseconds. 2440587.5 is the Julian day of the Unix
        // epoch and 86400000 is the number of ms in a day, e.g. julianday 2440588.5 gives
        // 86400000.
        db.exec("UPDATE sync_meta SET at = CAST((julianday('now') - 2440587.5) * 86400000 AS INTEGER)");
        obj = new j5.k_2(database.reload(), j5.B_2.a);
    } catch (Throwable th4) {
        obj = r6.l_2.u(th4);
    }
    return new j5.n_2(obj);
}

@Override
public final n5.c_2 create(Object obj, n5.c_2 continuation) {
    RestoreBackupJob restoreBackupJob = new RestoreBackupJob(this.$app, this.$source, continuation);
    restoreBackupJob.scope = obj;
    return restoreBackupJob;
}

@Override
public final Object invoke(Object obj, Object continuation) {
    return ((RestoreBackupJob) create((M5.v_2) obj, (n5.c_2) continuation)).invokeSuspend(j5.B_2.a);
}
}
