package com.selradex.util

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path

object GoUtil {
  /**
   * The module one of whose content roots holds the file, or null.
   */
  fun module(project: Project, file: VirtualFile): Module? = ModuleManager.getInstance(project).modules.firstOrNull { module ->
    ModuleRootManager.getInstance(module).contentRoots.any { Path.of(file.path).startsWith(it.path) }
  }
}
