package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.util.onBackground

/** Fills the produced state with what [viewModel] loads for [code] at [index]. */
fun loadStateProducer(
    index: Int,
    viewModel: BibleViewModel,
    code: String,
): suspend ProduceStateScope<Any?>.() -> Unit = {
    value = onBackground { viewModel.loadState(index, code) }
}
