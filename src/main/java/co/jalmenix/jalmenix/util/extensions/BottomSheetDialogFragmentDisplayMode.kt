package co.jalmenix.jalmenix.util.extensions

/** The height setupDisplayModeListener gave a bottom sheet: half the screen, or all of it. */
enum class BottomSheetDialogFragmentDisplayMode {
    HALF_HEIGHT,
    FULL_HEIGHT
}
