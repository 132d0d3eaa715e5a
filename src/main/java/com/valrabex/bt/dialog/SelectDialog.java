package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The dialog does not dismiss itself on a tap; the listener decides.
 */
public class SelectDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    /**
     * Receives the tapped row's index and its label.
     */
    public interface OnSelectListener {
        void onSelect(int position, String item);
    }

    private final String[] items;
    private OnSelectListener listener;

    public SelectDialog(Context context, String[] items) {
        super(context);
        // A null array becomes empty, so the adapter and onItemClick never index into null.
        this.items = items == null ? new String[0] : items;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        // The adapter wraps the same array, so a row's position indexes items directly.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onSelect(position, items[position]);
        }
    }
}
