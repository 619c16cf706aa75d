// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.module

import com.intellij.ide.util.projectWizard.ModuleBuilder
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.util.getApplication

/**
 * The IntelliJ Platform's Module is an interface; this stub makes it a class holding only a name
 * and project.
 */
class Module internal constructor(val name: String, val project: Project) : ComponentManager()

class ModuleManager {
  internal val moduleList = mutableListOf<Module>()

  val modules: Array<Module> get() = moduleList.toTypedArray()

  companion object {
    fun getInstance(project: Project): ModuleManager = project.getService(ModuleManager::class.java)
  }
}

abstract class ModuleType<T : ModuleBuilder> {
  abstract fun createModuleBuilder(): T
}

abstract class WebModuleTypeBase<T : ModuleBuilder> : ModuleType<T>()

abstract class ModuleTypeManager {
  abstract fun getDefaultModuleType(): ModuleType<*>

  companion object {
    fun getInstance(): ModuleTypeManager = getApplication().getService(ModuleTypeManager::class.java)
  }
}
