package com.selradex.project

import com.intellij.ide.util.projectWizard.ModuleBuilder
import com.intellij.openapi.module.Module

/**
 * Every module it builds has Go support on.
 */
class GoModuleBuilder : ModuleBuilder() {
  override fun moduleCreated(module: Module) {
    GoModuleSettings.getInstance(module).isGoSupportEnabled = true
  }
}
