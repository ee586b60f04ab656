/*
 * Declares an empty class with no fields or methods at all.
 */
package com.zaltevo.ylcapplication.entity;

public class IssueList {
}
