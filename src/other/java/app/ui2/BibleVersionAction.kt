/*
 * Packages one of four click behaviours as a no-argument function: cropping a margin image,
 * running an item menu action, switching to an installed Bible version, or adding a version from
 * its info. Each public constructor fixes kind and stores its two payloads in subject and source,
 * and invoke casts them back by kind. The casts hold only because the private constructor cannot
 * be reached with a mismatched pair. Every path except kind 1 calls onDone itself; kind 1 hands
 * onDone on to ReaderActions.unpackAxis.
 */
package app.ui2

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.viewModelScope
import app.bible.BibleInfo
import app.bible.BibleVersion
import app.bible.UsageTracker
import app.bible.model.Edit
import app.bible.model.MarginImage
import app.model.ReaderItem
import app.reader.ReaderActions
import app.util.AppUtils
import kotlinx.coroutines.launch

// Click action; kind selects which of the actions below runs.
class BibleVersionAction private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val source: Any?,
    private val viewModel: BibleViewModel,
    private val onDone: () -> Unit,
    private val index: Int
) : () -> Unit {

    /**
     * Kind 1: subject is the reader item and source is the menu state.
     */
    constructor(
        index: Int,
        item: ReaderItem,
        menuState: ItemMenuState,
        viewModel: BibleViewModel,
        onDone: () -> Unit
    ) : this(1, item, menuState, viewModel, onDone, index)

    /**
     * Kind 0: subject is the margin image and source is the crop rectangle state; index feeds the
     * rotation passed to AppUtils.rotateRect.
     */
    constructor(
        index: Int,
        viewModel: BibleViewModel,
        image: MarginImage,
        onDone: () -> Unit,
        cropState: MutableState<Rect>
    ) : this(0, image, cropState, viewModel, onDone, index)

    /**
     * Kind 2: subject is the chosen version and source is the reader state; index is passed on to
     * setTranslation.
     */
    constructor(
        version: BibleVersion,
        readerState: ReaderState,
        viewModel: BibleViewModel,
        onDone: () -> Unit,
        index: Int
    ) : this(2, version, readerState, viewModel, onDone, index)

    /**
     * Kind 3, which the else branch handles: subject is the Bible info and source is the reader
     * state; index goes to loadVersion.
     */
    constructor(
        info: BibleInfo,
        readerState: ReaderState,
        onDone: () -> Unit,
        viewModel: BibleViewModel,
        index: Int
    ) : this(3, info, readerState, viewModel, onDone, index)

    override fun invoke() {
        when (kind) {
            0 -> {
                val st = source as MutableState<Rect>
                // Rotates the crop by (4 - index) % 4 before use: index 1 passes 3, index 0 passes
                // 0, and index 3 passes 1.
                val rotated = AppUtils.rotateRect(
                    st.value,
                    (4 - index) % 4
                )
                val img = subject as MarginImage
                val image = viewModel.loadImage(img.file)
                if (image != null) {
                    val bitmap: Bitmap = image.asAndroidBitmap()
                    // Rect edges are multiplied by the bitmap size, so a rect from 0.25 to 0.75 on
                    // an 800-pixel-wide bitmap gives 400 pixels.
                    val pixelWidth = (rotated.right - rotated.left) * bitmap.width
                    val pixelHeight = (rotated.bottom - rotated.top) * bitmap.height
                    // crops under 4 pixels on either side are ignored
                    if (!(pixelWidth < 4.0f || pixelHeight < 4.0f)) {
                        // The ratio flips for odd rotations: a 400 by 200 crop gives 0.5 when
                        // rotation is even and 2 when it is odd. The new height is the unchanged
                        // width times this ratio.
                        val naturalRatio = if (img.rotation % 2 == 0) pixelHeight / pixelWidth else pixelWidth / pixelHeight
                        val updated = img.copy(
                            height = img.width * naturalRatio,
                            cropLeft = rotated.left,
                            cropTop = rotated.top,
                            cropRight = rotated.right,
                            cropBottom = rotated.bottom
                        )
                        viewModel.updateImage(updated)
                        // Records the updated image alongside the prior one as a single edit.
                        viewModel.pushEdit(Edit(listOf(updated), listOf(img)))
                    }
                }
                // Runs even when the image fails to load or the crop is too small, so onDone is
                // called on every path of this branch.
                onDone()
            }
            1 -> {
                val item = subject as ReaderItem
                val menuState = source as ItemMenuState
                ReaderActions.unpackAxis(index, item, menuState, viewModel, onDone)
            }
            2 -> {
                val version = subject as BibleVersion
                val readerState = source as ReaderState
                val origin = readerState.getTranslation()
                val name = version.code
                // Usage is tracked only when the chosen code differs from the current translation;
                // choosing the same one still calls onDone and setTranslation.
                if (name != origin) {
                    val online = viewModel.isOnline(name)
                    val lvl = ReadingLevel.lookup(name)
                    val levelLabel = lvl?.name?.lowercase() ?: "none"
                    val params = mapOf(
                        "version" to name,
                        "from" to readerState.getTranslation(),
                        "online" to online,
                        "level" to levelLabel
                    )
                    UsageTracker.trackEvent("Bible version chosen", params)
                }
                onDone()
                viewModel.setTranslation(index, name)
            }
            else -> {
                val info = subject as BibleInfo
                val rawKey = info.getDisplayAbbreviation()
                // Unlike kind 2, this branch tracks every choice and always reports online and
                // added as true.
                val origin = (source as ReaderState).getTranslation()
                run {
                    val lvl = ReadingLevel.lookup(info.getDisplayAbbreviation())
                    val levelLabel = lvl?.name?.lowercase() ?: "none"
                    val params = mapOf(
                        "version" to rawKey,
                        "from" to origin,
                        "online" to true,
                        "added" to true,
                        "level" to levelLabel
                    )
                    UsageTracker.trackEvent("Bible version chosen", params)
                }
                onDone()
                // Loading is launched in viewModelScope after onDone has returned, so it runs
                // asynchronously and is cancelled along with the view model.
                viewModel.viewModelScope.launch {
                    viewModel.loadVersion(info, index)
                }
            }
        }
    }

}
