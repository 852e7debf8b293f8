package app.ui2

/** What an A–Z reference card opens over the A–Z panel: the dictionary article [id] (kind 0) or the Nave's topic [id] (kind 1). */
fun referenceCallback(viewModel: BibleViewModel, id: Long, kind: Int): () -> Unit = { viewModel.azReference.value = kind to id }
