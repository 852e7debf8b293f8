package app.ui2

/** A writing sound's samples, as SwipeSoundPlayer drives them: the pen kind, the gain the level follows, and the intensity (speed). */
interface SoundSource {
    fun currentKind(): PenKind
    fun selectKind(kind: PenKind)
    fun setGain(value: Float)
    fun setIntensity(value: Float)
    fun reset()
    fun fillSamples(buffer: FloatArray)
}
