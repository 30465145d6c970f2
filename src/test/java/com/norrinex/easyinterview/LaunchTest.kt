/*
 * Starts the real MainActivity under both system night modes and compares one pixel against the
 * appBg of the matching palette in the theme. NATIVE graphics mode makes Robolectric draw actual
 * pixels, which both the screenshot and the pixel check depend on. The Config qualifiers set the
 * night mode that isSystemInDarkTheme reads.
 */
package com.norrinex.easyinterview

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app from MainActivity and shows that it came up: prints the texts on screen and
 * saves a screenshot to target/screen-{dark,light}.png (README: "mvn test -Dtest=LaunchTest").
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {
    @get:Rule val rule = createEmptyComposeRule()

    @After fun close() = TestApp.closeAll()

    private fun show(scenario: ActivityScenario<MainActivity>, name: String): Bitmap {
        // Waiting for the dashboard text lets composition settle before the tree is read and the
        // view is drawn.
        rule.waitForText("START INTERVIEW ASSIST")
        // Walks the semantics tree depth first, a node's own texts before its children's, so the
        // printed order follows the tree.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        println("On screen ($name): " + texts(rule.onRoot().fetchSemanticsNode()).joinToString(" | "))
        lateinit var bitmap: Bitmap
        // onActivity runs the block before returning, so the lateinit bitmap is already set when
        // it is compressed below.
        scenario.onActivity {
            val root = it.window.decorView
            bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
        }
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File("target/screen-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    @Test
    @Config(qualifiers = "+night")
    fun aDarkSystemSettingGivesTheDarkPalette() {
        // The expected value is the dark palette's appBg. toInt turns the Long literal into the
        // signed ARGB Int that getPixel returns, and the test expects pixel (5, 5) to show only
        // the background.
        assertEquals(0xFF0D0D0F.toInt(), show(TestApp.launch(), "dark").getPixel(5, 5))
    }

    @Test
    @Config(qualifiers = "+notnight")
    fun aLightSystemSettingGivesTheLightPalette() {
        assertEquals(0xFFFAFAFB.toInt(), show(TestApp.launch(), "light").getPixel(5, 5))
    }
}
