// Stand-in for Baidu Map SDK com.baidu.mapapi.search.poi.PoiDetailResult (not served): listener parameter type only.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
