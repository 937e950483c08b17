package co.jalmenix.jalmenix.util.case_sorting

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.CustomerWaitingTimeTier
import java.util.concurrent.TimeUnit

/**
 * Marks how long a customer has been waiting for a reply. The team's tiers are minutes, tier1 the
 * longest: a wait of at least tier1 minutes gets the tier1 background, then tier2, then tier3.
 */
object CaseWaitingTimeTierUtil {

    /**
     * Background for a case whose first customer live-chat message came at
     * [firstCustomerLiveChatMessageDate] (epoch millis); -1 when the wait is shorter than every tier.
     */
    @JvmOverloads
    fun getTierBackgroundRes(
        firstCustomerLiveChatMessageDate: Long,
        tiers: CustomerWaitingTimeTier,
        now: Long = System.currentTimeMillis()
    ): Int {
        val waitedMinutes = TimeUnit.MILLISECONDS.toMinutes(now - firstCustomerLiveChatMessageDate)
        return when {
            waitedMinutes >= tiers.tier1 -> R.drawable.bg_waiting_time_tier1
            waitedMinutes >= tiers.tier2 -> R.drawable.bg_waiting_time_tier2
            waitedMinutes >= tiers.tier3 -> R.drawable.bg_waiting_time_tier3
            else -> -1
        }
    }
}
