// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** Opening a file prints it and lists it among the project's open editors. */
class FileEditorManager {
  val openFiles = mutableListOf<VirtualFile>()

  fun openFile(file: VirtualFile, focusEditor: Boolean) {
    if (file !in openFiles) openFiles += file
    println("Editor opened: $file")
  }

  companion object {
    fun getInstance(project: Project): FileEditorManager = project.getService(FileEditorManager::class.java)
  }
}
