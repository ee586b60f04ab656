/*
 * Declares an empty class with no fields or methods; instances carry no data.
 */
package com.zaltevo.ylcapplication.entity;

@SuppressWarnings("serial")
public class ProjectApproval {
}
