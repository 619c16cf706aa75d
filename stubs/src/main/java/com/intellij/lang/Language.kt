// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.lang

/** A language registers itself by its id when created; this host creates none. */
open class Language protected constructor(val id: String) {
  init {
    registered[id] = this
  }

  companion object {
    private val registered = mutableMapOf<String, Language>()

    fun findLanguageByID(id: String): Language? = registered[id]
  }
}

/** An extension looked up for a language; none is registered in this host. */
class LanguageExtension<T> {
  fun forLanguage(language: Language): T? = null
}
