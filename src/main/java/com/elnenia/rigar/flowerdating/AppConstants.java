/*
 * Empty final class that declares no constants or other members.
 */
package com.elnenia.rigar.flowerdating;

public final class AppConstants {
	}
