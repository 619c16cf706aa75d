// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.components

/** Holds services, each created on first use from the class plugin.xml names for it, else from the class asked for. */
open class ComponentManager {
  internal val serviceImpls = mutableMapOf<String, String>()
  internal val services = linkedMapOf<Class<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T> getService(serviceClass: Class<T>): T = services.getOrPut(serviceClass) {
    Class.forName(serviceImpls[serviceClass.name] ?: serviceClass.name, true, serviceClass.classLoader)
      .getDeclaredConstructor().apply { isAccessible = true }.newInstance()
  } as T
}
