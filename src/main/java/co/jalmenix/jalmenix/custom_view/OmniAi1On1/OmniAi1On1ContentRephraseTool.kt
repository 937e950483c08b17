/*
 * Provides a self-contained rephrase panel that owns its own ViewModelStore and lazily builds a
 * network-backed view model. It switches between progress, error and result sections as the view
 * model's LiveData effects arrive. Constructing the view binds the child views and creates the
 * view model at once, and observers attach only when the context is a LifecycleOwner. Button taps
 * either go back into setRephraseKeywords or out through the registered callback with the current
 * text. releaseViewModel detaches the observers and the callback, then clears the store.
 */
package co.jalmenix.jalmenix.custom_view.OmniAi1On1

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseTone
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseType
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.repository.OmniAi1On1ContentRephraseRepository
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiEffect
import net.quameren.HttpClientFactory
import retrofit2.Retrofit

class OmniAi1On1ContentRephraseTool : ConstraintLayout, ViewModelStoreOwner {
  /**
   * Backs the viewModelStore override, so view models created here are kept until releaseViewModel
   * clears this store, apart from any host screen's store.
   */
  private val viewModelStoreHolder = ViewModelStore()

  // The view acts as its own ViewModelStoreOwner for the rephrase view model
  private val viewModelHolder = lazy {
    val okHttpClient = HttpClientFactory.createAuthClient()
    val backendService = Retrofit.Builder()
      .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
      .client(okHttpClient)
      .addConverterFactory(RetrofitConverterFactory.create())
      .build()
      .create(OmniApi::class.java)
    val repository = OmniAi1On1ContentRephraseRepository(backendService)
    val errorMessageWidget: ErrorMapper =
      DefaultErrorMessageResolver()
    val viewModelFactory = OmniAi1On1ViewModelFactory(
      repository = repository,
      errorMessageWidgetDomain = errorMessageWidget,
    )
    // Keyed on this view's own store, the provider returns the same instance on later gets until
    // the store is cleared.
    ViewModelProvider(owner = this, factory = viewModelFactory).get(
      OmniAi1On1ContentRephraseViewModel::class.java
    )
  }

  private val viewModel: OmniAi1On1ContentRephraseViewModel
    get() = viewModelHolder.value

  /**
   * Call this when the view is discarded. It drops the callback and removes both observers when
   * the context is a LifecycleOwner. Clearing the store then runs the view model's onCleared.
   */
  fun releaseViewModel() {
    val lifecycleOwner = context as? LifecycleOwner
    callback = null
    lifecycleOwner?.also {
      viewModel.uiEffect.removeObservers(lifecycleOwner)
      viewModel.tokenCheckEffect.removeObservers(lifecycleOwner)
    }
    viewModelStore.clear()
  }

  override val viewModelStore: ViewModelStore
    get() = viewModelStoreHolder

  /**
   * Resets view model state before hiding. Setting GONE goes through the setVisibility override,
   * which marks the tool as not visible.
   */
  fun hide() {
    viewModel.reset()
    visibility = View.GONE
  }

  /**
   * Reports viewModel.isBusy, a separate flag from the generating check used in
   * setRephraseKeywords.
   */
  fun isGenerating(): Boolean {
    return viewModel.isBusy
  }

  private lateinit var consError: ConstraintLayout
  private lateinit var consProgressing: ConstraintLayout
  private lateinit var consGenerator: ConstraintLayout
  private lateinit var iconEdit: AppCompatImageButton
  private lateinit var btnRegenerate: AppCompatButton
  private lateinit var btnApplyContent: AppCompatButton
  private lateinit var btnTryAgain: AppCompatButton
  private lateinit var textErrorContent: TextView
  private lateinit var textContent: TextView

  // Constructors
  constructor(context: Context) : super(context) {
    val view = inflate(context, R.layout.omni_ai_1on1_rephrase_tool, this)
    bindViews(view)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val view = inflate(context, R.layout.omni_ai_1on1_rephrase_tool, this)
    bindViews(view)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    val view = inflate(context, R.layout.omni_ai_1on1_rephrase_tool, this)
    bindViews(view)
  }

  private var callback: OmniAi1On1Callback? = null

  fun setOmniAi1On1Callback(omniAi1On1Callback: OmniAi1On1Callback) {
    callback = omniAi1On1Callback
  }

  private fun bindViews(view: View) {
    consError = view.findViewById(R.id.consError)
    consProgressing = view.findViewById(R.id.consProgressing)
    consGenerator = view.findViewById(R.id.consGenerator)
    iconEdit = view.findViewById(R.id.iconEdit)
    btnRegenerate = view.findViewById(R.id.btnReGenerate)
    btnApplyContent = view.findViewById(R.id.btnApply)
    btnTryAgain = view.findViewById(R.id.btnTryAgain)
    textErrorContent = view.findViewById(R.id.textErrorContent)
    textContent = view.findViewById(R.id.textRephrasedContent)
    //    lets the text scroll when it is longer than the view
    textContent.movementMethod = ScrollingMovementMethod.getInstance()

    // Reading viewModel here creates it during construction. toolVisible is seeded from the
    // inflated visibility and afterwards tracked by the setVisibility override.
    viewModel.toolVisible = visibility == View.VISIBLE
    viewModel.initTokenCounter()
    observeViewModel()
    bindClickListeners()
  }

  private fun bindClickListeners() {
    iconEdit.setOnClickListener {
      onEditClicked(iconEdit)
    }

    btnApplyContent.setOnClickListener {
      onApplyClicked(btnApplyContent)
    }

    btnRegenerate.setOnClickListener {
      onRegenerateClicked(btnRegenerate)
    }

    btnTryAgain.setOnClickListener {
      onTryAgainClicked(btnTryAgain)
    }
  }

  private fun onEditClicked(view: View) {
    // Only non-empty text is passed on. In this view, that text is set by each Data effect, so a
    // tap before any result does nothing.
    if (viewModel.text.isNotEmpty()) {
      callback?.onEditContent(viewModel.text)
    }
  }

  private fun onApplyClicked(view: View) {
    // Uses the same empty-text guard as edit.
    if (viewModel.text.isNotEmpty()) {
      callback?.onApplyContent(viewModel.text)
    }
  }

  private fun onRegenerateClicked(view: View) {
    submitRephrase()
  }

  private fun onTryAgainClicked(view: View) {
    submitRephrase()
  }

  private fun submitRephrase() {
    // Re-sends the content, type and tone held by the view model. If content or type is still
    // null, no request is made, while a null tone is passed through.
    if (viewModel.content != null && viewModel.rePhraseType != null) {
      val text = viewModel.content!!
      val type = viewModel.rePhraseType!!
      val tone = viewModel.rePhraseTone
      setRephraseKeywords(
        keyword = text,
        type = type,
        tone = tone,
      )
    }
  }

  private fun observeViewModel() {
    // Without a LifecycleOwner context, no observers are registered, so effects never update this
    // view.
    val lifecycleOwner = context as? LifecycleOwner
    lifecycleOwner?.also {
      viewModel.uiEffect.observe(lifecycleOwner) {
        when (it) {
          is UiEffect.Data -> {
            showContentState(content = it.item)
            // Stored so that the edit and apply buttons forward exactly the shown result.
            viewModel.text = it.item
          }

          is UiEffect.DismissProgress -> {
            setProgressingVisible(isVisible = false)
          }

          is UiEffect.Error -> {
            // The usage-limit callback fires only for this named error and only while the panel is
            // visible. The error section is shown in either case.
            if (it.throwable.getName() == "OmniAiAvailableTimes" && visibility == View.VISIBLE) {
              callback?.onUsageLimitReached()
            }
            showErrorState(
              errorMessage = it.throwable.getErrorMessage(),
            )
          }

          is UiEffect.ShowProgress -> {
            setProgressingVisible(isVisible = true)
          }
        }
      }

      viewModel.tokenCheckEffect.observe(lifecycleOwner) {
        when (it) {
          is TokenState.TokenChecked -> {
            iconEdit.isClickable = true
            iconEdit.setImageResource(R.drawable.ic_edit_blue_24px)
          }

          is TokenState.TokenReached -> {
            iconEdit.isClickable = false
            iconEdit.setImageResource(R.drawable.ic_edit_gray_24px)
          }
        }
      }
    }
  }

  private fun showErrorState(errorMessage: String?) {
    consError.visibility = View.VISIBLE
    consGenerator.visibility = View.GONE
    consProgressing.visibility = View.GONE
    // A null message leaves textErrorContent's earlier text and visibility unchanged.
    errorMessage?.also {
      textErrorContent.visibility = View.VISIBLE
      textErrorContent.text = it
    }
  }

  private fun setProgressingVisible(isVisible: Boolean) {
    // Only the progress section changes here; the error and content sections keep their current
    // visibility.
    consProgressing.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  private fun showContentState(content: String) {
    consError.visibility = View.GONE
    consGenerator.visibility = View.VISIBLE
    consProgressing.visibility = View.GONE
    textContent.text = content
  }

  @JvmOverloads
  fun setRephraseKeywords(
    keyword: String,
    type: RePhraseType,
    tone: RePhraseTone? = null,
  ) {
    if (!viewModel.generating && keyword.isNotEmpty()) {
      viewModel.generateRephrasedContent(
        keyword, type, tone
      )
    }
  }

  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    // Keeps the view model's toolVisible in step with every visibility change, including the one
    // made by hide().
    viewModel.toolVisible = visibility == View.VISIBLE
  }
}
