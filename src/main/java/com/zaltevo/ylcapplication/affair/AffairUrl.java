/*
 * Declares an empty class that has no fields or methods.
 */
package com.zaltevo.ylcapplication.affair;

public class AffairUrl {
}
