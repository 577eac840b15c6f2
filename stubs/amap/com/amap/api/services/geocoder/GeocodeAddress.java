// Stand-in for the AMap search SDK (a server here): a point found for an address (the tree never geocodes by name).
package com.amap.api.services.geocoder;

public class GeocodeAddress {
}
