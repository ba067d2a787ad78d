// Stand-in for the Iconics Google Material typeface (not served by any registry): the Material
// icons the app names.
package com.mikepenz.iconics.typeface.library.googlematerial;

import com.mikepenz.iconics.typeface.IIcon;

public final class GoogleMaterial {

    private GoogleMaterial() {
    }

    public enum Icon implements IIcon {
        gmd_arrow_back
    }
}
