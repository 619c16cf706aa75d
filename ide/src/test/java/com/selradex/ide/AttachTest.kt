/*
 * Drives the host through runHost and checks the state it prints: attaching while only the welcome
 * project is open fails, in an opened project a directory becomes its own Go module, and once the
 * registry key go.attach.content.root is true the directory becomes a content root instead, which
 * undo removes.
 */
package com.selradex.ide

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class AttachTest {
  @TempDir
  lateinit var config: Path

  @TempDir
  lateinit var dir: Path

  @Test
  fun `a directory is attached as a Go module and detached again, never to the welcome screen`() {
    val b = Files.createDirectories(dir.resolve("b"))
    val output = runHost(config, "attach $b", "open ${dir.resolve("a")}", "attach $b", "state", "detach b", "state")
    assertTrue(output.contains("Could not attach $b to Welcome"), output)
    assertTrue(output.contains("module b: content roots [$b] GoModuleSettings(isGoSupportEnabled=true)"), output)
    // After the detach message, no module b may appear anywhere in the rest of the output.
    assertTrue(!output.substringAfter("Module detached: b").contains("module b"), output)
  }

  @Test
  fun `with the registry key a directory becomes a content root, undoably, of the module that holds it`() {
    val (a, b, c) = listOf("a", "b", "c").map { Files.createDirectories(dir.resolve(it)) }
    val sub = Files.createDirectories(b.resolve("sub"))
    val output = runHost(config, "open $a", "attach $b", "registry go.attach.content.root true",
                         "attach $c", "attach $dir/none", "attach $sub", "state", "undo", "undo", "state")
    assertTrue(output.contains("Could not attach $dir/none"), output)
    // The text before the first Undone shows the roots after every attach, and the text after the
    // last "project a" heading shows them after both undos.
    val attached = output.substringBefore("Undone")
    assertTrue(attached.contains("module a: content roots [$a, $c]") && attached.contains("module b: content roots [$b, $sub]"), output)
    val undone = output.substringAfterLast("project a")
    assertTrue(undone.contains("module a: content roots [$a]") && undone.contains("module b: content roots [$b]"), output)
  }
}
