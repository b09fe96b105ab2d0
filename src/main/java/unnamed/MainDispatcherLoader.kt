@file:JvmName("MainDispatcherLoader")

package unnamed

internal val mainDispatcher: MainCoroutineDispatcher = createMainDispatcher()

private fun createMainDispatcher(): MainCoroutineDispatcher {
    val dispatcher = Dispatchers.main()
    return when {
        DispatcherChecks.isMissing(dispatcher) -> MissingMainDispatcher
        dispatcher is MainCoroutineDispatcher -> dispatcher
        else -> MissingMainDispatcher
    }
}
