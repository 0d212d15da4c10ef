/*
 * Empty package-private class with no members.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

class EmptyPlaceholder {

}
