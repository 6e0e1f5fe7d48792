/*
 * Holds one public constant, api_key, readable from any class.
 */
package com.quadatec.bhrugesh.foodmaker;

public class ApiKey {

    public static final String api_key = "YOUR_API_KEY";

}
