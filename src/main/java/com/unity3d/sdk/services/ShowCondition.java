/*
 * Declares an empty class with only a no-argument constructor and no fields or behavior.
 */
package com.unity3d.sdk.services;

public class ShowCondition {
    public ShowCondition() {
    }
}
