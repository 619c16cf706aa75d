package com.selradex.ide

import java.nio.file.Path

/**
 * Starts the program as the README does, in its own JVM with the given config folder, types the commands and returns
 * all it printed.
 */
fun runHost(config: Path, vararg commands: String): String {
  val process = ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                               "-cp", System.getProperty("java.class.path"), "-Didea.config.path=$config",
                               "com.intellij.idea.Main")
    .redirectErrorStream(true).start()
  process.outputStream.bufferedWriter().use { it.write(commands.joinToString("\n", postfix = "\nexit\n")) }
  return process.inputStream.bufferedReader().readText().also { process.waitFor() }
}
