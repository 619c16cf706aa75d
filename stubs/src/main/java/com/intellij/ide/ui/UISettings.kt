// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.ide.ui

import com.intellij.ide.util.PropertiesComponent

class UISettings {
  fun setShowDirectoryForNonUniqueFilenames(value: Boolean) =
    PropertiesComponent.options.setValue("UISettings.showDirectoryForNonUniqueFilenames", value)

  companion object {
    @JvmStatic
    fun getInstance() = UISettings()
  }
}
