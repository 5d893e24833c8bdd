package C3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import de.lorbetor.rallemex.R;

/**
 * Rows of label and value for the adapter check screen. View type 0 is a plain value, 1 a
 * compatible and 2 a not compatible capability, shown in the compatibility colours.
 */
public final class DetailListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Object[]> items = new ArrayList<>();

    public DetailListAdapter(Context context) {
        this.context = context;
    }

    public void addItem(int labelRes, String value, int viewType) {
        items.add(new Object[]{context.getString(labelRes), value, viewType});
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return (Integer) items.get(position)[2];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.detail_list_item, parent, false);
        Object[] item = items.get(position);
        ((TextView) view.findViewById(R.id.detailLabel)).setText((String) item[0]);
        TextView valueView = view.findViewById(R.id.detailValue);
        valueView.setText((String) item[1]);
        int type = (Integer) item[2];
        if (type != 0) {
            valueView.setTextColor(context.getResources().getColor(type == 1
                    ? R.color.compatibilityFull : R.color.compatibilityNone));
        }
        return view;
    }
}
