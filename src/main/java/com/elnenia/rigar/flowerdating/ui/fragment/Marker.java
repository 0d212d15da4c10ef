/*
 * Empty interface with no methods; it serves only to tag types.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

public interface Marker {

}
