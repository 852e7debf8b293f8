/*
 * Draws one of two intro pages inside a BoxWithConstraints: an illustration card, then the intro
 * content, in a column that scrolls vertically when the page is taller than the box. The scope's
 * maxWidth sizes the illustration, while the constructor's route, callbacks and state pass
 * unchanged to IntroScreenContent.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * As a composable extension function type, an instance can be handed straight to
 * BoxWithConstraints as its content.
 */
class BoxWithConstraintsContent(
    private val routeName: IntroScreenState,
    private val navController: () -> Unit,
    private val pageState: () -> Unit,
    private val type: Int
):@Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(p1: BoxWithConstraintsScope) {
        val maxWidth = p1.maxWidth
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Type 0 shows the cover with height arguments .34 and 340; any other value takes the
            // second branch with .42 and 440 and passes 1 on to IntroScreenContent.
            when(type){
                0 -> {
                    illustrationCard(
                        "covers/40.webp",
                        listOf("Jesus teaching a crowd on a hillside by the Sea of Galilee"),
                        illustrationHeight(maxWidth, .34f, 340),.5F
                    )
                    contentBox {
                        IntroScreenContent(
                            routeName,
                            navController,
                            pageState,
                            0
                        )
                    }
                }else -> {
                illustrationCard(
                    "illustrations/43-1-1.webp",
                    listOf("A beam of light breaking through the dark over the hills"),
                    illustrationHeight(maxWidth, .42f, 440),.2F
                )
                contentBox {
                    IntroScreenContent(
                        routeName,
                        navController,
                        pageState,
                        1
                    )
                }
            }
            }
        }
    }
}
