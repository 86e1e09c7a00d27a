/*
 * Backs an alphabetical list of SortModel rows, such as an index list, where each row shows a
 * name. A letter header appears only on the first row of each letter group. The header rule comes
 * from the SectionIndexer methods: a row's section is the code of its sort letters' first
 * character, and the header shows when that row is the first one found for that section.
 */
package com.dallera.lzh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallera.common.bean.SortModel;
import com.dallera.lzh.R;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * The initial empty list is replaced by the constructor argument, and updateData swaps the
     * reference before refreshing.
     */
    private List<SortModel> sortModels = new ArrayList<>();
    private Context context;

    public SortAdapter(Context context, List<SortModel> sortModels) {
        this.context = context;
        this.sortModels = sortModels;
    }

    public void updateData(List<SortModel> sortModels){
        this.sortModels = sortModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        SortViewHolder holder;
        SortModel item = sortModels.get(position);
        if (view == null) {
            holder = new SortViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.alphabet_list_item, null);
            holder.title = view.findViewById(R.id.title);
            holder.catalog = view.findViewById(R.id.catalog);
            view.setTag(holder);
        } else {
            holder = (SortViewHolder) view.getTag();
        }
        // For example, with sort letters A, A, B, rows 0 and 2 show their letter as a header and
        // row 1 hides it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(item.getSortLetters());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.title.setText(sortModels.get(position).getName());
        return view;
    }

    @Override
    public Object[] getSections() {
        // Returns null, so no section objects are offered to callers.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first character, e.g. "B" gives 66. Empty sort
        // letters throw here.
        return sortModels.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan that compares the upper-cased first character with the section. It returns
        // the first matching index, or -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    final static class SortViewHolder {
        TextView title;
        TextView catalog;
    }
}
