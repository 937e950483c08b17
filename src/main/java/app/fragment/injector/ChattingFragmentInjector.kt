/*
 * Configures a ChattingFragment with a presenter and keyword-highlighting settings that are fixed
 * when the injector is built. inject throws for any other fragment type.
 */
package app.fragment.injector

import androidx.fragment.app.Fragment
import co.jalmenix.jalmenix.chatting.ChattingContracts
import co.jalmenix.jalmenix.chatting.ChattingFragment
import app.fragment.FragmentInjector

class ChattingFragmentInjector :
    FragmentInjector {
    private val presenter: ChattingContracts.ChattingPresenter
    /**
     * Passed to the fragment together with keyword; the keyword is handed over whatever this flag
     * is.
     */
    private val shouldHighlight: Boolean
    private val keyword: String


    constructor(
        presenter: ChattingContracts.ChattingPresenter,
        shouldHighlight: Boolean,
        keyword: String
    ) {
        this.presenter = presenter
        this.shouldHighlight = shouldHighlight
        this.keyword = keyword
    }

    override fun <T : Fragment> inject(fragment: T) {
        if (fragment !is ChattingFragment) throw IllegalArgumentException("No injector registered for ${fragment.javaClass}")
        fragment.setPresenter(presenter)
        fragment.setHighlightKeyword(shouldHighlight, keyword)
    }

}
