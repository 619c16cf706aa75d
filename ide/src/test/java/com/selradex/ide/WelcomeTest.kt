/*
 * Runs welcome-screen features by name through the host's welcome command and checks the console
 * output and files: installing a plug-in, showing the plug-ins settings, reaching the launcher
 * action and creating the HTTP client scratch file.
 */
package com.selradex.ide

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class WelcomeTest {
  @TempDir
  lateinit var config: Path

  @Test
  fun `an install-plugin feature installs the plug-in, then shows its settings`() {
    val output = runHost(config, "welcome docker.toolwindow", "welcome docker.toolwindow", "welcome nosuch")
    // The install message and the Docker settings must appear on consecutive lines, with the
    // second after the console prompt.
    assertTrue(output.contains("installed and enabled: Docker\n> Settings shown: Plugins, selected Docker"), output)
    assertTrue(output.contains("No welcome-screen feature nosuch"), output)
  }

  @Test
  fun `the plug-ins feature shows the plug-ins settings and the launcher reaches the launcher action`() {
    val output = runHost(config, "welcome plugins.settings", "launcher")
    assertTrue(output.contains("Settings shown: PluginManagerConfigurable"), output)
    assertTrue(output.contains("asked to create the launcher script (place WelcomeScreen)"), output)
  }

  @Test
  fun `the HTTP client scratch file is created once, then reused`() {
    val scratch = config.resolve("scratches/sandbox.http")
    assertTrue(runHost(config, "welcome http.client.scratch", "state").contains("open editors: [$scratch]"))
    assertEquals("GET https://example.com", Files.readString(scratch))
    // The user's edit must survive a second run, so the feature has to reuse the existing scratch
    // file rather than rewrite it.
    Files.writeString(scratch, "GET http://localhost")
    runHost(config, "welcome http.client.scratch")
    assertEquals("GET http://localhost", Files.readString(scratch))
  }
}
