// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.projectImport

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path

fun interface ProjectOpenedCallback {
  fun projectOpened(project: Project, module: Module)
}

abstract class ProjectAttachProcessor {
  open fun isEnabled(project: Project?, projectDir: Path?, newProject: Project?): Boolean = true

  open fun attachToProject(project: Project, projectDir: Path, callback: ProjectOpenedCallback?): Boolean = false

  open suspend fun attachToProjectAsync(project: Project, projectDir: Path, callback: ProjectOpenedCallback?,
                                        beforeOpen: (suspend (Project) -> Boolean)?): Boolean =
    attachToProject(project, projectDir, callback)

  open fun beforeDetach(module: Module) {}
}

abstract class ProjectOpenProcessor {
  abstract val name: String

  abstract fun canOpenProject(file: VirtualFile): Boolean

  abstract suspend fun openProjectAsync(virtualFile: VirtualFile, projectToClose: Project?, forceOpenInNewFrame: Boolean): Project?
}
