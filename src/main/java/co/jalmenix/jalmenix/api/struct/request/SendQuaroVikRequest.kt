/*
 * Request body for sending messages in a mode, by default manual, with optional recipients,
 * recipient filter and exclusions.
 */
package co.jalmenix.jalmenix.api.struct.request

data class SendQuaroVikRequest(
  val mode: String = "manual",
  val messages: List<Message>,
  val recipients: List<Map<String, Any>>? = null,
  var recipientFilter: QuaroVikRecipientFilterRequest? = null,
  val excludes: List<Map<String, Any>>? = null,
) {
  /**
   * Video, file and WhatsApp template parts are optional; only type and body are required.
   */
  data class Message(
    val type: QuaroVikType,
    val body: String,
    val videoBody: VideoBody? = null,
    val fileBody: FileBody? = null,
    val whatsappTemplate: Map<String, Any>? = null,
  ) {
    data class VideoBody(
      val videoUrl: String,
      val previewImageUrl: String,
    )

    data class FileBody(
      val fileUrl: String,
      val fileName: String,
    )
  }
}
