/*
 * Declares the class TimConfig, which has no fields or methods.
 */
package com.example.tengxunim.presentation.operation;

public class TimConfig {
}
