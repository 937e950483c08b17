/*
 * Shows attachment choices as a three-column grid. Each constructor inflates the same layout and
 * wires its RecyclerView to one shared adapter, and setAttachmentItems hands that adapter both the
 * list and the click listener.
 */
package co.jalmenix.jalmenix.custom_view.AttachmentMenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import v6.AttachmentClickListener
import v6.AttachmentElement
import v6.AttachmentMenuAdapter

class AttachmentMenu : ConstraintLayout {
  var onAttachmentItemClicked: AttachmentClickListener? = null
  private val attachmentAdapter = AttachmentMenuAdapter()

  constructor(context: Context) : super(context) {
    val view = inflate(context, R.layout.custom_attachment_menu, this)
    setupRecyclerView(view)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val view = inflate(context, R.layout.custom_attachment_menu, this)
    setupRecyclerView(view)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    val view = inflate(context, R.layout.custom_attachment_menu, this)
    setupRecyclerView(view)
  }

  private fun setupRecyclerView(view: View) {
    view.findViewById<RecyclerView>(R.id.recyclerView).apply {
      // With three columns, seven items lay out as rows of 3, 3 and 1. Clearing itemAnimator turns
      // off item animations when the list changes.
      layoutManager = GridLayoutManager(context, 3)
      adapter = attachmentAdapter
      itemAnimator = null
    }
  }

  fun setAttachmentItems(attachments: ArrayList<AttachmentElement>) {
    // The listener is copied at call time, so assigning onAttachmentItemClicked later reaches the
    // adapter only on the next call here.
    attachmentAdapter.listener = onAttachmentItemClicked
    attachmentAdapter.submitList(attachments)
  }
}
