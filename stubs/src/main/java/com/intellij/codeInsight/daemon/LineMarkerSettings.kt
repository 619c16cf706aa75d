// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.codeInsight.daemon

import com.intellij.ide.util.PropertiesComponent

/** A gutter icon's identity: its class name. */
abstract class GutterIconDescriptor {
  open val id: String get() = javaClass.name
}

class LineMarkerSettings {
  fun setEnabled(descriptor: GutterIconDescriptor, enabled: Boolean) =
    PropertiesComponent.options.setValue("lineMarker.${descriptor.id}", enabled)

  companion object {
    @JvmStatic
    fun getSettings() = LineMarkerSettings()
  }
}
