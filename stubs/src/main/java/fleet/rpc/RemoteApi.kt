// Stand-in for the IDE platform's RPC layer: holds only what this project calls.
package fleet.rpc

/** An interface one side of the IDE calls on the other. */
interface RemoteApi<Metadata>

class RemoteApiDescriptor<T : RemoteApi<*>>(val apiClass: Class<T>)

inline fun <reified T : RemoteApi<*>> remoteApiDescriptor() = RemoteApiDescriptor(T::class.java)
