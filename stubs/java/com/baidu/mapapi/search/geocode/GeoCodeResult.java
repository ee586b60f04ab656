// Stand-in for Baidu Map SDK com.baidu.mapapi.search.geocode.GeoCodeResult (not served): listener parameter type only.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
