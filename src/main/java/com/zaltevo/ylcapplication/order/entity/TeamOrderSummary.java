/*
 * Groups a task list and a team order list; with no setters, nothing in this class assigns either
 * list.
 */
package com.zaltevo.ylcapplication.order.entity;

import java.util.List;

public class TeamOrderSummary {

    private List<TaskDecompose> taskList;
    private List<TeamOrder> teamList;

    public List<TaskDecompose> getTaskList() {
        return taskList;
    }

    public List<TeamOrder> getTeamList() {
        return teamList;
    }
}
