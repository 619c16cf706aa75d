/*
 * Starts the host on an empty temporary config folder and checks the startup work through the
 * output of state and the properties files it leaves behind; write seeds a file before a run, and
 * edit rewrites one between runs by matching a regular expression.
 */
package com.selradex.ide

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class StartTest {
  @TempDir
  lateinit var config: Path

  /**
   * Creates the parent folders first, so that nested names such as colors/Old.icls can be written.
   */
  private fun write(name: String, text: String) = Files.writeString(config.resolve(name).also { Files.createDirectories(it.parent) }, text)

  private fun edit(name: String, from: String, to: String) =
    Files.writeString(config.resolve(name), Files.readString(config.resolve(name)).replace(Regex(from), to))

  private fun assertHas(output: String, vararg parts: String) = parts.forEach { assertTrue(output.contains(it), "$it in $output") }

  @Test
  fun `the plug-in loads and every registered class is created`() {
    // The welcome project is current because no project was opened.
    assertHas(runHost(config, "state"), "10 extensions, 1 services, 3 actions", "project Welcome")
  }

  @Test
  fun `first-run configuration runs once, and tips come back after three days`() {
    // A leftover flag that the first start is expected to remove.
    write("properties.properties", "run.targets.was.disabled.once=true\n")
    val first = runHost(config, "state")
    assertHas(first, "showTipsOnStartup=false", "confirmExit=false", "go.first.run.time=", "from.context=true",
              "GoInheritorMarkerProvider=true", "GoSuperMarkerProvider=true", "experiment.run.targets=true")
    assertTrue(!first.contains("run.targets.was.disabled.once"), first)
    // Tips that are switched back on stay on at the next start, so the first-run defaults are not
    // applied a second time.
    edit("settings.properties", "showTipsOnStartup=false", "showTipsOnStartup=true")
    assertHas(runHost(config, "state"), "showTipsOnStartup=true")
    edit("settings.properties", "showTipsOnStartup=true", "showTipsOnStartup=false")
    // A stored first-run time of 1000 is far older than three days, so the next start turns tips
    // on again and records that it did so.
    edit("properties.properties", "go.first.run.time=\\d+", "go.first.run.time=1000")
    assertHas(runHost(config, "state"), "go.tips.were.enabled.once=true", "showTipsOnStartup=true")
  }

  @Test
  fun `old schemes are re-parented to the light scheme and the go mod association is removed`() {
    // Old (2019.3.1 on Default) is moved to IntelliJ Light and its file is rewritten, Newer
    // (2020.1) keeps Default, and Darker, which is on Darcula, prints a null parent.
    for ((name, parent, version) in listOf(Triple("Old", "Default", "2019.3.1"), Triple("Newer", "Default", "2020.1"),
                                           Triple("Darker", "Darcula", "2019.2"))) {
      write("colors/$name.icls", """<scheme name="$name" parent_scheme="$parent"><metaInfo><property name="ide">GoLand</property>
        |<property name="ideVersion">$version</property></metaInfo></scheme>""".trimMargin())
    }
    write("properties.properties", "go.init.mod.file.type=true\n")
    write("settings.properties", "fileType.PLAIN_TEXT=go.mod,notes.txt\n")
    val output = runHost(config, "state")
    assertHas(output, "Old (parent: IntelliJ Light)", "Newer (parent: Default)", "Darker (parent: null)", "fileType.PLAIN_TEXT=notes.txt")
    assertTrue(!output.contains("go.init.mod.file.type"), output)
    assertHas(Files.readString(config.resolve("colors/Old.icls")), "parent_scheme=\"IntelliJ Light\"")
  }

  @Test
  fun `an opened project gets a Go module and the home folder as last opened folder`(@TempDir dir: Path) {
    assertHas(runHost(config, "open $dir", "state"), "module ${dir.fileName}: content roots [$dir] GoModuleSettings(isGoSupportEnabled=true)",
              "last opened folder=${System.getProperty("user.home")}")
  }
}
