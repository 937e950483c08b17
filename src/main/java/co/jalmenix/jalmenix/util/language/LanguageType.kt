package co.jalmenix.jalmenix.util.language

/**
 * Languages the app can be set to; [languageTag] is the BCP 47 tag a locale's tag is matched against.
 */
enum class LanguageType(val languageTag: String) {
    En("en"),
    ZhHant("zh-Hant"),
    ZhHans("zh-Hans"),
    Ms("ms")
}
