// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.fileChooser.impl

import com.intellij.openapi.project.Project
import java.nio.file.Path

object FileChooserUtil {
  private const val LAST_OPENED = "last opened folder"

  @JvmStatic
  fun getLastOpenedFile(project: Project): Path? = project.userData[LAST_OPENED] as Path?

  @JvmStatic
  fun setLastOpenedFile(project: Project, file: Path) {
    project.userData[LAST_OPENED] = file
  }
}
