/*
 * Adapts a list of RegionBean to a two-level expandable list. Each region is a group labelled with
 * its name, and its getCities entries are the children, shown as plain text. Group and child views
 * are reused when the list passes one back, and both row layouts are used directly as TextViews.
 */
package com.drarevex.padfl.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.ui.map.model.RegionBean;

import java.util.List;

/**
 * Regions as groups and their city names (String children) for the change-city dialog.
 */
public class RegionExpandAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<RegionBean> regions;

    public RegionExpandAdapter(Context context, List<RegionBean> regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return regions == null ? 0 : regions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return regions.get(groupPosition).getCities().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return regions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return regions.get(groupPosition).getCities().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a child id is unique only within its group: the
        // second city of any region has id 1.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row keeps its view and only gets new text; the root of item_m_region_group
        // must be a TextView for the cast that follows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_m_region_group, parent, false);
        }
        ((TextView) convertView).setText(regions.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // getChild yields the city String, so the row's text is the city name;
        // item_m_region_city's root is cast to TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_m_region_city, parent, false);
        }
        ((TextView) convertView).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // true lets taps on a city reach the list's child click listener.
        return true;
    }
}
