package app.ui2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.lifecycle.ViewModelProvider
import app.bible.PackManager
import app.bible.Source
import com.tortabex.app.MainActivity
import device.runOnScreen
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import packs.PackStandIn
import java.io.File
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun useStandIn() = app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("packsUrl", PackStandIn.start()).commit()

    @Test
    fun theDownloadsRowListsThePacksAndAnUnsignedPackIsRefused() {
        useStandIn()
        val file = File.createTempFile("pack", ".zip").apply { ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("notes.txt")) } }
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
            screen.command("tap downloadsMenu")
            assertTrue(screen.shows("Classic commentaries"))
            screen.command("tap downloadPack-commentaries")
            assertTrue(screen.shows("Classic commentaries didn't download: this download isn't from Ink & Word, so it wasn't installed."))
            screen.command("file " + file.path)
            screen.command("tap installFromFile")
            assertTrue(screen.shows("Couldn't install that file: this isn't an Ink & Word download."))
            // Settings → Downloads opens them over the reader too.
            screen.command("tap closeDownloads")
            screen.command("tap Continue reading")
            screen.command("tap tabMenu")
            screen.command("tap openSettings")
            screen.command("tap settings:DOWNLOADS")
            screen.command("tap settingsDownloads")
            assertTrue(screen.shows("Install from a file"))
        }
    }

    @Test
    fun theSignatureCheckTakesOnlyTheKeysOwnSignatureOfThatManifest() {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val key = pair.public.encoded.takeLast(32).toByteArray()
        val manifest = """{"id":"az","version":8}""".toByteArray()
        val signature = Signature.getInstance("Ed25519").run { initSign(pair.private); update(manifest); sign() }
        val verify = PackManager::class.java.getDeclaredMethod("verifySignature", ByteArray::class.java, ByteArray::class.java, ByteArray::class.java)
            .apply { isAccessible = true }
        assertEquals(true, verify.invoke(PackManager, key, signature, manifest))
        assertEquals(false, verify.invoke(PackManager, key, signature, """{"id":"az","version":9}""".toByteArray()))
        assertEquals(false, verify.invoke(PackManager, key, signature.copyOf(63), manifest))
    }

    @Test
    fun aDownloadCarriesOnFromItsPartAndOneThatDoesNotMatchItsChecksumStartsOver() {
        useStandIn()
        val source = PackManager.fetchPackIndex(app).first { it.id == "az" }
        val staging = File(app.dataDir, "packs/.downloads").apply { mkdirs() }
        val part = File(staging, source.file + ".part")
        part.writeBytes(ByteArray(10))
        val seen = ArrayList<Long>()
        val damaged = runCatching {
            PackManager.downloadPack(app, Source(source.id, source.version, 1, source.size, "0".repeat(64), source.file, ""), { done, _ -> seen += done }, { false })
        }.exceptionOrNull()
        // The ten bytes already there count; the rest comes after them.
        assertEquals(listOf(10L, source.size), seen)
        assertEquals("The download was damaged. Try again", damaged?.message)
        assertFalse(part.exists())
        val newer = runCatching { PackManager.downloadPack(app, Source("az", 9, 2, 1, "", "az-9.zip", ""), { _, _ -> }, { false }) }.exceptionOrNull()
        assertTrue(newer is IOException && newer.message == "This download needs a newer version of the app")
    }

    @Test
    fun anUpdateWaitsForWifiAndAnInstalledPackIsRemoved() {
        useStandIn()
        val vm = ViewModelProvider.create(Robolectric.buildActivity(MainActivity::class.java).setup().get())[BibleViewModel::class]
        val folder = PackManager.packDir(app, "az").toFile().apply { mkdirs() }
        File(folder, "pack.json").writeText("""{"id":"az","version":6}""")
        PackManager.clearVersion(app, "az")
        fun waitFor(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // Mobile data: the newer version offered waits for Wi-Fi.
        vm.checkPackUpdates()
        waitFor { vm.waitingForWifi.isNotEmpty() }
        assertEquals(listOf("az"), vm.waitingForWifi.toList())
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        vm.retryWaitingForWifi()
        waitFor { vm.snackbarMessage.value != null && vm.downloadProgress.isEmpty() }
        assertTrue(vm.waitingForWifi.isEmpty())
        assertEquals("Bible A–Z didn't download: this download isn't from Ink & Word, so it wasn't installed.", vm.snackbarMessage.value)
        // The refused update leaves the installed version as it was, and removing takes it away.
        assertEquals(6, PackManager.getInstalledVersion(app, "az"))
        vm.uninstallPack("az")
        assertEquals(null, PackManager.getInstalledVersion(app, "az"))
        assertFalse(folder.exists())
    }
}
