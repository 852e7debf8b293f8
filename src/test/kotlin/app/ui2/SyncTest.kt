/*
 * Tests note sync through Google Drive: the settings switch that uploads a journal, a note changed
 * on two devices, and journals from other devices applied once. Before each test the Drive
 * endpoint is set to the address DriveStandIn.start() returns, and every remote file is deleted.
 * Journals are gzipped JSON, each row holding table, key, time, device, delete flag and values. gz
 * and note build them by hand, and SyncEngine reads them through applyChanges or a SyncPass.
 */
package app.ui2

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.bible.RemoteCache
import app.bible.SyncEngine
import app.bible.SyncQueries
import app.bible.Transform
import app.io.DocumentStore
import com.google.android.gms.auth.api.identity.Identity
import device.runOnScreen
import google.DriveStandIn
import okio.Buffer
import okio.GzipSink
import okio.Path.Companion.toOkioPath
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtTheDriveStandIn() {
        // The application holder is set first, because each test builds its objects only after
        // this runs.
        app.callbacks.ApplicationHolder.application = context
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("driveEndpoint", DriveStandIn.start()).commit()
        // Empties the remote, so files from another test cannot be read as journals here.
        RemoteCache(token(), 0).let { drive -> drive.list().forEach(drive::delete) }
    }

    /**
     * The token is filled in by the success listener and returned right after the listener is
     * added. It is filled only if the task completed by then; otherwise the empty string comes
     * back.
     */
    private fun token(): String = Identity.getAuthorizationClient(context).authorize(app.io.AuthorizationClient(context).request).let { task ->
        var token = ""
        task.addOnSuccessListener { token = it.accessToken!! }
        token
    }

    /**
     * Gzips the UTF-8 text into a buffer. Closing the sink through use writes the gzip trailer
     * before the bytes are read.
     */
    private fun gz(json: String): ByteArray = Buffer().also { b -> GzipSink(b).buffer().use { it.writeUtf8(json) } }.readByteArray()

    private fun note(device: String, at: Long, text: String) =
        """{"device":"$device","includes":[],"rows":[{"table":"notes","key":"43|1|4","at":$at,"dev":"$device","del":false,"values":{"book":43,"chapter":1,"verse":4,"end_verse":4,"text":"$text"}}]}"""

    @Test
    fun switchingSyncOnSendsANoteToDriveAsAJournalAndNamesTheAccount() {
        runOnScreen { screen ->
            screen.openReader()
            // ViewModelProvider returns the view model the activity's store already holds; the
            // factory is used only if there is none yet.
            val vm = ViewModelProvider.create(screen.activity, viewModelFactory { initializer { BibleViewModel(DocumentStore(screen.activity.application)) } })[BibleViewModel::class]
            vm.syncDatabase.saveNote(40, 1, 1, "A note to carry to my other devices")
            // Settings → Sync: the Drive switch of driveSyncSection.
            for (step in listOf("tap tabMenu", "tap openSettings", "tap settings:SYNC", "tap Sync with Google Drive")) screen.command(step)
            assertTrue(screen.shows("Synced with Google Drive."))
            assertEquals(Identity.ACCOUNT, vm.syncAccount.value)
            val remote = RemoteCache(token(), 0)
            // This device's journal is the file named j-, then its device id, then a dash and
            // more.
            val journal = remote.list().single { it.name.startsWith("j-${vm.syncDeviceId()}-") }
            // The journal is gunzipped, and its first row is turned into a kotlinx JsonObject for
            // rowFromJson. That row's text is then compared.
            assertTrue(SyncEngine.rowFromJson(org.json.JSONObject(okio.GzipSource(Buffer().write(remote.download(journal))).buffer().readUtf8())
                .getJSONArray("rows").getJSONObject(0).toString().let { kotlinx.serialization.json.Json.parseToJsonElement(it) as kotlinx.serialization.json.JsonObject })
                .values["text"] == "A note to carry to my other devices")
        }
    }

    @Test
    fun aNoteChangedOnBothSidesKeepsBothTextsAndAnOlderChangeLoses() {
        val vm = BibleViewModel(DocumentStore(context.also { app.callbacks.ApplicationHolder.application = it }))
        val db = vm.syncDatabase.database()
        SyncQueries.createTables(db)
        // The journal bytes go straight to applyChanges rather than coming from the remote, so an
        // empty token does.
        val engine = SyncEngine(vm.syncDatabase, RemoteCache("", 0), "mine", context.filesDir.toOkioPath(), Transform {})
        vm.syncDatabase.saveNote(43, 1, 4, "Light for everyone")
        // A minute in the future, so the remote change is newer than the local save.
        val later = System.currentTimeMillis() + 60_000
        engine.applyChanges(gz(note("other", later, "Life was the light")))
        // Both texts are kept, the newer first, separated by a blank line.
        assertEquals("Life was the light\n\nLight for everyone", vm.syncDatabase.notes(43, 1).single().text)
        // A change older than the one kept is not applied.
        engine.applyChanges(gz(note("other", later - 120_000, "Old wording")))
        assertEquals("Life was the light\n\nLight for everyone", vm.syncDatabase.notes(43, 1).single().text)
    }

    @Test
    fun anotherDevicesJournalIsAppliedOnceAndThisDevicesOwnIsSkipped() {
        val vm = BibleViewModel(DocumentStore(context.also { app.callbacks.ApplicationHolder.application = it }))
        val remote = RemoteCache(token(), 0)
        remote.upload(gz(note("other", 5, "From the tablet")), "j-other-1.gz")
        // A journal under this device's own id, mine, which the pass must not apply.
        remote.upload(gz(note("mine", 9, "Mine, sent before")), "j-mine-1.gz")
        val engine = SyncEngine(vm.syncDatabase, remote, "mine", context.filesDir.toOkioPath(), Transform {})
        val first = SyncPass(engine).run()
        assertEquals("From the tablet", vm.syncDatabase.notes(43, 1).single().text)
        // Only the other device's journal counts as received.
        assertEquals(1, first.received)
        vm.syncDatabase.saveNote(43, 1, 4, "Changed here")
        // Runs work the save posted to the main looper, so the second pass sees the change.
        ShadowLooper.idleMainLooper()
        val second = SyncPass(engine).run()
        // The other journal was applied in the first pass and is not received again. Only the
        // local change is sent.
        assertEquals(0, second.received)
        assertEquals(1, second.sent)
        assertEquals("Changed here", vm.syncDatabase.notes(43, 1).single().text)
    }
}
