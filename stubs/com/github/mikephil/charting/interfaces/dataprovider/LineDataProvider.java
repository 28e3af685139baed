// Stand-in for part of MPAndroidChart, written for this project from what its callers use (MPAndroidChart is
// not served to this build): only the types that the app's axis and fill formatters name.
package com.github.mikephil.charting.interfaces.dataprovider;

/** A chart that provides line data. */
public interface LineDataProvider {
}
