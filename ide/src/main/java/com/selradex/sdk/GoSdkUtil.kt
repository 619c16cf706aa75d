package com.selradex.sdk

import com.selradex.project.GoModuleSettings
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project

object GoSdkUtil {
  /**
   * The project's modules with Go support on, in the project's order.
   */
  fun getGoModules(project: Project): List<Module> =
    ModuleManager.getInstance(project).modules.filter { GoModuleSettings.getInstance(it).isGoSupportEnabled }
}
