// Stand-in for Iconics (not served by any registry): the type of an icon of an icon font.
package com.mikepenz.iconics.typeface;

public interface IIcon {
}
