/*
 * Shows a team picker for a user with several teams and submits the chosen team through the
 * presenter. onLoginInfoReceived must run before onViewCreated, because bindTeams reads
 * selectedTeam, which starts as the first team. The picker dialog, through TeamSelectionListener,
 * replaces selectedTeam. The submit button then calls loginPhone or loginEmail according to
 * loginType. submitEnabled and the progress bar move together: a submit clears the flag and shows
 * the bar, and onTokenReceived, onLoginFailed or onPause restore both.
 */
package co.jalmenix.jalmenix.login.select_team;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SelectTeamFragment extends Fragment implements SelectTeamContract.View, AdapterView.OnItemSelectedListener {
    public Boolean submitEnabled = true;
    public ProgressBar progressBar;
    public ConstraintLayout backgroundLayout;
    public ImageView backImage;
    public Button submitButton;
    public SpinnerButtonStatus teamPicker;
    public String loginType;
    public String userIdentifier;
    public String sessionToken;
    public ArrayList<UserTeamElement> teams;
    /**
     * Replaced by TeamSelectionListener or onItemSelected; submit sends its getTeam value while
     * the picker shows its getTeamName.
     */
    public UserTeamElement selectedTeam;
    public SelectTeamContract.Presenter presenter;

    @Override
    public void onTokenReceived(String token) {
        submitEnabled = true;
        setProgressVisible(!submitEnabled);
        // The token is stored before checkEmail runs, and through the application context rather
        // than requireContext, which throws once the fragment is detached.
        AppPreferences.setAccessToken(token, JalmenixApplication.getAppContext());
        presenter.checkEmail(token);
    }

    @Override
    public void onLoginFailed(String message) {
        // A refused login lets the user pick and submit again.
        submitEnabled = true;
        setProgressVisible(!submitEnabled);
        // requireContext throws IllegalStateException if the failure arrives after the fragment
        // has been detached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_team, container, false);
        progressBar = view.findViewById(R.id.progress_bar_waiting_select_team);
        backgroundLayout = view.findViewById(R.id.cons_deco_background_select_team);
        teamPicker= view.findViewById(R.id.spinner_team_picker_select_team);
        backImage = view.findViewById(R.id.image_back_select_team);
        backImage.setOnClickListener((v) -> onBackClicked(v));
        submitButton = view.findViewById(R.id.button_submit_select_team);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is blocked until a token or failure callback or onPause sets submitEnabled back to
                // true; the progress bar shows exactly while it is false.
                if (submitEnabled) {
                    submitEnabled = false;
                    setProgressVisible(!submitEnabled);

                    // Only these two login types send a request; any other value leaves
                    // submitEnabled false and the bar showing until onPause resets them.
                    switch (loginType) {
                        case "LOGIN_TYPE_PHONE":
                            presenter.loginPhone(selectedTeam.getTeam(), userIdentifier, sessionToken);
                            break;
                        case "LOGIN_TYPE_EMAIL":
                            presenter.loginEmail(selectedTeam.getTeam(), userIdentifier, sessionToken);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the background's top margin to 15% of the window height, truncated to whole pixels: a
     * 2400-pixel window gives 360. From API 30 it uses the current window bounds, and before that
     * the default display's heightPixels. With no WindowManager, height stays at the -1 marker and
     * the layout is left alone.
     */
    public final void adjustBackgroundTopMargin() {
        float height = -1;

        WindowManager wm = (WindowManager) requireContext().getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        if (wm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                height = wm.getCurrentWindowMetrics().getBounds().height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                height = metrics.heightPixels;
            }

        }

        if (height != -1) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backgroundLayout.getLayoutParams();
            layoutParams.topMargin = (int) (height * 0.15);
            backgroundLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows the current selection and makes a tap on the picker text open the search dialog over
     * the given list; selectedTeam must be non-null here.
     */
    public final void bindTeams(ArrayList<UserTeamElement> teams) {
        teamPicker.setText(selectedTeam.getTeamName());
        teamPicker.setSpinnerAppCompatTextViewOnclick((view) -> showTeamPicker(teams, view));
    }

    private void showTeamPicker(ArrayList<UserTeamElement> teams, View view) {
        // Teams whose name matches the selection become the dialog's preselected entries, and
        // several teams sharing that name are all preselected; if none match, no dialog opens.
        List<UserTeamElement> selectedTeams = teams.stream().filter((team) -> isSameTeam(team)).collect(Collectors.toList());
        if (selectedTeams.isEmpty()) return;
        SelectionSearchDialog dialog = SelectionSearchDialog.Companion.newInstanceWithClose(
            getString(R.string.select_team_title), teams, selectedTeams,true, null, new TeamSelectionListener(this));
        dialog.show(getChildFragmentManager(), "PickTeam");
    }

    private boolean isSameTeam(UserTeamElement team) {
        // Matched by display name, not by the getTeam value that is submitted.
        return team.getTeamName().equals(selectedTeam.getTeamName());
    }

    public final void setProgressVisible(Boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        presenter.cancelLogin();
    }

    public static SelectTeamFragment newInstance() {
        return new SelectTeamFragment();
    }

    @Override
    public void onLoginInfoReceived(String loginType, String userIdentifier, String sessionToken, ArrayList<UserTeamElement> teams) {
        this.loginType = loginType;
        this.userIdentifier = userIdentifier;
        this.sessionToken = sessionToken;
        this.teams = teams;
        // The first team is the default selection; an empty list throws IndexOutOfBoundsException
        // here.
        selectedTeam = teams.get(0);
    }

    @Override
    public void onPause() {
        // Resetting before super.onPause re-enables submit when the user leaves, even if a login
        // reply is still pending.
        this.submitEnabled = true;
        setProgressVisible(!this.submitEnabled);
        super.onPause();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes teams directly, so it holds only while the adapter lists teams in the
        // same order.
        selectedTeam = teams.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustBackgroundTopMargin();
        bindTeams(teams);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void accept(SelectTeamContract.Presenter presenter) {
        // checkNotNull throws NullPointerException for a null presenter; the lint suppression
        // covers the library-restricted Preconditions class.
        this.presenter = Preconditions.checkNotNull(presenter);
    }
}
