package co.jalmenix.jalmenix.chatting.booking.order_information.adapter

/**
 * The delivery case chosen in the order settings; the payment list offers the payment methods of
 * that case (both cases' methods while none is chosen).
 */
enum class OrderSettingAdapterUseCaseSelect { Normal, IsPickUp, IsHomeDelivery }
