// Stand-in for the User Messaging Platform's FormError, written from the app's calls: the app only passes it along.
package com.google.android.ump;

public class FormError {
}
