package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Times as the red-packet page shows them. */
object TimeFormatter {
    /** The clock time of millis as HH:mm:ss: the time left, when millis is that long after a midnight. */
    fun formatCountdown(millis: Long): String = SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(millis))

    /**
     * Local time to the second. Each call builds its own format, since SimpleDateFormat is not
     * thread-safe.
     */
    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
}
