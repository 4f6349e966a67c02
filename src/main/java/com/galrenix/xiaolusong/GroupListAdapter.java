/*
 * Lists the EpisodeGroup objects in one-line rows and overwrites each row's text with the group's
 * name. The row at selectedPosition is painted with selectedColor and all others with transColor.
 */
package com.galrenix.xiaolusong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baobaotu.zichangerispaigweqt.R;
import com.galrenix.common.model.EpisodeGroup;

import java.util.ArrayList;

/** Adapter to list the episode groups by name, the selected one marked. */
class GroupListAdapter extends ArrayAdapter {

    /**
     * Starts at 0, so the first group is marked before any selection; setting it redraws nothing,
     * so the list must be refreshed afterwards.
     */
    private int selectedPosition;

    GroupListAdapter(Context context, ArrayList groups) {
        super(context, android.R.layout.simple_list_item_1, groups);
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(((EpisodeGroup) getItem(position)).name);
        row.setBackgroundResource(position == selectedPosition ? R.color.selectedColor : R.color.transColor);
        return row;
    }
}
