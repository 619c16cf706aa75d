// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.ide.util

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.util.Properties

/** Named values, saved as a properties file in the config folder on every change and read back at the next start. */
class PropertiesComponent internal constructor(fileName: String) {
  private val file = PathManager.configDir.resolve(fileName)
  internal val values = Properties().apply { if (Files.exists(file)) Files.newBufferedReader(file).use { load(it) } }

  fun getValue(name: String): String? = values.getProperty(name)

  fun isValueSet(name: String): Boolean = values.containsKey(name)

  fun setValue(name: String, value: String) {
    values.setProperty(name, value)
    save()
  }

  fun setValue(name: String, value: Boolean) = setValue(name, value.toString())

  /** A value equal to its default is removed. */
  fun setValue(name: String, value: String, defaultValue: String) = if (value == defaultValue) unsetValue(name) else setValue(name, value)

  fun setValue(name: String, value: Boolean, defaultValue: Boolean) = setValue(name, value.toString(), defaultValue.toString())

  fun unsetValue(name: String) {
    values.remove(name)
    save()
  }

  @JvmOverloads
  fun getBoolean(name: String, defaultValue: Boolean = false): Boolean = getValue(name)?.toBoolean() ?: defaultValue

  fun getLong(name: String, defaultValue: Long): Long = getValue(name)?.toLongOrNull() ?: defaultValue

  private fun save() {
    Files.createDirectories(file.parent)
    Files.newBufferedWriter(file).use { values.store(it, null) }
  }

  companion object {
    private val shared by lazy { PropertiesComponent("properties.properties") }

    /** The IDE's settings, registry values, experiments, file types and installed plug-ins. */
    internal val options by lazy { PropertiesComponent("settings.properties") }

    @JvmStatic
    fun getInstance(): PropertiesComponent = shared
  }
}
