/*
 * Base class for the Go project generators: the platform's generateProject call is passed
 * unchanged to doGenerateProject, which each subclass implements using the same project, base
 * folder, settings and module.
 */
package com.selradex.wizard

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.DirectoryProjectGenerator

abstract class GoProjectGenerator<T> : DirectoryProjectGenerator<T> {
  override fun generateProject(project: Project, baseDir: VirtualFile, settings: T, module: Module) =
    doGenerateProject(project, baseDir, settings, module)

  abstract fun doGenerateProject(project: Project, baseDir: VirtualFile, settings: T, module: Module)
}
