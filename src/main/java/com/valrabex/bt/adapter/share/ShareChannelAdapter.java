/*
 * List adapter that shows each share channel as a text row with its icon on the left. Every row
 * reports clicks through one OnItemViewClickListener, with the row's position carried in the view
 * tag. The given list is kept by reference, so later changes to it show after the next refresh.
 */
package com.valrabex.bt.adapter.share;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidex.adapter.OnItemViewClickListener;
import com.valrabex.bt.bean.share.ShareChannel;

import java.util.ArrayList;
import java.util.List;

public class ShareChannelAdapter extends BaseAdapter implements View.OnClickListener {

    private final List<ShareChannel> channels;
    private OnItemViewClickListener listener;

    public ShareChannelAdapter(List<ShareChannel> channels) {
        // A null list becomes an empty one, so getCount is 0 instead of throwing.
        this.channels = channels == null ? new ArrayList<ShareChannel>() : channels;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ShareChannel getItem(int position) {
        // Out-of-range positions give null instead of throwing; for example, position 5 of 3
        // channels returns null.
        return position >= 0 && position < channels.size() ? channels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(parent.getContext());
            // Converts 12dp to pixels; at density 2.0 that is 24px, used for the padding and for
            // the gap to the icon.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablePadding(pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The click listener is set once when the row is created, and recycled rows keep it.
            row.setOnClickListener(this);
        }
        ShareChannel channel = channels.get(position);
        row.setText(channel.getName());
        // Icon on the left only; the zeros mean no drawable on the other sides.
        row.setCompoundDrawablesWithIntrinsicBounds(channel.getIconRes(), 0, 0, 0);
        // The tag is rewritten on every bind because recycled rows move between positions, and
        // onClick reads it back.
        row.setTag(position);
        return row;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (listener != null) {
            listener.onItemViewClick((Integer) v.getTag(), v);
        }
    }
}
