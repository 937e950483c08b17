package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation

/**
 * Both map methods return maps keyed and valued by String, built from the given list.
 */
interface ContactLabelProvider {

    fun toShopNameMap(data: List<ShopInformation>): Map<String, String>

    fun toAuthorNameMap(data: List<Author>): Map<String, String>

    /**
     * Returns names as an array in the order of the input list.
     */
    fun toAuthorNames(list: List<Author>): Array<String>

    fun toShopNames(data: List<ShopInformation>): Array<String>
}
