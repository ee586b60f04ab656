/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package com.zaltevo.ylcapplication.sales.entity;

public class VisaList {
}
