/*
 * Flattens shop information into code-to-name maps and into arrays of distinct category names. The
 * shops come either directly or nested under authors. Each method fills a fresh mutable map and
 * returns the map or its keys. Mapping each category to itself makes the map act as a set, which
 * drops duplicates and keeps first-seen order.
 */
package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation

class ShopMapperImpl : ContactLabelProvider {
    override fun toShopNameMap(data: List<ShopInformation>): Map<String, String> {
        val res = mutableMapOf<String, String>()
        for (i in data.indices) {
            // If two shops share a code, the later shop's name wins because put overwrites.
            res.put(data[i].code, data[i].name)
        }
        return res
    }

    override fun toAuthorShopNameMap(data: List<Author>): Map<String, String> {
        val res = mutableMapOf<String, String>()
        for (author in data) {
            for (shopInformation in author.shopInformations) {
                // Codes repeated across authors resolve to the last shop visited.
                res.put(shopInformation.code, shopInformation.name)
            }
        }
        return res
    }

    override fun toAuthorShopCategories(data: List<Author>): Array<String> {
        val res = mutableMapOf<String, String>()
        for (author in data) {
            for (shopInformation in author.shopInformations) {
                for (category in shopInformation.categories) {
                    // Null categories are skipped here, as in toShopCategories.
                    category?.let { res.put(it, it) }
                }
            }
        }
        // For example, categories ["a","b"] and ["b",null] give ["a","b"].
        return res.keys.toTypedArray()
    }

    override fun toShopCategories(data: List<ShopInformation>): Array<String> {
        val res = mutableMapOf<String, String>()
        for (i in data.indices) {
            for (j in data[i].categories.indices) {
                val name = data[i].categories[j]
                // Calling run on the nullable name skips null entries.
                name?.run { res.put(this, this) }
            }
        }
        return res.keys.toTypedArray()
    }
}
