/*
 * Declares an empty class with no fields or methods.
 */
package com.torsania.earn.joker_theearningapp.Parsing;

public class Response {
}
