// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.command.undo

import com.intellij.openapi.project.Project

interface UndoableAction {
  fun undo()
  fun redo()
}

/** The project's undoable actions, the last one undone first. */
class UndoManager {
  private val done = ArrayDeque<UndoableAction>()

  fun undoableActionPerformed(action: UndoableAction) = done.addLast(action)

  /** False when there is nothing to undo. */
  fun undo(): Boolean = done.removeLastOrNull()?.undo() != null

  companion object {
    fun getInstance(project: Project): UndoManager = project.getService(UndoManager::class.java)
  }
}
