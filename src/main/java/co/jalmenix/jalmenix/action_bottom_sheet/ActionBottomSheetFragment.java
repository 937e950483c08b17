/*
 * Bottom-sheet dialog that lists action titles under a heading and reports the chosen one to a
 * listener. showActions and showActionsWithColors only store the titles, heading, colours and
 * listener; onViewCreated later pushes them into the adapter and the title view. A tap travels
 * from the adapter to presenter.pickAction to onActionPicked, which informs the listener and
 * dismisses the sheet.
 */
package co.jalmenix.jalmenix.action_bottom_sheet;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ActionBottomSheetFragment extends BottomSheetDialogFragment implements ActionSheetContract.ActionSheetView {
    public ActionAdapter adapter;
    public RecyclerView actionList;
    public ArrayList<String> actionTitles;
    public String title;
    public TextView titleView;
    public ActionSheetContract.ActionSheetListener listener;
    public ActionSheetContract.ActionSheetPresenter presenter;
    public List<Integer> actionColors;

    public static ActionBottomSheetFragment newInstance() {
        return new ActionBottomSheetFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomerNoRadiusBottomSheetDialogTheme);
        // The adapter is created once and keeps whatever presenter is set at this moment. accept
        // must therefore run before onCreate, and a later accept does not reach the adapter.
        if (adapter == null) {
            adapter = new ActionAdapter(presenter);
        }
    }

    @Override
    public void onActionPicked(String title) {
        // listener must already be set by showActions. dismiss then leads to onDismiss, so a pick
        // produces onActionChosen followed by the listener's onDismiss.
        listener.onActionChosen((title));
        dismiss();
    }

    @Override
    public void showActionsWithColors(ArrayList<String> actions, List<Integer> colors, String title, ActionSheetContract.ActionSheetListener sheetListener) {
        showActions(actions, title,sheetListener);
        // Both show methods only save state. The colours take effect as long as they are stored
        // before onViewCreated runs.
        this.actionColors = colors;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_btm_sheet_action, container, false);
        titleView = root.findViewById(R.id.text_view_action_title);
        actionList = root.findViewById(R.id.recycler_action_list_action_bottom_sheet);
        actionList.setLayoutManager(new LinearLayoutManager(getContext()));
        actionList.setAdapter(adapter);
        return root;
    }

    @Override
    public void showActions(ArrayList<String> actions, String title, ActionSheetContract.ActionSheetListener sheetListener) {
        this.actionTitles = actions;
        this.title = title;
        this.listener = sheetListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is notified only when showActions supplied one before the sheet is
        // dismissed.
        if (listener != null) {
            listener.onDismiss();
        }
        // Clearing both references means a dismissed sheet holds neither object, and a repeated
        // dismiss does not notify the listener again.
        listener = null;
        presenter = null;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void accept(ActionSheetContract.ActionSheetPresenter actionSheetPresenter) {
        // checkNotNull throws on a null presenter rather than storing it.
        presenter = Preconditions.checkNotNull(actionSheetPresenter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Titles set before the view exists are applied here. Without titles the list stays empty,
        // and colours are used only when both lists were provided.
        if (actionTitles != null) {
            if (actionColors != null) {
                adapter.setActionsWithColors(actionTitles, actionColors);
            } else {
                adapter.setActions(actionTitles);
            }
        }
        titleView.setText(title);
    }
}
