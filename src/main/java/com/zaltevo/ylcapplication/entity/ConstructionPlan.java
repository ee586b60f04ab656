package com.zaltevo.ylcapplication.entity;

//施工计划
public class ConstructionPlan {
}
