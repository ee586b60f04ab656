/*
 * Lists ProjectAuthOperationItem menus in a RecyclerView. Each row shows the menu name and, when
 * the item has authors, their names joined by "、". Tapping a row starts
 * ProjectNewGroupMembersActivity with the project id from the constructor and the item's menu
 * code. The context for that launch is taken from the parent in onCreateViewHolder, which
 * RecyclerView calls before it binds any holder.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.ui.ProjectNewGroupMembersActivity;
import com.zaltevo.ylcapplication.sales.entity.ProjectAuthOperationItem;

import java.util.List;

public class ProjectAuthOperationAdapter extends RecyclerView.Adapter<ProjectAuthOperationAdapter.VHolder> {
    private Context mContext;

    private List<ProjectAuthOperationItem> list;

    private String projectId;

    public ProjectAuthOperationAdapter(List<ProjectAuthOperationItem> list, String projectId) {
        this.list = list;
        this.projectId = projectId;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_auth_operation, viewGroup, false);
        // Saved for the click listener set in onBindViewHolder, and overwritten each time a holder
        // is created.
        mContext = viewGroup.getContext();
        return new VHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder vHolder, int i) {
        ProjectAuthOperationItem item = list.get(i);
        vHolder.nameText.setText(item.getMenuName());
        // A null or empty author list hides the names view. The else branch makes it visible again
        // for a recycled row.
        if (item.getAuthors() == null || item.getAuthors().size() == 0) {
            vHolder.personNameText.setVisibility(View.GONE);
        } else {
            vHolder.personNameText.setVisibility(View.VISIBLE);
            StringBuilder nameString = new StringBuilder();
            for (ProjectAuthOperationItem.AuthorsBean authorsBean : item.getAuthors()) {
                nameString.append(authorsBean.getName()).append("、");
            }
            // Drops the trailing separator: authors A and B build "A、B、", which becomes "A、B". The
            // check keeps deleteCharAt away from an empty builder.
            if (nameString.length() > 0)
                nameString.deleteCharAt(nameString.length() - 1);
            vHolder.personNameText.setText(nameString);
        }
        // A new listener is set on each bind, replacing the one from the row's earlier item, and
        // it captures this item and projectId.
        vHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ProjectNewGroupMembersActivity.class).putExtra("id",projectId).putExtra("menu_id",item.getMenuCode()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return list == null ? 0 : list.size();
    }

    class VHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView nameText;
        TextView personNameText;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item);
            nameText = itemView.findViewById(R.id.tv_project_auth_operation_name_item);
            personNameText = itemView.findViewById(R.id.tv_project_auth_operation_person_name_item);
        }
    }
}
