package alnedor

import android.content.Context

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType

/**
 * Maps each AlneDorSearchType to the icon, hint and label resources used by the
 * owner-transfer search UI. Every mapping is an exhaustive when, so adding an enum value fails to
 * compile until each function handles it.
 */
object SearchTypeHelper {

    /**
     * Returns null for NAME, so callers must treat the name search as having no icon. The context
     * parameter is not read here.
     */
    fun getIconResId(searchType: AlneDorSearchType, context: Context): Int? {
        return when (searchType) {
            AlneDorSearchType.NAME -> null
            AlneDorSearchType.PHONE -> R.drawable.ic_phone_gray_7788ac_16px
            AlneDorSearchType.EMAIL -> R.drawable.ic_email_gray_7878ac_16px
            AlneDorSearchType.EMPLOYEE_CODE -> R.drawable.ic_employee_code_gray_7878ac_16px
        }
    }

    /**
     * 取得搜尋類型標籤
     * 群組聊天不顯示「以員工工號」選項
     *
     * @param context Context
     * @param isGroupChat 是否為群組聊天
     * @return 搜尋類型標籤列表
     */
    @JvmOverloads
    fun getSearchTypeLabels(context: Context, isGroupChat: Boolean = false): java.util.ArrayList<String> {
        // The order name, phone, email, employee code is fixed. A caller that maps a selected
        // index back to a type depends on this order.
        val labels = java.util.ArrayList<String>()
        labels.add(context.getString(R.string.owner_transfer_search_by_name))
        labels.add(context.getString(R.string.owner_transfer_search_by_phone))
        labels.add(context.getString(R.string.owner_transfer_search_by_email))

        // 群組聊天不支援「以員工工號」搜尋
        if (!isGroupChat) {
            // Added last so the first three indices stay the same whether or not this is a group
            // chat.
            labels.add(context.getString(R.string.owner_transfer_search_by_employee_code))
        }

        return labels
    }

    /**
     * 從標籤文字解析搜尋類型
     *
     * @param typeString 搜尋類型字串
     * @param context Context
     * @return AlneDorSearchType，若無法識別則回傳 null
     */
    fun parseSearchType(typeString: String, context: Context): AlneDorSearchType? {
        // Matching is by the localized label text, so the input must be a label produced by
        // getSearchLabel or getSearchTypeLabels under the same locale. Any other string, or a
        // label left over from a locale change, returns null.
        return when (typeString) {
            context.getString(R.string.owner_transfer_search_by_name) -> AlneDorSearchType.NAME
            context.getString(R.string.owner_transfer_search_by_phone) -> AlneDorSearchType.PHONE
            context.getString(R.string.owner_transfer_search_by_email) -> AlneDorSearchType.EMAIL
            // This branch still matches in a group chat even though that list omits the label.
            // Callers have to block EMPLOYEE_CODE in group chats themselves.
            context.getString(R.string.owner_transfer_search_by_employee_code) -> AlneDorSearchType.EMPLOYEE_CODE
            else -> null
        }
    }

    /**
     * 取得當前搜尋類型的提示文字
     *
     * @param searchType 搜尋類型
     * @param context Context
     * @return 提示文字
     */
    fun getMemberHintText(searchType: AlneDorSearchType, context: Context): String {
        return when (searchType) {
            AlneDorSearchType.NAME -> context.getString(R.string.owner_transfer_search_member_name)
            AlneDorSearchType.PHONE -> context.getString(R.string.owner_transfer_search_member_phone)
            AlneDorSearchType.EMAIL -> context.getString(R.string.owner_transfer_search_member_email)
            AlneDorSearchType.EMPLOYEE_CODE -> context.getString(R.string.owner_transfer_search_member_employee)
        }
    }

    /**
     * 取得搜尋類型標籤文字
     *
     * @param searchType 搜尋類型
     * @param context Context
     * @return 標籤文字
     */
    fun getSearchLabel(searchType: AlneDorSearchType, context: Context): String {
        // Returns the same strings that parseSearchType compares against, so parsing a label from
        // here gives back the same type.
        return when (searchType) {
            AlneDorSearchType.NAME -> context.getString(R.string.owner_transfer_search_by_name)
            AlneDorSearchType.PHONE -> context.getString(R.string.owner_transfer_search_by_phone)
            AlneDorSearchType.EMAIL -> context.getString(R.string.owner_transfer_search_by_email)
            AlneDorSearchType.EMPLOYEE_CODE -> context.getString(R.string.owner_transfer_search_by_employee_code)
        }
    }
}
