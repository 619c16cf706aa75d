// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.extensions

data class PluginId(val idString: String) {
  companion object {
    fun getId(idString: String) = PluginId(idString)
  }
}
