/*
 * Suspend helpers that close a remote source, or switch it to Open mode using the source's own
 * open config.
 */
package unnamed

private suspend fun closeSource(o: RemoteSource) {
    o.close()
}

private suspend fun openSource(o: RemoteSource) {
    o.switchMode(ConnectionMode.Open, o.openConfig)
}

private suspend fun dismissSource(o: RemoteSource) {
    o.close()
}

private suspend fun hideSource(o: RemoteSource) {
    o.close()
}
