package co.jalmenix.jalmenix.custom_view.OmniAi1On1

/**
 * Each case carries only Unit, so instances of one case compare equal; consumers tell states apart
 * by type alone.
 */
sealed class TokenState {
    /**
     *  to know that current token still enough for more one request
     */
    data class TokenChecked(val unit: Unit = Unit) : TokenState()
    /**
     *  to know that current token is not enough anymore and going to replace with new upcoming token
     */
    data class TokenReached(val unit: Unit = Unit) : TokenState()
}
