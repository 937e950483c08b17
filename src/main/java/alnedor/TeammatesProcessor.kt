/*
 * Narrows a list of Author teammates in three fixed stages: first by shop code, then by role, then
 * by a case-insensitive substring match on the field that the search type picks. Each stage works
 * on the previous stage's output. A null shop, a null or -1 role, or an empty keyword passes the
 * list through unchanged. The caller's list is never modified, because the first stage always
 * builds a fresh mutable list, and the role stage then edits that list in place.
 */
package alnedor

import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation

/**
 * 成員列表處理工具
 * 處理店家篩選、角色篩選及關鍵字搜尋
 */
class TeammatesProcessor {

    /**
     * 過濾成員列表
     * 依序套用：店家 → 角色 → 關鍵字搜尋
     *
     * @param teammates 原始成員列表
     * @param shopInformation 選擇的店家，若為空則不篩選
     * @param role 選擇的角色，若為 null 或 -1 則不篩選
     * @param keywordSearchType 關鍵字搜尋類型
     * @param keyword 搜尋關鍵字
     * @return 過濾後的成員列表
     */
    fun filterTeammates(
        teammates: List<Author>,
        shopInformation: ShopInformation? = null,
        role: Int? = null,
        keywordSearchType: AlneDorSearchType,
        keyword: String = ""
    ): List<Author> {
        // Step 1: 依據店家篩選
        var filteredTeammates = if (shopInformation != null) {
            // An author with several shop entries that share the selected code is added only once,
            // since the contains check keeps the result free of duplicates and in the original
            // order.
            val mutableList = mutableListOf<Author>()
            for (author in teammates) {
                for (info in author.shopInformations) {
                    if ((info.code == shopInformation.code) && !mutableList.contains(author)) {
                        mutableList.add(author)
                    }
                }
            }
            mutableList
        } else {
            teammates.toMutableList()
        }

        // Step 2: 依據角色篩選
        if (role != null && role != -1) {
            // Removing at index i shifts the next author into slot i, so i is stepped back before
            // the increment to check that slot again; for example, roles [2,3,3] filtered by role
            // 2 leave [2].
            var i = 0
            while (i < filteredTeammates.size) {
                if (filteredTeammates[i].role != role) {
                    filteredTeammates.removeAt(i)
                    i--
                }
                i++
            }
        }

        // Step 3: 依據關鍵字搜尋
        if (keyword.isNotEmpty()) {
            val searchResults = mutableListOf<Author>()
            for (author in filteredTeammates) {
                // The when covers every search type, so each author is matched on exactly one
                // field.
                val isMatch = when (keywordSearchType) {
                    AlneDorSearchType.NAME -> author.name.contains(keyword, ignoreCase = true)
                    AlneDorSearchType.PHONE -> author.phone.contains(keyword, ignoreCase = true)
                    AlneDorSearchType.EMAIL -> author.email.contains(keyword, ignoreCase = true)
                    AlneDorSearchType.EMPLOYEE_CODE -> author.employCode.contains(keyword, ignoreCase = true)
                }
                if (isMatch) {
                    searchResults.add(author)
                }
            }
            filteredTeammates = searchResults
        }

        return filteredTeammates
    }
}
