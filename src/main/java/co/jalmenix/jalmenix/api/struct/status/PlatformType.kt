/*
 * Lists chat platforms with lowercase type strings and resolves a type string back to its
 * constant, falling back to NONE.
 */
package co.jalmenix.jalmenix.api.struct.status

enum class PlatformType(val type: String) {
    Facebook("facebook"),
    Line("line"),
    WhatsApp("whatsapp"),
    Email("email"),
    Webchat("webchat"),
    Wechat("wechat"),
    Instagram("instagram"),
    NONE("none");

    companion object {
        // Returns the single platform with the given type; NONE when there is no match or more than one.
        @JvmStatic
        fun channel(type: String): PlatformType {

            var i = 0
            var founded = false
            var foundedValue: PlatformType? = null

            // The comparison is exact and case-sensitive, so channel("line") gives Line but
            // channel("LINE") gives NONE.
            for (value in values()) {
                if (value.type == type) {
                    // This is true only for the first match, when i was still 0; a second match
                    // clears the value and ends the loop, which leads to NONE.
                    founded = (i++ == 0)

                    if (founded) {
                        foundedValue = value
                    } else {
                        foundedValue = null
                        break
                    }
                }
            }

            return (if (founded) foundedValue else null) ?: NONE
        }
    }
}
