/*
 * The app's Android host on this machine: Robolectric stands in for the device. It starts the
 * provider API replacement (ProviderApi), points SERVER_URL at it through the infogis.server
 * property, starts MainActivity as Android would, runs the main looper until the first screen shows
 * and writes a screenshot of it to target/screen.png. It clicks nothing. Started by the README's
 * start command; surefire's default test names leave it out of the test run.
 */
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.gardavan.infogis.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ru-w360dp-h640dp-xhdpi")
class AppHost {
    @Test
    fun start() {
        val server = ProviderApi.serve(System.getProperty("infogis.port", "0").toInt(), ProviderApi()::handle)
        System.setProperty("infogis.server", ProviderApi.baseUrl(server))
        println("Provider API replacement at ${ProviderApi.baseUrl(server)}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var frames = 0
        while (activity.supportFragmentManager.fragments.none { it.view != null } && frames++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}, target/screen.png")
        server.stop(0)
    }
}
