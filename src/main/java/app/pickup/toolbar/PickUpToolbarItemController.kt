/*
 * Drives the pick-up screen's toolbar views, which come from ActivityPickUpBinding. Each button is
 * a text view paired with an image view: the text view takes the clicks, and the image view shows
 * the button's drawable. Construction hides every view and wires the click forwarding. Each bind
 * call hides everything again, then shows the title and each button present in the item. Calls to
 * hideParts only last until the next bind, so they must come after it.
 */
package app.pickup.toolbar

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import co.jalmenix.jalmenix.databinding.ActivityPickUpBinding
import co.jalmenix.jalmenix.pick_up.toolbar.PickUpToolbarControllerStatus

class PickUpToolbarItemController(activityPickUpBinding: ActivityPickUpBinding) {
    private val toolbarLayout: ConstraintLayout = activityPickUpBinding.toolbarConstraintLayout;

    private val leftTextView: AppCompatTextView = activityPickUpBinding.toolbarLeftAppCompatTextView;
    private val leftImageView: AppCompatImageView = activityPickUpBinding.toolbarLeftImageView;
    private val titleTextView: AppCompatTextView = activityPickUpBinding.titleAppCompatTextView;
    private val right2TextView: AppCompatTextView = activityPickUpBinding.toolbarRight2AppCompatTextView;
    private val right2ImageView: AppCompatImageView = activityPickUpBinding.toolbarRight2AppCompatImageView;
    private val rightTextView: AppCompatTextView = activityPickUpBinding.toolbarRightAppCompatTextView;
    private val rightImageView: AppCompatImageView = activityPickUpBinding.toolbarRightAppCompatImageView;

    /**
     * May be null, in which case clicks are ignored; the click lambdas read it at tap time, so it
     * can be set or swapped after construction.
     */
    var listener: PickUpToolbarListener? = null;

    /**
     * Hides all views so the toolbar stays empty until bind is called.
     */
    init {
        setVisibility(View.GONE);
        setClickListeners();
    }

    /**
     * Hides each listed part; statuses not matched below are skipped by the empty else branch, and
     * duplicates just hide twice.
     */
    fun hideParts(vararg parts: PickUpToolbarControllerStatus) {
        parts.forEach {
            when (it) {
                PickUpToolbarControllerStatus.leftButton -> {
                    leftTextView.visibility = View.GONE;
                    leftImageView.visibility = View.GONE;
                }

                PickUpToolbarControllerStatus.titleName -> {
                    titleTextView.visibility = View.GONE;
                }

                PickUpToolbarControllerStatus.right2Button -> {
                    right2TextView.visibility = View.GONE;
                    right2ImageView.visibility = View.GONE;
                }

                PickUpToolbarControllerStatus.rightButton -> {
                    rightTextView.visibility = View.GONE;
                    rightImageView.visibility = View.GONE;
                }

                else -> {
                }
            }
        }
    }

    /**
     * Only the text views get listeners, so taps on the image views alone trigger nothing; calling
     * this again replaces the listeners.
     */
    fun setClickListeners() {
        leftTextView.setOnClickListener {
            listener?.onLeftButtonClick()
        }

        rightTextView.setOnClickListener {
            listener?.onRightButtonClick()
        }

        right2TextView.setOnClickListener {
            listener?.onRight2ButtonClick()
        }
    }

    /**
     * Colours the toolbarLayout container, which setVisibility never hides.
     */
    fun setBackgroundColor(color: Int) {
        toolbarLayout.setBackgroundColor(color)
    }

    fun bind(toolbarItem: PickUpToolbarControllerItem) {
        // Resetting first ensures a button missing from this item stays hidden even if an earlier
        // bind showed it.
        setVisibility(View.GONE);

        toolbarItem.leftButton.let { leftButton ->
            if (leftButton != null) {
                leftTextView.visibility = View.VISIBLE;
                leftImageView.visibility = View.VISIBLE;
                // The drawable becomes the view background, so it is stretched to the view's
                // bounds instead of being scaled like an image source.
                leftImageView.setBackground(leftButton.drawable);
            }
        }

        // The title is shown on every bind, even when titleName is empty.
        titleTextView.text = toolbarItem.titleName;
        titleTextView.visibility = View.VISIBLE;

        toolbarItem.right2Button.let { right2Button ->
            if (right2Button != null) {
                right2TextView.visibility = View.VISIBLE;
                right2ImageView.visibility = View.VISIBLE;
                right2ImageView.setBackground(right2Button.drawable);
            }
        }

        toolbarItem.rightButton.let { rightButton ->
            if (rightButton != null) {
                rightTextView.visibility = View.VISIBLE;
                rightImageView.visibility = View.VISIBLE;
                rightImageView.setBackground(rightButton.drawable);
            }
        }

    }

    /**
     * Applies to the seven child views only; toolbarLayout keeps its own visibility.
     */
    fun setVisibility(visibility: Int) {
        leftTextView.visibility = visibility;
        leftImageView.visibility = visibility;
        titleTextView.visibility = visibility;
        right2TextView.visibility = visibility;
        right2ImageView.visibility = visibility;
        rightTextView.visibility = visibility;
        rightImageView.visibility = visibility;
    }
}
