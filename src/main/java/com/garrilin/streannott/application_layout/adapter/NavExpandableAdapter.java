package com.garrilin.streannott.application_layout.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Entries of the side drawer: one group per tab, its dropdown categories as children.
 */
public class NavExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groups;
    private final SparseArray<List<String>> children;
    private final int fontColor;
    private int lastExpandedPosition = -1;

    public NavExpandableAdapter(Context context, List<String> groups, SparseArray<List<String>> children, int fontColor) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.fontColor = fontColor;
    }

    /**
     * Puts a tab at the drawer position; subTabs may be null.
     */
    public void addItem(String name, List<String> subTabs, int position) {
        int index = Math.min(position, groups.size());
        groups.add(index, name);
        for (int i = children.size() - 1; i >= 0; i--) {
            int key = children.keyAt(i);
            if (key >= index) {
                children.put(key + 1, children.valueAt(i));
                children.remove(key);
            }
        }
        if (subTabs != null) {
            children.put(index, subTabs);
        }
        notifyDataSetChanged();
    }

    public int getLastExpandedPosition() {
        return lastExpandedPosition;
    }

    public void setLastExpandedPosition(int lastExpandedPosition) {
        this.lastExpandedPosition = lastExpandedPosition;
    }

    /**
     * Marks the group's row (when it is on screen) as open.
     */
    public void expand(int groupPosition, View groupView) {
        if (groupView != null) {
            groupView.setActivated(true);
        }
    }

    public void collapse(int groupPosition, View groupView) {
        if (groupView != null) {
            groupView.setActivated(false);
        }
        if (groupPosition == lastExpandedPosition) {
            lastExpandedPosition = -1;
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> list = children.get(groupPosition);
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        return row(convertView, (String) getGroup(groupPosition), 18, 16);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, (String) getChild(groupPosition, childPosition), 15, 40);
    }

    private View row(View convertView, String text, int textSizeSp, int startPaddingDp) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setPadding((int) (startPaddingDp * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(fontColor);
        view.setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
