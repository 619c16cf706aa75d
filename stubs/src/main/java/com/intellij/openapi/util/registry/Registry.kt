// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.util.registry

import com.intellij.ide.util.PropertiesComponent

/** A value set here is kept in the settings; the default comes from a plugin.xml registryKey. */
class RegistryValue internal constructor(private val key: String) {
  fun asBoolean(): Boolean = (PropertiesComponent.options.getValue("registry.$key") ?: Registry.defaults[key]).toBoolean()

  fun setValue(value: Any) = PropertiesComponent.options.setValue("registry.$key", value.toString())
}

object Registry {
  internal val defaults = mutableMapOf<String, String>()

  @JvmStatic
  fun get(key: String) = RegistryValue(key)

  fun `is`(key: String): Boolean = get(key).asBoolean()
}
