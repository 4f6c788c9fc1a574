// Stand-in for SuperToasts 2.x (com.github.johnpersano.supertoasts.library), of which only 1.3.4, in
// another package, can be had here. Written from FragmentBase.showToast, which only creates a default
// Style and hands it to SuperActivityToast.create.
package com.github.johnpersano.supertoasts.library;

/** The look of a toast; FragmentBase sets everything on the toast itself, so this holds nothing. */
public class Style {

    public Style() {
    }
}
