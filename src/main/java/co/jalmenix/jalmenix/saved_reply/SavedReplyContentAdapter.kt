/*
 * Fixes the binding adapter's item type to SavedReplyContent.Content; subclasses supply the
 * holders.
 */
package co.jalmenix.jalmenix.saved_reply

abstract class SavedReplyContentAdapter : BindingAdapter<SavedReplyContent.Content>()
