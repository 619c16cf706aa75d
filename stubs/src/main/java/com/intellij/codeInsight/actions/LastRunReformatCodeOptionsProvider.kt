// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.codeInsight.actions

import com.intellij.ide.util.PropertiesComponent

class LastRunReformatCodeOptionsProvider(private val properties: PropertiesComponent) {
  fun saveOptimizeImportsState(value: Boolean) = properties.setValue("LayoutCode.optimizeImports", value)

  fun saveCodeCleanupState(value: Boolean) = properties.setValue("LayoutCode.codeCleanup", value)
}
