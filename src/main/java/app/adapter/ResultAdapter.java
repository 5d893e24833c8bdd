package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.model.ResultItem;
import app.model.ResultList;

/**
 * Recycler list of result rows: the label, and the value with its units.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.RowHolder> {
    private final ResultList items = new ResultList();

    /**
     * Replaces the rows.
     */
    public void setItems(ResultList list) {
        items.getItems().clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the rows after the ones shown.
     */
    public void addAll(ResultList list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.infoListItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ResultItem item = items.getItems().get(position);
        holder.label.setText(item.getLabel());
        holder.value.setText(item.getValue() + " " + item.getUnits());
    }

    @Override
    public int getItemCount() {
        return items.getItems().size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        RowHolder(View view) {
            super(view);
            label = view.findViewById(ViewIds.itemLabel);
            value = view.findViewById(ViewIds.itemText);
        }
    }
}
