/*
 * Holds one public, mutable userName field that anyone may set unchecked.
 */
package com.hb.econnect.models;

public class User {
     public   String userName;
}
