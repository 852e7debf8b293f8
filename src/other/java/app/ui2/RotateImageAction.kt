package app.ui2

import app.bible.model.MarginImage
import app.bible.model.Edit

/** Kind 0 turns the image a quarter turn and records the edit with the
 * image before and after; any other kind hands the image to the board. */
class RotateImageAction(
  val viewModel: BibleViewModel,
  val image: MarginImage,
  val kind: Int,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        // Rotation counts quarter turns wrapped to 0..3. For example, 3 becomes 0.
        val updated = image.copy(rotation = (image.rotation + 1) % 4)
        viewModel.updateImage(updated)
        // The edit holds the new image first and the old image second.
        viewModel.pushEdit(
          Edit(listOf(updated), listOf(image))
        )
      }
      else -> viewModel.board.onRotate(image)
    }
  }
}
