package com.zaltevo.ylcapplication.project.ui;

import com.zaltevo.ylcapplication.sales.entity.ProjectAuthOperationItem;

import java.util.List;

/**
 * Reply of projectMenuDefine/getMenus: the project's menus with the people authorised for each.
 */
public class ProjectAuthOperationRes {
    private List<ProjectAuthOperationItem> result;

    public List<ProjectAuthOperationItem> getResult() {
        return result;
    }
}
