package co.jalmenix.jalmenix.util.language

/**
 * Language and country pairs; each name is language + country so that a locale's
 * (language + country) lowercased equals the lowercased name.
 */
enum class LanguageCountryType {
    EnUS,
    ZhTW,
    ZhCN
}
