package casestatus;

/**
 * Told by co.jalmenix.jalmenix.xmpp.XmppBroadcastReceiver about a "Case_Status_Change" broadcast
 * (case transferred, invited, removed, new message).
 */
public interface CaseStatusListener {

    /**
     * @param caseId      the case the change is about; null for batch notices
     * @param msgHeadline the notice title
     * @param msg         the notice text
     * @param ifOpen      the sender asked for a snackbar ("showSnackbar")
     * @param ifClose     the case was removed from the user's list ("hasRemoved")
     */
    void onCaseStatusChanged(String caseId, String msgHeadline, String msg, boolean ifOpen, boolean ifClose);
}
