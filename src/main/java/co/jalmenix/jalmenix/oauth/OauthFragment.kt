/*
 * Shows a sign-in page in a WebView inside a Compose layout hosted by this fragment, and catches
 * the redirect that carries a `state` query parameter. That redirect goes to the view model, which
 * calls the API. The view model's `loginResult` LiveData then drives the progress calls and tells
 * the presenter whether the user loaded or the login was cancelled. Create the fragment through
 * `newInstance`, which fills the argument delegates and the presenter before the view is built.
 */
package co.jalmenix.jalmenix.oauth

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.viewModels
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.login.LoginPresenter
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.fragmentArgument
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.bootstrap.ToolbarView

class OauthFragment : BaseFragment() {

    private var loginEmailElement: LoginEmailElement by fragmentArgument()
    private var email: String by fragmentArgument()
    /**
     * A plain field, not a fragment argument, so it is set only by `newInstance`; on a fragment
     * built any other way it stays null and the `?.` calls below do nothing.
     */
    private var loginPresenter: LoginPresenter? = null

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
    }

    companion object {

        fun newInstance(
            email: String,
            loginEmailElement: LoginEmailElement,
            loginPresenter: LoginPresenter
        ): OauthFragment {
            // `apply` assigns through the `fragmentArgument` delegates on the fresh instance,
            // before it is attached.
            return OauthFragment().apply {
                this.email = email
                this.loginEmailElement = loginEmailElement
                this.loginPresenter = loginPresenter
            }
        }
    }

    /**
     * The factory lambda runs lazily on first access, from `setContent` after attach, so
     * `requireContext()` is valid. The Gson instance gets a custom adapter for chat history
     * message objects, and the client is built by `createCookieClient(60L)`.
     */
    private val viewModel: OauthViewModel by viewModels {
        OauthViewModelFactory(
            repository = OauthRepository(
                Retrofit.Builder()
                    .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
                    .client(HttpClientFactory.createCookieClient(60L))
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .registerTypeAdapter(
                                    QuaroVikHistoryContractElement.Data.Message::class.java,
                                    DefaultReplyHistoryChatbotMessageTypeAdapter()
                                )
                                .create()
                        )
                    )
                    .build()
                    .create(OminchatApi::class.java),
                requireContext()
            )
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun ConstraintLayoutContent(
        viewModel: OauthViewModel
    ) {
        ConstraintLayout {
            // `observeAsState` yields null until the LiveData emits, which falls into the `else`
            // branch below.
            val loginResult by viewModel.loginResult.observeAsState()

            // Evaluated when the login result changes
            LaunchedEffect(loginResult) {
                // Both the Data and Error states call `onComplete()` first and then notify the
                // presenter. For example, Data runs `onComplete()` and then
                // `onUserLoaded(value.item)`, while Error runs `onComplete()` and then
                // `cancelLogin()`.
                when (val value = loginResult) {
                    is ChannelExceptionUiState.Data -> {
                        onComplete()
                        loginPresenter?.onUserLoaded(value.item)
                    }
                    is ChannelExceptionUiState.Error -> {
                        onComplete()
                        loginPresenter?.cancelLogin()
                    }
                    is ChannelExceptionUiState.DismissProgress -> onComplete()
                    is ChannelExceptionUiState.ShowProgress -> onRefresh()
                    else -> Unit
                }
            }

            // Destructures one reference from `createRefs()` to constrain the single child view.
            val (webView) = createRefs()
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        // The provider's page redirects back with state and code; that redirect
                        // goes to the view model, which checks the state and signs in.
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                                // URLs without a `state` parameter return false, so the WebView
                                // loads them itself. A redirect like `...?state=abc&code=xyz` is
                                // handed to the view model and returns true, so the WebView does
                                // not navigate to it.
                                if (request.url.getQueryParameter("state") == null) return false
                                viewModel.parseLogicAndCallApi(request.url, email, loginEmailElement)
                                return true
                            }
                        }
                        // If `data` or `endpoint` is null, nothing is loaded and the WebView stays
                        // blank.
                        loginEmailElement.data?.endpoint?.let { loadUrl(it) }
                    }
                },
                modifier = Modifier.constrainAs(webView) {
                    // Linking to all four parent edges with `fillToConstraints` makes the WebView
                    // fill the whole layout.
                    linkTo(parent.start, parent.top, parent.end, parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FrameLayout(requireContext()).apply {
        // The root is a plain layout: the progress overlay of BaseFragment is added to the root,
        // and a ComposeView refuses child views.
        addView(ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so the composition ends
        // when the fragment's view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ConstraintLayoutContent(viewModel = viewModel)
        }
        })
    }

}
