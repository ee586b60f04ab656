/*
 * Declares an empty type with no fields or methods.
 */
package com.zaltevo.ylcapplication.entity;

public class MyImage {
}
