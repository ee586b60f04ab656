/*
 * Holds the two option lists offered as search filters, area types and project types. The lists
 * have getters only and no setters, so they stay null unless assigned from inside the class or by
 * reflection.
 */
package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

/**
 * Description:商机信息查询项
 */
public class OpportunityInfoSelectionItem {
    private List<OpportunityInfoAreaType> areaType;
    public List<OpportunityInfoAreaType> getAreaType() {
        return areaType;
    }

    public List<OpportunityInfoProjectType> getProjectType() {
        return projectType;
    }

    private List<OpportunityInfoProjectType> projectType;

}
