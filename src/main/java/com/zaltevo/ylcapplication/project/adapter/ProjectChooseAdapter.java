package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.project.entity.ProjectRegister;

import java.util.List;

/**
 * One project name per row, for choosing a project. The row layout holds android.R.id.text1.
 */
public class ProjectChooseAdapter extends ArrayAdapter<ProjectRegister> {

    private int mResource;

    public ProjectChooseAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectRegister> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        ProjectRegister item = getItem(position);
        if (item != null) {
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getProjectName());
        }
        return convertView;
    }
}
