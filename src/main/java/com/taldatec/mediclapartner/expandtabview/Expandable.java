/*
 * Lets popup content react when its tab opens (show) or closes (hide).
 */
package com.taldatec.mediclapartner.expandtabview;

public interface Expandable {
    public void hide();

    public void show();
}
