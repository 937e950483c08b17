/*
 * Pulls a video ID out of common YouTube URL shapes and builds a thumbnail URL from that ID.
 */
package co.jalmenix.jalmenix.util

import java.util.regex.Pattern

object YouTubeHelper {

    fun extractVideoId(url: String): String? {
        // The lookbehind matches the prefix without consuming it, so group() returns only the word
        // characters and hyphens, e.g. youtu.be/abc-1 gives abc-1.
        val pattern =
            "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F|e%2F|watch\\?v=|embed\\?video_id=|watch\\?feature=player_embedded&v=|embed&video_id=|\\/shorts\\/)([\\w-]+)"
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(url)
        // Only the first match is used, and no match gives null.
        return if (matcher.find()) matcher.group() else null
    }

    fun thumbnailUrl(youTubeUrl: String):String? {
        val videoId = extractVideoId(youTubeUrl)
        return if (videoId != null && videoId.isNotEmpty()) {
            "https://img.youtube.com/vi/$videoId/0.jpg"
        } else null
    }
}
