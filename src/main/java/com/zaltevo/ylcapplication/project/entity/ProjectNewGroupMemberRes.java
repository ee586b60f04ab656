package com.zaltevo.ylcapplication.project.entity;

import java.util.List;

/**
 * Reply of projectGroupMembers/query.
 */
public class ProjectNewGroupMemberRes {
    private List<ProjectNewGroupMemberItem> rows;

    public List<ProjectNewGroupMemberItem> getRows() {
        return rows;
    }
}
