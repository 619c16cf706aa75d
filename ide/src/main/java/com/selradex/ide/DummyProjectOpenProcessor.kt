package com.selradex.ide

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.CommandLineProjectOpenProcessor
import com.intellij.projectImport.ProjectOpenProcessor

/**
 * An open processor that never accepts a file; opening a project through it is not supported.
 */
internal abstract class DummyProjectOpenProcessor(override val name: String) : ProjectOpenProcessor(), CommandLineProjectOpenProcessor {

  /**
   * Returning false keeps this processor from accepting any file, so openProjectAsync is not
   * expected to be reached; it throws if called.
   */
  override fun canOpenProject(file: VirtualFile): Boolean = false

  override suspend
  fun openProjectAsync(
    virtualFile: VirtualFile,
    projectToClose: Project?,
    forceOpenInNewFrame: Boolean,
  ): Project? = throw UnsupportedOperationException()
}
