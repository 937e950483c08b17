/*
 * Shows the welcome screen: an email login button, a phone login button and a privacy hint whose
 * terms and privacy phrases become tappable links. onCreateView inflates the layout and binds the
 * buttons. onViewCreated then builds the spanned hint text. Button taps are forwarded to the
 * presenter injected through accept. Link taps open a web page with an ACTION_VIEW intent.
 */
package co.jalmenix.jalmenix.login.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.util.TextHighlightUtil;

import java.util.ArrayList;

public class WelcomeFragment extends Fragment implements WelcomeContract.View {


    // region - Members -

    public WelcomeContract.Presenter presenter;


    public Button emailLoginButton;

    public Button phoneLoginButton;

    public TextView privacyHintText;

    // endregion


    // region - Factory Methods -

    public static WelcomeFragment newInstance() {

        return new WelcomeFragment();
    }

    // endregion


    // region - Lifecycle Methods -

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View view = inflater.inflate(R.layout.fragment_welcome,
                container,
                false);


        emailLoginButton = view.findViewById(R.id.button_email_login_welcome);
        phoneLoginButton = view.findViewById(R.id.button_phone_number_login_welcome);
        privacyHintText  = view.findViewById(R.id.text_hint_privacy_welcome);

        // Method references keep click handling in the private callbacks below. Each callback
        // checks for a presenter first, because accept may not have been called yet.
        emailLoginButton.setOnClickListener(this::onEmailLoginClick);
        phoneLoginButton.setOnClickListener(this::onPhoneLoginClick);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so privacyHintText is already bound. Calling setupPrivacyText
        // before that would dereference a null field.
        setupPrivacyText();
    }

    // endregion


    // region - Contract Methods -

    @SuppressLint("RestrictedApi")
    @Override
    public void accept(WelcomeContract.Presenter presenter) {

        // A null presenter throws NullPointerException here, instead of leaving the buttons
        // silently inactive.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    // endregion


    // region - Helper Methods -

    public final void setupPrivacyText() {

        // The hint sentence and the two link phrases come from separate string resources. Spans
        // are placed only at the ranges TextHighlightUtil.findMatchRanges returns for each phrase
        // within the hint, so each localized hint should contain its phrases as they appear in
        // their own resources.
        String textBackground    = getString(R.string.welcome_privacy_hint);

        String matchTermsOfUse   = getString(R.string.welcome_terms_of_service);
        String matchPrivacy      = getString(R.string.welcome_privacy);

        SpannableString spanner = new SpannableString(textBackground);

        // Both spans call super.updateDrawState first, which applies the standard link styling,
        // including the underline. They then override only the text color with the app's gray.
        ClickableSpan termsOfUseSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {

                openUrl("https://www.messaging.example/tw/terms");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                int color = getResources().getColor(R.color.gray_7788ac);
                ds.setColor(color);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {

                openUrl("https://www.messaging.example/tw/privacy");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                int color = getResources().getColor(R.color.gray_7788ac);
                ds.setColor(color);
            }
        };

        // Each range is a start/end pair. SPAN_EXCLUSIVE_EXCLUSIVE keeps a link from growing over
        // text inserted at either edge.
        ArrayList<Pair<Integer, Integer>> uses = TextHighlightUtil.findMatchRanges(spanner, matchTermsOfUse, true);
        if(uses.size() != 0)
            for(Pair<Integer, Integer> range : uses)
                spanner.setSpan(termsOfUseSpan, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ArrayList<Pair<Integer, Integer>> privacyPos = TextHighlightUtil.findMatchRanges(spanner, matchPrivacy, true);
        if(privacyPos.size() != 0)
            for(Pair<Integer, Integer> range : privacyPos)
                spanner.setSpan(privacySpan, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod routes touches on the TextView to the ClickableSpans. Without it the
        // styled text still renders, but taps do nothing.
        privacyHintText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyHintText.setText(spanner);
    }

    public final void openUrl(String url) {

        // ACTION_VIEW with a parsed web URI lets the system choose an app to open it.
        // startActivity throws ActivityNotFoundException if no app can handle the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        startActivity(intent);
    }

    // endregion


    // region - Callback Methods -

    private void onEmailLoginClick(View view) {

        // Taps that arrive before accept has supplied a presenter are ignored.
        if(presenter != null)
            presenter.loginWithType("LOGIN_TYPE_EMAIL");
    }

    private void onPhoneLoginClick(View view) {

        if(presenter != null)
            presenter.loginWithType("LOGIN_TYPE_PHONE");
    }

    // endregion
}
