// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.editor.colors.impl.EditorColorsSchemeImpl
import com.intellij.openapi.editor.colors.impl.ReadOnlyColorsScheme
import java.nio.file.Files
import java.util.Properties
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

interface EditorColorsScheme {
  fun getName(): String
  fun getMetaProperties(): Properties
}

/** The bundled read-only schemes "IntelliJ Light" and "Default", and the user's schemes from the .icls files of the config folder's colors folder. */
class EditorColorsManager private constructor() {
  /**
   * Only two bundled schemes exist here, while the platform also bundles others, such as Darcula.
   */
  private val bundled = listOf("IntelliJ Light", "Default").map { Bundled(it) }
  private val schemes: List<EditorColorsScheme> = bundled + userSchemes()

  fun getScheme(name: String): EditorColorsScheme? = schemes.firstOrNull { it.getName() == name }

  fun getAllSchemes(): Array<EditorColorsScheme> = schemes.toTypedArray()

  private fun userSchemes(): List<EditorColorsScheme> {
    val folder = PathManager.configDir.resolve("colors")
    if (!Files.isDirectory(folder)) return emptyList()
    return Files.list(folder).use { files -> files.filter { it.toString().endsWith(".icls") }.sorted().toList() }.map { file ->
      val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile())
      val root = document.documentElement
      EditorColorsSchemeImpl(root.getAttribute("name"), bundled.firstOrNull { it.getName() == root.getAttribute("parent_scheme") }, file, document).apply {
        val properties = root.getElementsByTagName("property")
        for (i in 0 until properties.length) {
          val property = properties.item(i) as Element
          getMetaProperties().setProperty(property.getAttribute("name"), property.textContent.trim())
        }
      }
    }
  }

  private class Bundled(name: String) : EditorColorsSchemeImpl(name, null), ReadOnlyColorsScheme {
    override fun isReadOnly() = true
  }

  companion object {
    private val shared by lazy { EditorColorsManager() }

    @JvmStatic
    fun getInstance(): EditorColorsManager = shared
  }
}
