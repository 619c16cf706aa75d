/*
 * Attaches a directory to an open project in one of two ways, chosen by the registry flag
 * go.attach.content.root: as a content root of an existing module, or as a new module through the
 * platform's module attach processor. The outer processor forwards each call to the chosen
 * delegate, and isEnabled first turns away welcome-screen projects. On the module path, Go support
 * is also switched on for the newly attached module.
 */
package com.selradex.ide

import com.selradex.actions.GoAttachDetachContentRootUndoableAction
import com.selradex.project.GoModuleSettings
import com.selradex.sdk.GoSdkUtil
import com.selradex.util.GoUtil
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.ModuleAttachProcessor
import com.intellij.projectImport.ProjectAttachProcessor
import com.intellij.projectImport.ProjectOpenedCallback
import java.nio.file.Path

class GoProjectAttachProcessor : ProjectAttachProcessor() {
  /**
   * This is a getter, not a stored value, so the flag is read and a fresh delegate is built on
   * every access; a change to the flag takes effect on the next call.
   */
  private val delegate: ProjectAttachProcessor
    get() = if (Registry.`is`("go.attach.content.root"))
      MyContentRootAttachProcessor()
    else
      MyModuleAttachProcessor()

  override fun isEnabled(
    project: Project?,
    projectDir: Path?,
    newProject: Project?
  ): Boolean {
    // Welcome-screen projects never accept attachments, whatever the delegate would answer.
    if (project != null && GoWelcomeScreenUtil.isWelcomeScreenProject(project)) {
      return false
    }
    return delegate.isEnabled(project, projectDir, newProject)
  }

  override fun attachToProject(
    project: Project,
    projectDir: Path,
    callback: ProjectOpenedCallback?
  ) = delegate.attachToProject(project, projectDir, callback)

  override suspend fun attachToProjectAsync(
    project: Project,
    projectDir: Path,
    callback: ProjectOpenedCallback?,
    beforeOpen: (suspend (Project) -> Boolean)?
  ): Boolean = delegate.attachToProjectAsync(project, projectDir, callback, beforeOpen)

  override fun beforeDetach(module: Module) {
    delegate.beforeDetach(module)
  }

  private class MyModuleAttachProcessor : ProjectAttachProcessor() {
    private val myDelegate = ModuleAttachProcessor()

    override suspend
    fun attachToProjectAsync(
      project: Project,
      projectDir: Path,
      callback: ProjectOpenedCallback?,
      beforeOpen: (suspend (Project) -> Boolean)?,
    ) = myDelegate.attachToProjectAsync(
      project, projectDir, { currentProject, newModule ->
        callback?.projectOpened(currentProject, newModule)
        // Runs later on the application's event thread, after the caller's own callback, to mark
        // the new module as Go-enabled.
        ApplicationManager.getApplication().invokeLater {
          GoModuleSettings.getInstance(newModule).isGoSupportEnabled = true
        }
      }, beforeOpen
    )

    override fun beforeDetach(module: Module) {
      myDelegate.beforeDetach(module)
    }
  }

  /**
   * Creates no new module: the directory joins an existing module through an undoable action, and
   * only the synchronous attach is overridden here.
   */
  private class MyContentRootAttachProcessor : ProjectAttachProcessor() {
    override fun attachToProject(
      project: Project,
      projectDir: Path,
      callback: ProjectOpenedCallback?
    ): Boolean {
      val directory = LocalFileSystem.getInstance().findFileByIoFile(projectDir.toFile()) ?: return false
      val module = findModule(project, directory) ?: return false
      GoAttachDetachContentRootUndoableAction.attach(module, directory)
      return true
    }

    companion object {
      private fun findModule(project: Project, directory: VirtualFile): Module? {
        // Prefers the module that already holds the directory, then falls back to the first Go
        // module; with neither, attachToProject returns false.
        return GoUtil.module(project, directory) ?: GoSdkUtil.getGoModules(project).firstOrNull()
      }
    }
  }
}
