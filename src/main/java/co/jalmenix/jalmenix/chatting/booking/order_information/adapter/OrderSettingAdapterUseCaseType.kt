package co.jalmenix.jalmenix.chatting.booking.order_information.adapter

/** Which list an order-setting use case holds: delivery methods (PickUp) or payment methods (Pay). */
enum class OrderSettingAdapterUseCaseType { PickUp, Pay }
