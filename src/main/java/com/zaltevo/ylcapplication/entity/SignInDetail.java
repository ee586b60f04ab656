/*
 * Declares a type with no fields, methods or constructors of its own.
 */
package com.zaltevo.ylcapplication.entity;

public class SignInDetail {
}
