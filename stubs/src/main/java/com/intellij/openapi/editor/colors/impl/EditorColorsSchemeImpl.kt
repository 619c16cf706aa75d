// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.editor.colors.impl

import com.intellij.openapi.editor.colors.EditorColorsScheme
import java.nio.file.Path
import java.util.Properties
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document

interface ReadOnlyColorsScheme : EditorColorsScheme

/** A scheme; one read from a file is written back there, with its current parent, when marked for saving. */
open class EditorColorsSchemeImpl(private val name: String, var parentScheme: EditorColorsScheme?,
                                  private val file: Path? = null, private val document: Document? = null) : EditorColorsScheme {
  private val metaProperties = Properties()

  override fun getName() = name

  override fun getMetaProperties() = metaProperties

  open fun isReadOnly() = false

  fun setParent(parent: EditorColorsScheme) {
    parentScheme = parent
  }

  fun setSaveNeeded(value: Boolean) {
    if (!value || file == null || document == null) return
    document.documentElement.setAttribute("parent_scheme", parentScheme?.getName() ?: "")
    TransformerFactory.newInstance().newTransformer().transform(DOMSource(document), StreamResult(file.toFile()))
  }
}
