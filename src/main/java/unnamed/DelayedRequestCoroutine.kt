/*
 * Wraps a request config's packed value in a PackedValue and passes it with the request holder to
 * a content function; both helpers do the same thing.
 */
package unnamed

private suspend fun dispatchConfig(
    request: ContentFunction,
    requestCode: RequestHolder,
    networkConfig: RequestConfig
) {
    request.invoke(requestCode, PackedValue(networkConfig.packedValue))
}

private suspend fun redispatchConfig(
    request: ContentFunction,
    requestCode: RequestHolder,
    networkConfig: RequestConfig
) {
    request.invoke(requestCode, PackedValue(networkConfig.packedValue))
}
