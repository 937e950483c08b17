/*
 * RecyclerView adapter that shows action titles, each optionally tinted, and reports a tapped
 * title to the action-sheet presenter. setActions or setActionsWithColors replace the data and
 * trigger a full rebind. Each row's click listener looks up the title at the holder's current
 * position and passes it to presenter.pickAction.
 */
package co.jalmenix.jalmenix.action_bottom_sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter {

    public ArrayList<String> actions;
    public ActionSheetContract.ActionSheetPresenter presenter;
    /**
     * Colours line up with actions by index. When this list is non-null it needs an entry for
     * every action position, or binding that row throws.
     */
    public List<Integer> colors;

    public ActionAdapter(ActionSheetContract.ActionSheetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder actionHolder = (ActionViewHolder) holder;
        String action = actions.get(position);
        actionHolder.getTitleView().setText(action);
        if (colors != null) {
            actionHolder.getTitleView().setTextColor(colors.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_platform_channel, parent, false);
        return new ActionViewHolder(v);
    }

    public void setActions(ArrayList<String> actionTitles) {
        actions = actionTitles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null action list counts as zero rows, so the list stays empty until setActions runs.
        return actions == null ? 0 : actions.size();
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_text_view_channel_name_platform_channel);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at creation,
                    // because holders are reused for different rows.
                    presenter.pickAction(actions.get(ActionViewHolder.this.getAdapterPosition()));
                }
            });
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * Colours are stored before setActions because setActions calls notifyDataSetChanged, and the
     * rebind must already see them. Calling setActions alone keeps any colours set earlier.
     */
    public void setActionsWithColors(ArrayList<String> actionTitles, List<Integer> actionColors) {
        colors = actionColors;
        setActions(actionTitles);
    }
}
