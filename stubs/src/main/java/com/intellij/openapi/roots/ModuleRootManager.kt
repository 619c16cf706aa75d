// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.roots

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile

class ModuleRootManager {
  val contentRoots = mutableListOf<VirtualFile>()

  companion object {
    fun getInstance(module: Module): ModuleRootManager = module.getService(ModuleRootManager::class.java)
  }
}
