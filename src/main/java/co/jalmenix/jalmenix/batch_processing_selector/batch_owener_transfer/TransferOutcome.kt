package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

/**
 * BatchOwnerTransfer処理での決まったルール名を表す
 */
internal sealed class TransferOutcome<out T, out U> {

    /**
     * パス情報とアサイン情報を付与する
     *
     * @property shopInfo 店舗情報
     * @property agent 担当者
     */
    data class PassCase2AgentWShopInfo<out T, out U>(
        val shopInfo: T,
        val agent: U,
    ) : TransferOutcome<T, U>()

    /**
     * パス情報のアサイン情報を付与しない場合
     *
     * @property agent 担当者
     */
    data class PassCase2Agent<out U>(val agent: U) : TransferOutcome<Nothing, U>()

    /**
     * 該当する店舗が存在しない場合
     */
    data class NoMatchedShop(val unit: Unit) : TransferOutcome<Nothing, Nothing>()

    /**
     * 移行が許可されない場合
     */
    data class NotAllow2PassCase(val unit: Unit) : TransferOutcome<Nothing, Nothing>()
}
