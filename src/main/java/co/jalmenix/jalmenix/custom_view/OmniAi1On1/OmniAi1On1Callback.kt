/*
 * Lets a host receive the rephrase tool's edit, apply, usage-limit and dismiss events.
 */
package co.jalmenix.jalmenix.custom_view.OmniAi1On1

interface OmniAi1On1Callback {
  fun onEditContent(content: String)
  fun onApplyContent(content: String)
  fun onUsageLimitReached()
  fun onDismiss()
}
