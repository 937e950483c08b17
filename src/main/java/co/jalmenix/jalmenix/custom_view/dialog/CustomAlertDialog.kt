/*
 * A small dialog wrapper: the nested Builder collects a title, a content view, and text ids and
 * listeners for up to three buttons, and create() hands them to CustomAlertDialog, whose
 * constructor turns them into an AppCompat AlertDialog at once. Unless setViewWithPadding is
 * called, the content is a padded text view that the message and text setters style. A button text
 * id of 0 means that button is left out. show() displays the one dialog made at construction.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import co.jalmenix.jalmenix.R
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class CustomAlertDialog(
      val context: Context,
      val titleText: String? = null,
      content: View,
      @StringRes textId: Int,
      listener: DialogInterface.OnClickListener? = null,
      @StringRes negativeButtonTextId: Int,
      listenerNegativeButton: DialogInterface.OnClickListener? = null,
      @StringRes neutralButtonTextId: Int,
      listenerNeutralButton: DialogInterface.OnClickListener? = null
) {

    // The builder is kept; the single dialog it creates is the one that show() opens.
    private val builder = AlertDialog.Builder(context).apply {
        setView(content)

        titleText?.also { setTitle(it) }

        // An id of 0, the Builder's default, adds no positive button; a non-zero id adds it even
        // with a null listener, passing null.
        textId
              .takeIf { it != 0 }
              ?.also {
                  listener?.also { setPositiveButton(textId, listener) } ?: kotlin.run { setPositiveButton(textId, null) }
              }

        // Same rule for the negative button: 0 leaves it out.
        negativeButtonTextId
              .takeIf { it != 0 }
              ?.also {
                  listenerNegativeButton?.also { setNegativeButton(negativeButtonTextId, listenerNegativeButton) }
                        ?: kotlin.run { setNegativeButton(negativeButtonTextId, null) }
              }

        // Same rule for the neutral button.
        neutralButtonTextId
              .takeIf { it != 0 }
              ?.also {
                  listenerNeutralButton?.also { setNeutralButton(neutralButtonTextId, listenerNeutralButton) } ?: kotlin.run { setNeutralButton(neutralButtonTextId, null) }
              }

    }

    // Built once, so the content view is attached to a single dialog and each show() reopens it.
    private val dialog = builder.create()

    fun show() {
        dialog.show()
    }

    /**
     * As a data class, its equals and hashCode compare only the context, the one constructor
     * property; setters mutate and return this for chaining.
     */
    data class Builder(private val context: Context) {
        private var title: String? = null
        private var view: View? = null
        /**
         * Created when the Builder is, with the 24dp resource as padding on all sides; create()
         * uses it only when no view was set, so the message setters then have no visible effect.
         */
        private var messageView = AppCompatTextView(context)
              .apply {
                  context.resources.getDimensionPixelOffset(R.dimen.dimen_24dp).also { setPadding(it, it, it, it) }
              }
        /**
         * 0 means the button is not added; see the constructor checks.
         */
        private var positiveButtonTextId: Int = 0
        private var positiveButtonListener: DialogInterface.OnClickListener? = null
        private var negativeButtonTextId: Int = 0
        private var negativeButtonListener: DialogInterface.OnClickListener? = null
        private var neutralButtonTextId: Int = 0
        private var neutralButtonListener: DialogInterface.OnClickListener? = null

        fun setPositiveButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            positiveButtonTextId = textId
            positiveButtonListener = listener
            return this
        }

        fun setNegativeButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            negativeButtonTextId = textId
            negativeButtonListener = listener
            return this
        }

        fun setNeutralButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            neutralButtonTextId = textId
            neutralButtonListener = listener
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTextColorRes(@ColorRes id: Int): Builder {
            messageView.setTextColor(ContextCompat.getColor(context, id))
            return this
        }

        fun setTextSizeRes(@DimenRes id: Int): Builder {
            // getDimension already returns pixels scaled for the display, so the size is applied
            // as px to avoid scaling it again.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageView.resources.getDimension(id))
            return this
        }

        fun setTextSelectable(select: Boolean): Builder {
            messageView.apply { setTextIsSelectable(select) }
            return this
        }

        fun setMessage(text: CharSequence): Builder {
            messageView.apply { setText(text) }
            return this
        }

        /**
         * Overrides the default 24dp padding; the value is in pixels.
         */
        fun setPadding(padding: Int): Builder {
            messageView.apply {
                setPadding(padding, padding, padding, padding)
            }
            return this
        }

        fun setViewWithPadding(v: View, @DimenRes top: Int, @DimenRes bottom: Int): Builder {
            // Each call wraps v in a new FrameLayout with 24dp side padding and top and bottom
            // padding read from the given dimension ids; addView throws if v already has a parent.
            view = FrameLayout(context).apply {
                val dp = context.resources.getDimensionPixelOffset(R.dimen.dimen_24dp)
                val topPadding = context.resources.getDimensionPixelOffset(top)
                val bottomPadding = context.resources.getDimensionPixelOffset(bottom)
                setPadding(dp, topPadding, dp, bottomPadding)
                addView(v)
            }
            return this
        }

        /**
         * A null id leaves the current title unchanged.
         */
        fun setTitleRes(@StringRes textId: Int?): Builder {
            textId?.let { title = context.getString(it) }
            return this
        }

        fun setMessageRes(@StringRes id: Int): Builder {
            // getText keeps any styling in the string resource.
            messageView.apply { setText(resources.getText(id)) }
            return this
        }

        fun setMessage(text: String): Builder {
            messageView.apply { setText(text) }
            return this
        }

        fun create(): CustomAlertDialog {
            // Unset buttons pass id 0, which the constructor skips.
            return CustomAlertDialog(
                context,
                title,
                view
                    ?: messageView,
                positiveButtonTextId,
                positiveButtonListener,
                negativeButtonTextId,
                negativeButtonListener,
                neutralButtonTextId,
                neutralButtonListener
            )
        }
    }
}
