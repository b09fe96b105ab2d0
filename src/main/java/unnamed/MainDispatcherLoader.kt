@file:JvmName("MainDispatcherLoader")

package unnamed

/**
 * Read once when the file's class initializes. It defaults to false.
 */
private val isMainDelayEnabled = SystemProps.systemProp("kotlinx.coroutines.main.delay", false)

internal val mainDispatcher: MainCoroutineDispatcher = createMainDispatcher()

private fun createMainDispatcher(): MainCoroutineDispatcher {
    // While the property is false, Dispatchers.main() is never consulted.
    if (!isMainDelayEnabled) {
        return MissingMainDispatcher
    }
    val dispatcher = Dispatchers.main()
    return when {
        DispatcherChecks.isMissing(dispatcher) -> MissingMainDispatcher
        dispatcher is MainCoroutineDispatcher -> dispatcher
        else -> MissingMainDispatcher
    }
}
