/*
 * Makes adding a directory to a module's content roots undoable: attach applies the change once
 * through redo, then registers the action so that the project's undo manager can call undo and
 * redo later.
 */
package com.selradex.actions

import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.vfs.VirtualFile

/**
 * Redo attaches the directory as a content root of the module; undo detaches it again.
 */
class GoAttachDetachContentRootUndoableAction private constructor(private val module: Module,
                                                                  private val directory: VirtualFile) : UndoableAction {
  override fun undo() {
    ModuleRootManager.getInstance(module).contentRoots -= directory
  }

  override fun redo() {
    ModuleRootManager.getInstance(module).contentRoots += directory
  }

  companion object {
    fun attach(module: Module, directory: VirtualFile) {
      val action = GoAttachDetachContentRootUndoableAction(module, directory)
      action.redo()
      // Registration comes after the change, so the manager records an action that has already
      // been applied.
      UndoManager.getInstance(module.project).undoableActionPerformed(action)
    }
  }
}
