/*
 * Answers the console New Project dialog through runHost to create projects with each of the three
 * steps, then checks the files written and the settings printed by state; the last test instead
 * calls customizeDialog in-process on a bare dialog.
 */
package com.selradex.ide

import com.selradex.ide.action.SelraDexNewEmptyProjectAction
import com.intellij.ide.util.projectWizard.AbstractNewProjectDialog
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class WizardTest {
  @TempDir
  lateinit var config: Path

  @TempDir
  lateinit var projects: Path

  @Test
  fun `the Go modules step writes go mod and turns modules integration on`() {
    // The answers are step 1, then an empty location that is refused and asked for again, then the
    // folder mod1, whose go.mod names it.
    val output = runHost(config, "action SelraDex.NewProject", "1", "", "$projects/mod1", "state")
    assertTrue(output.contains("The location must not be empty"), output)
    assertEquals("module mod1\n", Files.readString(projects.resolve("mod1/go.mod")))
    assertTrue(output.contains("(isIntegrationEnabled=true)") && output.contains("(isIndexEntireGopath=false)"), output)
  }

  @Test
  fun `an existing go mod is kept`() {
    Files.writeString(Files.createDirectories(projects.resolve("mod2")).resolve("go.mod"), "module example.com/kept\n")
    // An empty step answer takes the default step, which here is expected to be Go modules, and
    // that step must keep an existing go.mod.
    runHost(config, "action SelraDex.NewProject", "", "$projects/mod2")
    assertEquals("module example.com/kept\n", Files.readString(projects.resolve("mod2/go.mod")))
  }

  @Test
  fun `the GOPATH step turns modules integration off and indexes GOPATH as chosen`() {
    // Step 2 is GOPATH, and the answer y ticks its index-entire-GOPATH check box.
    val output = runHost(config, "action SelraDex.NewProject", "2", "$projects/gp", "y", "state")
    assertTrue(output.contains("(isIntegrationEnabled=false)") && output.contains("(isIndexEntireGopath=true)"), output)
  }

  @Test
  fun `the empty project action preselects the empty step, which leaves a bare folder`() {
    val output = runHost(config, "action SelraDex.NewEmptyProject", "", "$projects/empty")
    assertTrue(output.contains("* 3) Empty Project") && output.contains("Project opened: empty"), output)
    assertEquals(0, Files.list(projects.resolve("empty")).count())
  }

  @Test
  fun `a missed preselection only warns`() {
    object : SelraDexNewEmptyProjectAction() {
      /**
       * A bare dialog has no steps, so the empty step cannot be preselected, and the call must
       * return without throwing.
       */
      fun customize() = customizeDialog(AbstractNewProjectDialog())
    }.customize()
  }
}
