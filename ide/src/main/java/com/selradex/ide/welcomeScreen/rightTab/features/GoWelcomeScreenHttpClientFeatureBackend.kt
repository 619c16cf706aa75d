/*
 * Opens one fixed scratch file, sandbox.http, in the editor on click, and reuses it if it already
 * exists. A new file is seeded with text from the scratch helper registered for the HTTP Request
 * language. It falls back to a sample GET request when that language or helper is missing or gives
 * no text.
 */
package com.selradex.ide.welcomeScreen.rightTab.features

import com.intellij.ide.scratch.ScratchFileCreationHelper
import com.intellij.ide.scratch.ScratchFileService
import com.intellij.ide.scratch.ScratchRootType
import com.intellij.lang.Language
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.ide.nonModalWelcomeScreen.backend.WelcomeScreenFeatureBackend

/**
 * Language id for Http Client scratch files.
 */
private const val LANG_ID = "HTTP Request"

/**
 * Sample text for Http Client scratch files.
 */
private const val FALLBACK_TEXT: String = "GET https://example.com"

/**
 * Opens a .http scratch file, creating it if it does not exist yet.
 */
internal class GoWelcomeScreenHttpClientFeatureBackend : WelcomeScreenFeatureBackend() {
  override val featureKey: String = "http.client.scratch"

  fun onClick(project: Project) {
    val fileName = "sandbox.http"
    val scratchRootType = ScratchRootType.getInstance()
    // A lookup that throws is treated like a missing file. A file that is found gets a
    // synchronous, non-recursive refresh so it shows its current disk content. Only on a null
    // result is the file created with the prepared or fallback text.
    val httpFile = try {
      scratchRootType.findFile(project, fileName, ScratchFileService.Option.existing_only)
    } catch (_: Exception) {
      null
    }?.apply { refresh(false, false) } ?: scratchRootType.createScratchFile(project,
                                                                            fileName,
                                                                            null,
                                                                            getScratchText(project) ?: FALLBACK_TEXT,
                                                                            ScratchFileService.Option.create_if_missing)

    // Creation can also yield null, and then nothing is opened.
    httpFile?.let {
      FileEditorManager.getInstance(project).openFile(it, true)
    }
  }

  /**
   * Returns null if the language is not registered or has no creation helper. Otherwise the helper
   * fills the context's text for that language.
   */
  private fun getScratchText(project: Project): String? {
    val lang = Language.findLanguageByID(LANG_ID)
    if (lang == null) {
      return null
    }
    val langExt: ScratchFileCreationHelper = ScratchFileCreationHelper.EXTENSION.forLanguage(lang) ?: return null
    val ctx = ScratchFileCreationHelper.Context()
    ctx.language = lang
    langExt.prepareText(project, ctx, DataContext.EMPTY_CONTEXT)
    return ctx.text
  }
}
