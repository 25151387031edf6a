// Stand-in for Google Maps (a map renderer, not rebuilt here): the map of a MapFragment. Nothing
// of it is called; MapActivity hands the place to a geo: viewer instead.
package com.google.android.gms.maps;

public class GoogleMap {
}
