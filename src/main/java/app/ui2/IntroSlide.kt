package app.ui2

/** One page of the intro's story: words, a verse and a picture. */
data class IntroSlide(
    val title: String,
    val subtitle: String,
    val body: String,
    val callout: String?,
    val verse: String,
    val reference: String,
    val image: String,
    val alt: String,
    val alternate: Boolean,
    val offset: Float,
)
