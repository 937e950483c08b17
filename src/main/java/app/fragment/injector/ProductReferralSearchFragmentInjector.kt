/*
 * Wires a ProductReferralSearchFragment with a search presenter and a selection checker, both
 * fixed at construction. inject throws for any other fragment type, then hands over the presenter
 * before the checker.
 */
package app.fragment.injector

import androidx.fragment.app.Fragment
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchContract
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchFragment
import app.fragment.FragmentInjector

class ProductReferralSearchFragmentInjector : FragmentInjector {

    /**
     * Both fields may be null; inject passes them to the fragment as they are, without checking.
     */
    private val productReferralSearchPresenter: ProductReferralSearchContract.Presenter?
    private val onSelectedProductChangeCallback: ProductReferralSearchContract.SelectionChecker?

    constructor(
        productReferralSearchContractPresenter: ProductReferralSearchContract.Presenter?,
        onSelectedProductChangeCallback: ProductReferralSearchContract.SelectionChecker?
    ) {
        this.productReferralSearchPresenter = productReferralSearchContractPresenter
        this.onSelectedProductChangeCallback = onSelectedProductChangeCallback
    }

    override fun <T : Fragment> inject(fragment: T) {
        if (fragment !is ProductReferralSearchFragment) throw IllegalArgumentException("No injector registered for ${fragment.javaClass}")
        fragment.accept(productReferralSearchPresenter)
        // The checker is set even when the presenter is null.
        fragment.setSelectionChecker(onSelectedProductChangeCallback)
    }
}
