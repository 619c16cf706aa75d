// Stand-in for the IDE platform's RPC layer: front end and back end run in this one process, so a bound
// implementation is called directly.
package com.intellij.platform.rpc.backend

import fleet.rpc.RemoteApi
import fleet.rpc.RemoteApiDescriptor

interface RemoteApiProvider {
  fun Sink.remoteApis()

  interface Sink {
    fun <T : RemoteApi<*>> remoteApi(descriptor: RemoteApiDescriptor<T>, implementation: () -> T)
  }

  companion object {
    private val implementations = mutableMapOf<String, () -> RemoteApi<*>>()

    /** Binds what [provider] registers. */
    internal fun register(provider: RemoteApiProvider) = with(provider) {
      object : Sink {
        override fun <T : RemoteApi<*>> remoteApi(descriptor: RemoteApiDescriptor<T>, implementation: () -> T) {
          implementations[descriptor.apiClass.name] = implementation
        }
      }.remoteApis()
    }

    /** The front end's look-up of an API by its interface name. */
    internal fun resolve(apiClassName: String): RemoteApi<*> = implementations.getValue(apiClassName)()
  }
}
