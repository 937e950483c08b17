package co.jalmenix.jalmenix.util.permission.file

/**
 * Kind of file picked for upload; each channel limits the size of each kind differently
 * (app.upload.FileSizeValidator).
 */
enum class FileType {
    Image,
    Video,
    Audio,
    Document
}
