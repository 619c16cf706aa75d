// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.module.impl

import com.intellij.ide.util.projectWizard.ModuleBuilder
import com.intellij.openapi.module.ModuleType
import com.intellij.openapi.module.ModuleTypeManager

open class ModuleTypeManagerImpl : ModuleTypeManager() {
  override fun getDefaultModuleType(): ModuleType<*> = object : ModuleType<ModuleBuilder>() {
    override fun createModuleBuilder() = ModuleBuilder()
  }
}
