package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation

/**
 * Both map methods return maps keyed and valued by String, built from the given list.
 */
interface ContactLabelProvider {

    fun toShopNameMap(data: List<ShopInformation>): Map<String, String>

    fun toAuthorShopNameMap(data: List<Author>): Map<String, String>

    /**
     * Returns the shops' categories as an array, each once, in the order first seen.
     */
    fun toAuthorShopCategories(list: List<Author>): Array<String>

    fun toShopCategories(data: List<ShopInformation>): Array<String>
}
